/*
 * The base class every app test extends. A static server is pointed to by the mi.api.url system
 * property, and helpers drive the app as a user would. launch starts the launcher activity and the
 * services it asked for; phoneLogin goes through guide and login with the captcha the server
 * recorded; signIn seeds a finished profile first. Robolectric only records the activities the app
 * starts, so next builds each recorded start, and waitUntil runs the main looper while polling for
 * asynchronous results.
 */
package com.elvavik;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.elvavik.network.MiApi;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.BackendServer;
import me.daltavia.R;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the backend stand-in (one per sandbox) that mi.api.url points at, and
 * the user's way in: the launcher, and phone login.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Static fields and blocks initialize in textual order, so SERVER is assigned before the block
     * below reads its url.
     */
    protected static final BackendServer SERVER = BackendServer.start();

    /** The services the host runs for the app, by class. */
    private static final Map<String, ServiceController<?>> SERVICES = new HashMap<>();

    static {
        // Set during class initialization, before any test creates an activity, so the app's API
        // client sees this url. If SERVER were not yet assigned, this would throw
        // NullPointerException.
        System.setProperty("mi.api.url", SERVER.url());
    }

    /** Each test is a new start of the app, with no API session left from an earlier test. */
    @Before
    public void newStart() {
        // Clears the static token, so no call carries a session from an earlier test.
        MiApi.token = null;
    }

    /** The app's process ends with the test, and its services with it. */
    @After
    public void endProcess() {
        // Destroys every controller startServices created and empties the map, so the next test
        // creates its services anew.
        for (ServiceController<?> s : SERVICES.values()) {
            s.destroy();
        }
        SERVICES.clear();
    }

    /** Runs the main looper until done holds; fails after 10 s. */
    protected static void waitUntil(Callable<Boolean> done) {
        // Each pass first runs the tasks already due on the main looper, then checks done, so a
        // condition that is already true returns after one pass. The sleep lets other threads,
        // such as the server's, make progress. Exceptions from done other than AssertionError are
        // wrapped in an AssertionError.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (done.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out");
                }
                Thread.sleep(10);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Starts what an intent opens, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T start(Intent intent) {
        try {
            // The intent must name a component; setup() takes the activity through create, start,
            // postCreate, resume and visible.
            Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(c, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The activity that from started last, started. */
    protected static <T extends Activity> T next(Activity from) {
        final Activity a = from;
        // Waits for a recorded start, then consumes it, so each call returns the next activity
        // started from the given one, once.
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        return start(shadowOf(a).getNextStartedActivity());
    }

    /** Runs the services the app asked to start (Robolectric only records them), as the system would. */
    @SuppressWarnings("unchecked")
    protected static void startServices() {
        // Drains the application's recorded service starts; an intent without a component is
        // resolved to its class through the package manager.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            try {
                String name = i.getComponent() != null ? i.getComponent().getClassName()
                        : RuntimeEnvironment.getApplication().getPackageManager().resolveService(i, 0).serviceInfo.name;
                // One controller per class: a service started again gets another onStartCommand on
                // the same instance, not a new create.
                if (!SERVICES.containsKey(name)) {
                    SERVICES.put(name, Robolectric.buildService((Class<? extends Service>) Class.forName(name), i).create());
                }
                SERVICES.get(name).withIntent(i).startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the app the way the launcher does: its MAIN/LAUNCHER activity. */
    protected static Activity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher activity itself isn't returned; after its services have run, callers get
        // the activity it starts next.
        Activity splash = start(intent);
        startServices();
        return next(splash);
    }

    /** Phone login from the guide with the captcha the server sent; returns the next screen. */
    protected static Activity phoneLogin(String phone) {
        Activity guide = launch();
        guide.findViewById(R.id.phoneLogin).performClick();
        final Activity login = next(guide);
        ((EditText) login.findViewById(R.id.daltavia_phone_number)).setText(phone);
        login.findViewById(R.id.daltavia_btn_captcha).performClick();
        // The server records the captcha it sends, and the test reads it from there.
        waitUntil(() -> SERVER.lastCaptcha(phone) != null);
        ((EditText) login.findViewById(R.id.daltavia_edit_captcha)).setText(SERVER.lastCaptcha(phone));
        login.findViewById(R.id.daltavia_btn_register).performClick();
        return next(login);
    }

    /** A member with a finished profile, signed in by phone; returns the main screen. */
    protected static Activity signIn(String phone, boolean female) {
        // Seeds 1 for female and 0 for male, with a finished profile, so login leads to the main
        // screen rather than registration.
        SERVER.seed(phone, female ? 1 : 0);
        return phoneLogin(phone);
    }
}
