// Stand-in for the Instreamatic ad SDK (an ad service, not served).
package com.instreamatic.adman.view.core;

import com.instreamatic.adman.view.AdmanViewType;

import java.util.Map;

public abstract class AdmanViewBindFactory {
    public abstract Map<AdmanViewType, Integer> getBindings();
}
