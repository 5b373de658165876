/*
 * Sends one HTTP request built from a method, a URL, optional headers and an optional JSON body,
 * and reports the outcome through one of the listener's two callbacks. fire() queues execute() on
 * a shared thread pool. execute() opens the connection, writes the body, reads the answer and
 * records executionTime. It then sends a thrown IOException, a status of 400 or more, or a body
 * that parseResult can't read to onErrorResponse, and everything else to onSuccessResponse.
 * Subclasses fix the URL and body in their constructor and may override parseResult; the listener
 * runs on whichever thread ran execute().
 */
package com.albelix.aws;

import com.albelix.api.MFResponseError;
import com.albelix.gofitness.R;
import com.albelix.myfitapplib.App;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A request to one of the app's REST servers. fire() runs it off the main thread and hands the
 * parsed answer, or an MFResponseError, to the listener on that thread.
 */
public class SLApiClient {

    /**
     * Both callbacks receive the client itself, so a listener can read executionTime and getPath()
     * of the call that answered.
     */
    public interface ResultListener {
        void onSuccessResponse(SLApiClient response, Object result);

        void onErrorResponse(SLApiClient response, MFResponseError error);
    }

    /**
     * A cached pool starts threads as needed and reuses idle ones, so requests started with fire()
     * run side by side instead of waiting for each other.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    private final String method;
    private final String url;
    private final ResultListener listener;
    /**
     * Keeps insertion order; a second addHeader with the same name replaces the earlier value.
     */
    private final Map<String, String> headers = new LinkedHashMap<>();
    /**
     * Null means the request is sent with no body and no Content-Type.
     */
    private String body;

    /**
     * How long the call took, in milliseconds.
     */
    public long executionTime;

    public SLApiClient(String method, String url, ResultListener listener) {
        this.method = method;
        this.url = url;
        this.listener = listener;
    }

    /**
     * A null value is dropped rather than stored, so callers can pass optional headers without
     * checking them first.
     */
    public void addHeader(String name, String value) {
        if (value != null) {
            headers.put(name, value);
        }
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getPath() {
        return url;
    }

    /**
     * Returns at once; the outcome arrives later through the listener, called on a pool thread
     * rather than the caller's.
     */
    public void fire() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                execute();
            }
        });
    }

    /**
     * Turns a successful answer's body into the result handed to the listener.
     */
    protected Object parseResult(String body) throws JSONException {
        // An empty body, as from a 204 answer or a missing error stream, gives a null result. A
        // body that is not a JSON object, such as [1], throws and becomes an error carrying the
        // HTTP status as its code.
        return body.isEmpty() ? null : new JSONObject(body);
    }

    /**
     * Runs the request on the calling thread.
     */
    public void execute() {
        // The clock starts before the connection is opened, so executionTime covers connecting,
        // sending and reading, and it is set on every path before the listener is called.
        long start = System.currentTimeMillis();
        int status;
        String answer;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            // Ten seconds to connect and twenty to wait for data; running out of either throws an
            // IOException, which is reported as a network error.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            connection.setRequestProperty("Accept", "application/json");
            // Added after Accept, so a caller's own Accept header overrides the default.
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (body != null) {
                connection.setDoOutput(true);
                // Set after the caller's headers, so whenever there is a body this Content-Type
                // wins over one passed to addHeader.
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            // Sends the request; a connection failure or a timeout throws here and lands in the
            // IOException branch.
            status = connection.getResponseCode();
            // Statuses of 400 and above carry their body on the error stream, and getInputStream
            // would throw for them.
            answer = read(status < 400 ? connection.getInputStream() : connection.getErrorStream());
            connection.disconnect();
        } catch (IOException e) {
            executionTime = System.currentTimeMillis() - start;
            listener.onErrorResponse(this, new MFResponseError(MFResponseError.NETWORK_ERROR,
                    App.instance().getString(R.string.mf_list_network_error_title),
                    App.instance().getString(R.string.mf_list_network_error_description)));
            return;
        }
        executionTime = System.currentTimeMillis() - start;
        // Example: a 404 whose body is {"title":"Not found"} has no "code" key, so it becomes an
        // error with code 404, that title and a null description.
        if (status >= 400) {
            listener.onErrorResponse(this, readError(status, answer));
            return;
        }
        Object result;
        try {
            result = parseResult(answer);
        } catch (JSONException e) {
            listener.onErrorResponse(this, new MFResponseError(status,
                    App.instance().getString(R.string.default_error_title), e.getMessage()));
            return;
        }
        listener.onSuccessResponse(this, result);
    }

    /**
     * An error body that isn't a JSON object, including an empty one, falls back to the HTTP
     * status, the default title and the raw text as the description.
     */
    private static MFResponseError readError(int status, String answer) {
        try {
            JSONObject error = new JSONObject(answer);
            return new MFResponseError(error.optInt("code", status),
                    error.optString("title", App.instance().getString(R.string.default_error_title)),
                    error.optString("description", null));
        } catch (JSONException e) {
            return new MFResponseError(status, App.instance().getString(R.string.default_error_title), answer);
        }
    }

    /**
     * Reads the whole stream as UTF-8 and closes it; a null stream, which getErrorStream can
     * return, reads as an empty string.
     */
    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = stream.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }
}
