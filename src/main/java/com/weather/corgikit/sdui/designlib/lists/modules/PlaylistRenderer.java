/*
 * Stores the arguments for one of four composable modules (a video playlist, a places module, an
 * activity-hub upsell card or a travel driver) and calls that module when invoked with a Composer
 * and an int. Each of the four constructors fixes kind and spreads its sixteen parameters across
 * one shared set of seventeen fields, so most fields hold a different type under each kind. invoke
 * casts the Composer and unboxes the int once, then casts the stored fields back to the chosen
 * module's parameter types, in that module's parameter order.
 */
package com.weather.corgikit.sdui.designlib.lists.modules;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.sdui.designlib.carousels.elements.TravelDriverKt;
import com.weather.corgikit.sdui.designlib.data.VideoListItem;
import com.weather.corgikit.sdui.designlib.places.PlacesModuleKt;
import com.weather.corgikit.sdui.designlib.places.PlacesUiStateViewModel;
import com.weather.corgikit.sdui.designlib.places.PlacesViewModel;
import com.weather.corgikit.sdui.designlib.places.ToastConfiguration;
import com.weather.corgikit.sdui.designlib.uicontrols.elements.SearchContext;
import com.weather.corgikit.sdui.rendernodes.Pill;
import com.weather.corgikit.sdui.rendernodes.activityhub.ActivityHubUpsellCardModuleKt;
import com.weather.helios.core.HeliosCoreService;
import com.weather.util.logging.Logger;
import com.weather.util.ui.ResourceProvider;

import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

public final class PlaylistRenderer implements Function2 {
    /**
     * Only label and tag are typed String, and the flags int; every Object field changes meaning
     * with kind. For example, pill is a Pill for kind 0, a String for kinds 1 and 3, and an
     * ImmutableList for kind 2, while modifier is a Function0 for kind 1.
     */
    public final Object modifier;
    public final Object pill;
    public final Object entries;
    public final Object analyticsLogger;
    public final Object firstCallback;
    public final Object secondCallback;
    public final Object items;
    /**
     * Holds a HeliosCoreService for kind 0, a Logger for kinds 1 and 2, and a ResourceProvider for
     * kind 3.
     */
    public final Object service;
    public final int firstFlags;
    public final int secondFlags;
    public final int thirdFlags;
    public final int kind;
    public final String label;
    public final Object listState;
    public final Object primaryVideo;
    public final Object secondaryVideo;
    public final String tag;

    /**
     * Kind 2 constructor: the two lists go into items and pill, the later strings into listState,
     * primaryVideo, secondaryVideo, entries and both callback fields, and the Logger into service.
     */
    public PlaylistRenderer(String label, String tag, String firstText, String secondText, String thirdText, ImmutableList items, ImmutableList secondItems, String fourthText, String fifthText, String sixthText, Modifier modifier, Logger logger, AnalyticsLogger analyticsLogger, int firstFlags, int secondFlags, int thirdFlags) {
        this.kind = 2;
        this.label = label;
        this.tag = tag;
        this.listState = firstText;
        this.primaryVideo = secondText;
        this.secondaryVideo = thirdText;
        this.items = items;
        this.pill = secondItems;
        this.entries = fourthText;
        this.firstCallback = fifthText;
        this.secondCallback = sixthText;
        this.modifier = modifier;
        this.service = logger;
        this.analyticsLogger = analyticsLogger;
        this.firstFlags = firstFlags;
        this.secondFlags = secondFlags;
        this.thirdFlags = thirdFlags;
    }

    /**
     * Kind 3 constructor: six strings are stored in listState through analyticsLogger, the three
     * actions in the two callback fields and items, and the ResourceProvider in service.
     */
    public PlaylistRenderer(Modifier modifier, String label, String tag, String firstText, String secondText, String thirdText, String fourthText, String fifthText, String sixthText, Function0 firstAction, Function0 secondAction, Function0 thirdAction, ResourceProvider resourceProvider, int firstFlags, int secondFlags, int thirdFlags) {
        this.kind = 3;
        this.modifier = modifier;
        this.label = label;
        this.tag = tag;
        this.listState = firstText;
        this.primaryVideo = secondText;
        this.secondaryVideo = thirdText;
        this.pill = fourthText;
        this.entries = fifthText;
        this.analyticsLogger = sixthText;
        this.firstCallback = firstAction;
        this.secondCallback = secondAction;
        this.items = thirdAction;
        this.service = resourceProvider;
        this.firstFlags = firstFlags;
        this.secondFlags = secondFlags;
        this.thirdFlags = thirdFlags;
    }

    /**
     * Kind 0 constructor: the only one in which every field receives the value its name suggests.
     */
    public PlaylistRenderer(Modifier modifier, String label, LazyListState listState, VideoListItem.Video primaryVideo, VideoListItem.Video secondaryVideo, Pill pill, Map entries, AnalyticsLogger analyticsLogger, Function1 firstCallback, Function1 secondCallback, ImmutableList items, HeliosCoreService service, String tag, int firstFlags, int secondFlags, int thirdFlags) {
        this.kind = 0;
        this.modifier = modifier;
        this.label = label;
        this.listState = listState;
        this.primaryVideo = primaryVideo;
        this.secondaryVideo = secondaryVideo;
        this.pill = pill;
        this.entries = entries;
        this.analyticsLogger = analyticsLogger;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.items = items;
        this.service = service;
        this.tag = tag;
        this.firstFlags = firstFlags;
        this.secondFlags = secondFlags;
        this.thirdFlags = thirdFlags;
    }

    /**
     * Kind 1 constructor: the dismiss action is stored in modifier, the SearchContext in
     * listState, the toast configuration in secondaryVideo, and the two view models in entries and
     * secondCallback.
     */
    public PlaylistRenderer(String label, Function0 onDismiss, Function1 callback, SearchContext searchContext, String tag, String firstText, ToastConfiguration toastConfiguration, String secondText, ImmutableList items, PlacesViewModel placesViewModel, PlacesUiStateViewModel placesUiStateViewModel, Logger logger, AnalyticsLogger analyticsLogger, int firstFlags, int secondFlags, int thirdFlags) {
        this.kind = 1;
        this.label = label;
        this.modifier = onDismiss;
        this.firstCallback = callback;
        this.listState = searchContext;
        this.tag = tag;
        this.primaryVideo = firstText;
        this.secondaryVideo = toastConfiguration;
        this.pill = secondText;
        this.items = items;
        this.entries = placesViewModel;
        this.secondCallback = placesUiStateViewModel;
        this.service = logger;
        this.analyticsLogger = analyticsLogger;
        this.firstFlags = firstFlags;
        this.secondFlags = secondFlags;
        this.thirdFlags = thirdFlags;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer)first;
        // Unboxed before the switch, so a null or non-Integer second argument throws whatever the
        // kind.
        int changed = (Integer)second;
        switch (this.kind) {
            // Kind 3 reaches this default, and only the ResourceProvider constructor sets kind 3;
            // the stored strings and actions are cast back into travel-driver order.
            default: {
                return TravelDriverKt.recomposeTravelDriver((Modifier)this.modifier, this.label, this.tag, (String)this.listState, (String)this.primaryVideo, (String)this.secondaryVideo, (String)this.pill, (String)this.entries, (String)this.analyticsLogger, (Function0)this.firstCallback, (Function0)this.secondCallback, (Function0)this.items, (ResourceProvider)this.service, this.firstFlags, this.secondFlags, this.thirdFlags, composer, changed);
            }
            case 2: {
                return ActivityHubUpsellCardModuleKt.recomposeActivityHubUpsellCard(this.label, this.tag, (String)this.listState, (String)this.primaryVideo, (String)this.secondaryVideo, (ImmutableList)this.items, (ImmutableList)this.pill, (String)this.entries, (String)this.firstCallback, (String)this.secondCallback, (Modifier)this.modifier, (Logger)this.service, (AnalyticsLogger)this.analyticsLogger, this.firstFlags, this.secondFlags, this.thirdFlags, composer, changed);
            }
            case 1: {
                return PlacesModuleKt.recomposePlacesModule(this.label, (Function0)this.modifier, (Function1)this.firstCallback, (SearchContext)this.listState, this.tag, (String)this.primaryVideo, (ToastConfiguration)this.secondaryVideo, (String)this.pill, (ImmutableList)this.items, (PlacesViewModel)this.entries, (PlacesUiStateViewModel)this.secondCallback, (Logger)this.service, (AnalyticsLogger)this.analyticsLogger, this.firstFlags, this.secondFlags, this.thirdFlags, composer, changed);
            }
            // Case 0 has no body and drops out of the switch to the playlist call below.
            case 0: 
        }
        // Only kind 0 reaches this call, because every other case returns inside the switch; here
        // each field is cast to the type its name describes.
        return VideoPlayerPlaylistKt.recomposeVideoPlayerPlaylist((Modifier)this.modifier, this.label, (LazyListState)this.listState, (VideoListItem.Video)this.primaryVideo, (VideoListItem.Video)this.secondaryVideo, (Pill)this.pill, (Map)this.entries, (AnalyticsLogger)this.analyticsLogger, (Function1)this.firstCallback, (Function1)this.secondCallback, (ImmutableList)this.items, (HeliosCoreService)this.service, this.tag, this.firstFlags, this.secondFlags, this.thirdFlags, composer, changed);
    }
}
