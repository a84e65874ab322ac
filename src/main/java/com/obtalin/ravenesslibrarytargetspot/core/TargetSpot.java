/*
 * Plays one audio ad through its own MediaPlayer. TargetSpotRequest delivers the parsed answer to
 * onResult, which sets isReady. launchAd then plays the first ad's MP3 under transient audio focus
 * and shows the skip button. Completion, a player error or a skip click all go through end, which
 * frees the player, drops the focus and hides the button. Each of those paths then reports through
 * OnEventTS.
 */
package com.obtalin.ravenesslibrarytargetspot.core;

import android.content.Context;
import android.media.*;
import android.util.Log;
import android.view.View;

import com.obtalin.ravenesslibrarytargetspot.objet.ResultTargetSpot;

public class TargetSpot {

    public interface OnEventTS {
        void noFill();

        void onCompleted();

        void onError(String errorDescrption);

        void onSkip();
    }

    protected boolean isReady;
    OnEventTS onEventTS;
    ResultTargetSpot result;
    MediaPlayer mediaPlayer;
    AudioManager audioManager;
    TargetSpotView tsView;
    int skipInXSec;

    public TargetSpot(Context context, TargetSpotRequest tsRequest, AudioManager audioManager, TargetSpotView tsView
            , int skipInXSec) {
        this.audioManager = audioManager;
        this.tsView = tsView;
        this.skipInXSec = skipInXSec;
        // Registers this object as the receiver of the request's answer; this must happen before
        // load is called.
        tsRequest.targetSpot = this;
        tsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                end();
                onEventTS.onSkip();
            }
        });
    }

    // null when the request failed
    void onResult(ResultTargetSpot result) {
        this.result = result;
        // A missing or empty Ads array counts as no fill, just like a failed request.
        isReady = result != null && result.Ads != null && result.Ads.length > 0;
        Log.d("MY_DEBUG_TARGETSPOT", "TargetSpot:onResult isReady=" + isReady);
        if (!isReady) {
            onEventTS.noFill();
        }
    }

    public void setOnEventTS(OnEventTS onEventTS) {
        this.onEventTS = onEventTS;
    }

    public boolean isPlaying() {
        // A player exists only between launchAd and end, so its presence doubles as the playing
        // flag.
        return mediaPlayer != null;
    }

    public boolean launchAd() {
        if (!isReady) {
            return false;
        }
        mediaPlayer = new MediaPlayer();
        try {
            // Only the first ad of the answer is played.
            mediaPlayer.setDataSource(result.Ads[0].getUrlMp3());
        } catch (Exception e) {
            Log.d("MY_DEBUG_TARGETSPOT", "TargetSpot:launchAd e=" + e.getMessage());
            end();
            return false;
        }
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                end();
                onEventTS.onCompleted();
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                end();
                onEventTS.onError("MediaPlayer error " + what + "/" + extra);
                // Returning true marks the error handled, so MediaPlayer won't also call
                // onCompletion.
                return true;
            }
        });
        audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        // Keeps the skip button disabled for skipInXSec seconds while the stream prepares.
        tsView.show(skipInXSec);
        mediaPlayer.prepareAsync();
        return true;
    }

    private void end() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        audioManager.abandonAudioFocus(null);
        tsView.setVisibility(View.GONE);
    }
}
