/*
 * Captures the arguments for one of five composable calls, a map snapshot, an activity hub driver
 * module, a travel trip option row, a video playlist row or a SwitchKt call, and replays them with
 * a Composer and an Integer when invoked. Each constructor hard-codes its branch, so the overload
 * a caller picks decides the target. The four Object fields and two booleans are reused across
 * branches with different contents, so the constructor for each branch defines the mapping that
 * invoke reads back.
 */
package com.weather.corgikit.sdui.designlib.dataviz.elements;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.SwitchColors;
import androidx.compose.material3.SwitchKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.maps.config.MapBasemap;
import com.weather.corgikit.sdui.designlib.data.VideoListItem;
import com.weather.corgikit.sdui.designlib.lists.elements.VideoPlayerPlaylistRowKt;
import com.weather.corgikit.sdui.rendernodes.MapConfig;
import com.weather.corgikit.sdui.rendernodes.OverflowMenuOptions;
import com.weather.corgikit.sdui.rendernodes.activityhub.ActivityHubDriverModuleKt;
import com.weather.corgikit.sdui.rendernodes.activityhub.ActivityHubViewModel;
import com.weather.corgikit.sdui.rendernodes.travelv2.modules.TravelTripOptionsModalKt;
import com.weather.pangea.geography.GeoPoint;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Shared restart lambda for several composables; the branch selects which one is re-invoked.
public final class DeferredModuleContent implements Function2 {
    public final int branch;
    /**
     * Holds a MapBasemap, a List, a Function0, an AnalyticsLogger or SwitchColors for branches 0
     * through 4 respectively.
     */
    public final Object analytics;
    /**
     * Holds a String in branches 0 to 3 and a Function1 in branch 4.
     */
    public final Object label;
    /**
     * Holds a MapConfig, a String title, OverflowMenuOptions, a VideoListItem.Video or a Function2
     * for branches 0 through 4 respectively.
     */
    public final Object video;
    /**
     * Holds a GeoPoint, an ActivityHubViewModel.UI, an Integer, a Function1 or a
     * MutableInteractionSource for branches 0 through 4 respectively.
     */
    public final Object onAction;
    public final Modifier modifier;
    public final boolean enabled;
    public final boolean selected;
    public final int changedFlags;
    public final int changedFlagsExtra;

    /**
     * Branch 0: the GeoPoint goes into onAction and the MapBasemap into analytics, and invoke
     * casts them back in that arrangement for renderMapSnapshot.
     */
    public DeferredModuleContent(String label, MapConfig mapConfig, Modifier modifier, MapBasemap mapBasemap, boolean enabled, boolean selected, GeoPoint geoPoint, int changedFlags, int changedFlagsExtra) {
        this.branch = 0;
        this.label = label;
        this.video = mapConfig;
        this.modifier = modifier;
        this.analytics = mapBasemap;
        this.enabled = enabled;
        this.selected = selected;
        this.onAction = geoPoint;
        this.changedFlags = changedFlags;
        this.changedFlagsExtra = changedFlagsExtra;
    }

    /**
     * Branch 1: the title string is kept in video and the list in analytics; enabled and selected
     * are passed after the UI object.
     */
    public DeferredModuleContent(String label, String title, Modifier modifier, List list, ActivityHubViewModel.UI ui, boolean enabled, boolean selected, int changedFlags, int changedFlagsExtra) {
        this.branch = 1;
        this.label = label;
        this.video = title;
        this.modifier = modifier;
        this.analytics = list;
        this.onAction = ui;
        this.enabled = enabled;
        this.selected = selected;
        this.changedFlags = changedFlags;
        this.changedFlagsExtra = changedFlagsExtra;
    }

    /**
     * Branch 2: the Integer kept in onAction is boxed, and invoke casts it to Integer without
     * unboxing, so a null value is passed on as null.
     */
    public DeferredModuleContent(OverflowMenuOptions overflowMenuOptions, boolean enabled, boolean selected, Function0 function0, Modifier modifier, String label, Integer num, int changedFlags, int changedFlagsExtra) {
        this.branch = 2;
        this.video = overflowMenuOptions;
        this.enabled = enabled;
        this.selected = selected;
        this.analytics = function0;
        this.modifier = modifier;
        this.label = label;
        this.onAction = num;
        this.changedFlags = changedFlags;
        this.changedFlagsExtra = changedFlagsExtra;
    }

    /**
     * Branch 3: argument order here matches renderVideoPlayerPlaylistRow exactly, with the
     * Function1 in onAction as the last object argument.
     */
    public DeferredModuleContent(VideoListItem.Video video, boolean enabled, boolean selected, String label, AnalyticsLogger analyticsLogger, Modifier modifier, Function1 function1, int changedFlags, int changedFlagsExtra) {
        this.branch = 3;
        this.video = video;
        this.enabled = enabled;
        this.selected = selected;
        this.label = label;
        this.analytics = analyticsLogger;
        this.modifier = modifier;
        this.onAction = function1;
        this.changedFlags = changedFlags;
        this.changedFlagsExtra = changedFlagsExtra;
    }

    /**
     * Branch 4: enabled comes first and the Function1 is stored in label, matching the leading
     * boolean parameter of the SwitchKt call.
     */
    public DeferredModuleContent(boolean enabled, Function1 function1, Modifier modifier, Function2 function2, boolean selected, SwitchColors switchColors, MutableInteractionSource mutableInteractionSource, int changedFlags, int changedFlagsExtra) {
        this.branch = 4;
        this.enabled = enabled;
        this.label = function1;
        this.modifier = modifier;
        this.video = function2;
        this.selected = selected;
        this.analytics = switchColors;
        this.onAction = mutableInteractionSource;
        this.changedFlags = changedFlags;
        this.changedFlagsExtra = changedFlagsExtra;
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        // Each case casts the Object fields back to the types its constructor stored; any branch
        // outside 0 to 3 reaches the SwitchKt call, which with these constructors means only
        // branch 4.
        switch (this.branch) {
            case 0:
                return MapSnapshotKt.renderMapSnapshot((String) this.label, (MapConfig) this.video, this.modifier, (MapBasemap) this.analytics, this.enabled, this.selected, (GeoPoint) this.onAction, this.changedFlags, this.changedFlagsExtra, (Composer) composer, (Integer) num);
            case 1:
                return ActivityHubDriverModuleKt.updateActivityHubDriverModule((String) this.label, (String) this.video, this.modifier, (List) this.analytics, (ActivityHubViewModel.UI) this.onAction, this.enabled, this.selected, this.changedFlags, this.changedFlagsExtra, (Composer) composer, (Integer) num);
            case 2:
                return TravelTripOptionsModalKt.updateTravelTripOptionRow((OverflowMenuOptions) this.video, this.enabled, this.selected, (Function0) this.analytics, this.modifier, (String) this.label, (Integer) this.onAction, this.changedFlags, this.changedFlagsExtra, (Composer) composer, (Integer) num);
            case 3:
                return VideoPlayerPlaylistRowKt.renderVideoPlayerPlaylistRow((VideoListItem.Video) this.video, this.enabled, this.selected, (String) this.label, (AnalyticsLogger) this.analytics, this.modifier, (Function1) this.onAction, this.changedFlags, this.changedFlagsExtra, (Composer) composer, (Integer) num);
            default:
                return SwitchKt.b(this.enabled, (Function1) this.label, this.modifier, (Function2) this.video, this.selected, (SwitchColors) this.analytics, (MutableInteractionSource) this.onAction, this.changedFlags, this.changedFlagsExtra, (Composer) composer, (Integer) num);
        }
    }
}
