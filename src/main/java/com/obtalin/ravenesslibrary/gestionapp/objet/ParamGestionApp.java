/*
 * Ad settings as public mutable fields with defaults; MainActivity reads the site id and passes
 * the whole object to its ad helper.
 */
package com.obtalin.ravenesslibrary.gestionapp.objet;

public class ParamGestionApp {
    public boolean AUDIO_ADS_ENABLED = true;
    // 0: TargetSpot ads instead.
    public int AUDIO_ADS_INSTREAMTIC_SITE_ID = 1;
    public int AUDIO_ADS_ENABLED_AT_X_LAUNCH = 1;
    public int AUDIO_ADS_START_AT_X_PLAY = 1;
    public int AUDIO_ADS_START_AT_X_PLAY_REPEAT = 3;
    public int AUDIO_ADS_SKIP_IN_X_SEC = 5;
}
