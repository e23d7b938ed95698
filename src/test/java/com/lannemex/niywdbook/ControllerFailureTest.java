/*
 * Runs each JSON controller as a real AsyncTask against the local book server, serving from an
 * empty temporary folder, so a missing, empty or broken file produces the failing reply. A
 * Recorder that implements all four handler interfaces logs deliveries in received and errors in
 * failures. assertOnlyFailed expects exactly one failure and no delivery, then clears failures so
 * the same test can run the next controller. After each test the shipped data folder is put back.
 */
package com.lannemex.niywdbook;

import static com.lannemex.niywdbook.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.AsyncTask;

import bookserver.BookServer;

import com.lannemex.niywdbook.controller.ChaptersProvider;
import com.lannemex.niywdbook.controller.ChaptersVideoListController;
import com.lannemex.niywdbook.controller.EmailAuthenticationController;
import com.lannemex.niywdbook.controller.EmailProvider;
import com.lannemex.niywdbook.controller.IntroSummaryVideoController;
import com.lannemex.niywdbook.controller.JSONProvider;
import com.lannemex.niywdbook.controller.QuotesController;
import com.lannemex.niywdbook.controller.VideoProvider;
import com.lannemex.niywdbook.model.Chapter;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A server error status, malformed JSON or an empty answer reaches each controller's onFailJSONData. */
@RunWith(RobolectricTestRunner.class)
public class ControllerFailureTest {

    private BookServer server;
    private Path data;
    /**
     * Synchronized lists, so that adds and reads stay consistent whichever thread the handler runs
     * on.
     */
    private final List<String> failures = Collections.synchronizedList(new ArrayList<String>());
    private final List<Object> received = Collections.synchronizedList(new ArrayList<Object>());

    /**
     * Each test starts from a new empty folder, so only the files the test writes are served.
     */
    @Before
    public void serveFromAnEmptyFolder() throws Exception {
        server = AppTestSupport.server();
        data = Files.createTempDirectory("bookserver");
        server.data = data;
    }

    /**
     * Puts the shipped data back on the server for the tests that follow.
     */
    @After
    public void serveTheShippedData() {
        server.data = BookServer.DATA;
    }

    /**
     * waitFor idles the main looper between checks. AsyncTask sets FINISHED only after
     * onPostExecute has run there, so the handler has already been called when this returns.
     */
    private void run(AsyncTask<Void, Void, ?> controller) throws Exception {
        controller.execute();
        waitFor(() -> controller.getStatus() == AsyncTask.Status.FINISHED);
    }

    /** Records what a controller hands its handler, whichever of the four handler types it takes. */
    private class Recorder implements ChaptersProvider, VideoProvider, JSONProvider, EmailProvider {
        /**
         * The overload used depends on the handler type the controller takes: a chapter list, a
         * video array, a quote object or an email result.
         */
        public void onReceiveJSONData(List<Chapter> list) {
            received.add(list);
        }

        public void onReceiveJSONData(JSONArray videos) {
            received.add(videos);
        }

        public void onReceiveJSONData(JSONObject quote) {
            received.add(quote);
        }

        public void onReceiveJSONData(Integer result) {
            received.add(result);
        }

        public void onFailJSONData(String reason) {
            failures.add(reason);
        }
    }

    /** Checks that the last run failed once and delivered nothing, then clears for the next. */
    private void assertOnlyFailed() {
        // Each message holds the list's contents, so a failed check shows what actually arrived.
        assertTrue(received.toString(), received.isEmpty());
        assertEquals(failures.toString(), 1, failures.size());
        // Only failures is cleared. A non-empty received list has already failed the check above.
        failures.clear();
    }

    private void runChapters() throws Exception {
        ChaptersVideoListController controller = new ChaptersVideoListController();
        controller.onResultHandler(new Recorder());
        run(controller);
    }

    private void runVideos() throws Exception {
        IntroSummaryVideoController controller = new IntroSummaryVideoController();
        controller.onResultHandler(new Recorder());
        run(controller);
    }

    private void runQuotes(String date) throws Exception {
        QuotesController controller = new QuotesController(date);
        controller.onResultHandler(new Recorder());
        run(controller);
    }

    @Test
    public void serverErrorStatusFailsEachController() throws Exception {
        // With no chapters.json in the folder, the server answers with an error status, and the
        // controller passes on the text Internal Server Error.
        runChapters();
        assertEquals("Internal Server Error", failures.get(0));
        assertOnlyFailed();
        runVideos();
        assertOnlyFailed();
        // The quotes controller fails the same way while the folder is empty.
        runQuotes("2020-1-1");
        assertOnlyFailed();
    }

    @Test
    public void malformedJsonFailsTheVideoControllers() throws Exception {
        // Both files break off in the middle of an object, so parsing fails in each controller.
        Files.write(data.resolve("chapters.json"), "[{not json".getBytes("UTF-8"));
        Files.write(data.resolve("videos.json"), "{not json".getBytes("UTF-8"));
        runChapters();
        assertOnlyFailed();
        runVideos();
        assertOnlyFailed();
        // Even valid JSON fails when a chapter holds only an id. The controller reports a failure
        // instead of delivering a partial list.
        Files.write(data.resolve("chapters.json"), "[{\"id\":\"1\"}]".getBytes("UTF-8"));
        runChapters();
        assertOnlyFailed();
    }

    @Test
    public void emptyAnswersFail() throws Exception {
        // A body with no bytes and an empty array both count as failures, not as empty deliveries.
        Files.write(data.resolve("chapters.json"), new byte[0]);
        Files.write(data.resolve("videos.json"), "[]".getBytes("UTF-8"));
        runChapters();
        assertOnlyFailed();
        runVideos();
        assertOnlyFailed();
        // Quotes are served from the shipped data again, so only the date that cannot be parsed
        // causes the failure.
        server.data = BookServer.DATA;
        runQuotes("not a date");
        assertOnlyFailed();
    }

    @Test
    public void malformedAddressPostedStraightIsRefused() throws Exception {
        // The address goes straight to the controller, skipping any check the screen makes. The
        // refusal arrives as the result 0, not through onFailJSONData.
        EmailAuthenticationController controller = new EmailAuthenticationController("no address");
        controller.onResultHandler(new Recorder());
        run(controller);
        assertEquals(Collections.singletonList(0), received);
    }
}
