/*
 * Opens TextActivity with a "type" extra and checks the title and the local asset page it shows:
 * type 1 gives the privacy policy and closes on back, and type 0 gives the terms.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.standddz003.mi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextActivityTest {
    private static TextActivity open(int type) {
        // setup() runs the activity through its start with this intent, so the page reads the
        // extra as it would on a device.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(TextActivity.class, intent).setup().get();
    }

    @Test
    public void typeOneShowsThePrivacyPolicyAndBackCloses() {
        TextActivity page = open(1);
        assertEquals("隐私政策", ((TextView) page.findViewById(R.id.title_tv)).getText().toString());
        // shadowOf gives the URL last handed to the WebView, as Robolectric's WebView loads
        // nothing itself.
        assertEquals("file:///android_asset/policy.html", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        // A click on back is enough to finish the page.
        page.findViewById(R.id.back_btn).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void anyOtherTypeShowsTheTerms() {
        TextActivity page = open(0);
        assertEquals("用户协议", ((TextView) page.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("file:///android_asset/terms.html", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
