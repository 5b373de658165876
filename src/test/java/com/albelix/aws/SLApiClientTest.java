/*
 * Exercises SLApiClient against the local stub server under Robolectric. Each case builds a
 * request with a Call listener, runs it, and checks which of the two callbacks fired and what it
 * carried. The cases are a found stream parsed into a Stream, a 404 answer turned into an
 * MFResponseError with title and description, an error code from a login check, and an unreachable
 * host reported as the network error. A last case checks KinesisEventLog events saved while the
 * server is down and sent once it returns. Stubs.server and Stubs.stopServer start and stop that
 * shared server, so the order of those calls matters.
 */
package com.albelix.aws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.albelix.Stubs;
import com.albelix.api.MFResponseError;
import com.albelix.gofitness.R;
import com.albelix.myfitapplib.App;
import com.albelix.myfitapplib.network.ValidateLogin;
import com.albelix.utils.KinesisEventLog;
import com.albelix.videoPlayer.Stream;
import com.albelix.videoPlayer.api.GetStreamInfoApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SLApiClientTest {

    /**
     * Runs the request on the test's thread and keeps what the listener got.
     */
    private static final class Call implements SLApiClient.ResultListener {
        /**
         * Set by onSuccessResponse and left null when the request failed, so a test can assert on
         * either field.
         */
        Object result;
        MFResponseError error;

        /**
         * Returns this for chaining. The assertions right after a run rely on execute having
         * delivered its callback before it returns.
         */
        Call run(SLApiClient client) {
            client.execute();
            return this;
        }

        @Override
        public void onSuccessResponse(SLApiClient response, Object result) {
            this.result = result;
        }

        @Override
        public void onErrorResponse(SLApiClient response, MFResponseError error) {
            this.error = error;
        }
    }

    @Test
    public void answersBecomeResultsOrErrors() throws Exception {
        // Starts the stub server that answers both the stream lookups and the login check below.
        Stubs.server();
        Call found = new Call();
        found.run(new GetStreamInfoApi("demo-live", found));
        assertEquals("Evening HIIT Live", ((Stream) found.result).getTitle());
        assertNull(found.error);

        Call unknown = new Call();
        // The stub does not know this id, so the 404 body's title and description arrive in the
        // error object and the result stays null.
        unknown.run(new GetStreamInfoApi("nope", unknown));
        assertNull(unknown.result);
        assertEquals(404, unknown.error.getCode());
        assertEquals("Stream not found", unknown.error.getTitle());
        assertEquals("No stream with the id nope.", unknown.error.getDescription());

        Call validation = new Call();
        ValidateLogin login = new ValidateLogin(validation);
        // The header is sent with the login check. The stub answers with error code 1007, which
        // arrives through onErrorResponse.
        login.addHeader("x-token", "token-1");
        validation.run(login);
        assertEquals(1007, validation.error.getCode());
    }

    @Test
    public void aServerThatCantBeReachedIsTheNetworkError() {
        Call call = new Call();
        // Port 1 on localhost has no listener here, so there is no HTTP status. The client reports
        // NETWORK_ERROR with the app's network error title string.
        SLApiClient client = new SLApiClient("GET", "http://localhost:1/api/streams/x", call);
        call.run(client);
        assertEquals(MFResponseError.NETWORK_ERROR, call.error.getCode());
        assertEquals(App.instance().getString(R.string.mf_list_network_error_title), call.error.getTitle());
    }

    @Test
    public void queuedEventsWaitForTheServer() throws Exception {
        // With the server down, submit cannot deliver, so the saved event must stay queued. The
        // sleep gives the failed attempt time to finish.
        Stubs.stopServer();
        KinesisEventLog event = new KinesisEventLog();
        event.addHeaderParam("eventType", "queued-while-down");
        // A null body value must be written as JSON null, which the check on the sent text
        // confirms.
        event.addBodyParam("sharedChannel", null);
        event.save();
        event.submit();
        Thread.sleep(500);

        Stubs.server();
        // A new log with no params of its own is submitted only to flush the queue now that the
        // server is back.
        new KinesisEventLog().submit();
        Stubs.waitFor(() -> Stubs.events().stream().anyMatch(e -> e.contains("queued-while-down")));
        String sent = Stubs.events().stream().filter(e -> e.contains("queued-while-down")).findFirst().get();
        assertTrue(sent, sent.contains("\"sharedChannel\":null"));

        // Accepted events leave the queue: the next submit sends nothing again.
        int count = Stubs.events().size();
        new KinesisEventLog().submit();
        Thread.sleep(500);
        assertEquals(count, Stubs.events().size());
    }
}
