/*
 * Stand-in for the YouTube Android Player API's player (a player service, not served). It plays
 * no media: a cued video is LENGTH_MILLIS long, the position advances with the Android clock while
 * playing, and the listeners are called as a player calls them.
 */
package com.google.android.youtube.player;

import android.os.SystemClock;

/**
 * A concrete class in this stub, whereas the real API declares YouTubePlayer as an interface.
 */
public class YouTubePlayer {
    public static final int FULLSCREEN_FLAG_ALWAYS_FULLSCREEN_IN_LANDSCAPE = 4;
    public static final int FULLSCREEN_FLAG_CUSTOM_LAYOUT = 8;
    /** Length of every cued video, as the stand-in has no media. */
    public static final int LENGTH_MILLIS = 90 * 60 * 1000;

    /**
     * Only UNKNOWN exists in this stub; the real enum lists many specific reasons.
     */
    public enum ErrorReason {
        UNKNOWN
    }

    public enum PlayerStyle {
        MINIMAL
    }

    public interface Provider {
        void initialize(String key, OnInitializedListener listener);
    }

    public interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    public interface OnFullscreenListener {
        void onFullscreen(boolean isFullscreen);
    }

    public interface PlaybackEventListener {
        void onPlaying();

        void onPaused();

        void onStopped();

        void onBuffering(boolean isBuffering);

        void onSeekTo(int newPositionMillis);
    }

    public interface PlayerStateChangeListener {
        void onLoading();

        void onLoaded(String videoId);

        void onAdStarted();

        void onVideoStarted();

        void onVideoEnded();

        void onError(ErrorReason reason);
    }

    private String videoId;
    private boolean playing;
    /** Position at startedAt, the clock time when playing last started or seeked. */
    private int position;
    private long startedAt;
    private int controlFlags;
    private PlayerStateChangeListener stateListener;
    private PlaybackEventListener playbackListener;
    private OnFullscreenListener fullscreenListener;

    public void cueVideo(String videoId) {
        this.videoId = videoId;
        playing = false;
        position = 0;
        if (stateListener != null) {
            stateListener.onLoading();
            stateListener.onLoaded(videoId);
        }
    }

    public void play() {
        if (videoId == null || playing) {
            return;
        }
        startedAt = SystemClock.uptimeMillis();
        playing = true;
        if (playbackListener != null) {
            playbackListener.onPlaying();
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public int getCurrentTimeMillis() {
        long now = playing ? position + SystemClock.uptimeMillis() - startedAt : position;
        return (int) Math.min(now, getDurationMillis());
    }

    public int getDurationMillis() {
        return videoId == null ? 0 : LENGTH_MILLIS;
    }

    public void seekToMillis(int millis) {
        position = Math.max(0, Math.min(millis, getDurationMillis()));
        startedAt = SystemClock.uptimeMillis();
        if (playbackListener != null) {
            playbackListener.onSeekTo(position);
        }
    }

    /**
     * Only the listener is told in this stub; the real player also switches its own view into or
     * out of fullscreen.
     */
    public void setFullscreen(boolean fullscreen) {
        if (fullscreenListener != null) {
            fullscreenListener.onFullscreen(fullscreen);
        }
    }

    public int getFullscreenControlFlags() {
        return controlFlags;
    }

    public void setFullscreenControlFlags(int flags) {
        controlFlags = flags;
    }

    public void addFullscreenControlFlag(int flag) {
        controlFlags |= flag;
    }

    /**
     * The style is ignored in this stub, unlike the real player, which restyles its controls.
     */
    public void setPlayerStyle(PlayerStyle style) {
    }

    public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
        stateListener = listener;
    }

    public void setPlaybackEventListener(PlaybackEventListener listener) {
        playbackListener = listener;
    }

    public void setOnFullscreenListener(OnFullscreenListener listener) {
        fullscreenListener = listener;
    }
}
