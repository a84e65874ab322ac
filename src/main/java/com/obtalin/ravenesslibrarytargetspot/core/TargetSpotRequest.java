package com.obtalin.ravenesslibrarytargetspot.core;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.obtalin.ravenesslibrarytargetspot.objet.ResultTargetSpot;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;

/**
 * Fetches the ad answer off the main thread and hands it, or null when the request failed, to the main thread.
 */
public class TargetSpotRequest {

    public interface OnResult {
        void onResult(ResultTargetSpot result);
    }

    private final String url;
    private OnResult onResult;

    public TargetSpotRequest(String url) {
        this.url = url;
    }

    public void setOnResult(OnResult onResult) {
        this.onResult = onResult;
    }

    public void load() {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                ResultTargetSpot result = null;
                try (Reader reader = new InputStreamReader(new URL(url).openStream(), "UTF-8")) {
                    result = new Gson().fromJson(reader, ResultTargetSpot.class);
                } catch (Exception e) {
                    Log.d("MY_DEBUG_TARGETSPOT", "TargetSpotRequest:load e=" + e);
                }
                final ResultTargetSpot answer = result;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onResult.onResult(answer);
                    }
                });
            }
        }).start();
    }
}
