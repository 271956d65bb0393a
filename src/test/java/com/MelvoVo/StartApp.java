/*
 * Walks one session through every screen, handing the intent each screen starts to next, and
 * prints what the chosen category's list and player show instead of asserting. When the video list
 * reports a failure by a toast, it prints that text and stops there.
 */
package com.MelvoVo;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.MelvoVo.activity.MainActivity;
import com.MelvoVo.constant.Constants;
import com.MelvoVo.constant.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app from its launcher under Robolectric, against the content server at MyLib.server
 * (see the README), and drives it as a user would: splash, a category (-Dcategory=0..4), the
 * video list, then the first video. Not one of the tests: run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Constants.myApp = (MyApp) RuntimeEnvironment.getApplication();
        Activity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Activity home = next(splash);
        ListView categories = (ListView) home.findViewById(R.id.listviewCategory);
        // Integer.getInteger gives the default 0 when the category property is unset or not a
        // number.
        categories.performItemClick(null, Integer.getInteger("category", 0), 0);
        Activity videolist = next(home);
        ListView videos = (ListView) videolist.findViewById(R.id.listview);
        // Polls up to 100 rounds until videos arrive or a toast appears: each round sleeps 50 ms
        // of real time so the request thread can answer, then idles 300 ms of looper time so the
        // posted reply runs, about 5 s of real time at most.
        for (int i = 0; i < 100 && Constants.myApp.aryList.isEmpty() && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
        System.out.println("Category: " + videolist.getIntent().getStringExtra("category"));
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
            return;
        }
        for (int i = 0; i < videos.getAdapter().getCount(); i++) {
            System.out.println("  " + Constants.myApp.aryList.get(i).name + " - " + Constants.myApp.aryList.get(i).Desc);
        }
        videos.performItemClick(null, 0, 0);
        Activity player = next(videolist);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        System.out.println("Playing: " + ((TextView) player.findViewById(R.id.videoplaytitle)).getText()
                + " " + ((TextView) player.findViewById(R.id.start)).getText()
                + " / " + ((TextView) player.findViewById(R.id.end)).getText());
    }

    /**
     * Builds and sets up the activity that from last started, reusing its intent so extras such as
     * category reach it; getNextStartedActivity removes that intent, and a screen that started
     * nothing gives a NullPointerException here.
     */
    private static Activity next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
