/*
 * Drives ActivityWebView under Robolectric with a WebModule passed in the intent, checking the
 * toolbar, the loaded page, the progress wheel and the offline retry message. build wraps a module
 * named Adapters with a fixed URL under the Module_PARCEL_KEY extra. It returns a controller that
 * has not yet run the lifecycle, so a test can set fields on the activity before setup.
 * connectivity returns the system ConnectivityManager, whose Robolectric shadow the offline test
 * rewrites to switch the network off and on.
 */
package com.albelix.myfitapplib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.albelix.gofitness.R;
import com.albelix.module.WebModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.InjectionUtil;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class ActivityWebViewTest {

    private static final String URL = "https://example.com/adapters";

    private static ActivityController<ActivityWebView> build() {
        WebModule module = new WebModule();
        // Written by field name through Parceler's InjectionUtil. The action bar title checked
        // later must equal this value.
        InjectionUtil.setField(WebModule.class, module, "name", "Adapters");
        module.setWebViewUrl(URL);
        // The activity reads the module back from this extra, so the key string must match the one
        // it looks up.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityWebView.class)
                .putExtra("Module_PARCEL_KEY", Parcels.wrap(WebModule.class, module));
        // Returned before create, so callers decide when setup runs and can change the activity
        // first.
        return Robolectric.buildActivity(ActivityWebView.class, intent);
    }

    private static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Test
    public void showsModulePageUnderUpToolbar() {
        ActivityWebView activity = build().setup().get();
        // Drains the main looper so any work queued during setup has run before the toolbar and
        // page are checked.
        shadowOf(Looper.getMainLooper()).idle();
        ActionBar actionBar = activity.getSupportActionBar();
        assertEquals("Adapters", actionBar.getTitle());
        assertTrue((actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

        WebView webView = activity.findViewById(R.id.webview);
        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
        View wheel = activity.findViewById(R.id.progress_wheel);
        assertEquals(View.VISIBLE, wheel.getVisibility());
        // Finishing the page through the WebViewClient the activity installed is what hides the
        // wheel; until then it stays visible.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, URL);
        assertEquals(View.GONE, wheel.getVisibility());

        // Up navigation must report it was handled and must finish the activity.
        assertTrue(activity.onSupportNavigateUp());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void modalScreenShowsCloseIcon() {
        ActivityController<ActivityWebView> controller = build();
        // Set on the activity before setup, so the flag is already true when the toolbar is built.
        controller.get().isAModalView = true;
        Toolbar toolbar = controller.setup().get().findViewById(R.id.toolbar);
        // getCreatedFromResId gives the drawable resource the navigation icon was loaded from.
        assertEquals(R.drawable.ic_close_white_24dp, shadowOf(toolbar.getNavigationIcon()).getCreatedFromResId());
    }

    @Test
    public void offlineShowsRetryMessageUntilNetworkReturns() {
        // A null active network is how the shadow reports no connection. It must be set before
        // setup so the first page load is skipped.
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        ActivityWebView activity = build().setup().get();
        // The page lives in the fragment hosted in web_view_container, so its views are found
        // through that fragment's view.
        View page = activity.getSupportFragmentManager().findFragmentById(R.id.web_view_container).requireView();
        View message = page.findViewById(R.id.flash_message);
        WebView webView = page.findViewById(R.id.webview);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals(activity.getString(R.string.default_error_title_no_networks),
                ((TextView) message.findViewById(R.id.flash_message_title)).getText().toString());
        assertNull(shadowOf(webView).getLastLoadedUrl());

        // Retrying while still offline keeps the message up and loads nothing.
        message.findViewById(R.id.flash_message_button).performClick();
        assertEquals(View.VISIBLE, message.getVisibility());
        assertNull(shadowOf(webView).getLastLoadedUrl());

        // A connected Wi-Fi network. The next retry click must load the module URL and hide the
        // message.
        shadowOf(connectivity()).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        message.findViewById(R.id.flash_message_button).performClick();
        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.GONE, message.getVisibility());
    }
}
