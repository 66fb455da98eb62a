/*
 * Stand-in for the AdMob mediation adapter class of the Google Mobile Ads SDK (not served here):
 * only its class is used, as the key of the AdMob network extras of an ad request.
 */
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
    private AdMobAdapter() {}
}
