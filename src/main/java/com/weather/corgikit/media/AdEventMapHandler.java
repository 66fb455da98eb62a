/*
 * Binds a VideoPlayerViewModel and one AdEvent to a one-argument function that writes ad
 * attributes into a Map supplied at call time. Kind 0 writes start attributes, 1 complete, 2
 * click, and any other value skip. One instance can be invoked repeatedly with different maps and
 * reuses the same model and event each time.
 */
package com.weather.corgikit.media;

import com.google.ads.interactivemedia.v3.api.AdEvent;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class AdEventMapHandler implements Function1 {
    // Selects which target method invoke() calls.
    public final /* synthetic */ int kind;
    public final /* synthetic */ VideoPlayerViewModel model;
    public final /* synthetic */ AdEvent event;

    public /* synthetic */ AdEventMapHandler(VideoPlayerViewModel videoPlayerViewModel, AdEvent adEvent, int i) {
        this.kind = i;
        this.model = videoPlayerViewModel;
        this.event = adEvent;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every branch casts the argument to Map, so a non-Map argument throws ClassCastException
        // before any writer runs.
        switch (this.kind) {
            case 0:
                AdEvent adEvent = this.event;
                Map map = (Map) obj;
                return VideoPlayerViewModel.putAdStartAttributes(this.model, adEvent, map);
            case 1:
                AdEvent adEvent2 = this.event;
                Map map2 = (Map) obj;
                return VideoPlayerViewModel.putAdCompleteAttributes(this.model, adEvent2, map2);
            case 2:
                AdEvent adEvent3 = this.event;
                Map map3 = (Map) obj;
                return VideoPlayerViewModel.putAdClickAttributes(this.model, adEvent3, map3);
            default:
                AdEvent adEvent4 = this.event;
                Map map4 = (Map) obj;
                return VideoPlayerViewModel.putAdSkipAttributes(this.model, adEvent4, map4);
        }
    }
}
