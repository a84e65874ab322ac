/*
 * Exercises MyTargetSpotAudio with real TargetSpotRequest loads from file URLs, recording each
 * callback as a word in events. tapAfterLoad waits for the load to settle, then taps one radio.
 * Every case expects the radio to play without the list lock.
 */
package com.obtalin.ravenesslibrarytargetspot.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;

import com.jalretor.radiolib.audio_ads.MyTargetSpotAudio;
import com.jalretor.radiolib.objet.UneRadio;
import com.obtalin.ravenesslibrary.gestionapp.objet.ParamGestionApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class TargetSpotTest implements MyTargetSpotAudio.OnEventAudio {
    String events = "";
    final String stub = new File("stubs/targetspot.json").toURI().toString();

    public void canPlayRadio(UneRadio radio, boolean lockPlayButton) {
        events += " play" + lockPlayButton;
    }

    public void noFill() {
        events += " noFill";
    }

    public void launchPlaying() {
        events += " ad";
    }

    MyTargetSpotAudio tapAfterLoad(String url, int nbLaunch) throws Exception {
        events = "";
        Context context = RuntimeEnvironment.getApplication();
        MyTargetSpotAudio ad = new MyTargetSpotAudio(context, nbLaunch, new ParamGestionApp()
                , context.getSystemService(AudioManager.class), new TargetSpotRequest(url)
                , new TargetSpotView(context, null), this);
        // Runs up to 100 rounds of 10 ms, idling the main looper so the posted onResult can run,
        // and stops at the first event or once ready.
        for (int i = 0; i < 100 && events.isEmpty() && !ad.isReady; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ad.launchAudioAd(new UneRadio("A", "http://a/"));
        return ad;
    }

    @Test
    public void aTapPlaysTheRadioWhateverTheAnswer() throws Exception {
        assertTrue(tapAfterLoad(stub, 1).isReady);
        assertEquals(" playfalse", events);
        File empty = File.createTempFile("ads", ".json");
        // Gson reads the unquoted name leniently; an empty Ads array leaves the helper not ready
        // and reports noFill.
        Files.write(empty.toPath(), "{Ads: []}".getBytes());
        tapAfterLoad(empty.toURI().toString(), 1);
        assertEquals(" noFill playfalse", events);
        // Opening the missing file throws, so the request posts null.
        tapAfterLoad("file:/missing.json", 1);
        assertEquals(" noFill playfalse", events);
        // Launch count 0 is expected to leave the helper not ready, without a noFill event.
        assertFalse(tapAfterLoad(stub, 0).isReady);
        assertEquals(" playfalse", events);
    }
}
