/*
 * Holds one stream comment's text, author name and whether the current user wrote it; all three
 * are set once in the constructor and never change.
 */
package com.albelix.videoPlayer;

/**
 * One comment on a stream.
 */
public class Comment {

    private final String text;
    private final String name;
    private final boolean belongsToCurrentUser;

    public Comment(String text, String name, boolean belongsToCurrentUser) {
        this.text = text;
        this.name = name;
        this.belongsToCurrentUser = belongsToCurrentUser;
    }

    public String getText() {
        return text;
    }

    public boolean isBelongsToCurrentUser() {
        return belongsToCurrentUser;
    }
}
