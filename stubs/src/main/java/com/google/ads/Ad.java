/*
 * Stand-in for the ad interface of the old Google AdMob SDK (com.google.ads, GoogleAdMobAdsSdk 6.x,
 * which no registry serves): the ad an AdListener is told about. No ad is ever served.
 */
package com.google.ads;

public interface Ad {
}
