/*
 * Static app-wide settings; myApp is read from MyApp.context once, when this class loads, so
 * MyApp.onCreate must already have run.
 */
package com.MelvoVo.constant;

public class Constants {
    public static MyApp myApp = (MyApp) MyApp.context;
    public static String YOUTUBE_API_KEY = "YOUR_YOUTUBE_API_KEY";
    public static boolean video = true;
}
