/*
 * Stand-in for the mediation ad request of the old Google AdMob SDK (com.google.ads,
 * GoogleAdMobAdsSdk 6.x, which no registry serves): handed to a custom event; the app reads
 * nothing of it.
 */
package com.google.ads.mediation;

public class MediationAdRequest {
}
