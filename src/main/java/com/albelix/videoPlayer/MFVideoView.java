/*
 * Wraps VideoView so that each call to start or pause on it is passed on to at most one listener,
 * after the base class has handled the call. A new listener replaces the old one, and null stops
 * the notifications.
 */
package com.albelix.videoPlayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * A VideoView that tells its PlayPauseListener when playback starts or pauses.
 */
public class MFVideoView extends VideoView {

    public interface PlayPauseListener {
        void onPlay();

        void onPause();
    }

    private PlayPauseListener playPauseListener;

    public MFVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayPauseListener(PlayPauseListener playPauseListener) {
        this.playPauseListener = playPauseListener;
    }

    @Override
    public void start() {
        super.start();
        if (playPauseListener != null) {
            playPauseListener.onPlay();
        }
    }

    @Override
    public void pause() {
        super.pause();
        if (playPauseListener != null) {
            playPauseListener.onPause();
        }
    }
}
