package com.albelix.splash;

/**
 * A link into the app, for instance the page where the user gets a licence for a stream.
 */
public class DeepLinkInfo {

    public final String url;
    /**
     * BaseActivity.openAppLink passes this on as the isLicenceCheck extra.
     */
    public boolean isLicenceCheck;

    public DeepLinkInfo(String url) {
        this.url = url;
    }
}
