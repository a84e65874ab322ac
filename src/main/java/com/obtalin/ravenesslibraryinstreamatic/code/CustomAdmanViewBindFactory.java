/*
 * Gives the ad SDK a single view binding, CLOSE to bt_close; MainActivityTest touches bt_close to
 * end a playing ad.
 */
package com.obtalin.ravenesslibraryinstreamatic.code;

import android.view.ViewGroup;

import com.instreamatic.adman.view.AdmanViewType;
import com.instreamatic.adman.view.core.AdmanViewBindFactory;
import com.obtalin.ravenesslibraryinstreamatic.R;

import java.util.*;

public class CustomAdmanViewBindFactory extends AdmanViewBindFactory {
    public ViewGroup container;

    public CustomAdmanViewBindFactory(ViewGroup container) {
        this.container = container;
    }

    @Override
    public Map<AdmanViewType, Integer> getBindings() {
        // singletonMap is immutable, so callers cannot add bindings.
        return Collections.singletonMap(AdmanViewType.CLOSE, R.id.bt_close);
    }
}
