// Stand-in for the Instreamatic ad SDK (an ad service, not served): the ad types asked for.
package com.instreamatic.adman;

public enum Type {
    ANY
}
