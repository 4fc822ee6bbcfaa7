/*
 * Keeps a stack of ActivityControllers in step with the app's back stack: launch pauses the
 * current top, builds and fully sets up the new activity and pushes it. run repeats rounds of
 * advancing the main looper 100 ms, then answering a pending permission request, starting the next
 * started activity and destroying finished ones; it ends after ten quiet rounds in a row or 400
 * rounds. The static helpers need no instance and work on shared state: MIConst.id_url,
 * MinoAd.isInitOk and ShadowLog.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.cocos2dx.javascript.ad.MimoSplash;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowActivity;

/**
 * Plays the phone's part for the app under Robolectric, and no more: serves stubs/adconfig.json on
 * 127.0.0.1, answers permission requests, starts each activity that the app starts, stops those
 * that it finishes, and runs the main looper.
 */
public class Host {
    /**
     * Bottom to top; the last element is the foreground activity.
     */
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Every activity started, in order. */
    public final List<Activity> launched = new ArrayList<>();
    /**
     * Applies to every request answered by this instance.
     */
    private boolean grant = true;
    /**
     * Compared by reference, because getLastRequestedPermission keeps returning the same request
     * after it is answered.
     */
    private ShadowActivity.PermissionsRequest answered;

    /** Serves the ad configuration on 127.0.0.1 and points MIConst.id_url at it. */
    public static HttpServer serveConfig() throws IOException {
        // Read relative to the working directory of the test run.
        final byte[] body = Files.readAllBytes(Paths.get("stubs/adconfig.json"));
        // Port 0 lets the system pick a free port; the real port is read back for id_url.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/adconfig.json", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // The body length is known, so the response is sent with a fixed length.
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        MIConst.id_url = "http://127.0.0.1:" + server.getAddress().getPort() + "/adconfig.json";
        return server;
    }

    /** Starts the game activity as SplashAd does, with the ad SDK not yet set up, and runs it. */
    public static Host startGame() {
        // Reset so this start runs the ad SDK setup and tests can see it set the flag.
        MinoAd.isInitOk = false;
        Host host = new Host();
        host.launch(MimoSplash.class, null);
        // run returns the same Host, so callers get it back ready to inspect.
        return host.run();
    }

    /** The messages logged under the tag, e.g. JsBridge: the scripts that reached the game. */
    public static List<String> log(String tag) {
        // A new list of message strings in logging order, so tests compare it with equals.
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    public static void idle() {
        // Runs the main looper's tasks that are due now, without advancing its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether permission requests are granted (the default) or refused. */
    public Host grant(boolean grant) {
        // Returns this so it chains, e.g. new Host().grant(false).
        this.grant = grant;
        return this;
    }

    public <T extends Activity> T launch(Class<T> cls, Intent intent) {
        System.out.println("== host: starts " + cls.getName());
        // The old top is paused first, as when a new activity comes to the front.
        pauseTop();
        // setup takes the activity through create, start and resume.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        stack.add(controller);
        launched.add(controller.get());
        return controller.get();
    }

    public Activity top() {
        // Null when no activity is on the stack.
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Runs the app until nothing has happened for a while (about half a second). */
    public Host run() {
        int quiet = 0;
        for (int round = 0; round < 400 && quiet < 10; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            // The non-short-circuit | makes all three steps run every round.
            boolean busy = answerPermissions() | startActivities() | stopFinished();
            // Any busy round resets the count: a launch in round 5 keeps run going through round
            // 15, when quiet reaches 10.
            quiet = busy ? 0 : quiet + 1;
            try {
                // idleFor only moves the looper's clock, so the sleep gives work on other threads
                // real time to finish.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and stops at once.
                Thread.currentThread().interrupt();
                return this;
            }
        }
        return this;
    }

    private boolean answerPermissions() {
        Activity activity = top();
        if (activity == null) {
            return false;
        }
        // Only the top activity's requests are answered.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || request == answered) {
            return false;
        }
        answered = request;
        System.out.println("== host: " + (grant ? "grants " : "refuses ") + Arrays.toString(request.requestedPermissions)
                + " (request " + request.requestCode + ")");
        // One result per requested permission, all alike.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grant) {
            // Granting in the application as well makes later permission checks pass.
            shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        // Delivers the answer straight to the activity, as the system would.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return true;
    }

    private boolean startActivities() {
        // Takes one started intent per round; the rest wait for later rounds.
        Intent intent = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            return false;
        }
        if (intent.getComponent() == null) {
            return true; // the permission dialog's own intent, answered by answerPermissions
        }
        try {
            // The intent is passed on so its action and extras reach the new activity.
            launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return true;
    }

    private boolean stopFinished() {
        boolean busy = false;
        // Walking from the top down keeps lower indices valid after stack.remove(i).
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            if (controller.get().isFinishing() && !controller.get().isDestroyed()) {
                System.out.println("== host: closes " + controller.get().getClass().getName());
                // Only the top is resumed, so only it needs a pause first.
                boolean wasTop = i == stack.size() - 1;
                if (wasTop) {
                    controller.pause();
                }
                controller.stop().destroy();
                stack.remove(i);
                if (wasTop && !stack.isEmpty()) {
                    // The activity now on top resumes, as when the one above it closes.
                    stack.get(stack.size() - 1).resume();
                }
                busy = true;
            }
        }
        return busy;
    }

    private void pauseTop() {
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause();
        }
    }
}
