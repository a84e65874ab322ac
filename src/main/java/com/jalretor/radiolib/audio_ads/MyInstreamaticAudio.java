/*
 * Gates Instreamatic audio ads in front of radio playback. Each play request goes through
 * launchAudioAd, which counts play clicks and checks the enable flag, the app-launch threshold and
 * the click schedule. It then either starts an ad or tells the listener the radio can play at
 * once. While an ad runs, the ad view is hidden and a buffering flag is set. The base class's
 * event callbacks clear buffering when the ad starts, and show the view again and hand back
 * currentRadio when it ends. setOnEventAudio must be called before any play request or ad event,
 * since every callback path calls onEventAudio directly.
 */
package com.jalretor.radiolib.audio_ads;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.instreamatic.adman.Type;
import com.instreamatic.adman.view.AdmanViewType;
import com.instreamatic.adman.view.core.AdmanViewBindFactory;
import com.jalretor.radiolib.objet.UneRadio;
import com.obtalin.ravenesslibrary.gestionapp.objet.ParamGestionApp;
import com.obtalin.ravenesslibraryinstreamatic.code.CustomAdmanViewBindFactory;
import com.obtalin.ravenesslibraryinstreamatic.code.MyInstreamaticAbstract;

import java.util.Map;

public class MyInstreamaticAudio extends MyInstreamaticAbstract {

    /**
     * Listener the host implements to follow ad state: buffering on and off, the moment an ad
     * starts, and when the given radio may start playing.
     */
    public interface OnEventAudio {
        void bufferingOn();

        void bufferingOff();

        void canPlayRadio(UneRadio radio);

        void launchPlaying();
    }

    /**
     * Play requests seen while no ad was playing; it starts at zero and goes up by one before the
     * schedule decision, so the first request is judged as click 1.
     */
    int clickPlayCount = 0;
    /**
     * Compared with AUDIO_ADS_ENABLED_AT_X_LAUNCH; an ad can only start when this is at least that
     * value.
     */
    int launchCount;
    /**
     * Radio from the latest launchAudioAd call, handed back through canPlayRadio when an ad ends
     * or is closed.
     */
    UneRadio currentRadio = null;
    AdmanViewBindFactory adViewBindFactory;
    ParamGestionApp paramGestionApp;
    View adView;
    private boolean buffering = false;
    protected OnEventAudio onEventAudio = null;

    public MyInstreamaticAudio(final Activity activity, final Context context
            , ViewGroup container
            , int nbLaunch
            , View adView
            , CustomAdmanViewBindFactory adViewBindFactory
            , ParamGestionApp paramGestionApp
            , final AudioManager audioManager) {


        // With audio ads disabled in the params, 0 is passed to the base class as the site id
        // instead of the configured one.
        super(activity, context, container
                , Type.ANY
                , paramGestionApp.AUDIO_ADS_ENABLED ? paramGestionApp.AUDIO_ADS_INSTREAMTIC_SITE_ID : 0
                , adViewBindFactory, audioManager);

        Log.d("MY_DEBUG_INSTREAMATIC","MyInstreamaticAudio:construct");

        this.launchCount = nbLaunch;
        this.paramGestionApp = paramGestionApp;

        this.adViewBindFactory=adViewBindFactory;
        this.adView=adView;


        // A start ends the buffering phase; both completion and end of read show the ad view again
        // and release the radio, so the listener gets canPlayRadio on either path.
        setOnEvent(new OnEvent() {
            @Override
            public void onReady() {
                Log.d("MY_DEBUG_INSTREAMATIC","MyInstreamaticAudio:initInstreamatic.onReady");
            }

            @Override
            public void onStarted() {
                Log.d("MY_DEBUG_INSTREAMATIC","MyInstreamaticAudio:initInstreamatic.onStarted");
                buffering=false;
                onEventAudio.bufferingOff();
            }

            @Override
            public void onCompleted() {
                Log.d("MY_DEBUG_INSTREAMATIC","MyInstreamaticAudio:initInstreamatic.onCompleted");
                adView.setVisibility(View.VISIBLE);
                onEventAudio.canPlayRadio(currentRadio);
            }

            @Override
            public void onEndedRead() {
                Log.d("MY_DEBUG_INSTREAMATIC","MyInstreamaticAudio:initInstreamatic.onEndedRead");

                adView.setVisibility(View.VISIBLE);
                onEventAudio.canPlayRadio(currentRadio);
            }
        });

        // Only when the bind factory maps a CLOSE view: that view gets a touch handler that skips
        // the ad and then runs the same end-of-read path as a finished ad.
        if (adViewBindFactory != null) {
            Map<AdmanViewType, Integer> bindings = adViewBindFactory.getBindings();
            if (bindings.containsKey(AdmanViewType.CLOSE)) {
                adViewBindFactory.container.findViewById(adViewBindFactory.getBindings().get(AdmanViewType.CLOSE))
                        .setOnTouchListener(new View.OnTouchListener() {
                            // Runs for each touch event on the close view, not just a tap, and
                            // returns false so the event is not consumed.
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                Log.d("MY_DEBUG_INSTREAMATIC","MyInstreamaticAudio:bt_close.onClick");
                                adman.skip();
                                onEvent.onEndedRead();
                                return false;
                            }
                        });
            }
        }

    }


    // True on the configured play click, then every "repeat" clicks after it
    private boolean shouldLaunchAtClick() {
        if (clickPlayCount == paramGestionApp.AUDIO_ADS_START_AT_X_PLAY) {
            return true;
        }
        // Example with START_AT_X_PLAY 2 and REPEAT 3: clicks 2, 5 and 8 return true, clicks 3 and
        // 4 return false; a REPEAT of 0 or less leaves only click 2.
        int count=paramGestionApp.AUDIO_ADS_START_AT_X_PLAY_REPEAT;
        if(count>0 && clickPlayCount>paramGestionApp.AUDIO_ADS_START_AT_X_PLAY) {
            if ((clickPlayCount-paramGestionApp.AUDIO_ADS_START_AT_X_PLAY) % count == 0) {
                return true;
            }
        }
        return false;
    }


    /**
     * Returns true only when an ad was started. It returns false when the radio may play at once,
     * after calling canPlayRadio, or when an ad is already playing, in which case no callback is
     * made.
     */
    public boolean launchAudioAd(UneRadio radio) {
        Log.d("MY_DEBUG_INSTREAMATIC","MyInstreamaticAudio:launchAudioAd isPlaying="+isPlaying());
        boolean rv=true;
        this.currentRadio=radio;


        boolean checkXClickPlay=false;


        if(!isPlaying()) {
            Log.d("MY_DEBUG_INSTREAMATIC","MyInstreamaticAudio:launchAudioAd paramGestionApp.AUDIO_ADS_ENABLED="+paramGestionApp.AUDIO_ADS_ENABLED);
            Log.d("MY_DEBUG_INSTREAMATIC","MyInstreamaticAudio:launchAudioAd paramGestionApp.AUDIO_ADS_ENABLED_AT_X_LAUNCH="+paramGestionApp.AUDIO_ADS_ENABLED_AT_X_LAUNCH);
            Log.d("MY_DEBUG_INSTREAMATIC","MyInstreamaticAudio:launchAudioAd nbClickPlay="+clickPlayCount);
            Log.d("MY_DEBUG_INSTREAMATIC","MyInstreamaticAudio:launchAudioAd nbLaunch="+launchCount);
            // This value is only logged and is taken before the increment; the decision below
            // checks the schedule again with the incremented count.
            checkXClickPlay=shouldLaunchAtClick();
            Log.d("MY_DEBUG_INSTREAMATIC","MyInstreamaticAudio:launchAudioAd checkXClickPlay="+checkXClickPlay);

            clickPlayCount++;


            // launchAd is evaluated last, so no ad is requested unless the enable flag, launch
            // threshold and click schedule all pass.
            if(paramGestionApp.AUDIO_ADS_ENABLED
                    && launchCount>=paramGestionApp.AUDIO_ADS_ENABLED_AT_X_LAUNCH
                    && shouldLaunchAtClick()
                    && launchAd()){


                Log.d("MY_DEBUG_INSTREAMATIC","MyInstreamaticAudio.launchAd done");
                // Buffering stays true until onStarted clears it, and the ad view stays hidden
                // until completion or end of read.
                buffering=true;

                onEventAudio.launchPlaying();
                onEventAudio.bufferingOn();
                adView.setVisibility(View.GONE);
            }
            else{
                onEventAudio.canPlayRadio(currentRadio);
                rv=false;
            }
        }
        else{
            rv=false;

        }

        return rv;
    }

    @Override
    public int getRequestCodePermissionRecordAudio() {
        return 150;
    }

    public boolean isBuffering() {
        return buffering;
    }


    public void setOnEventAudio(OnEventAudio onEventAudio) {
        this.onEventAudio = onEventAudio;
    }
}
