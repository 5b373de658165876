package com.albelix.module;

import org.parceler.Parcel;

/**
 * A web page shown in the app: its name (the screen's title) and its URL. Parceler copies it
 * through WebModule$$Parcelable.
 */
@Parcel
public class WebModule {

    /**
     * The fields are package-private and reached by name through InjectionUtil. Renaming one
     * breaks WebModule$$Parcelable.
     */
    String name;

    String webViewUrl;

    public String getName() {
        return name;
    }

    public String getWebViewUrl() {
        return webViewUrl;
    }

    public void setWebViewUrl(String webViewUrl) {
        this.webViewUrl = webViewUrl;
    }
}
