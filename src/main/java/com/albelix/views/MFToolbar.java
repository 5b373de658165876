/*
 * Toolbar whose setItemColor gives the title, subtitle and both toolbar icons one colour; the
 * icons are tinted with SRC_IN, which keeps each icon's shape and replaces its colours.
 */
package com.albelix.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

/**
 * The app's toolbar; setItemColor tints its title and icons.
 */
public class MFToolbar extends Toolbar {

    public MFToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItemColor(int color) {
        setTitleTextColor(color);
        setSubtitleTextColor(color);
        // Either icon may be missing, so each is checked for null before its filter is set.
        if (getNavigationIcon() != null) {
            getNavigationIcon().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
        if (getOverflowIcon() != null) {
            getOverflowIcon().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }
}
