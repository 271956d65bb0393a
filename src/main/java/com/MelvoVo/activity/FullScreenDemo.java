/*
 * Plays one video, chosen by intent extras, in an embedded YouTube player and keeps a custom
 * layout, a seek bar and two time labels in step with it. onCreate reads the extras, wires the
 * views and starts player initialization, and onInitializationSuccess then stores the player,
 * installs the listeners and cues the video. The fullscreen field is written only in onFullscreen,
 * and doLayout reads it to size the player and show or hide the other views, again on each
 * configuration change. One ProgressRunnable posted through mHandler refreshes the bar and labels
 * every 100 ms; touching the bar removes it and releasing seeks the player.
 */
package com.MelvoVo.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.MelvoVo.R;
import com.MelvoVo.constant.Constants;
import com.MelvoVo.utils.Utils;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayer.ErrorReason;
import com.google.android.youtube.player.YouTubePlayer.OnFullscreenListener;
import com.google.android.youtube.player.YouTubePlayer.PlaybackEventListener;
import com.google.android.youtube.player.YouTubePlayer.PlayerStateChangeListener;
import com.google.android.youtube.player.YouTubePlayer.Provider;
import com.google.android.youtube.player.YouTubePlayerView;

public class FullScreenDemo extends YouTubeFailureRecoveryActivity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener,
		OnFullscreenListener {

	/**
	 * Sensor portrait follows the device in either portrait direction but needs API level 9, so
	 * older platforms get fixed portrait instead.
	 */
	private static final int PORTRAIT_ORIENTATION = Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD
			? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
			: ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;

	private YouTubePlayerView playerView;
	/**
	 * Null until onInitializationSuccess runs; setControlsEnabled, displayCurrentTime, the
	 * listeners and the seek handler check it before use.
	 */
	private YouTubePlayer player;

	private View otherViews;

	/**
	 * Mirrors the fullscreen state the player last reported through onFullscreen; onClick asks for
	 * its opposite and doLayout sizes the views from it.
	 */
	private boolean fullscreen;

	private Button fullscreenButton;
	private CompoundButton checkbox;

	private LinearLayout baseLayout;

	private MyPlayerStateChangeListener playerStateChangeListener;
	private MyPlaybackEventListener playbackEventListener;

	/**
	 * Keeps the last progress value and turns a finished drag into a seek.
	 */
	SeekBar.OnSeekBarChangeListener mVideoSeekBarChangeListener = new SeekDemo();
	private SeekBar mSeekBar;
	private Handler mHandler = null;
	TextView start, end,videoplaytitle,videoplaydesc;
	int position;
	String id,title,desc;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_full_screen_demo);

		// The Position, id, title and desc extras are put by Videolist.callListing; id is the
		// video the player cues.
		position=getIntent().getExtras().getInt("Position");
		id=getIntent().getStringExtra("id");
		title=getIntent().getStringExtra("title");
		desc=getIntent().getStringExtra("desc");
		mHandler = new Handler();
		mSeekBar = (SeekBar) findViewById(R.id.seekbar);
		mSeekBar.setOnSeekBarChangeListener(mVideoSeekBarChangeListener);
		
		baseLayout = (LinearLayout) findViewById(R.id.layout);
		playerView = (YouTubePlayerView) findViewById(R.id.player);
		fullscreenButton = (Button) findViewById(R.id.fullscreen_button);
		checkbox = (CompoundButton) findViewById(R.id.landscape_fullscreen_checkbox);
		otherViews = findViewById(R.id.other_views);
		start= (TextView) findViewById(R.id.start);
		end= (TextView) findViewById(R.id.end);
		videoplaytitle= (TextView) findViewById(R.id.videoplaytitle);
		videoplaydesc= (TextView) findViewById(R.id.videoplaydesc);

		playerStateChangeListener = new MyPlayerStateChangeListener();
		playbackEventListener = new MyPlaybackEventListener();

		checkbox.setOnCheckedChangeListener(this);
		fullscreenButton.setOnClickListener(this);

		// Initialization is asynchronous: the player arrives later in onInitializationSuccess, so
		// doLayout's call to setControlsEnabled here leaves both controls disabled.
		playerView.initialize(Constants.YOUTUBE_API_KEY, this);
		doLayout();

	}

	@Override
	public void onInitializationSuccess(Provider provider, YouTubePlayer player,
			boolean wasRestored) {
		this.player = player;
		// Now that player is set, the button turns on, and the checkbox too if the screen is in
		// portrait.
		setControlsEnabled();
		player.setPlayerStateChangeListener(playerStateChangeListener);
		player.setPlaybackEventListener(playbackEventListener);
		

		// With the custom-layout flag the player leaves fullscreen layout to the app, which
		// doLayout performs when onFullscreen is called.
		player.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_CUSTOM_LAYOUT);
		player.setOnFullscreenListener(this);
		player.setPlayerStyle(YouTubePlayer.PlayerStyle.MINIMAL);

		// cueVideo loads without playing; the state listeners below call play() once loading
		// begins. A restored player keeps its own video, so it is not cued again.
		if (!wasRestored) {
			player.cueVideo(id);
		}
		videoplaytitle.setText(title);
		videoplaydesc.setText(desc);

	}

	@Override
	protected Provider getYouTubePlayerProvider() {
		return playerView;
	}

	@Override
	public void onClick(View v) {
		// Only a request: the fullscreen field changes when the player calls back onFullscreen.
		player.setFullscreen(!fullscreen);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Checked locks the screen to portrait and sets the always-fullscreen-in-landscape flag, so
		// the player goes fullscreen whenever it is in landscape. Unchecked lets the sensor rotate
		// the screen and clears that flag. The custom-layout flag stays set either way.
		int controlFlags = player.getFullscreenControlFlags();
		if (isChecked) {
			setRequestedOrientation(PORTRAIT_ORIENTATION);
			controlFlags |= YouTubePlayer.FULLSCREEN_FLAG_ALWAYS_FULLSCREEN_IN_LANDSCAPE;
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
			controlFlags &= ~YouTubePlayer.FULLSCREEN_FLAG_ALWAYS_FULLSCREEN_IN_LANDSCAPE;
		}
		player.setFullscreenControlFlags(controlFlags);
	}

	/**
	 * Fullscreen makes the player fill the parent and hides the other views. Otherwise landscape
	 * gives a horizontal row where the player's weight of 1 claims the free width, and portrait
	 * gives a vertical column with the player at full width and natural height.
	 */
	private void doLayout() {
		LinearLayout.LayoutParams playerParams =
				(LinearLayout.LayoutParams) playerView.getLayoutParams();
		if (fullscreen) {
			playerParams.width = LayoutParams.MATCH_PARENT;
			playerParams.height = LayoutParams.MATCH_PARENT;
			otherViews.setVisibility(View.GONE);
		} else {
			otherViews.setVisibility(View.VISIBLE);
			LayoutParams otherViewsParams = otherViews.getLayoutParams();
			if (getResources().getConfiguration().orientation
					== Configuration.ORIENTATION_LANDSCAPE) {
				// A width of 0 with weight 1 lets the player take the row's free space rather than
				// a fixed width.
				otherViewsParams.width = 0;
				playerParams.width = 0;
				playerParams.height = LayoutParams.WRAP_CONTENT;
				otherViewsParams.height = LayoutParams.MATCH_PARENT;
				playerParams.weight = 1;
				baseLayout.setOrientation(LinearLayout.HORIZONTAL);
			} else {
				otherViewsParams.width = LayoutParams.MATCH_PARENT;
				playerParams.width = LayoutParams.MATCH_PARENT;
				playerParams.height = LayoutParams.WRAP_CONTENT;
				playerParams.weight = 0;
				otherViewsParams.height = 0;
				baseLayout.setOrientation(LinearLayout.VERTICAL);
			}
			// Rerun because the checkbox depends on orientation, which may just have changed; in
			// fullscreen the controls keep their last state.
			setControlsEnabled();
		}
	}

	private void setControlsEnabled() {
		// Both controls need a player; the checkbox also needs portrait, the only orientation that
		// locking to portrait leaves unchanged.
		checkbox.setEnabled(player != null
				&& getResources().getConfiguration().orientation
				== Configuration.ORIENTATION_PORTRAIT);
		fullscreenButton.setEnabled(player != null);
	}

	@Override
	public void onFullscreen(boolean isFullscreen) {
		fullscreen = isFullscreen;
		doLayout();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Reached only when the activity handles the change itself; otherwise it is recreated and
		// onCreate lays it out.
		super.onConfigurationChanged(newConfig);
		doLayout();
	}

	private final class MyPlaybackEventListener implements PlaybackEventListener {


		@Override
		public void onPlaying() {
			// Starts the 100 ms refresh; the runnable reposts itself after each run.
			mHandler.postDelayed(runnable, 100);
			displayCurrentTime();
		}

		@Override
		public void onPaused() {

		}


		@Override
		public void onStopped() {

		}

		@Override
		public void onBuffering(boolean isBuffering) {
			// Calls play() whenever buffering starts or ends while the player is not playing.
			if (player != null) {
				if (!player.isPlaying()) {
					player.play();
				}
			}
		}

		@Override
		public void onSeekTo(int i) {
			// Restarts the refresh that onStartTrackingTouch removed, once the player reports the
			// seek.
			mHandler.postDelayed(runnable, 100);
		}
	}

	/**
	 * One shared instance, so removeCallbacks(runnable) in the seek handler cancels every pending
	 * post of it.
	 */
	ProgressRunnable runnable = new ProgressRunnable();

	private final class MyPlayerStateChangeListener implements PlayerStateChangeListener {


		@Override
		public void onLoading() {
			// onLoading, onLoaded, onAdStarted and onVideoStarted each call play() if the player
			// is not already playing, so a cued video starts as soon as it loads.
			if (player != null) {
				if (!player.isPlaying()) {
					player.play();
				}
			}
		}

		@Override
		public void onLoaded(String s) {
			if (player != null) {
				if (!player.isPlaying()) {
					player.play();
				}
			}
		}


		@Override
		public void onAdStarted() {
			if (player != null) {
				if (!player.isPlaying()) {
					player.play();
				}
			}

			displayCurrentTime();

			// An ad also starts the progress refresh.
			mHandler.postDelayed(runnable, 100);

		}

		@Override
		public void onVideoStarted() {
			if (player != null) {
				if (!player.isPlaying()) {
					player.play();
				}
			}
		}

		@Override
		public void onVideoEnded() {

		}

		@Override
		public void onError(ErrorReason errorReason) {

		}

	}

	/**
	 * Sets start to the elapsed time and end to the total duration; the remaining time is only
	 * logged. Exceptions from the player are caught and printed so the periodic refresh does not
	 * throw out of the activity.
	 */
	private void displayCurrentTime() {
		try {
			if (player != null) {
				String formattedTime = formatTime(player.getDurationMillis() - player.getCurrentTimeMillis());
				Log.e("formattedTime==", "" + formattedTime);
				start.setText(formatTime(player.getCurrentTimeMillis()));
				end.setText(formatTime(player.getDurationMillis()));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Truncates to whole seconds and shows hours only when non-zero. Example: 3,725,400 ms gives
	 * 3725 s, 1 hour, 2 minutes, 5 seconds, so "1:02:05"; 65,000 ms gives "01:05".
	 */
	private String formatTime(int millis) {
		int seconds = millis / 1000;
		int hours = seconds / 60 / 60;
		int minutes = (seconds / 60) % 60;
		int secs = seconds % 60;

		return (hours == 0 ? "" : hours + ":")
				+ String.format("%02d:%02d", minutes, secs);
	}

	class SeekDemo implements SeekBar.OnSeekBarChangeListener {


		int seekBarProgress = 0;

		SeekDemo() {
		}

		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			// Stored on every change, including those ProgressRunnable makes through setProgress,
			// and read only when a touch ends.
			seekBarProgress = progress;
		}

		/**
		 * When touch begins, cancel automatic progress updates.
		 */
		public void onStartTrackingTouch(SeekBar seekBar) {
			mHandler.removeCallbacks(runnable);
		}

		/**
		 * When touch ends, seek the player to the chosen percentage.
		 */
		public void onStopTrackingTouch(SeekBar seekBar) {
			if (player != null) {
				// Treats progress as a percentage of the duration: 25 on a 200,000 ms video seeks
				// to 50,000 ms. Multiplying before dividing keeps small percentages from
				// truncating to 0.
				player.seekToMillis(player
						.getDurationMillis() * seekBarProgress / 100);
			}
		}
	};

	class ProgressRunnable implements Runnable {
		public void run() {
			try {
				// The value comes from Utils.getProgressPercentage on the current time and
				// duration. Since the repost sits inside the try, an exception ends the chain
				// until another event posts the runnable.
				mSeekBar.setProgress(Utils.getProgressPercentage(player.getCurrentTimeMillis(), player.getDurationMillis()));
				displayCurrentTime();
				mHandler.postDelayed(this, 100);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
