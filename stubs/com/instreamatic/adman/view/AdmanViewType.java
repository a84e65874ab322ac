// Stand-in for the Instreamatic ad SDK (an ad service, not served): the ad views an app binds.
package com.instreamatic.adman.view;

public enum AdmanViewType {
    CLOSE
}
