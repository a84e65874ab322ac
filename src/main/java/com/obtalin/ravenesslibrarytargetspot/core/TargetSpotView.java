/*
 * A Button used as the ad's skip control. show makes it visible and keeps it disabled for the
 * given number of seconds; for example, 5 gives a 5000 ms delay.
 */
package com.obtalin.ravenesslibrarytargetspot.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class TargetSpotView extends Button {

    public TargetSpotView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void show(int skipInXSec) {
        setEnabled(false);
        setVisibility(VISIBLE);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setEnabled(true);
            }
        }, skipInXSec * 1000L);
    }
}
