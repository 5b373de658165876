/*
 * Base for fragments: getModule unwraps the module passed in the arguments, setTitle writes to the
 * host activity's action bar, and the progress wheel reuses BaseActivity's helpers.
 */
package com.albelix.utils;

import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import org.parceler.Parcels;

/**
 * A screen part that shows a module, handed in its arguments under MODULE_PARCEL_KEY.
 */
public class BaseFragment extends Fragment {

    public static final String MODULE_PARCEL_KEY = "Module_PARCEL_KEY";

    private ProgressBar progressWheel;

    public Object getModule() {
        // Null when the fragment has no arguments.
        return getArguments() == null ? null : Parcels.unwrap(getArguments().getParcelable(MODULE_PARCEL_KEY));
    }

    public void setTitle(String title) {
        // requireActivity throws when the fragment isn't attached; when there is no action bar,
        // the title is left as it is.
        ActionBar actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    public void showProgressWheel(ViewGroup parent) {
        // The wheel is added to the parent on the first call; later calls only make it visible
        // again.
        progressWheel = BaseActivity.showProgressWheel(parent, progressWheel);
    }

    public void hideProgressWheel(boolean animated) {
        BaseActivity.hideProgressWheel(progressWheel);
    }
}
