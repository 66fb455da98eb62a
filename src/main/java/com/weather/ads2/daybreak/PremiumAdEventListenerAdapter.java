package com.weather.ads2.daybreak;

/** A {@link PremiumAdEventListener} whose events do nothing unless overridden. */
public interface PremiumAdEventListenerAdapter extends PremiumAdEventListener {

    @Override
    default void onLoadAdBackgroundPicture(BackgroundMediaState backgroundMediaState) {
    }

    @Override
    default void onLoadAdBackgroundVideo(BackgroundMediaState backgroundMediaState) {
    }

    @Override
    default void onLoadStaticBackground(BackgroundMediaState backgroundMediaState) {
    }

    @Override
    default void onIntegratedMarqueeAd() {
    }
}
