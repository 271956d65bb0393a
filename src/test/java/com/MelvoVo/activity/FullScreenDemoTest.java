/*
 * Drives FullScreenDemo for one fixed video and checks its controls: a seek-bar drag seeks to that
 * share of the video, the fullscreen button and landscape checkbox change layout, orientation and
 * fullscreen flags, a rotation lays player and controls side by side, and an empty API key is
 * reported. The player is read from the activity's private player field by reflection so that its
 * flags can be checked.
 */
package com.MelvoVo.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.MelvoVo.R;
import com.MelvoVo.constant.Constants;
import com.google.android.youtube.player.YouTubePlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FullScreenDemoTest {

    /**
     * Returns the controller rather than the activity so that a test can still push a
     * configuration change through it.
     */
    private static ActivityController<FullScreenDemo> watch() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullScreenDemo.class)
                .putExtra("Position", 0).putExtra("id", "noah1")
                .putExtra("title", "Noah's Ark").putExtra("desc", "Two by two");
        return Robolectric.buildActivity(FullScreenDemo.class, intent).setup();
    }

    @Test
    public void draggingTheSeekBarSeeksToThatShareOfTheVideo() {
        FullScreenDemo activity = watch().get();
        SeekBar seekBar = (SeekBar) activity.findViewById(R.id.seekbar);
        // The tracking callbacks are called by hand around setProgress, since setting progress in
        // code does not fire them.
        activity.mVideoSeekBarChangeListener.onStartTrackingTouch(seekBar);
        seekBar.setProgress(50);
        activity.mVideoSeekBarChangeListener.onStopTrackingTouch(seekBar);
        // One 100 ms poll of the position refreshes the start label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Half of the player's 90-minute length is 2,700,000 ms, shown as 45:00.
        assertEquals("45:00", activity.start.getText().toString());
        assertEquals(50, seekBar.getProgress());
    }

    @Test
    public void fullscreenButtonAndLandscapeCheckboxChangeTheLayout() {
        FullScreenDemo activity = watch().get();
        View otherViews = activity.findViewById(R.id.other_views);
        View fullscreenButton = activity.findViewById(R.id.fullscreen_button);
        fullscreenButton.performClick();
        assertEquals(View.GONE, otherViews.getVisibility());
        assertEquals(LinearLayout.LayoutParams.MATCH_PARENT, activity.findViewById(R.id.player).getLayoutParams().height);
        fullscreenButton.performClick();
        assertEquals(View.VISIBLE, otherViews.getVisibility());

        YouTubePlayer player = ReflectionHelpers.getField(activity, "player");
        CheckBox landscape = (CheckBox) activity.findViewById(R.id.landscape_fullscreen_checkbox);
        // Checking locks the screen to sensor portrait and adds the always-fullscreen-in-landscape
        // flag to custom layout; unchecking restores free sensor rotation with custom layout
        // alone.
        landscape.setChecked(true);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(YouTubePlayer.FULLSCREEN_FLAG_ALWAYS_FULLSCREEN_IN_LANDSCAPE | YouTubePlayer.FULLSCREEN_FLAG_CUSTOM_LAYOUT,
                player.getFullscreenControlFlags());
        landscape.setChecked(false);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, activity.getRequestedOrientation());
        assertEquals(YouTubePlayer.FULLSCREEN_FLAG_CUSTOM_LAYOUT, player.getFullscreenControlFlags());
    }

    @Test
    public void rotationPutsPlayerAndControlsSideBySide() {
        ActivityController<FullScreenDemo> controller = watch();
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        // Read after the change, since Robolectric recreates an activity that does not handle the
        // change itself, and get then returns the new instance.
        FullScreenDemo activity = controller.get();
        assertEquals(LinearLayout.HORIZONTAL, ((LinearLayout) activity.findViewById(R.id.layout)).getOrientation());
        assertFalse(activity.findViewById(R.id.landscape_fullscreen_checkbox).isEnabled());
    }

    @Test
    public void aPlayerThatFailsToInitialiseIsReported() {
        // The key is static and shared with other tests, so finally restores it even when an
        // assertion fails.
        String key = Constants.YOUTUBE_API_KEY;
        Constants.YOUTUBE_API_KEY = "";
        try {
            FullScreenDemo activity = watch().get();
            // The toast text doubles as the assertion message, so a failing run shows what was
            // toasted.
            assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("INVALID_API_KEY"));
            // a drag released with no player does nothing
            SeekBar seekBar = (SeekBar) activity.findViewById(R.id.seekbar);
            activity.mVideoSeekBarChangeListener.onStartTrackingTouch(seekBar);
            activity.mVideoSeekBarChangeListener.onStopTrackingTouch(seekBar);
        } finally {
            Constants.YOUTUBE_API_KEY = key;
        }
    }
}
