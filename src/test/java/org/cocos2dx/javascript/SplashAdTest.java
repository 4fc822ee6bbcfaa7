/*
 * Runs SplashAd from launch to the game: fetching and parsing the ad configuration, choosing a
 * splash by MIConst.whichSplash, asking for permissions and handing over to MimoSplash. Network
 * state and permissions come from Robolectric shadows, and Host serves the configuration and plays
 * the system. MIConst fields are static, so tests that need a splash type set whichSplash
 * themselves.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.standddz003.mi.R;
import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.cocos2dx.javascript.ad.MimoSplash;
import org.cocos2dx.javascript.ad.SplashAd;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {
    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static void noNetwork() {
        // A null active network means no connection, so the configuration is not fetched.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void launchFetchesTheConfigurationShowsThePangleSplashThenTheGame() throws Exception {
        HttpServer server = Host.serveConfig();
        try {
            Host host = new Host();
            SplashAd splash = host.launch(SplashAd.class, new Intent(Intent.ACTION_MAIN));
            host.run();

            assertTrue(MIConst.hasParseStandAdIds);
            // The configuration sets whichSplash to 1, which is not 2, so the Pangle splash is
            // chosen.
            assertEquals("1", MIConst.whichSplash);
            assertEquals("toutiao_splash_0", MIConst.TouTiaoSplashId);
            assertEquals("toutiao_inter_0", MIConst.TouTiaoInterstitialPositionId);
            // SplashAd asks for permissions with request code 1024.
            assertEquals(1024, shadowOf(splash).getLastRequestedPermission().requestCode);
            assertNotNull(splash.findViewById(R.id.splash_container));
            // The splash ran to its time-out before the game opened.
            assertTrue(Host.log(MIConst.DDZTag).contains("onAdTimeOver"));
            assertTrue(splash.isDestroyed());
            assertTrue(host.top() instanceof MimoSplash);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void configurationServerAnsweringAnErrorStillOpensTheGame() throws Exception {
        HttpServer server = Host.serveConfig();
        try {
            // No context serves missing.json, so the server answers 404, and the game still opens.
            MIConst.id_url = MIConst.id_url.replace("adconfig.json", "missing.json");
            Host host = new Host();
            host.launch(SplashAd.class, new Intent(Intent.ACTION_MAIN));
            host.run();

            assertTrue(host.top() instanceof MimoSplash);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void gdtSplashWithoutNetworkCountsDownThenOpensTheGame() {
        noNetwork();
        // Chooses the GDT splash without any configuration.
        MIConst.whichSplash = "2";
        Host host = new Host();
        SplashAd splash = host.launch(SplashAd.class, null);
        host.run();

        // Without a network nothing was parsed.
        assertFalse(MIConst.hasParseStandAdIds);
        // The countdown last showed 1 before the game opened.
        assertEquals("点击跳过 1", ((TextView) splash.findViewById(R.id.skip_view_gdt)).getText().toString());
        assertTrue(splash.isDestroyed());
        assertTrue(host.top() instanceof MimoSplash);
    }

    @Test
    public void gdtSplashWithAPermissionRefusedGoesStraightToTheGame() {
        noNetwork();
        MIConst.whichSplash = "2";
        Host host = new Host().grant(false);
        SplashAd splash = host.launch(SplashAd.class, null);
        host.run();

        // With a permission refused the countdown never starts, so the skip text stays empty.
        assertEquals("", ((TextView) splash.findViewById(R.id.skip_view_gdt)).getText().toString());
        assertTrue(host.top() instanceof MimoSplash);
    }

    @Test
    public void splashDismissedBeforeResumeOpensTheGameOnResume() {
        noNetwork();
        MIConst.whichSplash = "2";
        // All permissions are granted up front, so creating the splash asks for none.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<SplashAd> controller = Robolectric.buildActivity(SplashAd.class).create();
        Host.idle();
        // The splash is done but created only, so it starts nothing yet.
        assertNull(shadowOf(app()).getNextStartedActivity());

        controller.start().resume();
        assertTrue(controller.get().isFinishing());
        // Resuming finishes the splash and starts MimoSplash.
        assertEquals(MimoSplash.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void parseJsonWithAKeyMissingKeepsWhatCameBeforeAndIsNotDone() throws Exception {
        JSONObject config = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/adconfig.json")), "UTF-8"));
        // Drops one key so parsing fails partway.
        config.getJSONObject(MIConst.WhichApk).remove("TouTiaoSplashId");
        SplashAd splash = new SplashAd();
        // parseJson reads the text field, so the activity needs no lifecycle here.
        splash.text = config.toString();
        splash.parseJson();

        assertFalse(MIConst.hasParseStandAdIds);
        // The Mimo splash id got its value while TouTiaoAppId kept its placeholder: parsing
        // stopped at the missing key.
        assertEquals("mimo_splash_0", MIConst.MImoSplashPosttionId);
        assertEquals("YOUR_TOUTIAO_APP_ID", MIConst.TouTiaoAppId);
    }
}
