/*
 * Captures the arguments for one of eleven composable module calls in a single Function2 object,
 * so that a later call with a Composer and an Integer can run that call. Each constructor fixes
 * selector to its own constant and stores its arguments in the shared Object and String slots.
 * invoke switches on selector and casts those same slots back in the order its target expects.
 * What a slot holds depends only on which constructor filled it, not on the slot's name. The three
 * int flag fields are forwarded to every target unchanged, after the module arguments and before
 * the Composer.
 */
package com.weather.corgikit.sdui.designlib.places;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.navigation.DeepLinkConverter;
import com.weather.corgikit.navigation.Navigation;
import com.weather.corgikit.sdui.codegen.NodeInfo;
import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.designlib.uicontrols.elements.SearchContext;
import com.weather.corgikit.sdui.rendernodes.AccordionListModuleKt;
import com.weather.corgikit.sdui.rendernodes.AccordionListStyle;
import com.weather.corgikit.sdui.rendernodes.ModuleListKt;
import com.weather.corgikit.sdui.rendernodes.SectionData;
import com.weather.corgikit.sdui.rendernodes.UsumacintaModuleKt;
import com.weather.corgikit.sdui.rendernodes.allergies.BackgroundedAccordionModuleKt;
import com.weather.corgikit.sdui.rendernodes.notification.NotificationLatestModuleKt;
import com.weather.corgikit.sdui.rendernodes.notification.NotificationTripPageResolver;
import com.weather.corgikit.sdui.rendernodes.profile.account.FirstNameEditModuleKt;
import com.weather.corgikit.sdui.rendernodes.profile.subscription.SpotifyPromotionModuleKt;
import com.weather.corgikit.sdui.rendernodes.subscription.SubscriptionDetailsModuleKt;
import com.weather.corgikit.sdui.rendernodes.subscription.SubscriptionDetailsViewKt;
import com.weather.corgikit.sdui.rendernodes.subscription.SwitchAccountData;
import com.weather.corgikit.sdui.rendernodes.taboola.TaboolaPreloader;
import com.weather.corgikit.sdui.rendernodes.travelv2.data.alert.TravelFlightSummaryAlert;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.cards.TravelFlightEnd;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.cards.TravelFlightSummaryKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.cards.TravelFlightSummaryStatus;
import com.weather.helios.core.HeliosCoreService;
import com.weather.util.logging.Logger;
import com.weather.util.ui.ResourceProvider;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

/**
 * Shared holder for several composable module calls; the selector picks which module
 * function is invoked with the captured arguments.
 */
public final class ModuleComposableLambda implements Function2 {
    /**
     * The three int flags are stored as given and always forwarded in the same order: $$changed,
     * $$changed1, $$changed2. Nothing in this class reads or alters them.
     */
    public final int $$changed;
    public final int $$changed1;
    public final int $$changed2;
    /**
     * The twelve reference slots are shared by all selectors, and their type changes from one
     * selector to the next. For example, $nodeData holds a Function0 for selectors 0, 7, 9 and 10,
     * a NodeInfo for 1, a List for 2, a Modifier for 3 to 6, and an ImmutableList for 8.
     */
    public final Object $clickHandler;
    public final Object $dayData;
    public final Object $displaySeconds;
    public final Object $fontType;
    public final Object $modifier;
    public final Object $moduleData;
    public final Object $moduleState;
    public final Object $nodeData;
    public final Object $padding;
    /**
     * $switchColor and $unfocusedTrackColor are declared String and hold a String under every
     * selector. This is why invoke passes them without a cast, while every other slot is cast.
     */
    public final String $switchColor;
    public final Object $unfocusedThumbColor;
    public final String $unfocusedTrackColor;
    /**
     * selector is final and set only by a constructor, so one instance always dispatches to the
     * same target. Values 0 to 10 each match exactly one constructor and one branch of invoke.
     */
    public final int selector;

    /**
     * Selector 1 layout: NodeInfo in $nodeData, Modifier in $modifier, SectionData in $moduleData,
     * and the List in $unfocusedThumbColor. AccordionListStyle goes in $fontType and two Strings
     * in $dayData and $displaySeconds. Logger, ResourceProvider and AnalyticsLogger go in
     * $clickHandler, $moduleState and $padding. Case 1 reads these back in that order for
     * AccordionListModuleKt.b.
     */
    public ModuleComposableLambda(NodeInfo $nodeData, Modifier $modifier, SectionData $moduleData, List $unfocusedThumbColor, String $switchColor, String $unfocusedTrackColor, AccordionListStyle $fontType, String $dayData, String $displaySeconds, Logger $clickHandler, ResourceProvider $moduleState, AnalyticsLogger $padding, int $$changed, int $$changed1, int $$changed2) {
        this.selector = 1;
        this.$nodeData = $nodeData;
        this.$modifier = $modifier;
        this.$moduleData = $moduleData;
        this.$unfocusedThumbColor = $unfocusedThumbColor;
        this.$switchColor = $switchColor;
        this.$unfocusedTrackColor = $unfocusedTrackColor;
        this.$fontType = $fontType;
        this.$dayData = $dayData;
        this.$displaySeconds = $displaySeconds;
        this.$clickHandler = $clickHandler;
        this.$moduleState = $moduleState;
        this.$padding = $padding;
        this.$$changed = $$changed;
        this.$$changed1 = $$changed1;
        this.$$changed2 = $$changed2;
    }

    /**
     * Selector 0 is the only layout holding ToastConfiguration, PlacesViewModel and
     * PlacesUiStateViewModel, stored in $unfocusedThumbColor, $fontType and $moduleState. The
     * parameter order here matches the argument order case 0 uses for PlacesModuleKt.H, so a new
     * argument has to be added at the same position in both places.
     */
    public ModuleComposableLambda(String $switchColor, Function0 $nodeData, Function1 $modifier, SearchContext $moduleData, String $unfocusedTrackColor, String $dayData, ToastConfiguration $unfocusedThumbColor, String $displaySeconds, PlacesViewModel $fontType, PlacesUiStateViewModel $moduleState, Logger $clickHandler, AnalyticsLogger $padding, int $$changed, int $$changed1, int $$changed2) {
        this.selector = 0;
        this.$switchColor = $switchColor;
        this.$nodeData = $nodeData;
        this.$modifier = $modifier;
        this.$moduleData = $moduleData;
        this.$unfocusedTrackColor = $unfocusedTrackColor;
        this.$dayData = $dayData;
        this.$unfocusedThumbColor = $unfocusedThumbColor;
        this.$displaySeconds = $displaySeconds;
        this.$fontType = $fontType;
        this.$moduleState = $moduleState;
        this.$clickHandler = $clickHandler;
        this.$padding = $padding;
        this.$$changed = $$changed;
        this.$$changed1 = $$changed1;
        this.$$changed2 = $$changed2;
    }

    /**
     * Selector 2 puts NodeInfo in $dayData and Modifier in $displaySeconds rather than in
     * $nodeData and $modifier. Three boxed Integer values go into $modifier, $moduleData and
     * $unfocusedThumbColor and are forwarded as Integer objects, so a null here reaches
     * ModuleListKt.k as null instead of failing in invoke.
     */
    public ModuleComposableLambda(NodeInfo $dayData, Modifier $displaySeconds, List $nodeData, String $switchColor, Integer $modifier, Integer $moduleData, Integer $unfocusedThumbColor, String $unfocusedTrackColor, HeliosCoreService $fontType, Logger $clickHandler, TaboolaPreloader $moduleState, ResourceProvider $padding, int $$changed, int $$changed1, int $$changed2) {
        this.selector = 2;
        this.$dayData = $dayData;
        this.$displaySeconds = $displaySeconds;
        this.$nodeData = $nodeData;
        this.$switchColor = $switchColor;
        this.$modifier = $modifier;
        this.$moduleData = $moduleData;
        this.$unfocusedThumbColor = $unfocusedThumbColor;
        this.$unfocusedTrackColor = $unfocusedTrackColor;
        this.$fontType = $fontType;
        this.$clickHandler = $clickHandler;
        this.$moduleState = $moduleState;
        this.$padding = $padding;
        this.$$changed = $$changed;
        this.$$changed1 = $$changed1;
        this.$$changed2 = $$changed2;
    }

    /**
     * Selector 3 keeps five extra Strings in $dayData, $displaySeconds, $modifier, $moduleData and
     * $unfocusedThumbColor. It puts Navigation in $fontType and ResourceProvider in $moduleState.
     * Case 3 passes them to UsumacintaModuleKt.b in constructor order.
     */
    public ModuleComposableLambda(String $switchColor, Modifier $nodeData, String $unfocusedTrackColor, String $dayData, String $displaySeconds, String $modifier, String $moduleData, String $unfocusedThumbColor, Logger $clickHandler, AnalyticsLogger $padding, Navigation $fontType, ResourceProvider $moduleState, int $$changed, int $$changed1, int $$changed2) {
        this.selector = 3;
        this.$switchColor = $switchColor;
        this.$nodeData = $nodeData;
        this.$unfocusedTrackColor = $unfocusedTrackColor;
        this.$dayData = $dayData;
        this.$displaySeconds = $displaySeconds;
        this.$modifier = $modifier;
        this.$moduleData = $moduleData;
        this.$unfocusedThumbColor = $unfocusedThumbColor;
        this.$clickHandler = $clickHandler;
        this.$padding = $padding;
        this.$fontType = $fontType;
        this.$moduleState = $moduleState;
        this.$$changed = $$changed;
        this.$$changed1 = $$changed1;
        this.$$changed2 = $$changed2;
    }

    /**
     * Selector 4 stores SectionData in $modifier and the List in $moduleData, which is a different
     * placement from the selector 1 layout, followed by five Strings. Case 4 casts them back for
     * BackgroundedAccordionModuleKt.f.
     */
    public ModuleComposableLambda(String $switchColor, Modifier $nodeData, SectionData $modifier, List $moduleData, String $unfocusedTrackColor, String $dayData, String $displaySeconds, String $unfocusedThumbColor, String $fontType, String $moduleState, Logger $clickHandler, AnalyticsLogger $padding, int $$changed, int $$changed1, int $$changed2) {
        this.selector = 4;
        this.$switchColor = $switchColor;
        this.$nodeData = $nodeData;
        this.$modifier = $modifier;
        this.$moduleData = $moduleData;
        this.$unfocusedTrackColor = $unfocusedTrackColor;
        this.$dayData = $dayData;
        this.$displaySeconds = $displaySeconds;
        this.$unfocusedThumbColor = $unfocusedThumbColor;
        this.$fontType = $fontType;
        this.$moduleState = $moduleState;
        this.$clickHandler = $clickHandler;
        this.$padding = $padding;
        this.$$changed = $$changed;
        this.$$changed1 = $$changed1;
        this.$$changed2 = $$changed2;
    }

    /**
     * Selector 5 carries Navigation, Modal, DeepLinkConverter and NotificationTripPageResolver in
     * $unfocusedThumbColor, $fontType, $moduleState and $padding. It has no AnalyticsLogger slot,
     * and case 5 passes the slots to NotificationLatestModuleKt.b.
     */
    public ModuleComposableLambda(String $switchColor, Modifier $nodeData, String $unfocusedTrackColor, String $dayData, String $displaySeconds, String $modifier, String $moduleData, Logger $clickHandler, Navigation $unfocusedThumbColor, Modal $fontType, DeepLinkConverter $moduleState, NotificationTripPageResolver $padding, int $$changed, int $$changed1, int $$changed2) {
        this.selector = 5;
        this.$switchColor = $switchColor;
        this.$nodeData = $nodeData;
        this.$unfocusedTrackColor = $unfocusedTrackColor;
        this.$dayData = $dayData;
        this.$displaySeconds = $displaySeconds;
        this.$modifier = $modifier;
        this.$moduleData = $moduleData;
        this.$clickHandler = $clickHandler;
        this.$unfocusedThumbColor = $unfocusedThumbColor;
        this.$fontType = $fontType;
        this.$moduleState = $moduleState;
        this.$padding = $padding;
        this.$$changed = $$changed;
        this.$$changed1 = $$changed1;
        this.$$changed2 = $$changed2;
    }

    /**
     * Selector 6 places the Modifier third, after two Strings, and stores Modal in $moduleState.
     * Case 6 passes the slots to FirstNameEditModuleKt.e in this same order.
     */
    public ModuleComposableLambda(String $switchColor, String $unfocusedTrackColor, Modifier $nodeData, String $dayData, String $displaySeconds, String $modifier, String $moduleData, String $unfocusedThumbColor, String $fontType, Modal $moduleState, Logger $clickHandler, ResourceProvider $padding, int $$changed, int $$changed1, int $$changed2) {
        this.selector = 6;
        this.$switchColor = $switchColor;
        this.$unfocusedTrackColor = $unfocusedTrackColor;
        this.$nodeData = $nodeData;
        this.$dayData = $dayData;
        this.$displaySeconds = $displaySeconds;
        this.$modifier = $modifier;
        this.$moduleData = $moduleData;
        this.$unfocusedThumbColor = $unfocusedThumbColor;
        this.$fontType = $fontType;
        this.$moduleState = $moduleState;
        this.$clickHandler = $clickHandler;
        this.$padding = $padding;
        this.$$changed = $$changed;
        this.$$changed1 = $$changed1;
        this.$$changed2 = $$changed2;
    }

    /**
     * Selector 7 carries three Function0 callbacks in $nodeData, $fontType and $moduleState, and
     * stores the Modifier in $clickHandler. All three callbacks share the type Function0, so
     * swapping two of them would still cast without error; their positions alone decide which one
     * SpotifyPromotionModuleKt.f receives where.
     */
    public ModuleComposableLambda(String $switchColor, String $unfocusedTrackColor, String $dayData, String $displaySeconds, String $modifier, String $moduleData, String $unfocusedThumbColor, Function0 $nodeData, Function0 $fontType, Function0 $moduleState, Modifier $clickHandler, ResourceProvider $padding, int $$changed, int $$changed1, int $$changed2) {
        this.selector = 7;
        this.$switchColor = $switchColor;
        this.$unfocusedTrackColor = $unfocusedTrackColor;
        this.$dayData = $dayData;
        this.$displaySeconds = $displaySeconds;
        this.$modifier = $modifier;
        this.$moduleData = $moduleData;
        this.$unfocusedThumbColor = $unfocusedThumbColor;
        this.$nodeData = $nodeData;
        this.$fontType = $fontType;
        this.$moduleState = $moduleState;
        this.$clickHandler = $clickHandler;
        this.$padding = $padding;
        this.$$changed = $$changed;
        this.$$changed1 = $$changed1;
        this.$$changed2 = $$changed2;
    }

    /**
     * Selector 8 puts the ImmutableList in $nodeData and Navigation in $moduleState.
     * AnalyticsLogger is stored in $padding and Logger in $clickHandler, and case 8 passes
     * $padding before $clickHandler to match this parameter order.
     */
    public ModuleComposableLambda(String $switchColor, String $unfocusedTrackColor, String $dayData, String $displaySeconds, ImmutableList $nodeData, String $modifier, String $moduleData, String $unfocusedThumbColor, String $fontType, Navigation $moduleState, AnalyticsLogger $padding, Logger $clickHandler, int $$changed, int $$changed1, int $$changed2) {
        this.selector = 8;
        this.$switchColor = $switchColor;
        this.$unfocusedTrackColor = $unfocusedTrackColor;
        this.$dayData = $dayData;
        this.$displaySeconds = $displaySeconds;
        this.$nodeData = $nodeData;
        this.$modifier = $modifier;
        this.$moduleData = $moduleData;
        this.$unfocusedThumbColor = $unfocusedThumbColor;
        this.$fontType = $fontType;
        this.$moduleState = $moduleState;
        this.$padding = $padding;
        this.$clickHandler = $clickHandler;
        this.$$changed = $$changed;
        this.$$changed1 = $$changed1;
        this.$$changed2 = $$changed2;
    }

    /**
     * Selector 9 holds two ImmutableList values (in $moduleData and $unfocusedThumbColor), one
     * Function1, two Function0 callbacks (in $nodeData and $padding), and SwitchAccountData in
     * $clickHandler. As with selector 7, slots of the same type are told apart only by position.
     */
    public ModuleComposableLambda(String $switchColor, ImmutableList $moduleData, String $unfocusedTrackColor, ImmutableList $unfocusedThumbColor, Function1 $modifier, Function0 $nodeData, String $dayData, String $displaySeconds, String $fontType, String $moduleState, SwitchAccountData $clickHandler, Function0 $padding, int $$changed, int $$changed1, int $$changed2) {
        this.selector = 9;
        this.$switchColor = $switchColor;
        this.$moduleData = $moduleData;
        this.$unfocusedTrackColor = $unfocusedTrackColor;
        this.$unfocusedThumbColor = $unfocusedThumbColor;
        this.$modifier = $modifier;
        this.$nodeData = $nodeData;
        this.$dayData = $dayData;
        this.$displaySeconds = $displaySeconds;
        this.$fontType = $fontType;
        this.$moduleState = $moduleState;
        this.$clickHandler = $clickHandler;
        this.$padding = $padding;
        this.$$changed = $$changed;
        this.$$changed1 = $$changed1;
        this.$$changed2 = $$changed2;
    }

    /**
     * Selector 10 is served by the default branch of invoke. It stores TravelFlightEnd,
     * TravelFlightSummaryStatus and TravelFlightSummaryAlert in $modifier, $unfocusedThumbColor
     * and $clickHandler, a boxed Integer in $moduleState, and a String in $padding.
     */
    public ModuleComposableLambda(String $switchColor, String $unfocusedTrackColor, String $dayData, TravelFlightEnd $modifier, Modifier $moduleData, TravelFlightSummaryStatus $unfocusedThumbColor, String $displaySeconds, String $fontType, Integer $moduleState, TravelFlightSummaryAlert $clickHandler, Function0 $nodeData, String $padding, int $$changed, int $$changed1, int $$changed2) {
        this.selector = 10;
        this.$switchColor = $switchColor;
        this.$unfocusedTrackColor = $unfocusedTrackColor;
        this.$dayData = $dayData;
        this.$modifier = $modifier;
        this.$moduleData = $moduleData;
        this.$unfocusedThumbColor = $unfocusedThumbColor;
        this.$displaySeconds = $displaySeconds;
        this.$fontType = $fontType;
        this.$moduleState = $moduleState;
        this.$clickHandler = $clickHandler;
        this.$nodeData = $nodeData;
        this.$padding = $padding;
        this.$$changed = $$changed;
        this.$$changed1 = $$changed1;
        this.$$changed2 = $$changed2;
    }

    /**
     * Receives the Composer and a boxed Integer from its caller. It forwards the stored module
     * arguments, then the three flag fields, then the Composer and the unboxed integer, and
     * returns whatever the chosen target returns. A null second argument throws on intValue, and
     * any cast mismatch surfaces here rather than at construction.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        // Worked example: an instance built with the selector 2 constructor has selector 2. Case 2
        // therefore reads $dayData as NodeInfo, $displaySeconds as Modifier and $nodeData as List,
        // undoing exactly the assignments made in that constructor.
        switch (this.selector) {
            case 0:
                return PlacesModuleKt.H(this.$switchColor, (Function0) this.$nodeData, (Function1) this.$modifier, (SearchContext) this.$moduleData, this.$unfocusedTrackColor, (String) this.$dayData, (ToastConfiguration) this.$unfocusedThumbColor, (String) this.$displaySeconds, (PlacesViewModel) this.$fontType, (PlacesUiStateViewModel) this.$moduleState, (Logger) this.$clickHandler, (AnalyticsLogger) this.$padding, this.$$changed, this.$$changed1, this.$$changed2, (Composer) composer, ((Integer) changed).intValue());
            case 1:
                return AccordionListModuleKt.b((NodeInfo) this.$nodeData, (Modifier) this.$modifier, (SectionData) this.$moduleData, (List) this.$unfocusedThumbColor, this.$switchColor, this.$unfocusedTrackColor, (AccordionListStyle) this.$fontType, (String) this.$dayData, (String) this.$displaySeconds, (Logger) this.$clickHandler, (ResourceProvider) this.$moduleState, (AnalyticsLogger) this.$padding, this.$$changed, this.$$changed1, this.$$changed2, (Composer) composer, ((Integer) changed).intValue());
            case 2:
                return ModuleListKt.k((NodeInfo) this.$dayData, (Modifier) this.$displaySeconds, (List) this.$nodeData, this.$switchColor, (Integer) this.$modifier, (Integer) this.$moduleData, (Integer) this.$unfocusedThumbColor, this.$unfocusedTrackColor, (HeliosCoreService) this.$fontType, (Logger) this.$clickHandler, (TaboolaPreloader) this.$moduleState, (ResourceProvider) this.$padding, this.$$changed, this.$$changed1, this.$$changed2, (Composer) composer, ((Integer) changed).intValue());
            case 3:
                return UsumacintaModuleKt.b(this.$switchColor, (Modifier) this.$nodeData, this.$unfocusedTrackColor, (String) this.$dayData, (String) this.$displaySeconds, (String) this.$modifier, (String) this.$moduleData, (String) this.$unfocusedThumbColor, (Logger) this.$clickHandler, (AnalyticsLogger) this.$padding, (Navigation) this.$fontType, (ResourceProvider) this.$moduleState, this.$$changed, this.$$changed1, this.$$changed2, (Composer) composer, ((Integer) changed).intValue());
            case 4:
                return BackgroundedAccordionModuleKt.f(this.$switchColor, (Modifier) this.$nodeData, (SectionData) this.$modifier, (List) this.$moduleData, this.$unfocusedTrackColor, (String) this.$dayData, (String) this.$displaySeconds, (String) this.$unfocusedThumbColor, (String) this.$fontType, (String) this.$moduleState, (Logger) this.$clickHandler, (AnalyticsLogger) this.$padding, this.$$changed, this.$$changed1, this.$$changed2, (Composer) composer, ((Integer) changed).intValue());
            case 5:
                // Case 5 passes $unfocusedThumbColor as Navigation and $padding as
                // NotificationTripPageResolver, slots that hold other types under the other
                // selectors.
                return NotificationLatestModuleKt.b(this.$switchColor, (Modifier) this.$nodeData, this.$unfocusedTrackColor, (String) this.$dayData, (String) this.$displaySeconds, (String) this.$modifier, (String) this.$moduleData, (Logger) this.$clickHandler, (Navigation) this.$unfocusedThumbColor, (Modal) this.$fontType, (DeepLinkConverter) this.$moduleState, (NotificationTripPageResolver) this.$padding, this.$$changed, this.$$changed1, this.$$changed2, (Composer) composer, ((Integer) changed).intValue());
            case 6:
                return FirstNameEditModuleKt.e(this.$switchColor, this.$unfocusedTrackColor, (Modifier) this.$nodeData, (String) this.$dayData, (String) this.$displaySeconds, (String) this.$modifier, (String) this.$moduleData, (String) this.$unfocusedThumbColor, (String) this.$fontType, (Modal) this.$moduleState, (Logger) this.$clickHandler, (ResourceProvider) this.$padding, this.$$changed, this.$$changed1, this.$$changed2, (Composer) composer, ((Integer) changed).intValue());
            case 7:
                return SpotifyPromotionModuleKt.f(this.$switchColor, this.$unfocusedTrackColor, (String) this.$dayData, (String) this.$displaySeconds, (String) this.$modifier, (String) this.$moduleData, (String) this.$unfocusedThumbColor, (Function0) this.$nodeData, (Function0) this.$fontType, (Function0) this.$moduleState, (Modifier) this.$clickHandler, (ResourceProvider) this.$padding, this.$$changed, this.$$changed1, this.$$changed2, (Composer) composer, ((Integer) changed).intValue());
            case 8:
                return SubscriptionDetailsModuleKt.c(this.$switchColor, this.$unfocusedTrackColor, (String) this.$dayData, (String) this.$displaySeconds, (ImmutableList) this.$nodeData, (String) this.$modifier, (String) this.$moduleData, (String) this.$unfocusedThumbColor, (String) this.$fontType, (Navigation) this.$moduleState, (AnalyticsLogger) this.$padding, (Logger) this.$clickHandler, this.$$changed, this.$$changed1, this.$$changed2, (Composer) composer, ((Integer) changed).intValue());
            case 9:
                return SubscriptionDetailsViewKt.e(this.$switchColor, (ImmutableList) this.$moduleData, this.$unfocusedTrackColor, (ImmutableList) this.$unfocusedThumbColor, (Function1) this.$modifier, (Function0) this.$nodeData, (String) this.$dayData, (String) this.$displaySeconds, (String) this.$fontType, (String) this.$moduleState, (SwitchAccountData) this.$clickHandler, (Function0) this.$padding, this.$$changed, this.$$changed1, this.$$changed2, (Composer) composer, ((Integer) changed).intValue());
            // The default branch serves selector 10 and would also take any value the explicit
            // cases do not match. It casts the slots for TravelFlightSummaryKt.b, so those casts
            // only line up with the selector 10 layout.
            default:
                return TravelFlightSummaryKt.b(this.$switchColor, this.$unfocusedTrackColor, (String) this.$dayData, (TravelFlightEnd) this.$modifier, (Modifier) this.$moduleData, (TravelFlightSummaryStatus) this.$unfocusedThumbColor, (String) this.$displaySeconds, (String) this.$fontType, (Integer) this.$moduleState, (TravelFlightSummaryAlert) this.$clickHandler, (Function0) this.$nodeData, (String) this.$padding, this.$$changed, this.$$changed1, this.$$changed2, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
