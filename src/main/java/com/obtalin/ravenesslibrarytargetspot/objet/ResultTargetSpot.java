/*
 * Models a parsed ad response as a version string plus an array of ads, each holding an ID, a
 * sequence and an inline slot. The ad accessors never read that slot: the audio URL and impression
 * getters always throw a checked Exception, while the image, click and tracking getters catch
 * their own exception, log it under MY_DEBUG_TARGETSPOT and return an empty string or null.
 */
package com.obtalin.ravenesslibrarytargetspot.objet;

import android.util.Log;

public class ResultTargetSpot {
    public String Version = "";
    /**
     * Starts as an empty array rather than null, so callers can iterate it without a null check.
     */
    public AdTargetSpot[] Ads = new AdTargetSpot[0];

    public ResultTargetSpot() {
    }

    public class TrackingEventTargetSpot {
        public int Event = 0;
        public String Value = "";

        public TrackingEventTargetSpot() {
        }
    }

    private abstract class InLineAd {
    }

    public class AdTargetSpot {
        public String ID = "";
        public String Sequence = "";
        public InLineAd InLine;

        /**
         * Every call throws, so callers must catch Exception.
         */
        public String getUrlMp3() throws Exception {
            throw new Exception("No Ads - InLine is empty");
        }

        public String getPixelImpression() throws Exception {
            throw new Exception("No Ads - InLine is empty");
        }

        public String getImageUrl() {
            try {
                throw new Exception("InLine is empty");
            } catch (Exception e) {
                Log.i("MY_DEBUG_TARGETSPOT", "TrackingEventTargetSpot.e=" + e.getMessage());
                return "";
            }
        }

        public String getImagePixelImpression() {
            try {
                throw new Exception("InLine is empty");
            } catch (Exception e) {
                Log.i("MY_DEBUG_TARGETSPOT", "TrackingEventTargetSpot.e=" + e.getMessage());
                return "";
            }
        }

        public String getImageClickUrl() {
            try {
                throw new Exception("InLine is empty");
            } catch (Exception e) {
                Log.i("MY_DEBUG_TARGETSPOT", "TrackingEventTargetSpot.e=" + e.getMessage());
                return "";
            }
        }

        public TrackingEventTargetSpot[] getTrackingEventTargetSpots() {
            try {
                throw new Exception("InLine is empty");
            } catch (Exception e) {
                Log.i("MY_DEBUG_TARGETSPOT", "TrackingEventTargetSpot.e=" + e.getMessage());
                // Returns null, not an empty array, so callers must check before iterating.
                return null;
            }
        }

        public AdTargetSpot() {
        }
    }
}
