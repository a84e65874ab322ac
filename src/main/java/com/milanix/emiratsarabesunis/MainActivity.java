package com.milanix.emiratsarabesunis;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalretor.radiolib.audio_ads.MyInstreamaticAudio;
import com.jalretor.radiolib.audio_ads.MyTargetSpotAudio;
import com.jalretor.radiolib.objet.UneRadio;
import com.milanix.utils.MyBdd;
import com.milanix.utils.MyBddParam;
import com.milanix.widget.StackWidgetProvider;
import com.milanix.widget.VerticalSeekBar;
import com.obtalin.ravenesslibrary.gestionapp.objet.ParamGestionApp;
import com.obtalin.ravenesslibraryinstreamatic.code.CustomAdmanViewBindFactory;
import com.obtalin.ravenesslibrarytargetspot.core.TargetSpotRequest;
import com.obtalin.ravenesslibrarytargetspot.core.TargetSpotView;

import java.io.InputStreamReader;

public class MainActivity extends Activity implements MyInstreamaticAudio.OnEventAudio, MyTargetSpotAudio.OnEventAudio {

    static ParamGestionApp paramGestionApp = new ParamGestionApp();
    MyInstreamaticAudio myInstreamaticAudio = null;
    MyTargetSpotAudio myTargetSpotAudio = null;
    MyBddParam myBddParam;
    MediaPlayer mediaPlayer = null;
    ListView listRadios;
    ProgressBar progressBar;
    TextView textRadio;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        myBddParam = new MyBddParam(new MyBdd(this).getLink());
        int nbLaunch = myBddParam.addLaunch();
        Log.d("MY_DEBUG_MAIN", "MainActivity:onCreate nbLaunch=" + nbLaunch);
        final AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        progressBar = findViewById(R.id.progressBar);
        textRadio = findViewById(R.id.textRadio);
        listRadios = findViewById(R.id.listRadios);
        final UneRadio[] radios = new Gson().fromJson(new InputStreamReader(getResources().openRawResource(R.raw.radios)), UneRadio[].class);
        listRadios.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, radios));
        listRadios.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                launchAudioAd(radios[position]);
            }
        });

        if (paramGestionApp.AUDIO_ADS_INSTREAMTIC_SITE_ID != 0) {
            ViewGroup container = findViewById(R.id.adContainer);
            myInstreamaticAudio = new MyInstreamaticAudio(this, this, container, nbLaunch, findViewById(R.id.adView)
                    , new CustomAdmanViewBindFactory(container), paramGestionApp, audioManager);
            myInstreamaticAudio.setOnEventAudio(this);
        } else {
            myTargetSpotAudio = new MyTargetSpotAudio(this, nbLaunch, paramGestionApp, audioManager
                    , new TargetSpotRequest(getString(R.string.targetspot_url)), (TargetSpotView) findViewById(R.id.targetSpotView), this);
        }

        VerticalSeekBar volumeBar = findViewById(R.id.volumeBar);
        volumeBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        volumeBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        volumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        onNewIntent(getIntent());
    }

    // A radio tapped in the widget.
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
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
        canPlayRadio(radio, false);
    }

    @Override
    public void canPlayRadio(UneRadio radio, boolean lockPlayButton) {
        Log.d("MY_DEBUG_MAIN", "MainActivity:canPlayRadio " + radio.url + " lockPlayButton=" + lockPlayButton);
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        textRadio.setText(radio.name);
        listRadios.setEnabled(!lockPlayButton);
        bufferingOn();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                bufferingOff();
                listRadios.setEnabled(true);
            }
        });
        try {
            mediaPlayer.setDataSource(radio.url);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.d("MY_DEBUG_MAIN", "MainActivity:canPlayRadio e=" + e);
        }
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
        textRadio.setText(R.string.ad_playing);
    }

    @Override
    public void noFill() {
        Log.d("MY_DEBUG_MAIN", "MainActivity:noFill");
    }
}
