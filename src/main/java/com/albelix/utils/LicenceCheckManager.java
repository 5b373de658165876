/*
 * Posts the licence, the stream id, the installation id and any extra params to the licence
 * server's /check path, and turns the answer into one listener call. The loader is shown before
 * sending and is hidden on the UI thread before either outcome is handled. A failed request shows
 * the error's title and description; a successful one is sorted by answer().
 */
package com.albelix.utils;

import android.app.Activity;

import com.albelix.api.MFResponseError;
import com.albelix.aws.SLApiClient;
import com.albelix.config.Config;

import org.json.JSONException;
import org.json.JSONObject;

import de.fenvemex.android.utils.YesCancelDialog;

/**
 * Asks the licence server whether this installation may watch a stream. The server grants with a
 * token, refuses with a title and a text, or names a link where the user can get the licence.
 */
public class LicenceCheckManager {

    public interface LicenceListener {
        void onGrantActionSuccess(LicenceResponse licenceResponse);

        void showUserMessage(String title, String text);

        void onLicenceCancel();

        void onGrantAction(String url);

        void showLoader(boolean yes);
    }

    /**
     * Keeps no state of its own, so concurrent checks share nothing through this instance.
     */
    private static final LicenceCheckManager instance = new LicenceCheckManager();

    public static LicenceCheckManager getInstance() {
        return instance;
    }

    /**
     * extraParams, where given, go to the server beside the licence and the stream id.
     */
    public void licenceCheck(Activity activity, String licence, String streamId, JSONObject extraParams,
                             LicenceListener listener) {
        JSONObject request = new JSONObject();
        try {
            request.put("licence", licence);
            request.put("streamId", streamId);
            request.put("installationId", Config.getSLAppInstallationId());
            // With a null extraParams, JSONObject.put removes the key, so the request carries no
            // "params" at all.
            request.put("params", extraParams);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        listener.showLoader(true);
        SLApiClient client = new SLApiClient("POST", Config.getInstance().getLicenceUrl() + "/check",
                new SLApiClient.ResultListener() {
                    @Override
                    public void onSuccessResponse(SLApiClient response, Object result) {
                        // SLApiClient calls back on a pool thread, while the listener's work and
                        // the dialog must run on the UI thread.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.showLoader(false);
                                answer(activity, (JSONObject) result, listener);
                            }
                        });
                    }

                    @Override
                    public void onErrorResponse(SLApiClient response, MFResponseError error) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.showLoader(false);
                                listener.showUserMessage(error.getTitle(), error.getDescription());
                            }
                        });
                    }
                });
        client.setBody(request.toString());
        client.fire();
    }

    private void answer(Activity activity, JSONObject answer, LicenceListener listener) {
        // optString gives an empty string for a missing key, and the checks below treat that as
        // absent.
        String title = answer.optString("title");
        String text = answer.optString("text");
        String token = answer.optString("token");
        String url = answer.optString("url");
        // Checked in order: a grant needs both status GRANTED and a non-empty token; failing that,
        // a url leads to the dialog; failing both, the title and text are shown. Example: GRANTED
        // with an empty token but a url present ends in the dialog.
        if ("GRANTED".equals(answer.optString("status")) && !token.isEmpty()) {
            listener.onGrantActionSuccess(new LicenceResponse(token));
        } else if (!url.isEmpty()) {
            // The user chooses between getting the licence at the link and leaving the stream.
            YesCancelDialog.show(activity, title, text, new YesCancelDialog.DialogListener() {
                @Override
                public void onYes() {
                    listener.onGrantAction(url);
                }

                @Override
                public void onCancel() {
                    listener.onLicenceCancel();
                }
            });
        } else {
            listener.showUserMessage(title, text);
        }
    }
}
