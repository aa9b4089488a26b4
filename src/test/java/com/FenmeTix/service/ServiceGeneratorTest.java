/*
 * Runs the PianoAPI that ServiceGenerator builds against a local SongServiceStandIn on the port
 * taken from service_base_url. It checks how chosen lines are counted, how direct and automatic
 * reports are accepted, and how a refused token is recognised. setUp builds the service, reads the
 * shared instance and then generates the token, in that order. tearDown undoes the scheduler hook
 * and stops the server, so each test starts fresh.
 */
package com.FenmeTix.service;

import android.content.Context;
import android.net.Uri;

import com.FenmeTix.R;
import com.FenmeTix.service.model.SongStats;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.observers.TestSubscriber;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import songservice.SongServiceStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ServiceGeneratorTest {
    private SongServiceStandIn server;
    private PianoAPI api;
    private Context ctx;

    @Before
    public void setUp() throws Exception {
        ctx = RuntimeEnvironment.getApplication();
        server = SongServiceStandIn.start(Uri.parse(ctx.getString(R.string.service_base_url)).getPort());
        // generateToken and AutoReport run on the io scheduler: run them in place.
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        ServiceGenerator.createService(PianoAPI.class);
        api = ServiceGenerator.getInstance();
        ServiceGenerator.generateToken();
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
        server.stop();
    }

    @Test
    public void chosenLinesAreCountedAndReportsAccepted() {
        String token = ServiceGenerator.getToken();
        assertNotNull(token);
        for (int line : new int[]{2, 0, 2})
            api.addMusicPath(41, line, token).toBlocking().single();
        ArrayList<SongStats> stats = api.getStats(41, token).toBlocking().single();
        Map<Integer, Integer> counters = new HashMap<>();
        for (SongStats stat : stats)
            counters.put(stat.getMusicPath(), stat.getCounter());
        Map<Integer, Integer> expected = new HashMap<>();
        expected.put(0, 1);
        expected.put(2, 2);
        assertEquals(expected, counters);

        assertEquals("reported", api.sendReport(41, token, "wrong notes").toBlocking().single().getMessage());
        AutoReport.autoReport(-1, ctx);
        AutoReport.autoReport(41, ctx);
        // Song 41 gets two reports, the one sent directly and the one from autoReport(41), while
        // autoReport(-1) adds none.
        assertEquals(2, server.getReports(41).size());
        assertEquals(0, server.getReports(-1).size());
    }

    @Test
    public void refusedTokenIsRecognised() {
        TestSubscriber<Object> subscriber = new TestSubscriber<>();
        api.sendReport(41, "unknown", "").subscribe(subscriber);
        // The error is read right after subscribe, so the call must fail within subscribe;
        // otherwise get(0) would throw on an empty list.
        Throwable e = subscriber.getOnErrorEvents().get(0);
        assertTrue(ErrorChecker.checkError(e.toString(), ctx));
    }
}
