/*
 * Re-invokes one of three composables with values captured at construction: the video player
 * playlist, the edit places screen or the activity hub upsell card. Each constructor fixes
 * $classId and spreads its arguments across shared fields, and invoke casts them back in the
 * callee's order. Only the Composer and a new integer come from invoke. The last three constructor
 * ints are kept in every case and passed through untouched.
 */
package com.weather.corgikit.sdui.designlib.lists.modules;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition;
import com.weather.corgikit.sdui.designlib.data.VideoListItem;
import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.designlib.places.EditPlacesKt;
import com.weather.corgikit.sdui.designlib.places.PlacesUiStateViewModel;
import com.weather.corgikit.sdui.rendernodes.Pill;
import com.weather.corgikit.sdui.rendernodes.activityhub.ActivityHubUpsellCardModuleKt;
import com.weather.helios.core.HeliosCoreService;
import com.weather.util.logging.Logger;
import com.weather.util.ui.ResourceProvider;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

public final class ScreenBuilderFunction2 implements Function2 {
    // Selects which lambda body this instance runs.
    public final int $classId;
    /**
     * These Object fields hold different types per id. For example, $faqDividerOne is a Map for id
     * 0 and a String for ids 1 and 2, so each read must be cast according to $classId.
     */
    public final Object $analytics;
    public final Object $durationCtaClickAction;
    public final Object $faqDisclaimerResource;
    public final Object $faqDividerOne;
    public final Object $faqDividerThree;
    public final Object $faqDividerTwo;
    public final Object $faqTitleResource;
    public final Object $logger;
    public final Object $primaryButton;
    /**
     * $weatherLocations, $rooftop and $type receive the constructor's last three ints in that
     * order and are forwarded in the same order to every callee.
     */
    public final int $rooftop;
    public final Object $secondaryButton;
    public final String $subtitle;
    public final String $title;
    public final int $type;
    /**
     * $volume always holds the caller's Modifier, whichever constructor ran.
     */
    public final Modifier $volume;
    public final int $weatherLocations;

    /**
     * For id 0 the Modifier is the first parameter, and invoke passes $volume ahead of $title to
     * match recomposeVideoPlayerPlaylist.
     */
    public ScreenBuilderFunction2(Modifier modifier, String str, LazyListState lazyListState, VideoListItem.Video video, VideoListItem.Video video2, Pill pill, Map map, AnalyticsLogger analyticsLogger, Function1 function1, Function1 function12, ImmutableList immutableList, HeliosCoreService heliosCoreService, String str2, int i, int i2, int i3) {
        this.$classId = 0;
        this.$volume = modifier;
        this.$title = str;
        this.$faqDisclaimerResource = lazyListState;
        this.$faqTitleResource = video;
        this.$faqDividerThree = video2;
        this.$primaryButton = pill;
        this.$faqDividerOne = map;
        this.$analytics = analyticsLogger;
        this.$faqDividerTwo = function1;
        this.$durationCtaClickAction = function12;
        this.$secondaryButton = immutableList;
        this.$logger = heliosCoreService;
        this.$subtitle = str2;
        this.$weatherLocations = i;
        this.$rooftop = i2;
        this.$type = i3;
    }

    /**
     * For id 1, seven Strings go into $title, $subtitle and five Object fields, and the
     * SduiNodeDefinition is kept in $analytics.
     */
    public ScreenBuilderFunction2(String str, String str2, String str3, String str4, String str5, String str6, String str7, SduiNodeDefinition sduiNodeDefinition, Modifier modifier, Modal modal, PlacesUiStateViewModel placesUiStateViewModel, ResourceProvider resourceProvider, Logger logger, int i, int i2, int i3) {
        this.$classId = 1;
        this.$title = str;
        this.$subtitle = str2;
        this.$faqDisclaimerResource = str3;
        this.$faqTitleResource = str4;
        this.$faqDividerThree = str5;
        this.$primaryButton = str6;
        this.$faqDividerOne = str7;
        this.$analytics = sduiNodeDefinition;
        this.$volume = modifier;
        this.$faqDividerTwo = modal;
        this.$durationCtaClickAction = placesUiStateViewModel;
        this.$secondaryButton = resourceProvider;
        this.$logger = logger;
        this.$weatherLocations = i;
        this.$rooftop = i2;
        this.$type = i3;
    }

    /**
     * The two ImmutableList parameters are stored crosswise: the first goes in $secondaryButton
     * and the second in $primaryButton. invoke passes $secondaryButton first, which restores the
     * original order.
     */
    public ScreenBuilderFunction2(String str, String str2, String str3, String str4, String str5, ImmutableList immutableList, ImmutableList immutableList2, String str6, String str7, String str8, Modifier modifier, Logger logger, AnalyticsLogger analyticsLogger, int i, int i2, int i3) {
        this.$classId = 2;
        this.$title = str;
        this.$subtitle = str2;
        this.$faqDisclaimerResource = str3;
        this.$faqTitleResource = str4;
        this.$faqDividerThree = str5;
        this.$secondaryButton = immutableList;
        this.$primaryButton = immutableList2;
        this.$faqDividerOne = str6;
        this.$faqDividerTwo = str7;
        this.$durationCtaClickAction = str8;
        this.$volume = modifier;
        this.$logger = logger;
        this.$analytics = analyticsLogger;
        this.$weatherLocations = i;
        this.$rooftop = i2;
        this.$type = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$classId) {
            case 0:
                Composer composer = (Composer) obj;
                // The integer from invoke follows the Composer after all replayed values, while
                // the captured ints keep the values set at construction.
                int iIntValue = ((Integer) obj2).intValue();
                return VideoPlayerPlaylistKt.recomposeVideoPlayerPlaylist(this.$volume, this.$title, (LazyListState) this.$faqDisclaimerResource, (VideoListItem.Video) this.$faqTitleResource, (VideoListItem.Video) this.$faqDividerThree, (Pill) this.$primaryButton, (Map) this.$faqDividerOne, (AnalyticsLogger) this.$analytics, (Function1) this.$faqDividerTwo, (Function1) this.$durationCtaClickAction, (ImmutableList) this.$secondaryButton, (HeliosCoreService) this.$logger, this.$subtitle, this.$weatherLocations, this.$rooftop, this.$type, composer, iIntValue);
            case 1:
                Composer composer2 = (Composer) obj;
                int iIntValue2 = ((Integer) obj2).intValue();
                return EditPlacesKt.recomposeEditPlaces(this.$title, this.$subtitle, (String) this.$faqDisclaimerResource, (String) this.$faqTitleResource, (String) this.$faqDividerThree, (String) this.$primaryButton, (String) this.$faqDividerOne, (SduiNodeDefinition) this.$analytics, this.$volume, (Modal) this.$faqDividerTwo, (PlacesUiStateViewModel) this.$durationCtaClickAction, (ResourceProvider) this.$secondaryButton, (Logger) this.$logger, this.$weatherLocations, this.$rooftop, this.$type, composer2, iIntValue2);
            // Every id other than 0 and 1 takes the upsell card branch, and its casts expect the
            // types stored by the third constructor.
            default:
                Composer composer3 = (Composer) obj;
                int iIntValue3 = ((Integer) obj2).intValue();
                return ActivityHubUpsellCardModuleKt.recomposeActivityHubUpsellCardModule(this.$title, this.$subtitle, (String) this.$faqDisclaimerResource, (String) this.$faqTitleResource, (String) this.$faqDividerThree, (ImmutableList) this.$secondaryButton, (ImmutableList) this.$primaryButton, (String) this.$faqDividerOne, (String) this.$faqDividerTwo, (String) this.$durationCtaClickAction, this.$volume, (Logger) this.$logger, (AnalyticsLogger) this.$analytics, this.$weatherLocations, this.$rooftop, this.$type, composer3, iIntValue3);
        }
    }
}
