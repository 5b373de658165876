/*
 * Requests one stream with GET from the configured API base URL under /streams/ and builds a
 * Stream from the JSON object in the response body.
 */
package com.albelix.videoPlayer.api;

import android.net.Uri;

import com.albelix.aws.SLApiClient;
import com.albelix.config.Config;
import com.albelix.videoPlayer.Stream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches one stream by its id.
 */
public class GetStreamInfoApi extends SLApiClient {

    public GetStreamInfoApi(String streamId, ResultListener listener) {
        // Uri.encode escapes characters such as a slash, so the id a/b is sent as a%2Fb and stays
        // one path segment.
        super("GET", Config.getInstance().getApiUrl() + "/streams/" + Uri.encode(streamId), listener);
    }

    @Override
    protected Object parseResult(String body) throws JSONException {
        return new Stream(new JSONObject(body));
    }
}
