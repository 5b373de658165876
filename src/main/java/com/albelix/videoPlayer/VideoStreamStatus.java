/*
 * States a stream can report: none, live, waiting, paused or done.
 */
package com.albelix.videoPlayer;

public enum VideoStreamStatus {
    NONE, LIVE, WAIT, PAUSED, DONE
}
