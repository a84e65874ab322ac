// Stand-in for the Instreamatic ad SDK (an ad service, not served).
package com.instreamatic.adman.view;

public enum AdmanViewType {
    CLOSE
}
