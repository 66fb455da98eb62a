package com.weather.ads2.daybreak;

/**
 * Told what a premium (integrated) ad brings besides its banner: a background picture or video, a
 * static background, or a marquee ad.
 */
public interface PremiumAdEventListener {

    void onLoadAdBackgroundPicture(BackgroundMediaState backgroundMediaState);

    void onLoadAdBackgroundVideo(BackgroundMediaState backgroundMediaState);

    void onLoadStaticBackground(BackgroundMediaState backgroundMediaState);

    void onIntegratedMarqueeAd();
}
