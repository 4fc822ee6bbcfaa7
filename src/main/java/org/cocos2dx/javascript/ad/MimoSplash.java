package org.cocos2dx.javascript.ad;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.miui.zeus.mimo.sdk.ad.IAdWorker;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.MIConst;
import org.cocos2dx.javascript.talkingData.TalkingDataStats;

/**
 * An AppActivity subclass that stores itself in a static field in onCreate, so static code can
 * reach the live instance. ReStartSplash uses that instance to record a splash exposure stats
 * event and start the SplashAd activity.
 */
public class MimoSplash extends AppActivity
{
    private static IAdWorker mSplashAd;
    private static MimoSplash instance = null;
    private static boolean SplashmiOver=true;

    public MimoSplash()
    {

    }

    /**
     * Returns null until onCreate has run, so ReStartSplash throws a NullPointerException if it is
     * called before then.
     */
    public static MimoSplash Get()
    {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        instance = this;
    }


    public static  boolean ReStartSplash() {
        Log.v(MIConst.DDZTag, "=============================ReStartSplash");
        Get().GotoSplash();
        return true;
    }

    public void GotoSplash()
    {
        Log.v(MIConst.DDZTag, "=============================GotoSplash");
        TalkingDataStats.onCustomEvent("米盟开屏", "开屏广告曝光", MIConst.MImoSplashPosttionId);
        Intent intent = new Intent(this, SplashAd.class);
        startActivity(intent);
    }

}
