/*
 * Holds the arguments of one of eleven composable functions and, when called with a Composer and
 * an Integer, calls that function again with the stored arguments plus those two values. Each
 * typed constructor fixes kind to a single target (0 to 3, 5, 7 to 10), while the constructor that
 * takes kind as its last parameter is the only one that can produce kinds 4 and 6. All arguments
 * share twelve fields typed Object or String whose names rarely match what they hold, and invoke
 * casts them back per kind. A constructor and its case must therefore agree on which field carries
 * which argument.
 */
package sdui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.maps.RadarSettingsViewModel;
import com.weather.corgikit.maps.config.RadarFeatureLocks;
import com.weather.corgikit.navigation.DeepLinkConverter;
import com.weather.corgikit.navigation.Navigation;
import com.weather.corgikit.sdui.actions.Action;
import com.weather.corgikit.sdui.codegen.NodeInfo;
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition;
import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.rendernodes.AccordionListModuleKt;
import com.weather.corgikit.sdui.rendernodes.AccordionListStyle;
import com.weather.corgikit.sdui.rendernodes.ModuleListKt;
import com.weather.corgikit.sdui.rendernodes.RadarModuleKt;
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

// Shared restart lambda for several composables; kind selects which one is re-invoked.
public final class SduiModuleLambda implements Function2 {
    /**
     * Picks the branch in invoke: values 0 to 9 each have their own case, and every other value,
     * including the 10 set by the SubscriptionDetailsRow constructor, falls through to the default
     * branch.
     */
    public final int kind;
    /**
     * Holds a Modifier for most kinds, but a String for kind 9 and an ImmutableList for kind 10,
     * so the name only fits the common case.
     */
    public final Object modifier;
    /**
     * Declared as String, so every constructor must supply a String here; all eleven targets
     * receive it directly without a cast.
     */
    public final String primaryText;
    public final Object items;
    /**
     * Also declared as String and passed uncast to every target, like primaryText.
     */
    public final String secondaryText;
    public final Object config;
    public final Object detail;
    public final Object label;
    /**
     * The most varied slot: it holds an Action, List, HeliosCoreService, SectionData,
     * TravelFlightEnd, ImmutableList or String depending on the constructor, or whatever the
     * kind-taking constructor was given (a String for kind 4, a Logger for kind 6).
     */
    public final Object options;
    public final Object action;
    public final Object state;
    public final Object tracker;
    public final Object resources;
    /**
     * These three ints are fixed when the object is built and forwarded unchanged on every invoke,
     * separately from the int that arrives as invoke's second argument.
     */
    public final int changedFlags;
    public final int changedFlags2;
    public final int changedFlags3;

    /**
     * Kind 3, the radar module: the second SduiNodeDefinition is kept in config, the
     * RadarFeatureLocks in detail, and the view model in state, which is where case 3 reads them
     * back.
     */
    public SduiModuleLambda(Modifier modifier, String primaryText, SduiNodeDefinition items, String secondaryText, SduiNodeDefinition config, RadarFeatureLocks detail, String label, Action options, HeliosCoreService action, RadarSettingsViewModel state, AnalyticsLogger tracker, Logger resources, int changedFlags, int changedFlags2, int changedFlags3) {
        this.kind = 3;
        this.modifier = modifier;
        this.primaryText = primaryText;
        this.items = items;
        this.secondaryText = secondaryText;
        this.config = config;
        this.detail = detail;
        this.label = label;
        this.options = options;
        this.action = action;
        this.state = state;
        this.tracker = tracker;
        this.resources = resources;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.changedFlags3 = changedFlags3;
    }

    /**
     * Kind 1, the accordion list module: the leading NodeInfo goes into config and the
     * AccordionListStyle into action, so case 1 starts its argument list from config rather than
     * from primaryText.
     */
    public SduiModuleLambda(NodeInfo config, Modifier modifier, SectionData detail, List options, String primaryText, String secondaryText, AccordionListStyle action, String label, String items, Logger state, ResourceProvider tracker, AnalyticsLogger resources, int changedFlags, int changedFlags2, int changedFlags3) {
        this.kind = 1;
        this.config = config;
        this.modifier = modifier;
        this.detail = detail;
        this.options = options;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.action = action;
        this.label = label;
        this.items = items;
        this.state = state;
        this.tracker = tracker;
        this.resources = resources;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.changedFlags3 = changedFlags3;
    }

    /**
     * Kind 2, the module list: the NodeInfo is stored in label, and the three Integer arguments go
     * into state, config and detail, which case 2 passes on as Integer objects without unboxing.
     */
    public SduiModuleLambda(NodeInfo label, Modifier modifier, List items, String primaryText, Integer state, Integer config, Integer detail, String secondaryText, HeliosCoreService options, Logger action, TaboolaPreloader tracker, ResourceProvider resources, int changedFlags, int changedFlags2, int changedFlags3) {
        this.kind = 2;
        this.label = label;
        this.modifier = modifier;
        this.items = items;
        this.primaryText = primaryText;
        this.state = state;
        this.config = config;
        this.detail = detail;
        this.secondaryText = secondaryText;
        this.options = options;
        this.action = action;
        this.tracker = tracker;
        this.resources = resources;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.changedFlags3 = changedFlags3;
    }

    /**
     * Kind 5, the backgrounded accordion module: the SectionData lands in options and the List in
     * action, the reverse of how kind 1 places its List.
     */
    public SduiModuleLambda(String primaryText, Modifier modifier, SectionData options, List action, String secondaryText, String label, String items, String config, String detail, String state, Logger tracker, AnalyticsLogger resources, int changedFlags, int changedFlags2, int changedFlags3) {
        this.kind = 5;
        this.primaryText = primaryText;
        this.modifier = modifier;
        this.options = options;
        this.action = action;
        this.secondaryText = secondaryText;
        this.label = label;
        this.items = items;
        this.config = config;
        this.detail = detail;
        this.state = state;
        this.tracker = tracker;
        this.resources = resources;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.changedFlags3 = changedFlags3;
    }

    /**
     * Stores the given kind with no check, and types options through resources as Object, so any
     * value fits. This is how kinds 4 and 6 are built. Case 4 expects options, action, state,
     * tracker and resources to be a String, Logger, AnalyticsLogger, Navigation and
     * ResourceProvider. Case 6 expects a Logger, Navigation, Modal, DeepLinkConverter and
     * NotificationTripPageResolver in those fields. A mismatch surfaces only as a
     * ClassCastException when invoke runs.
     */
    public SduiModuleLambda(String primaryText, Modifier modifier, String secondaryText, String label, String items, String config, String detail, Object options, Object action, Object state, Object tracker, Object resources, int changedFlags, int changedFlags2, int changedFlags3, int kind) {
        this.kind = kind;
        this.primaryText = primaryText;
        this.modifier = modifier;
        this.secondaryText = secondaryText;
        this.label = label;
        this.items = items;
        this.config = config;
        this.detail = detail;
        this.options = options;
        this.action = action;
        this.state = state;
        this.tracker = tracker;
        this.resources = resources;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.changedFlags3 = changedFlags3;
    }

    /**
     * Kind 7, the first-name edit module: secondaryText precedes modifier in this parameter list,
     * matching the target, and the Modal is kept in state.
     */
    public SduiModuleLambda(String primaryText, String secondaryText, Modifier modifier, String label, String items, String config, String detail, String options, String action, Modal state, Logger tracker, ResourceProvider resources, int changedFlags, int changedFlags2, int changedFlags3) {
        this.kind = 7;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.modifier = modifier;
        this.label = label;
        this.items = items;
        this.config = config;
        this.detail = detail;
        this.options = options;
        this.action = action;
        this.state = state;
        this.tracker = tracker;
        this.resources = resources;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.changedFlags3 = changedFlags3;
    }

    /**
     * Kind 0, the flight summary: the Integer goes into state, the alert into tracker, the
     * Function0 into resources and the trailing String into detail, the same order case 0 passes
     * them on.
     */
    public SduiModuleLambda(String primaryText, String secondaryText, String label, TravelFlightEnd options, Modifier modifier, TravelFlightSummaryStatus action, String items, String config, Integer state, TravelFlightSummaryAlert tracker, Function0 resources, String detail, int changedFlags, int changedFlags2, int changedFlags3) {
        this.kind = 0;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.label = label;
        this.options = options;
        this.modifier = modifier;
        this.action = action;
        this.items = items;
        this.config = config;
        this.state = state;
        this.tracker = tracker;
        this.resources = resources;
        this.detail = detail;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.changedFlags3 = changedFlags3;
    }

    /**
     * Kind 8: the three Function0 callbacks are stored in resources, action and state in parameter
     * order, and the Modifier comes near the end, as the target expects.
     */
    public SduiModuleLambda(String primaryText, String secondaryText, String label, String items, String config, String detail, String options, Function0 resources, Function0 action, Function0 state, Modifier modifier, ResourceProvider tracker, int changedFlags, int changedFlags2, int changedFlags3) {
        this.kind = 8;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.label = label;
        this.items = items;
        this.config = config;
        this.detail = detail;
        this.options = options;
        this.resources = resources;
        this.action = action;
        this.state = state;
        this.modifier = modifier;
        this.tracker = tracker;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.changedFlags3 = changedFlags3;
    }

    /**
     * Kind 9: the parameter named modifier is a String here, not a Modifier, and the Navigation is
     * stored in state.
     */
    public SduiModuleLambda(String primaryText, String secondaryText, String label, String items, ImmutableList options, String config, String detail, String modifier, String action, Navigation state, AnalyticsLogger tracker, Logger resources, int changedFlags, int changedFlags2, int changedFlags3) {
        this.kind = 9;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.label = label;
        this.items = items;
        this.options = options;
        this.config = config;
        this.detail = detail;
        this.modifier = modifier;
        this.action = action;
        this.state = state;
        this.tracker = tracker;
        this.resources = resources;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.changedFlags3 = changedFlags3;
    }

    /**
     * Kind 10: the two ImmutableLists go into options and modifier, the Function1 into action, the
     * two Function0 values into resources and tracker, and the SwitchAccountData into state.
     */
    public SduiModuleLambda(String primaryText, ImmutableList options, String secondaryText, ImmutableList modifier, Function1 action, Function0 resources, String label, String items, String config, String detail, SwitchAccountData state, Function0 tracker, int changedFlags, int changedFlags2, int changedFlags3) {
        this.kind = 10;
        this.primaryText = primaryText;
        this.options = options;
        this.secondaryText = secondaryText;
        this.modifier = modifier;
        this.action = action;
        this.resources = resources;
        this.label = label;
        this.items = items;
        this.config = config;
        this.detail = detail;
        this.state = state;
        this.tracker = tracker;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.changedFlags3 = changedFlags3;
    }

    /**
     * Casts the first argument to Composer and unboxes the second from Integer to int in each
     * branch, then returns whatever the chosen target returns. The stored fields are read, never
     * changed, so the same object can be invoked repeatedly with identical captured arguments.
     */
    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        Object obj = composer;
        Object obj2 = changedFlags;
        int i = this.kind;
        switch (i) {
            // Arguments follow the kind-0 constructor's parameter order exactly; casting label and
            // options into locals first does not change what is passed.
            case 0: {
                String str = (String) this.label;
                TravelFlightEnd travelFlightEnd = (TravelFlightEnd) this.options;
                Composer composer2 = (Composer) obj;
                int changed = (Integer) obj2;
                return TravelFlightSummaryKt.renderTravelFlightSummary(this.primaryText, this.secondaryText, str, travelFlightEnd, (Modifier) this.modifier, (TravelFlightSummaryStatus) this.action, (String) this.items, (String) this.config, (Integer) this.state, (TravelFlightSummaryAlert) this.tracker, (Function0) this.resources, (String) this.detail, this.changedFlags, this.changedFlags2, this.changedFlags3, composer2, changed);
            }
            // Begins with config because that field holds the NodeInfo heading the accordion
            // target's parameter list.
            case 1: {
                Composer composer3 = (Composer) obj;
                int changed = (Integer) obj2;
                return AccordionListModuleKt.invokeAccordionListModule$lambda$10((NodeInfo) this.config, (Modifier) this.modifier, (SectionData) this.detail, (List) this.options, this.primaryText, this.secondaryText, (AccordionListStyle) this.action, (String) this.label, (String) this.items, (Logger) this.state, (ResourceProvider) this.tracker, (AnalyticsLogger) this.resources, this.changedFlags, this.changedFlags2, this.changedFlags3, composer3, changed);
            }
            // The NodeInfo comes from label here, and the three Integers from state, config and
            // detail, mirroring the kind-2 constructor.
            case 2: {
                Composer composer4 = (Composer) obj;
                int changed = (Integer) obj2;
                return ModuleListKt.ModuleList$lambda$5((NodeInfo) this.label, (Modifier) this.modifier, (List) this.items, this.primaryText, (Integer) this.state, (Integer) this.config, (Integer) this.detail, this.secondaryText, (HeliosCoreService) this.options, (Logger) this.action, (TaboolaPreloader) this.tracker, (ResourceProvider) this.resources, this.changedFlags, this.changedFlags2, this.changedFlags3, composer4, changed);
            }
            // Mirrors the kind-3 constructor: items and config both hold SduiNodeDefinition values
            // and are cast separately in that order.
            case 3: {
                Composer composer5 = (Composer) obj;
                int changed = (Integer) obj2;
                return RadarModuleKt.RadarModule$lambda$1((Modifier) this.modifier, this.primaryText, (SduiNodeDefinition) this.items, this.secondaryText, (SduiNodeDefinition) this.config, (RadarFeatureLocks) this.detail, (String) this.label, (Action) this.options, (HeliosCoreService) this.action, (RadarSettingsViewModel) this.state, (AnalyticsLogger) this.tracker, (Logger) this.resources, this.changedFlags, this.changedFlags2, this.changedFlags3, composer5, changed);
            }
            // Reached only through the kind-taking constructor. options is read as a String and
            // action as a Logger, so that caller must have placed values of those types there.
            case 4: {
                Composer composer6 = (Composer) obj;
                int changed = (Integer) obj2;
                return UsumacintaModuleKt.UsumacintaModule$lambda$1(this.primaryText, (Modifier) this.modifier, this.secondaryText, (String) this.label, (String) this.items, (String) this.config, (String) this.detail, (String) this.options, (Logger) this.action, (AnalyticsLogger) this.state, (Navigation) this.tracker, (ResourceProvider) this.resources, this.changedFlags, this.changedFlags2, this.changedFlags3, composer6, changed);
            }
            // The SectionData and List are read from options and action, where the kind-5
            // constructor put them.
            case 5: {
                Composer composer7 = (Composer) obj;
                int changed = (Integer) obj2;
                return BackgroundedAccordionModuleKt.BackgroundedAccordionModule$lambda$10(this.primaryText, (Modifier) this.modifier, (SectionData) this.options, (List) this.action, this.secondaryText, (String) this.label, (String) this.items, (String) this.config, (String) this.detail, (String) this.state, (Logger) this.tracker, (AnalyticsLogger) this.resources, this.changedFlags, this.changedFlags2, this.changedFlags3, composer7, changed);
            }
            // Also reachable only through the kind-taking constructor. Here options must be a
            // Logger and resources a NotificationTripPageResolver, a different layout from case 4
            // despite the same constructor.
            case 6: {
                Composer composer8 = (Composer) obj;
                int changed = (Integer) obj2;
                return NotificationLatestModuleKt.NotificationLatestModule$lambda$2(this.primaryText, (Modifier) this.modifier, this.secondaryText, (String) this.label, (String) this.items, (String) this.config, (String) this.detail, (Logger) this.options, (Navigation) this.action, (Modal) this.state, (DeepLinkConverter) this.tracker, (NotificationTripPageResolver) this.resources, this.changedFlags, this.changedFlags2, this.changedFlags3, composer8, changed);
            }
            // Reads label through action as Strings and state as the Modal, matching the kind-7
            // constructor.
            case 7: {
                Composer composer9 = (Composer) obj;
                int changed = (Integer) obj2;
                return FirstNameEditModuleKt.FirstNameEditModule$lambda$2(this.primaryText, this.secondaryText, (Modifier) this.modifier, (String) this.label, (String) this.items, (String) this.config, (String) this.detail, (String) this.options, (String) this.action, (Modal) this.state, (Logger) this.tracker, (ResourceProvider) this.resources, this.changedFlags, this.changedFlags2, this.changedFlags3, composer9, changed);
            }
            // The callbacks are passed in the order resources, action, state, the same order the
            // kind-8 constructor stored them, followed by the Modifier and the ResourceProvider.
            case 8: {
                Composer composer10 = (Composer) obj;
                int changed = (Integer) obj2;
                return SpotifyPromotionModuleKt.SuccessContent$lambda$2(this.primaryText, this.secondaryText, (String) this.label, (String) this.items, (String) this.config, (String) this.detail, (String) this.options, (Function0) this.resources, (Function0) this.action, (Function0) this.state, (Modifier) this.modifier, (ResourceProvider) this.tracker, this.changedFlags, this.changedFlags2, this.changedFlags3, composer10, changed);
            }
            // Passes the String stored in modifier straight through as the target's eighth
            // argument.
            case 9: {
                Composer composer11 = (Composer) obj;
                int changed = (Integer) obj2;
                return SubscriptionDetailsModuleKt.renderSubscriptionDetailsModule$lambda$1$lambda$0(this.primaryText, this.secondaryText, (String) this.label, (String) this.items, (ImmutableList) this.options, (String) this.config, (String) this.detail, (String) this.modifier, (String) this.action, (Navigation) this.state, (AnalyticsLogger) this.tracker, (Logger) this.resources, this.changedFlags, this.changedFlags2, this.changedFlags3, composer11, changed);
            }
            // Handles kind 10 and any value outside 0 to 9. A stray kind from the kind-taking
            // constructor also ends up here, where the casts to ImmutableList, Function1 and
            // SwitchAccountData are applied to whatever the fields hold.
            default: {
                Composer composer12 = (Composer) obj;
                int changed = (Integer) obj2;
                return SubscriptionDetailsViewKt.SubscriptionDetailsRow$lambda$3(this.primaryText, (ImmutableList) this.options, this.secondaryText, (ImmutableList) this.modifier, (Function1) this.action, (Function0) this.resources, (String) this.label, (String) this.items, (String) this.config, (String) this.detail, (SwitchAccountData) this.state, (Function0) this.tracker, this.changedFlags, this.changedFlags2, this.changedFlags3, composer12, changed);
            }
        }
    }
}
