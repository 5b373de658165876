/*
 * Hands out one shared instance whose getter looks up the theme contrast colour in the resources
 * of App.instance() on every call, caching nothing.
 */
package com.albelix.utils;

import androidx.core.content.ContextCompat;

import com.albelix.gofitness.R;
import com.albelix.myfitapplib.App;

/**
 * The app's theme colours.
 */
public class MFStyle {

    private static final MFStyle instance = new MFStyle();

    public static MFStyle getInstance() {
        return instance;
    }

    public int getThemeContrastColor() {
        return ContextCompat.getColor(App.instance(), R.color.theme_contrast_color);
    }
}
