/*
 * Builds its own children in code: a centred vertical stack with a title, a subtitle and a retry
 * button, in that order from top to bottom. Setters change their texts, setOnButtonClickListener
 * wires the button, and present() and hide() only toggle the visibility of the whole view.
 */
package com.albelix.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albelix.gofitness.R;

/**
 * A message over the screen with a title, a subtitle and a retry button.
 */
public class FlashMessage extends LinearLayout {

    public interface OnClickRefreshListener {
        void onClicked(FlashMessage flashMessage);
    }

    private final TextView titleText;
    private final TextView subTitleText;
    private final Button reTryButton;

    public FlashMessage(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.color.flash_message_background);
        // The title is 18 and the subtitle 14 scaled pixels, the default unit of setTextSize.
        titleText = addText(R.id.flash_message_title, 18);
        subTitleText = addText(R.id.flash_message_subtitle, 14);
        reTryButton = new Button(context);
        reTryButton.setId(R.id.flash_message_button);
        addView(reTryButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Adds a centred text view in the flash-message text colour, placed below the children added
     * before it.
     */
    private TextView addText(int id, int sizeSp) {
        TextView text = new TextView(getContext());
        text.setId(id);
        text.setTextSize(sizeSp);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(getResources().getColor(R.color.flash_message_text, null));
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return text;
    }

    public void setTitleText(String title) {
        titleText.setText(title);
    }

    public void setSubTitleText(String subTitle) {
        subTitleText.setText(subTitle);
    }

    public void setReTryButtonText(String text) {
        reTryButton.setText(text);
    }

    /**
     * Replaces any earlier listener; the message passes itself in, so the listener can call hide
     * on it.
     */
    public void setOnButtonClickListener(OnClickRefreshListener listener) {
        reTryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClicked(FlashMessage.this);
            }
        });
    }

    public void present() {
        setVisibility(VISIBLE);
    }

    /**
     * Hides the message at once; animated is taken for callers that ask for a fade.
     */
    public void hide(boolean animated) {
        // Uses GONE rather than INVISIBLE, so the message stops taking up space in its parent
        // layout.
        setVisibility(GONE);
    }
}
