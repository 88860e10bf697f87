package gamelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import switch2.ConfigServer;

@RunWith(RobolectricTestRunner.class)
public class Switch2Test {
    private static HttpServer server;
    /**
     * The callback may run on another thread, hence a concurrent list and a semaphore for handing
     * results back.
     */
    private final List<JSONObject> results = new CopyOnWriteArrayList<>();
    private final Semaphore calls = new Semaphore(0);

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system choose a free port; setUp reads the chosen one from getAddress.
        server = ConfigServer.start(0, Paths.get("stubs/switch2/config.properties"));
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Before
    public void setUp() {
        // Clears the loaded configuration so isReady and the getters reflect only this test's
        // init.
        Switch2.cfg = null;
        System.setProperty("switch2.cfg_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/adCtrl/agd/conf");
    }

    /** Runs init and returns the one configuration its callback got, failing on a second call. */
    private JSONObject init(String key) throws Exception {
        Switch2.init(key, cfg -> {
            results.add(cfg);
            calls.release();
        });
        // Waits up to ten seconds for the first callback.
        assertTrue(calls.tryAcquire(10, TimeUnit.SECONDS));
        // A second release within 300 ms would mean the callback ran twice.
        assertFalse(calls.tryAcquire(300, TimeUnit.MILLISECONDS));
        return results.remove(0);
    }

    @Test
    public void loadedConfigurationReachesTheCallbackAndTheGetters() throws Exception {
        assertEquals("30", init("com.lansarex.cqdh.mi").getString("ad_gap"));
        assertTrue(Switch2.isReady());
        assertEquals(30, Switch2.getInt("ad_gap"));
        assertEquals(new Point(120, 640), Switch2.getPoint("reward_btn"));
        assertEquals(5, Switch2.getValue("inter_rates", 1));
        // reward_btn is not an int, so getInt gives -1; likewise ad_gap is not a point, so
        // getPoint gives (-1, -1).
        assertEquals(-1, Switch2.getInt("reward_btn"));
        assertEquals(new Point(-1, -1), Switch2.getPoint("ad_gap"));
        // A missing key returns the caller's default, here 900.
        assertEquals(900, Switch2.getValue("missing", 2));
    }

    @Test
    public void unknownKeyOrDeadEndpointCallsBackOnceWithNothingLoaded() throws Exception {
        // The server answers code 1 for an unknown id, and init then passes null to the callback.
        assertNull(init("no-such-game"));
        assertFalse(Switch2.isReady());
        assertEquals(-1, Switch2.getInt("ad_gap"));
        assertEquals(new Point(-1, -1), Switch2.getPoint("reward_btn"));
        // With nothing loaded, getValue returns the supplied default 1.
        assertEquals(1, Switch2.getValue("inter_rates", 1));

        // Port 1 on loopback, where the test expects no listener, so the request fails and the
        // callback again gets null.
        System.setProperty("switch2.cfg_url", "http://127.0.0.1:1/adCtrl/agd/conf");
        assertNull(init("com.lansarex.cqdh.mi"));
        assertFalse(Switch2.isReady());
    }
}
