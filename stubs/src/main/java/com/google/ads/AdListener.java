/*
 * Stand-in for the ad listener of the old Google AdMob SDK (com.google.ads, GoogleAdMobAdsSdk 6.x,
 * which no registry serves), with the callbacks the app implements.
 */
package com.google.ads;

public interface AdListener {
    void onReceiveAd(Ad ad);

    void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode);

    void onPresentScreen(Ad ad);

    void onDismissScreen(Ad ad);

    void onLeaveApplication(Ad ad);
}
