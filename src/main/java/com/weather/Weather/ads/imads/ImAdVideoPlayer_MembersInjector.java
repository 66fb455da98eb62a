/*
 * Fills the dataSourceFactory field of an ImAdVideoPlayer with a ProgressiveMediaSource.Factory,
 * taking one value from the provider on each injectMembers call.
 */
package com.weather.Weather.ads.imads;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ImAdVideoPlayer_MembersInjector implements MembersInjector<ImAdVideoPlayer> {

    private final Provider<ProgressiveMediaSource.Factory> dataSourceFactoryProvider;

    public ImAdVideoPlayer_MembersInjector(Provider<ProgressiveMediaSource.Factory> dataSourceFactoryProvider) {
        this.dataSourceFactoryProvider = dataSourceFactoryProvider;
    }

    @Override
    public void injectMembers(ImAdVideoPlayer instance) {
        injectDataSourceFactory(instance, dataSourceFactoryProvider.get());
    }

    /**
     * Writes the field directly rather than through a setter, so the field must be reachable from
     * this package; callers that already hold a factory can use this without a provider.
     */
    public static void injectDataSourceFactory(ImAdVideoPlayer instance, ProgressiveMediaSource.Factory dataSourceFactory) {
        instance.dataSourceFactory = dataSourceFactory;
    }

}
