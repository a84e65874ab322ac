package com.obtalin.ravenesslibrarytargetspot.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;

import com.jalretor.radiolib.audio_ads.MyTargetSpotAudio;
import com.jalretor.radiolib.objet.UneRadio;
import com.obtalin.ravenesslibrary.gestionapp.objet.ParamGestionApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class TargetSpotTest {
    final StringBuilder events = new StringBuilder();
    final String stub = new File("stubs/targetspot.json").toURI().toString();

    // Builds the ad as the app does, waits up to a second for the answer, then taps a radio.
    MyTargetSpotAudio tapAfterLoad(String url, int nbLaunch) throws Exception {
        int before = events.length();
        Context context = RuntimeEnvironment.getApplication();
        MyTargetSpotAudio ad = new MyTargetSpotAudio(context, nbLaunch, new ParamGestionApp()
                , (AudioManager) context.getSystemService(Context.AUDIO_SERVICE), new TargetSpotRequest(url)
                , new TargetSpotView(context, null), new MyTargetSpotAudio.OnEventAudio() {
            @Override
            public void canPlayRadio(UneRadio radio, boolean lockPlayButton) {
                events.append(" play").append(lockPlayButton);
            }

            @Override
            public void noFill() {
                events.append(" noFill");
            }

            @Override
            public void launchPlaying() {
                events.append(" ad");
            }
        });
        for (int i = 0; i < 100 && events.length() == before && !ad.isReady; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ad.launchAudioAd(new UneRadio("A", "http://a/"));
        return ad;
    }

    @Test
    public void answerWithOneAdIsReadyAndTheRadioPlays() throws Exception {
        assertTrue(tapAfterLoad(stub, 1).isReady);
        assertEquals(" playfalse", events.toString());
    }

    @Test
    public void noAdFailedRequestOrTooFewLaunchesGiveNoAd() throws Exception {
        File empty = File.createTempFile("targetspot", ".json");
        Files.write(empty.toPath(), "{\"Ads\": []}".getBytes());
        tapAfterLoad(empty.toURI().toString(), 1);
        tapAfterLoad("file:/missing.json", 1);
        assertEquals(" noFill playfalse noFill playfalse", events.toString());
        events.setLength(0);
        assertEquals(false, tapAfterLoad(stub, 0).isReady);
        assertEquals(" playfalse", events.toString());
    }
}
