/*
 * Hosts a WebviewFragment in web_view_container and passes the intent's WebModule extra on
 * unchanged as the fragment's argument, where BaseFragment.getModule unwraps it.
 */
package com.albelix.myfitapplib;

import android.os.Bundle;

import com.albelix.gofitness.R;
import com.albelix.utils.ActionBarUtils;
import com.albelix.utils.BaseActivity;
import com.albelix.utils.BaseFragment;
import com.albelix.webview.WebviewFragment;

/**
 * Shows a web page, the WebModule handed in under Module_PARCEL_KEY, below the app's toolbar.
 */
public class ActivityWebView extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ActionBarUtils.setActionBar(this, true);

        // After a recreation the fragment manager restores the existing fragment, so adding one
        // again would stack a second copy.
        if (savedInstanceState == null) {
            Bundle arguments = new Bundle();
            arguments.putParcelable(BaseFragment.MODULE_PARCEL_KEY,
                    getIntent().getParcelableExtra(BaseFragment.MODULE_PARCEL_KEY));
            WebviewFragment fragment = new WebviewFragment();
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.web_view_container, fragment)
                    .commit();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
