/*
 * Holds the name and body text views of one comment row.
 */
package com.albelix.videoPlayer;

import android.widget.TextView;

class MessageViewHolder {
    public TextView name;
    public TextView messageBody;
}
