/*
 * Drives the WeChat glue from both ends and compares the script calls logged under JsBridge.
 * Answers arrive as WeChat sends them: through MMessageActV2 to wxapi.WXEntryActivity. Requests
 * are made with WeChat absent. The thumbnail test writes image files under external storage and
 * reads them back through getImage. Before each test the game is restarted and the log cleared, so
 * each test sees only its own lines.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;

import com.standddz003.mi.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.cocos2dx.javascript.Weixin.WeixinManager;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WeixinTest {
    @Before
    public void startGame() {
        Host.startGame();
        ShadowLog.clear();
    }

    /** Hands WeChat's answer to the app the way WeChat does: an intent to wxapi.WXEntryActivity. */
    private static WXEntryActivity answer(BaseResp resp) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        // toBundle writes the response fields, and the token key is added as WeChat's own intents
        // carry it.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = app.getPackageName() + ".wxapi.WXEntryActivity";
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        // Robolectric only records the started activity, so its intent is taken back and the entry
        // activity is built from it.
        Intent intent = shadowOf(app).getNextStartedActivity();
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
        // Lets the work posted by the entry activity run before the caller reads the log.
        Host.idle();
        return entry;
    }

    @Test
    public void weChatAnswersReachTheScript() {
        SendAuth.Resp auth = new SendAuth.Resp();
        auth.errCode = BaseResp.ErrCode.ERR_OK;
        auth.code = "code-1";
        // A granted login closes the entry activity at once, and its code is passed on as the
        // param.
        assertTrue(answer(auth).isFinishing());
        SendAuth.Resp denied = new SendAuth.Resp();
        denied.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        // The denial's errCode, -4, reaches the script as the param text.
        answer(denied);
        SendMessageToWX.Resp shared = new SendMessageToWX.Resp();
        shared.errCode = BaseResp.ErrCode.ERR_OK;
        // A successful share goes to shareSuccess with its errCode as JSON, not to WeixinListen.
        answer(shared);

        assertEquals(Arrays.asList(
                "WeixinListen({\"status\":\"OnCodeReturn\",\"param\":\"code-1\"})",
                "WeixinListen({\"status\":\"OnAuthError\",\"param\":\"-4\"})",
                "shareSuccess({\"errCode\":0})"), Host.log("JsBridge"));
    }

    @Test
    public void loginAndShareWithoutWeChatTellTheScriptItIsNotInstalled() {
        WeixinManager.ShareText("hello");
        WeixinManager.sendAuthRequest();
        WeixinManager.shareWeb("http://127.0.0.1/invite", "title", "content", "head.png", "1");
        // Three requests give only two not-installed lines, so one of them sends none.
        Host.idle();
        String unInstalled = "WeixinListen({\"status\":\"OnWXAppUnInstalled\",\"param\":\"\"})";
        assertEquals(Arrays.asList(unInstalled, unInstalled), Host.log("JsBridge"));
    }

    @Test
    public void shareThumbnailIsTheHeadImageScaledOrNone() throws Exception {
        // With no file named head.png under the yaoqianshu folder of external storage, getImage
        // gives null.
        assertNull(WeixinManager.getImage("head.png"));
        File dir = new File(Environment.getExternalStorageDirectory(), "yaoqianshu");
        dir.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(dir, "head.png"));
        // A 300x200 image comes back as a 120x120 thumbnail, so the scaling does not keep the 3:2
        // ratio.
        Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        Bitmap thumb = WeixinManager.getImage("head.png");
        assertEquals(120, thumb.getWidth());
        assertEquals(120, thumb.getHeight());
        ShadowBitmapFactory.setAllowInvalidImageData(false); // as a phone: no bitmap from bytes that are no image
        Files.write(new File(dir, "notes.png").toPath(), "not an image".getBytes("UTF-8"));
        // Text bytes under a .png name give null as well.
        assertNull(WeixinManager.getImage("notes.png"));
    }
}
