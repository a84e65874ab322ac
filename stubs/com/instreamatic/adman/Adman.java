// Stand-in for the Instreamatic ad SDK (an ad service, not served), silent: site id 0 gives no ad, else
// one that starts at once and completes 5 s later.
package com.instreamatic.adman;

import android.os.*;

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

    public void start() {
        for (final Event event : siteId == 0 ? new Event[]{Event.NONE} : new Event[]{Event.READY, Event.STARTED, Event.COMPLETED}) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listener.onAdmanEvent(event);
                }
            }, event == Event.COMPLETED ? 5000 : 0);
        }
    }

    public void skip() {
        handler.removeCallbacksAndMessages(null);
        listener.onAdmanEvent(Event.SKIPPED);
    }
}
