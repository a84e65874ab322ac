// Stand-in for the Instreamatic ad SDK (an ad service, not served).
package com.instreamatic.adman;

public enum Type {
    ANY
}
