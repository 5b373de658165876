package com.albelix.api;

/**
 * An error answer of the app's servers, or a failed connection (code 1002).
 */
public class MFResponseError {

    /**
     * SLApiClient uses this code only when no answer could be read at all. Error answers carry the
     * server's code or the HTTP status.
     */
    public static final int NETWORK_ERROR = 1002;

    private final int code;
    private final String title;
    private final String description;

    public MFResponseError(int code, String title, String description) {
        this.code = code;
        this.title = title;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
