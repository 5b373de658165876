/*
 * Wraps AppCompatTextView with only the constructor that layout inflation calls, so it can be
 * declared in XML layouts.
 */
package com.albelix.extend;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The app's text view.
 */
public class MFRobotoTextView extends AppCompatTextView {

    public MFRobotoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
