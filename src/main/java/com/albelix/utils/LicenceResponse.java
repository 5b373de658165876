package com.albelix.utils;

/**
 * A granted licence: the token that the licence server issued for the stream.
 */
public class LicenceResponse {

    /**
     * Set only by the constructor, which takes null without a check.
     */
    public final String token;

    public LicenceResponse(String token) {
        this.token = token;
    }
}
