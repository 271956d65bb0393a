/*
 * Opens HomeActivity and checks that its list holds five category titles and that tapping a row
 * starts Videolist with that row's title as the category extra, with each tap adding one to the
 * app's ad counter.
 */
package com.MelvoVo.fragment;

import android.content.Intent;
import android.widget.ListView;

import com.MelvoVo.R;
import com.MelvoVo.activity.HomeActivity;
import com.MelvoVo.activity.Videolist;
import com.MelvoVo.constant.Constants;
import com.MelvoVo.constant.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CategoryFragmentTest {

    @Test
    public void homeListsFiveCategoriesAndEachTapOpensItsVideoList() {
        Constants.myApp = (MyApp) RuntimeEnvironment.getApplication();
        // Both ad loaders run before the taps, since each tap goes through the app's ad code.
        Constants.myApp.loadInterAd();
        Constants.myApp.floadInterAd();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.listviewCategory);
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("Bible Stories For Kids In English", list.getAdapter().getItem(0));

        // The first tap takes the Facebook branch of showAdd, the second the AdMob branch.
        for (int position : new int[] {2, 4}) {
            list.performItemClick(null, position, 0);
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(Videolist.class.getName(), next.getComponent().getClassName());
            // The extra is the full title string from the adapter, not its position.
            assertEquals(list.getAdapter().getItem(position), next.getStringExtra("category"));
        }
        assertEquals(2, Constants.myApp.adcounterGlobal);
    }
}
