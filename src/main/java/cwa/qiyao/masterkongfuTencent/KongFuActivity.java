/*
 * Android activity that connects the game's static MainCanvas.logic object to the activity
 * lifecycle. It publishes itself in static fields and passes that object to setBillingInterface.
 * It starts the shared MainCanvas.logic.media music on start and stops it on pause or stop, but
 * only when the music volume is nonzero and a music object exists.
 */
package cwa.qiyao.masterkongfuTencent;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.cwa.GameLib.GameLogic;
import com.google.ads.AdView;

import game.MainCanvas;

import javax.microedition.lcdui.CwaActivity;

public class KongFuActivity extends CwaActivity
{
    AdView adView;
    RelativeLayout layout;
    public static KongFuActivity cwaAct;

    public KongFuActivity()
    {
        super();
        // Set in the constructor, so the static reference exists before onCreate runs.
        cwaAct = this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        GameLogic.kf = this;
        setBillingInterface(MainCanvas.logic);
    }

    @Override
    protected void onResume()
    {
        System.out.println("onResume--------------------");

        super.onResume();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        startMusic();
        System.out.println("start--------------------");
        // Set to true on every start; nothing in this class sets it back to false.
        GameLogic.issou = true;
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        System.out.println("onStop--------------------");
        stopMusic();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        System.out.println("onPause--------------------");
        stopMusic();
    }

    private void stopMusic()
    {
        if (MainCanvas.logic.media.musicVolume != 0 && MainCanvas.logic.media.music != null)
        {
            MainCanvas.logic.media.stopMusic();
        }
    }

    /**
     * Static and public, so callers need no activity instance, but MainCanvas.logic and its media
     * must already exist.
     */
    public static void startMusic()
    {
        if (MainCanvas.logic.media.musicVolume != 0 && MainCanvas.logic.media.music != null)
        {
            MainCanvas.logic.media.startMusic();
        }
    }
}
