package com.albelix;

import android.app.Activity;

import com.albelix.utils.LicenceCheckManager;

import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * The tests' own answer to the licence check: keeps the listener that the activity hands over, so
 * that a test can grant by calling it. Stubs.openGranted clears the list. Use with @Config(shadows = ShadowLicenceCheckManager.class,
 * instrumentedPackages = "com.albelix.utils").
 */
@Implements(LicenceCheckManager.class)
public class ShadowLicenceCheckManager {

    /**
     * Static and shared by every test in the run; nothing in this class clears it.
     */
    public static final List<LicenceCheckManager.LicenceListener> listeners = new ArrayList<>();

    @Implementation
    protected void licenceCheck(Activity activity, String licence, String streamId, JSONObject extraParams,
                                LicenceCheckManager.LicenceListener listener) {
        // Never answers; the request stays pending until a test calls the listener.
        listeners.add(listener);
    }
}
