/*
 * Makes the activity's toolbar its support action bar and, when asked, shows a home/up indicator
 * tinted with the theme contrast color, with a close icon instead of a back arrow for modal views.
 */
package com.albelix.utils;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import com.albelix.gofitness.R;
import com.albelix.views.MFToolbar;

public class ActionBarUtils {

    /**
     * The Boolean is unboxed at the check, so null throws a NullPointerException; nothing happens
     * if the layout has no toolbar view.
     */
    public static void setActionBar(AppCompatActivity parentContext, Boolean includeHomeAsUp) {
        MFToolbar toolbar = parentContext.findViewById(R.id.toolbar);


        if (toolbar != null) {
            parentContext.setSupportActionBar(toolbar);
            ActionBar actionBar = parentContext.getSupportActionBar();
            if (includeHomeAsUp) {
                actionBar.setHomeButtonEnabled(true);
                actionBar.setDisplayHomeAsUpEnabled(true);
                int iconRes = R.drawable.ic_arrow_back_white_24dp;
                // Only a BaseActivity flagged isAModalView gets the close icon; any other activity
                // keeps the back arrow.
                if (parentContext instanceof BaseActivity)
                    if (((BaseActivity) parentContext).isAModalView)
                        iconRes = R.drawable.ic_close_white_24dp;

                Drawable icon = ResourcesCompat.getDrawable(parentContext.getResources(), iconRes, null);
                // SRC_IN keeps the icon's shape but paints it entirely in the contrast color, and
                // the toolbar items get the same color so they match.
                icon.setColorFilter(new PorterDuffColorFilter(MFStyle.getInstance().getThemeContrastColor(), PorterDuff.Mode.SRC_IN));
                actionBar.setHomeAsUpIndicator(icon);
                toolbar.setItemColor(MFStyle.getInstance().getThemeContrastColor());
            }


        }


    }
}
