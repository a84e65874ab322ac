package com.obtalin.ravenesslibrarytargetspot.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

/**
 * Shown while an ad plays; its skip control acts once the skip delay has passed.
 */
public class TargetSpotView extends Button {

    public TargetSpotView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void show(int skipInXSec) {
        setEnabled(false);
        setVisibility(View.VISIBLE);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setEnabled(true);
            }
        }, skipInXSec * 1000L);
    }

    void hide() {
        setVisibility(View.GONE);
    }
}
