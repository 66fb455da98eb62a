/*
 * Captures every argument of a video content module call so it can be run later as a two-argument
 * function of Composer and int. invoke casts those two arguments and forwards the sixteen captured
 * values in constructor order. It calls VideoContentModuleKt.updateVideoContentModule when kind is
 * 0 and recomposeVideoContentModule otherwise. Every field is final, so each call on the same
 * instance repeats the same arguments.
 */
package com.weather.corgikit.sdui.rendernodes;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.navigation.Navigation;
import com.weather.util.logging.Logger;

import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

public final class VideoContentContent implements Function2 {

    // Selects which composable the lambda restarts
    public final int kind;

    public final String title;

    public final String subtitle;

    public final String playlistId;

    public final String videoId;

    /**
     * startIndex is a primitive int and is forwarded as is, with no range check here.
     */
    public final int startIndex;

    public final String category;

    public final Modifier modifier;

    public final String moduleId;

    public final String pageId;

    public final ImmutableList videos;

    public final Navigation navigation;

    public final AnalyticsLogger analyticsLogger;

    public final Logger logger;

    /**
     * changed and changed1 are two separate ints passed in that order, so swapping them at
     * construction would hand each target the other's value without any error.
     */
    public final int changed;

    public final int changed1;

    /**
     * defaults is forwarded after both changed ints, just before the composer.
     */
    public final int defaults;

    public VideoContentContent(String title, String subtitle, String playlistId, String videoId, int startIndex, String category, Modifier modifier, String moduleId, String pageId, ImmutableList videos, Navigation navigation, AnalyticsLogger analyticsLogger, Logger logger, int changed, int changed1, int defaults, int kind) {
        this.kind = kind;
        this.title = title;
        this.subtitle = subtitle;
        this.playlistId = playlistId;
        this.videoId = videoId;
        this.startIndex = startIndex;
        this.category = category;
        this.modifier = modifier;
        this.moduleId = moduleId;
        this.pageId = pageId;
        this.videos = videos;
        this.navigation = navigation;
        this.analyticsLogger = analyticsLogger;
        this.logger = logger;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // A null p2 throws NullPointerException on unboxing before either target runs.
        int intValue = (Integer) p2;
        switch (this.kind) {
            case 0:
                return VideoContentModuleKt.updateVideoContentModule(this.title, this.subtitle, this.playlistId, this.videoId, this.startIndex, this.category, this.modifier, this.moduleId, this.pageId, this.videos, this.navigation, this.analyticsLogger, this.logger, this.changed, this.changed1, this.defaults, composer, intValue);
            // Every non-zero kind lands here, so only 0 selects the update path.
            default:
                return VideoContentModuleKt.recomposeVideoContentModule(this.title, this.subtitle, this.playlistId, this.videoId, this.startIndex, this.category, this.modifier, this.moduleId, this.pageId, this.videos, this.navigation, this.analyticsLogger, this.logger, this.changed, this.changed1, this.defaults, composer, intValue);
        }
    }
}
