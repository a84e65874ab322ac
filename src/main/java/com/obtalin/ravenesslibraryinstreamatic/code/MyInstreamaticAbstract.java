/*
 * Wraps an Adman ad player. launchAd takes transient audio focus, asks for the record-audio
 * permission if it is missing, and starts the ad. The listener turns Adman events into OnEvent
 * calls and shows the ad container during playback. playing is true from launchAd until any event
 * other than READY or STARTED arrives. setOnEvent must run before launchAd, because every event
 * reaches onEvent without a null check.
 */
package com.obtalin.ravenesslibraryinstreamatic.code;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.util.Log;
import android.view.*;

import com.instreamatic.adman.*;

public abstract class MyInstreamaticAbstract {

    public interface OnEvent {
        void onReady();

        void onStarted();

        void onCompleted();

        void onEndedRead();
    }

    protected OnEvent onEvent;
    protected Adman adman;
    Activity activity;
    AudioManager audioManager;
    private boolean playing = false;

    public MyInstreamaticAbstract(Activity activity, Context context, final ViewGroup container, Type type, int siteId
            , CustomAdmanViewBindFactory adViewBindFactory, final AudioManager audioManager) {
        this.activity = activity;
        this.audioManager = audioManager;
        adman = new Adman(siteId, type, new Adman.Listener() {
            @Override
            public void onAdmanEvent(Adman.Event event) {
                Log.d("MY_DEBUG_INSTREAMATIC", "MyInstreamaticAbstract:onAdmanEvent " + event);
                if (event == Adman.Event.READY) {
                    onEvent.onReady();
                } else if (event == Adman.Event.STARTED) {
                    // The container is shown only once the ad has actually started.
                    container.setVisibility(View.VISIBLE);
                    onEvent.onStarted();
                } else {
                    // The ad ended: completed, none to play, or skipped (the close handler reports that one).
                    playing = false;
                    // Releases the focus requested in launchAd; the null listener matches the one
                    // used there.
                    audioManager.abandonAudioFocus(null);
                    container.setVisibility(View.GONE);
                    if (event == Adman.Event.COMPLETED) {
                        onEvent.onCompleted();
                    } else if (event == Adman.Event.NONE) {
                        onEvent.onEndedRead();
                    }
                }
            }
        });
    }

    public abstract int getRequestCodePermissionRecordAudio();

    public void setOnEvent(OnEvent onEvent) {
        this.onEvent = onEvent;
    }

    public boolean isPlaying() {
        return playing;
    }

    // False when no ad can start: the audio focus is refused.
    public boolean launchAd() {
        // Transient gain asks other audio to pause for the ad rather than stop.
        if (audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC
                , AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            return false;
        }
        if (activity.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            // The permission request is asynchronous; the ad starts below without waiting for the
            // answer.
            activity.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, getRequestCodePermissionRecordAudio());
        }
        // Set before start, so isPlaying is already true by the time any Adman event can clear it.
        playing = true;
        adman.start();
        return true;
    }
}
