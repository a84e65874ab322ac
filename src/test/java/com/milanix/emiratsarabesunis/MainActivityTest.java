package com.milanix.emiratsarabesunis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.jalretor.radiolib.objet.UneRadio;
import com.obtalin.ravenesslibrary.gestionapp.objet.ParamGestionApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static MainActivity start(Intent intent) {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    static void wait(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static void tap(MainActivity activity, int position) {
        activity.listRadios.performItemClick(null, position, position);
    }

    static String playing(MainActivity activity, int seconds) {
        wait(seconds);
        return shadowOf(activity.mediaPlayer).getState() + " " + activity.textRadio.getText();
    }

    @Test
    public void tapsPlayRadiosThroughTheInstreamaticAd() {
        MainActivity activity = start(new Intent());
        View banner = activity.findViewById(R.id.adView);
        tap(activity, 0);
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        assertEquals(View.GONE, banner.getVisibility());
        tap(activity, 2);
        wait(0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adContainer).getVisibility());
        assertEquals(activity.getString(R.string.ad_playing), activity.textRadio.getText());
        // The radio tapped last plays once the ad completes.
        assertEquals("STARTED Radio Sharjah", playing(activity, 6));
        assertEquals(View.VISIBLE, banner.getVisibility());
        tap(activity, 1);
        assertEquals("STARTED Radio Abu Dhabi", playing(activity, 0));
        tap(activity, 2);
        tap(activity, 0);
        wait(0);
        activity.findViewById(R.id.bt_close).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals("STARTED Radio Dubai", playing(activity, 0));
        activity = start(new Intent().putExtra("radio", new UneRadio("Widget", "http://w/")));
        assertEquals(3, activity.myBddParam.addLaunch());
        assertEquals("STARTED Widget", playing(activity, 6));
    }

    // Which of eight taps play an ad ("A").
    static String ads(boolean enabled, int atLaunch, int startAtPlay) {
        ParamGestionApp param = MainActivity.paramGestionApp = new ParamGestionApp();
        param.AUDIO_ADS_ENABLED = enabled;
        param.AUDIO_ADS_ENABLED_AT_X_LAUNCH = atLaunch;
        param.AUDIO_ADS_START_AT_X_PLAY = startAtPlay;
        MainActivity activity = start(new Intent());
        MainActivity.paramGestionApp = new ParamGestionApp();
        String ads = "";
        for (int i = 0; i < 8; i++) {
            tap(activity, 0);
            ads += activity.myInstreamaticAudio.isPlaying() ? "A" : "-";
            wait(6);
        }
        return ads;
    }

    @Test
    public void adsPlayOnTheStartClickThenEveryRepeat() {
        assertEquals("A--A--A-", ads(true, 1, 1));
        assertEquals("---A--A-", ads(true, 1, 4));
        assertEquals("--------", ads(false, 1, 1));
        assertEquals("--------", ads(true, 99, 1));
    }

    @Test
    public void targetSpotWithoutAnswerPlaysAtOnce() {
        MainActivity.paramGestionApp.AUDIO_ADS_INSTREAMTIC_SITE_ID = 0;
        MainActivity activity = start(new Intent());
        MainActivity.paramGestionApp = new ParamGestionApp();
        tap(activity, 1);
        assertTrue(activity.listRadios.isEnabled());
        assertEquals("STARTED Radio Abu Dhabi", playing(activity, 0));
    }

    @Test
    public void seekBarTouchSetsMusicVolume() {
        MainActivity activity = start(new Intent());
        View volumeBar = activity.findViewById(R.id.volumeBar);
        volumeBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, volumeBar.getHeight() / 4f, 0));
        AudioManager audioManager = (AudioManager) activity.getSystemService(MainActivity.AUDIO_SERVICE);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        assertEquals(max - max / 4, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}
