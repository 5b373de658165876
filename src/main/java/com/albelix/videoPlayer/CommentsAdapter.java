/*
 * Feeds a list view with Comment rows: add appends one and redraws, the count and item methods
 * read the backing list by position, and getView builds each row. The layout depends on whether
 * the comment belongs to the current user, and the row's text views are stored in a
 * MessageViewHolder set as the view's tag.
 */
package com.albelix.videoPlayer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.albelix.gofitness.R;

import java.util.ArrayList;
import java.util.List;

public class CommentsAdapter extends BaseAdapter {

    Context context;
    /**
     * Backing list in insertion order; getItem and getView index straight into it, so an
     * out-of-range position throws IndexOutOfBoundsException.
     */
    List<Comment> messages = new ArrayList<>();

    public CommentsAdapter(Context context) {
        this.context = context;
    }

    public void add(Comment comment) {
        messages.add(comment);
        notifyDataSetChanged(); // to render the list we need to notify
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int i) {
        return messages.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position itself serves as the row id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A fresh row and holder are built on every call, so the tag is set but never read back
        // here.
        MessageViewHolder holder = new MessageViewHolder();
        LayoutInflater messageInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Comment comment = messages.get(i);
        View convertView;

        if (comment.isBelongsToCurrentUser()) { // this message was sent by the current user
            convertView = messageInflater.inflate(R.layout.my_comment, null);
            holder.messageBody = convertView.findViewById(R.id.message_body);
            convertView.setTag(holder);
            holder.messageBody.setText(comment.getText());
        } else { // this message was sent by someone else, so the sender name is shown too
            convertView = messageInflater.inflate(R.layout.their_comment, null);
            holder.name = convertView.findViewById(R.id.name);
            holder.messageBody = convertView.findViewById(R.id.message_body);
            convertView.setTag(holder);
            // The sender name is a constant literal; no field of Comment feeds it.
            holder.name.setText("Tom");
            holder.messageBody.setText(comment.getText());

        }


        return convertView;
    }
}
