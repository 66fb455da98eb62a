/*
 * Stand-in for the listener of the old Google AdMob SDK's custom-event banners
 * (com.google.ads, GoogleAdMobAdsSdk 6.x, which no registry serves), with only the members the app
 * calls. The mediation that would hand one to a custom event is not there, so no ad reaches it.
 */
package com.google.ads.mediation.customevent;

public interface CustomEventBannerListener {
    void onReceivedAd(android.view.View view);

    void onFailedToReceiveAd();

    void onClick();

    void onPresentScreen();

    void onLeaveApplication();
}
