/*
 * Checks the splash screen: favourites saved as JSON under "PrefFavAryList" must be loaded into
 * the app's aryFav list as soon as MainActivity is set up, and HomeActivity must be started, with
 * the splash finishing, only after about three seconds of main-looper time.
 */
package com.MelvoVo;

import android.content.Intent;
import android.preference.PreferenceManager;

import com.MelvoVo.activity.HomeActivity;
import com.MelvoVo.activity.MainActivity;
import com.MelvoVo.constant.Constants;
import com.MelvoVo.constant.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void splashLoadsFavouritesThenOpensHomeAfterThreeSeconds() {
        // The assertions read aryFav through Constants.myApp, so it must point at this test's
        // application before the activity starts.
        Constants.myApp = (MyApp) RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(Constants.myApp).edit()
                .putString("PrefFavAryList", "[{\"name\":\"Noah\",\"id\":\"abc\",\"Desc\":\"Ark\"}]").commit();

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertEquals(1, Constants.myApp.aryFav.size());
        assertEquals("abc", Constants.myApp.aryFav.get(0).id);
        assertEquals("Ark", Constants.myApp.aryFav.get(0).Desc);

        // 2500 ms and then 600 more, 3100 ms in all, bracket the three-second delay: nothing is
        // started at 2500, and HomeActivity is started by 3100.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
