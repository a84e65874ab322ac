/*
 * Shows the radio list read from the raw radios JSON and sends each tap through one of two ad
 * helpers, chosen once in onCreate by AUDIO_ADS_INSTREAMTIC_SITE_ID. The helper calls back through
 * the OnEventAudio methods. canPlayRadio starts the stream, records it as listened and refreshes
 * the widgets, while the buffering and launchPlaying callbacks update the progress bar and title.
 * A tap on a widget item reaches the activity as a "radio" extra. Each onCreate bumps the launch
 * count that the helper receives.
 */
package com.milanix.emiratsarabesunis;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.*;
import android.media.*;
import android.os.Bundle;
import android.util.Log;
import android.view.*;
import android.widget.*;

import com.google.gson.Gson;
import com.jalretor.radiolib.audio_ads.*;
import com.jalretor.radiolib.objet.UneRadio;
import com.milanix.utils.*;
import com.milanix.widget.StackWidgetProvider;
import com.obtalin.ravenesslibrary.gestionapp.objet.ParamGestionApp;
import com.obtalin.ravenesslibraryinstreamatic.code.CustomAdmanViewBindFactory;
import com.obtalin.ravenesslibrarytargetspot.core.*;

import java.io.InputStreamReader;

public class MainActivity extends Activity implements MyInstreamaticAudio.OnEventAudio, MyTargetSpotAudio.OnEventAudio {

    /**
     * Static so tests can swap in other settings before the activity is built; the instance is
     * handed to whichever ad helper onCreate creates.
     */
    static ParamGestionApp paramGestionApp = new ParamGestionApp();
    MyInstreamaticAudio myInstreamaticAudio;
    MyTargetSpotAudio myTargetSpotAudio;
    MyBddParam myBddParam;
    MediaPlayer mediaPlayer;
    ListView listRadios;
    ProgressBar progressBar;
    TextView textRadio;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        myBddParam = new MyBddParam(new MyBdd(this).getLink());
        // Counts this launch (1 on a fresh database) and passes the new count to the ad helper.
        int nbLaunch = myBddParam.addLaunch();
        final AudioManager audioManager = getSystemService(AudioManager.class);
        progressBar = findViewById(R.id.progressBar);
        textRadio = findViewById(R.id.textRadio);
        listRadios = findViewById(R.id.listRadios);
        // Gson maps each JSON object's name and url onto UneRadio. The same array backs both the
        // adapter and the tap handler, so positions match.
        final UneRadio[] radios = new Gson().fromJson(new InputStreamReader(getResources().openRawResource(R.raw.radios)), UneRadio[].class);
        listRadios.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, radios));
        listRadios.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                launchAudioAd(radios[position]);
            }
        });
        // Exactly one helper is created; launchAudioAd relies on myInstreamaticAudio being null to
        // fall back to myTargetSpotAudio.
        if (paramGestionApp.AUDIO_ADS_INSTREAMTIC_SITE_ID != 0) {
            ViewGroup container = findViewById(R.id.adContainer);
            myInstreamaticAudio = new MyInstreamaticAudio(this, this, container, nbLaunch, findViewById(R.id.adView)
                    , new CustomAdmanViewBindFactory(container), paramGestionApp, audioManager);
            myInstreamaticAudio.setOnEventAudio(this);
        } else {
            myTargetSpotAudio = new MyTargetSpotAudio(this, nbLaunch, paramGestionApp, audioManager
                    , new TargetSpotRequest(getString(R.string.targetspot_url)), findViewById(R.id.targetSpotView), this);
        }
        SeekBar volumeBar = findViewById(R.id.volumeBar);
        // Progress is used directly as the music stream volume index, so the bar's range runs from
        // 0 to the stream maximum.
        volumeBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        volumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Flags 0 means no volume UI and no sound on change.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The system doesn't pass the creating intent to onNewIntent, so a widget launch that
        // creates the activity is handled here by hand.
        onNewIntent(getIntent());
    }

    // The radio tapped in the widget.
    @Override
    protected void onNewIntent(Intent intent) {
        // Intents without the extra, such as a plain launcher start, are ignored.
        if (intent.hasExtra("radio")) {
            launchAudioAd((UneRadio) intent.getSerializableExtra("radio"));
        }
    }

    void launchAudioAd(UneRadio radio) {
        if (myInstreamaticAudio != null) {
            myInstreamaticAudio.launchAudioAd(radio);
        } else {
            myTargetSpotAudio.launchAudioAd(radio);
        }
    }

    @Override
    public void canPlayRadio(UneRadio radio) {
        // The plain form keeps the list enabled.
        canPlayRadio(radio, false);
    }

    @Override
    public void canPlayRadio(UneRadio radio, boolean lockPlayButton) {
        Log.d("MY_DEBUG_MAIN", "MainActivity:canPlayRadio " + radio.name);
        // Only one player is kept, so the previous stream is freed before the next one starts.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        textRadio.setText(radio.name);
        // With lockPlayButton true, the list stays disabled until onPrepared re-enables it, so no
        // other radio can be tapped while this one prepares.
        listRadios.setEnabled(!lockPlayButton);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                listRadios.setEnabled(true);
            }
        });
        try {
            mediaPlayer.setDataSource(radio.url);
            // Playback begins in onPrepared. A failure in setDataSource or prepareAsync is logged,
            // and the steps below still run.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.d("MY_DEBUG_MAIN", "MainActivity:canPlayRadio e=" + e);
        }
        // Moves this radio to the front of the stored list, then asks every StackWidgetProvider
        // instance to reload its collection.
        myBddParam.addRadioListened(radio);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetManager.getAppWidgetIds(
                new ComponentName(this, StackWidgetProvider.class)), R.id.stack_view);
    }

    @Override
    public void bufferingOn() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void bufferingOff() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void launchPlaying() {
        // Replaces the radio name while an ad plays; canPlayRadio puts a name back.
        textRadio.setText(R.string.ad_playing);
    }

    @Override
    public void noFill() {
        Log.d("MY_DEBUG_MAIN", "MainActivity:noFill");
    }
}
