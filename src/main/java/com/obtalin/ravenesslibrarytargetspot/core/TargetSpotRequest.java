/*
 * Fetches and parses the ad answer on a background thread, then posts it to the main thread as
 * TargetSpot.onResult. Any failure is delivered as null.
 */
package com.obtalin.ravenesslibrarytargetspot.core;

import android.os.*;
import android.util.Log;

import com.google.gson.Gson;
import com.obtalin.ravenesslibrarytargetspot.objet.ResultTargetSpot;

import java.io.*;
import java.net.URL;

public class TargetSpotRequest {

    private final String url;
    TargetSpot targetSpot;

    public TargetSpotRequest(String url) {
        this.url = url;
    }

    public void load() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ResultTargetSpot result = null;
                // Any network, I/O or JSON error leaves result null.
                try (Reader reader = new InputStreamReader(new URL(url).openStream())) {
                    result = new Gson().fromJson(reader, ResultTargetSpot.class);
                } catch (Exception e) {
                    Log.d("MY_DEBUG_TARGETSPOT", "TargetSpotRequest:load e=" + e);
                }
                final ResultTargetSpot answer = result;
                // Posted to the main looper so that onResult, and the listener calls it makes, run
                // on the UI thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        targetSpot.onResult(answer);
                    }
                });
            }
        }).start();
    }
}
