/*
 * Collects one event's fields into header, body and api objects; the constructor stamps the header
 * with the current time and the installation id. save() appends {header, body, api} to a JSON
 * array kept under "queue" in the private "event_log" preferences. submit() posts a snapshot of
 * that array on a single background thread and, on success, removes from the front as many events
 * as the server reports accepted. Each read and rewrite of the queue runs under the class lock
 * with a synchronous commit(), so a save and a trim can't overwrite each other.
 */
package com.albelix.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.albelix.api.MFResponseError;
import com.albelix.aws.SLApiClient;
import com.albelix.config.Config;
import com.albelix.myfitapplib.App;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One event for the event log. save() puts it in the app's local queue; submit() sends the queued
 * events to the event-log server and drops those it accepted.
 */
public class KinesisEventLog {

    public enum ServerLogEventType {
        GET_STREAM_SUCCESS("getStreamSuccess"),
        VIDEO_PLAYING_STATUS("videoPlayingStatus"),
        VIDEO_STREAM_PLAY_PAUSED("videoStreamPlayPaused"),
        PC_MESSAGE_IMAGE_SHARE("pcMessageImageShare");

        private final String value;

        ServerLogEventType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    private static final String QUEUE = "queue";
    /**
     * One sender at a time, so no queued event goes out twice.
     */
    private static final ExecutorService sender = Executors.newSingleThreadExecutor();

    /**
     * Each of the three groups becomes one key of the saved event.
     */
    private final JSONObject header = new JSONObject();
    private final JSONObject body = new JSONObject();
    private final JSONObject api = new JSONObject();

    public KinesisEventLog() {
        addHeaderParam("time", System.currentTimeMillis());
        addHeaderParam("installationId", Config.getSLAppInstallationId());
    }

    public void addHeaderParam(String key, Object value) {
        put(header, key, value);
    }

    public void addBodyParam(String key, Object value) {
        put(body, key, value);
    }

    public void addApiParam(String key, Object value) {
        put(api, key, value);
    }

    public void setSLApiDetails(SLApiClient client, boolean success) {
        // Call this only after the client has finished, because executionTime is set only once its
        // request has run.
        addApiParam("duration", client.executionTime);
        addApiParam("url", client.getPath());
        addApiParam("success", success);
    }

    public void save() {
        JSONObject event = new JSONObject();
        put(event, "header", header);
        put(event, "body", body);
        put(event, "api", api);
        synchronized (KinesisEventLog.class) {
            JSONArray queue = readQueue();
            queue.put(event);
            preferences().edit().putString(QUEUE, queue.toString()).commit();
        }
    }

    public void submit() {
        sender.execute(new Runnable() {
            @Override
            public void run() {
                // The snapshot is sent as it stands; events saved after this read are not part of
                // it.
                JSONArray events;
                synchronized (KinesisEventLog.class) {
                    events = readQueue();
                }
                // With nothing queued, no request is made.
                if (events.length() == 0) {
                    return;
                }
                SLApiClient client = new SLApiClient("POST", Config.getInstance().getEventLogUrl(),
                        new SLApiClient.ResultListener() {
                            @Override
                            public void onSuccessResponse(SLApiClient response, Object result) {
                                // Without an "accepted" count, or with an empty answer, everything
                                // sent counts as accepted. Example: 5 are sent and the server says
                                // 3; 2 more are saved meanwhile, so the queue holds 7 and entries
                                // 3 to 6 stay, 4 in all.
                                int accepted = result instanceof JSONObject
                                        ? ((JSONObject) result).optInt("accepted", events.length()) : events.length();
                                synchronized (KinesisEventLog.class) {
                                    // Events saved while these were sent stand behind them in the queue.
                                    JSONArray queue = readQueue();
                                    JSONArray rest = new JSONArray();
                                    for (int i = accepted; i < queue.length(); i++) {
                                        rest.put(queue.opt(i));
                                    }
                                    preferences().edit().putString(QUEUE, rest.toString()).commit();
                                }
                            }

                            @Override
                            public void onErrorResponse(SLApiClient response, MFResponseError error) {
                                // The events stay queued for the next submit.
                            }
                        });
                client.setBody(events.toString());
                // Runs synchronously on the sender thread, so the trim above is finished before
                // the next submit reads the queue.
                client.execute();
            }
        });
    }

    private static SharedPreferences preferences() {
        return App.instance().getSharedPreferences("event_log", Context.MODE_PRIVATE);
    }

    private static JSONArray readQueue() {
        try {
            // Stored text that isn't a JSON array reads as an empty queue.
            return new JSONArray(preferences().getString(QUEUE, "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    private static void put(JSONObject object, String key, Object value) {
        try {
            // A null value is stored as JSONObject.NULL, so the key still appears with a null
            // value; a value JSON can't hold, such as NaN, becomes an IllegalArgumentException.
            object.put(key, value == null ? JSONObject.NULL : value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
