/*
 * Whether a stream is an on-demand recording or live.
 */
package com.albelix.videoPlayer;

public enum VideoStreamType {
    VOD, LIVE
}
