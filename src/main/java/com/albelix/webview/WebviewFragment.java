/*
 * Shows one web page inside a fragment, taking its address from the attached WebModule and the
 * screen title from the module's name. If the device reports no network when the view is created,
 * nothing loads and a FlashMessage with a retry button is presented instead; its click loads the
 * page once a network is available. With a network, a progress wheel is shown and the page loads
 * straight away. The WebViewClient hides the wheel whenever a page finishes.
 */
package com.albelix.webview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.albelix.gofitness.R;
import com.albelix.module.WebModule;
import com.albelix.utils.BaseFragment;
import com.albelix.utils.FlashMessage;
import com.albelix.utils.NetworkUtils;

public class WebviewFragment extends BaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks for onCreateOptionsMenu to be called, which is where the screen title is set.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.webview_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        WebView myWebView = view.findViewById(R.id.webview);
        FlashMessage flashMessage = view.findViewById(R.id.flash_message);
        // The message starts hidden so that it appears only on the no-network path.
        flashMessage.hide(true);

        if (!NetworkUtils.isNetworkAvailable()) {
            flashMessage.setTitleText(getString(R.string.default_error_title_no_networks));
            flashMessage.setSubTitleText(getString(R.string.default_error_description_no_networks));
            flashMessage.setReTryButtonText(getString(R.string.re_try));
            flashMessage.setOnButtonClickListener(new FlashMessage.OnClickRefreshListener() {
                @Override
                public void onClicked(FlashMessage flashMessage1) {
                    // A click while still offline does nothing and leaves the message on screen.
                    if (NetworkUtils.isNetworkAvailable()) {
                        myWebView.loadUrl(getModule().getWebViewUrl());
                        flashMessage.hide(false);
                    }
                }

            });
            flashMessage.present();
        } else {
            showProgressWheel((ViewGroup) view);
            // The wheel shown just above is hidden again by onPageFinished below.
            myWebView.loadUrl(getModule().getWebViewUrl());
        }

        myWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs for every finished page, including later navigations inside the view.
                hideProgressWheel(true);
            }
        });

    }

    @Override
    public WebModule getModule() {
        // Narrows the base module; the cast fails if the fragment was given any other module type.
        return (WebModule) super.getModule();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        setTitle(getModule().getName());
    }
}
