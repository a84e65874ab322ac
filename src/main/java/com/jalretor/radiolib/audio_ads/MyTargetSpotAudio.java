/*
 * Gates TargetSpot audio ads in front of radio playback. The constructor passes the configured
 * skip delay to the base class and maps ad events to the listener. It preloads an ad request only
 * once the app launch count reaches the enabled threshold. Each play request made while no ad
 * plays bumps the click count. If ads are enabled and the click schedule matches, that request
 * starts the ad; otherwise the radio is released at once.
 */
package com.jalretor.radiolib.audio_ads;

import android.content.Context;
import android.media.AudioManager;
import android.util.Log;

import com.jalretor.radiolib.objet.UneRadio;
import com.obtalin.ravenesslibrary.gestionapp.objet.ParamGestionApp;
import com.obtalin.ravenesslibrarytargetspot.core.TargetSpot;
import com.obtalin.ravenesslibrarytargetspot.core.TargetSpotRequest;
import com.obtalin.ravenesslibrarytargetspot.core.TargetSpotView;

public class MyTargetSpotAudio extends TargetSpot {

    /**
     * lockPlayButton is true after an ad completed or was skipped, and false after an error, a
     * failed launch or a click that does not match the schedule.
     */
    public interface OnEventAudio {

        void canPlayRadio(UneRadio radio, boolean lockPlayButton);

        void noFill();


        void launchPlaying();
    }

    protected OnEventAudio onEventAudio;
    int clickPlayCount = 0;
    int launchCount;
    ParamGestionApp paramGestionApp;

    public MyTargetSpotAudio(Context context, int nbLaunch
            , ParamGestionApp paramGestionApp
            , AudioManager audioManager, TargetSpotRequest tsRequest,
                             TargetSpotView tsView, OnEventAudio onEventAudio) {
        super(context, tsRequest, audioManager, tsView,paramGestionApp.AUDIO_ADS_SKIP_IN_X_SEC);

        this.launchCount = nbLaunch;
        this.onEventAudio = onEventAudio;

        Log.d("MY_DEBUG_TARGETSPOT","MyTargetSpotAudio:construct");

        this.paramGestionApp = paramGestionApp;


        setOnEventTS(new OnEventTS() {

            @Override
            public void noFill() {

                MyTargetSpotAudio.this.onEventAudio.noFill();
            }

            @Override
            public void onCompleted() {
                MyTargetSpotAudio.this.onEventAudio.canPlayRadio(currentRadio,true);
            }

            @Override
            public void onError(String errorDescrption) {
                Log.d("MY_DEBUG_TARGETSPOT","MyTargetSpotAudio:onError="+errorDescrption);
                MyTargetSpotAudio.this.onEventAudio.canPlayRadio(currentRadio,false);
            }

            @Override
            public void onSkip() {
                MyTargetSpotAudio.this.onEventAudio.canPlayRadio(currentRadio,true);
            }
        });


        // Equal counts load: with a threshold of 3, a launch count of 3 loads a request while 2
        // only logs.
        if(nbLaunch>=paramGestionApp.AUDIO_ADS_ENABLED_AT_X_LAUNCH){
            tsRequest.load();
        }
        else{
            Log.d("MY_DEBUG_TARGETSPOT","MyTargetSpotAudio:construct load=false car nbLaunch >= paramGestionApp.AUDIO_ADS_ENABLED_AT_X_LAUNCH => "+nbLaunch+">="+paramGestionApp.AUDIO_ADS_ENABLED_AT_X_LAUNCH);
        }
    }


    // True on the configured play click, then every "repeat" clicks after it once enough launches happened
    private boolean shouldLaunchAtClick() {
        if (clickPlayCount == paramGestionApp.AUDIO_ADS_START_AT_X_PLAY) {
            return true;
        }
        int count=paramGestionApp.AUDIO_ADS_START_AT_X_PLAY_REPEAT;
        if(count>0 && clickPlayCount>paramGestionApp.AUDIO_ADS_START_AT_X_PLAY) {
            // Unlike the first-match check above, repeats also need the launch threshold; with
            // START_AT_X_PLAY 1, REPEAT 2 and enough launches, clicks 1, 3 and 5 match.
            if(launchCount>=paramGestionApp.AUDIO_ADS_ENABLED_AT_X_LAUNCH){
                if ((clickPlayCount-paramGestionApp.AUDIO_ADS_START_AT_X_PLAY) % count == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    UneRadio currentRadio=null;
    /**
     * Returns true only when an ad started. While an ad plays it returns false without calling the
     * listener; otherwise it releases the radio with canPlayRadio(radio, false).
     */
    public boolean launchAudioAd(UneRadio radio   ) {

        Log.d("MY_DEBUG_TARGETSPOT","MyTargetSpotAudio:launchAudioAd isPlaying="+isPlaying()+" isReady="+ isReady);
        boolean checkXClickPlay=false;


        this.currentRadio=radio;

        if(!isPlaying()) {

            // Incremented before the check, so the first request counts as click 1 and a
            // START_AT_X_PLAY of 1 fires an ad on it.
            clickPlayCount++;

            checkXClickPlay=shouldLaunchAtClick();
            Log.d("MY_DEBUG_TARGETSPOT","MyTargetSpotAudio:launchAudioAd checkXClickPlay="+checkXClickPlay+" paramGestionApp.AUDIO_ADS_ENABLED="+paramGestionApp.AUDIO_ADS_ENABLED);

            if (paramGestionApp.AUDIO_ADS_ENABLED && checkXClickPlay && launchAd()) {
                onEventAudio.launchPlaying();
                Log.d("MY_DEBUG_TARGETSPOT", "MyTargetSpotAudio.launchAd done");
                return true;
            } else {
                onEventAudio.canPlayRadio(currentRadio,false);
            }
        }
        return false;
    }
}
