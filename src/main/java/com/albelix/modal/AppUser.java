package com.albelix.modal;

import android.content.Context;
import android.content.SharedPreferences;

import com.albelix.myfitapplib.App;

/**
 * The signed-in user that the app keeps. Sign-in itself is a service that is not part of this
 * project; with nobody signed in there is no user.
 */
public class AppUser {

    private final String memberId;

    private AppUser(String memberId) {
        this.memberId = memberId;
    }

    /**
     * The stored id is read afresh on each call, so a sign-out shows at once. Callers must handle
     * null.
     */
    public static AppUser getMFUserForCurrentAccount() {
        SharedPreferences preferences = App.instance().getSharedPreferences("app_user", Context.MODE_PRIVATE);
        String memberId = preferences.getString("member_id", null);
        return memberId == null ? null : new AppUser(memberId);
    }

    public String getMemberId() {
        return memberId;
    }
}
