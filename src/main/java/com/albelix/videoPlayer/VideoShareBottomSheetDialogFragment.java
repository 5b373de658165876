/*
 * Shows a bottom sheet with three panels: a share options list, a share-to-desktop page and a
 * share-via-cable page. Only one panel is visible at a time, selected by pageMode through
 * reloadView. Option clicks change pageMode and reload. The final buttons dismiss the sheet and
 * either open a web view on the TV adapter list URL or send a share intent with a player link
 * built from stream and token. Widget fields are bound in onViewCreated, and onStart then sizes
 * the rounded container and shows the current panel.
 */
package com.albelix.videoPlayer;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.albelix.config.Config;
import com.albelix.gofitness.R;
import com.albelix.module.WebModule;
import com.albelix.myfitapplib.ActivityWebView;

import org.parceler.Parcels;

public class VideoShareBottomSheetDialogFragment extends BottomSheetDialogFragment {

    LinearLayout wigetShareList;
    LinearLayout wigetShareToDeskTop;
    LinearLayout wigetShareViaCable;
    LinearLayout wigetShareToDeskTopButton;
    LinearLayout wigetShareToLapButton;
    LinearLayout roundView;

    /**
     * Selects the visible panel; it starts on the list and changes only from the two option
     * clicks.
     */
    LiveStreamSharePageMode pageMode = LiveStreamSharePageMode.List;
    /**
     * stream and token must both be set from outside before the desktop share button does
     * anything; otherwise that click only dismisses the sheet.
     */
    Stream stream = null;
    String token = null;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.video_share_bottom_sheet_modal, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        roundView = view.findViewById(R.id.roundView);


        wigetShareList = view.findViewById(R.id.share_options);
        wigetShareToDeskTop = view.findViewById(R.id.share_desktop);
        wigetShareViaCable = view.findViewById(R.id.share_via_cable);

        ImageButton closeButton1 = view.findViewById(R.id.closeButton1);
        closeButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ImageButton closeButton2 = view.findViewById(R.id.closeButton2);
        closeButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ImageButton closeButton3 = view.findViewById(R.id.closeButton3);
        closeButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        LinearLayout shareDeskTopButton = view.findViewById(R.id.shareDeskTop);
        shareDeskTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves the list for the desktop-share panel; reloadView hides the other two.
                pageMode = LiveStreamSharePageMode.ShareToLap;
                reloadView();
            }
        });

        LinearLayout shareViaCableButton = view.findViewById(R.id.shareViaCable);
        shareViaCableButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageMode = LiveStreamSharePageMode.ShareViaCable;
                reloadView();
            }
        });

        Button shareToViaCableBtn = view.findViewById(R.id.shareToViaCable);
        shareToViaCableBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Opens the in-app web view on the configured TV adapter list URL, passing a
                // Parceler-wrapped WebModule under the key that activity reads.
                Intent intent = new Intent(getContext(), ActivityWebView.class);
                WebModule module = new WebModule();
                module.setWebViewUrl(Config.getInstance().getTvAdapterListUrl());
                intent.putExtra("Module_PARCEL_KEY", Parcels.wrap(WebModule.class,module));
                getContext().startActivity(intent);
            }
        });

        Button shareToDeskTopBtn = view.findViewById(R.id.shareToDesktop);
        shareToDeskTopBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Builds a plain-text share whose message is the formatted title string with the
                // player link appended directly after it.
                if (stream != null && token != null) {
                    String shareText = String.format(getString(R.string.LIVE_STREAM_SHARE_SHARE_TO_LAP_MESSAGE),stream.getTitle());
                    // The link is the configured home URL followed by "/player/", the stream id
                    // and a token query parameter.
                    String shareUrl = String.format("%s/player/%s?token=%s", Config.getInstance().getAtHomeUrl(),stream.getId(),token);
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, shareText + shareUrl);
                    sendIntent.setType("text/plain");

                    Intent shareIntent = Intent.createChooser(sendIntent, shareText);
                    startActivity(shareIntent);

                }
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Forces the Material bottom sheet container to fully expanded once shown, rather than its
        // partly collapsed peek height.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog d = (BottomSheetDialog) dialog;
                FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);

                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        View parent = (View) getView().getParent();
        // Clears the sheet container's background so only the rounded roundView is drawn.
        parent.setBackgroundColor(Color.TRANSPARENT);

        // Sizing comes first so the panel shown by reloadView appears at its final width.
        arrangeViews();
        reloadView();

    }

    void arrangeViews() {

        int horizontalMargin = 0;
        int verticalMargin=0;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int viewWidth = 0;
        double screenWidth = 0 ;

        // the shorter screen side is used as the reference width
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            screenWidth = displayMetrics.heightPixels;
        }
        else {
            screenWidth = displayMetrics.widthPixels;
        }
        // The container is 98% of the reference side, with 1% margins. On a 1080-pixel-wide
        // portrait screen this gives a width of 1058 and margins of 10.
        viewWidth = (int)(screenWidth * 0.98) ;

        horizontalMargin = (int) (screenWidth * 0.01);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape the spare width is split evenly to centre the view. On a 2340x1080
            // screen the width is 1058 and each side margin is (2340 - 1058) / 2 = 641.
            horizontalMargin = (displayMetrics.widthPixels - viewWidth) /2 ;
        }
        verticalMargin  = (int)(screenWidth * 0.01);

        ViewGroup.MarginLayoutParams marginLayoutParams =
                new ViewGroup.MarginLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        marginLayoutParams.setMargins(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(marginLayoutParams);
        // Replaces MATCH_PARENT from the margin params with the computed fixed width.
        layoutParams.width = viewWidth;
        roundView.setLayoutParams(layoutParams);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Sizing depends on orientation, so it is recomputed when the configuration changes.
        arrangeViews();
    }

    public void reloadView() {
        // All three panels are hidden first, so exactly the one matching pageMode ends up visible.
        wigetShareList.setVisibility(View.GONE);
        wigetShareToDeskTop.setVisibility(View.GONE);
        wigetShareViaCable.setVisibility(View.GONE);


        switch (pageMode) {

            case List:
                wigetShareList.setVisibility(View.VISIBLE);
                break;
            case ShareToLap:
                wigetShareToDeskTop.setVisibility(View.VISIBLE);
                break;
            case ShareViaCable:
                wigetShareViaCable.setVisibility(View.VISIBLE);
                break;

        }

    }

}
