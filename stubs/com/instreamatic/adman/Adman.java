// Stand-in for the Instreamatic ad SDK (an ad service, not served), with no sound: site id 0 gives no ad;
// otherwise the ad is ready and started at once and completed a few seconds later, on the main looper.
package com.instreamatic.adman;

import android.os.Handler;
import android.os.Looper;

public class Adman {

    public enum Event {READY, STARTED, COMPLETED, NONE, SKIPPED}

    public interface Listener {
        void onAdmanEvent(Event event);
    }

    private final int siteId;
    private final Listener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public Adman(int siteId, Type type, Listener listener) {
        this.siteId = siteId;
        this.listener = listener;
    }

    private void post(final Event event, long delay) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onAdmanEvent(event);
            }
        }, delay);
    }

    public void start() {
        if (siteId == 0) {
            post(Event.NONE, 0);
            return;
        }
        post(Event.READY, 0);
        post(Event.STARTED, 0);
        post(Event.COMPLETED, 5000);
    }

    public void skip() {
        handler.removeCallbacksAndMessages(null);
        listener.onAdmanEvent(Event.SKIPPED);
    }
}
