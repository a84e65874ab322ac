/*
 * Drives MainActivity under Robolectric. start builds the activity, tap clicks a list row, and
 * playing advances the main looper and reports the player state with the title. Under the default
 * settings, an ad is expected on the first play and on every third play after it.
 */
package com.milanix.emiratsarabesunis;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.*;

import com.jalretor.radiolib.objet.UneRadio;
import com.obtalin.ravenesslibrary.gestionapp.objet.ParamGestionApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static MainActivity start(Intent intent) {
        // MediaInfo(600000, 0) makes every source 600 s long and prepared on the next looper idle,
        // so a stream reaches STARTED without waiting.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    static void tap(MainActivity activity, int position) {
        activity.listRadios.performItemClick(null, position, position);
    }

    static String playing(MainActivity activity, int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        // Gives, for example, "STARTED Radio Sharjah"; with no player yet, the state part is
        // empty.
        return (activity.mediaPlayer == null ? "" : shadowOf(activity.mediaPlayer).getState()) + " " + activity.textRadio.getText();
    }

    @Test
    public void tapsPlayRadiosThroughTheInstreamaticAdAndTheBarSetsTheVolume() {
        MainActivity activity = start(new Intent());
        View banner = activity.findViewById(R.id.adView);
        tap(activity, 0);
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        assertEquals(View.GONE, banner.getVisibility());
        // Tapped during the ad that the first tap began.
        tap(activity, 2);
        // The radio tapped last plays once the ad completes.
        assertEquals("STARTED Radio Sharjah", playing(activity, 6));
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The second play has no ad, so it starts at once.
        tap(activity, 1);
        assertEquals("STARTED Radio Abu Dhabi", playing(activity, 0));
        // Third and fourth plays. The fourth carries an ad again, which the close touch below ends
        // so that row 0 plays.
        tap(activity, 2);
        tap(activity, 0);
        assertTrue(playing(activity, 0).endsWith(activity.getString(R.string.ad_playing)));
        activity.findViewById(R.id.bt_close).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals("STARTED Radio Dubai", playing(activity, 0));
        assertEquals("Radio Dubai", activity.myBddParam.getRadiosListened().get(0).name);
        // A second launch on the same database, so the extra addLaunch call returns 3. Its first
        // play carries an ad, hence the 6 s wait.
        activity = start(new Intent().putExtra("radio", new UneRadio("Widget", "http://w/")));
        assertEquals(3, activity.myBddParam.addLaunch());
        assertEquals("STARTED Widget", playing(activity, 6));
        View volumeBar = activity.findViewById(R.id.volumeBar);
        // Touches a quarter of the way down the bar; the expected volume is the maximum minus a
        // quarter of it.
        volumeBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, volumeBar.getHeight() / 4f, 0));
        AudioManager audioManager = activity.getSystemService(AudioManager.class);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        assertEquals(max - max / 4, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    // Which of eight taps play an ad ("A").
    static String ads(boolean enabled, int atLaunch, int startAtPlay, int siteId) {
        // Set before start so onCreate hands these values to the helper, then reset so later
        // activities get the defaults.
        ParamGestionApp param = MainActivity.paramGestionApp = new ParamGestionApp();
        param.AUDIO_ADS_ENABLED = enabled;
        param.AUDIO_ADS_ENABLED_AT_X_LAUNCH = atLaunch;
        param.AUDIO_ADS_START_AT_X_PLAY = startAtPlay;
        param.AUDIO_ADS_INSTREAMTIC_SITE_ID = siteId;
        MainActivity activity = start(new Intent());
        MainActivity.paramGestionApp = new ParamGestionApp();
        String ads = "";
        for (int i = 0; i < 8; i++) {
            tap(activity, i % 3);
            ads += playing(activity, 0).endsWith(activity.getString(R.string.ad_playing)) ? "A" : "-";
            // Waits 6 s so that an ad started by this tap has finished before the next tap.
            playing(activity, 6);
        }
        return ads;
    }

    @Test
    public void adsPlayOnTheStartClickThenEveryRepeat() {
        // Plays 1, 4 and 7 carry ads: the first at play 1, then every third play under the default
        // repeat of 3.
        assertEquals("A--A--A-", ads(true, 1, 1, 1));
        assertEquals("---A--A-", ads(true, 1, 4, 1));
        assertEquals("--------", ads(false, 1, 1, 1));
        assertEquals("--------", ads(true, 99, 1, 1));
        // TargetSpot, whose ad can't play here.
        assertEquals("--------", ads(true, 1, 1, 0));
    }
}
