package com.albelix.videoPlayer;

/**
 * The share sheet's panels.
 */
public enum LiveStreamSharePageMode {
    /**
     * Constants are spelled like class names; valueOf accepts only this exact case.
     */
    List, ShareToLap, ShareViaCable
}
