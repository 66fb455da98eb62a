package com.weather.Weather.ads.imads;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;

import dagger.MembersInjector;

public final class ImAdVideoPlayer_MembersInjector implements MembersInjector<ImAdVideoPlayer> {

    /**
     * Assigns the field directly, so dataSourceFactory must stay non-private in ImAdVideoPlayer.
     */
    public static void injectDataSourceFactory(ImAdVideoPlayer instance, ProgressiveMediaSource.Factory dataSourceFactory) {
        instance.dataSourceFactory = dataSourceFactory;
    }

}
