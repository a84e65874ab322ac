package com.obtalin.ravenesslibrary.gestionapp.objet;

/**
 * The app's settings for audio ads.
 */
public class ParamGestionApp {
    public boolean AUDIO_ADS_ENABLED = true;
    // 0 means no Instreamatic site: the TargetSpot ads are used instead.
    public int AUDIO_ADS_INSTREAMTIC_SITE_ID = 1;
    public int AUDIO_ADS_ENABLED_AT_X_LAUNCH = 1;
    public int AUDIO_ADS_START_AT_X_PLAY = 1;
    public int AUDIO_ADS_START_AT_X_PLAY_REPEAT = 3;
    public int AUDIO_ADS_SKIP_IN_X_SEC = 5;
}
