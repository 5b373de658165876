/*
 * Steps of a licence check: not started, in progress, granted or failed.
 */
package com.albelix.videoPlayer;

public enum LicenceCheckStatus {
    NONE, REQUESTING, GRANTED, FAILED
}
