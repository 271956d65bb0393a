package com.MelvoVo.utils;

public class Utils {

    /**
     * Share of the total that the current position has reached, from 0 to 100. A total of 0 gives
     * 0.
     */
    public static int getProgressPercentage(int currentMillis, int totalMillis) {
        if (totalMillis <= 0) {
            return 0;
        }
        return (int) ((long) currentMillis * 100 / totalMillis);
    }
}
