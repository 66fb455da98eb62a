/*
 * Stores the arguments of one of sixteen composable calls so that the call can be replayed later
 * as a two-argument function of a composer and an integer. Each constructor fixes the selector and
 * spreads its arguments over ten untyped slots plus two int flag fields. invoke then switches on
 * the selector, casts each slot back to the type its target expects, and calls that target with
 * the stored values followed by the composer and the integer it was handed. All fields are final,
 * so an instance can be invoked any number of times with the same captured values. Slot names do
 * not describe their contents: one slot carries different types under different selectors.
 */
package app.compose.wrappers;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.S;
import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.analytics.util.ArticleAnalyticsPersistenceHandler;
import com.weather.corgikit.analytics.util.ArticleViewTracker;
import com.weather.corgikit.navigation.Navigation;
import com.weather.corgikit.sdui.actions.Action;
import com.weather.corgikit.sdui.codegen.NodeInfo;
import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.designlib.lists.elements.ToggleListItemStyle;
import com.weather.corgikit.sdui.rendernodes.ButtonWithTitleModuleKt;
import com.weather.corgikit.sdui.rendernodes.MapConfig;
import com.weather.corgikit.sdui.rendernodes.article.ArticlePageModuleKt;
import com.weather.corgikit.sdui.rendernodes.cardstack.EditorialSegmentsCarouselModuleKt;
import com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule.CurrentConditionsHeaderModuleKt;
import com.weather.corgikit.sdui.rendernodes.graphs.PrecipitationChartModuleKt;
import com.weather.corgikit.sdui.rendernodes.graphs.shared.SnowfallData;
import com.weather.corgikit.sdui.rendernodes.notification.SduiNodeNotificationConfig;
import com.weather.corgikit.sdui.rendernodes.onboardingv2.PostPurchaseRegistrationConfig;
import com.weather.corgikit.sdui.rendernodes.onboardingv2.PremiumOnboardingSignupFormKt;
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel;
import com.weather.corgikit.sdui.rendernodes.profile.account.EmailCommunicationsToggleModel;
import com.weather.corgikit.sdui.rendernodes.profile.account.EmailCommunicationsToggleModuleKt;
import com.weather.corgikit.sdui.rendernodes.profile.account.LogoutModuleKt;
import com.weather.corgikit.sdui.rendernodes.protip.ProTipModuleKt;
import com.weather.corgikit.sdui.rendernodes.routines.ForecastRiskLevel;
import com.weather.corgikit.sdui.rendernodes.routines.NextRoutineInstanceCardKt;
import com.weather.corgikit.sdui.rendernodes.severe.ConvectiveWatchCardKt;
import com.weather.corgikit.sdui.rendernodes.stargazing.StargazingCta;
import com.weather.corgikit.sdui.rendernodes.stargazing.StargazingGraphModuleKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.ChicletDetailSheetKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.ChicletDetailSheetsKt;
import com.weather.helios.AdParameters;
import com.weather.helios.ui.PremiumAdViewComposeKt;
import com.weather.performance.utils.Monitor;
import com.weather.util.datetime.TimeProvider;
import com.weather.util.logging.Logger;
import com.weather.util.logging.NonFatalLogger;
import com.weather.util.ui.ResourceProvider;

import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.functions.Function6;
import kotlin.jvm.functions.Function7;

import kotlinx.collections.immutable.ImmutableList;
import kotlinx.collections.immutable.ImmutableMap;

// Shared (Composer, Int) lambda: the selector picks which composable is re-invoked with the captured arguments.
public final class ComposeLambda implements Function2 {
    /**
     * Chooses the branch in invoke. It is set once in every constructor, either as a constant (0,
     * 1, 2, 6, 7, 9, 11, 13, 15) or from a caller-supplied argument in the three generic
     * constructors. Values outside 0 to 15 fall to the default branch.
     */
    public final int selector;
    /**
     * Usually holds the first String argument, but in case 15 it carries an Alignment and in case
     * 2 the target's first typed argument.
     */
    public final Object primary;
    public final Object secondary;
    /**
     * Despite its name, this slot holds a Function0 only in cases 0, 1, 2, 8, 9, 14 and 15.
     * Elsewhere it carries a Logger, AnalyticsLogger, Monitor, Navigation, Action, ImmutableList,
     * ForecastRiskLevel or ResourceProvider, depending on the selector.
     */
    public final Object callback;
    public final Object seventh;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    /**
     * Holds a Modifier in most cases, but a Modal in cases 8 and 14 and a String in case 10 and
     * the default case, which is why it is typed Object.
     */
    public final Object modifier;
    /**
     * Both int fields are copied from the constructor and forwarded untouched as the two int
     * arguments just before the composer in every target call; nothing here reads or alters them.
     */
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * Captures the arguments for recomposePremiumAdView (selector 15) in that function's own
     * parameter order, one argument per slot, so case 15 can read the slots back in the same
     * order.
     */
    public ComposeLambda(Modifier modifier, Alignment alignment, AdParameters adParameters, Function0 callback, Function0 third, Logger logger, Function2 fifth, Function1 sixth, Function4 seventh, int changedFlags, int defaultFlags) {
        this.selector = 15;
        this.modifier = modifier;
        this.primary = alignment;
        this.secondary = adParameters;
        this.callback = callback;
        this.third = third;
        this.fourth = logger;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * The erased Function2 entry point: the first argument is cast to Composer and the second to
     * Integer before both are appended to the stored arguments. The return value is whatever the
     * selected target returns.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        // Each case must read the slots in exactly the layout its matching constructor wrote them.
        // Because every slot is Object, a layout mismatch is not caught when the instance is built
        // and only surfaces as a ClassCastException when invoke runs. Null slots pass the casts
        // and reach the target as null.
        switch (this.selector) {
            case 0:
                // Slot order differs from parameter order here: the Map in fifth is passed before
                // the String in fourth, mirroring how the selector-0 constructor stored them.
                return ChicletDetailSheetKt.recomposeChicletDetailSheet((String) this.primary, (String) this.secondary, (Modifier) this.modifier, (String) this.third, (Map) this.fifth, (String) this.fourth, (Map) this.sixth, (Function0) this.callback, (Function3) this.seventh, this.changedFlags, this.defaultFlags, (Composer) composer, (Integer) changed);
            case 1:
                return ChicletDetailSheetsKt.recomposeChicletDetailSheets((String) this.primary, (String) this.secondary, (String) this.third, (String) this.fourth, (String) this.fifth, (String) this.sixth, (Modifier) this.modifier, (String) this.seventh, (Function0) this.callback, this.changedFlags, this.defaultFlags, (Composer) composer, (Integer) changed);
            case 2:
                // The slots are passed back in exactly the order the selector-2 constructor
                // received them: primary, callback, modifier, then secondary through seventh.
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.j_2.a((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.k_2) this.primary, (Function0) this.callback, (Modifier) this.modifier, (Function7) this.secondary, (Function5) this.third, (Function6) this.fourth, (Function7) this.fifth, (S) this.sixth, (Function0) this.seventh, this.changedFlags, this.defaultFlags, (Composer) composer, (Integer) changed);
            case 3:
                // This layout fits the generic constructor that takes a String and a Modifier
                // first. The remaining seven slots are cast here to the module's types, for
                // example sixth to Boolean and callback to Logger.
                return ButtonWithTitleModuleKt.recomposeButtonWithTitleModule((String) this.primary, (Modifier) this.modifier, (String) this.secondary, (String) this.third, (String) this.fourth, (ImmutableList) this.fifth, (Boolean) this.sixth, (Logger) this.callback, (AnalyticsLogger) this.seventh, this.changedFlags, this.defaultFlags, (Composer) composer, (Integer) changed);
            case 4:
                // This layout also starts with a String and a Modifier, so it fits the same
                // generic constructor, with services such as Navigation and TimeProvider carried
                // in the untyped slots.
                return ArticlePageModuleKt.recomposeArticlePageModule((String) this.primary, (Modifier) this.modifier, (Navigation) this.secondary, (AnalyticsLogger) this.third, (ArticleAnalyticsPersistenceHandler) this.fourth, (ArticleViewTracker) this.fifth, (TimeProvider) this.sixth, (Logger) this.callback, (NonFatalLogger) this.seventh, this.changedFlags, this.defaultFlags, (Composer) composer, (Integer) changed);
            case 5:
                return EditorialSegmentsCarouselModuleKt.recomposeEditorialSegmentsCarouselModule((String) this.primary, (String) this.secondary, (String) this.third, (String) this.fourth, (Modifier) this.modifier, (String) this.fifth, (Logger) this.sixth, (AnalyticsLogger) this.callback, (Navigation) this.seventh, this.changedFlags, this.defaultFlags, (Composer) composer, (Integer) changed);
            case 6:
                // The Action in fifth is passed ahead of the String in fourth, matching the
                // selector-6 constructor, which writes fifth before fourth.
                return CurrentConditionsHeaderModuleKt.recomposeCurrentConditionsHeaderModule((String) this.primary, (Modifier) this.modifier, (String) this.secondary, (String) this.third, (Action) this.fifth, (String) this.fourth, (Logger) this.sixth, (Monitor) this.callback, (Function1) this.seventh, this.changedFlags, this.defaultFlags, (Composer) composer, (Integer) changed);
            case 7:
                // Worked example: the selector-7 constructor stores the NodeInfo in third, so here
                // third is cast back and passed first, followed by primary, modifier and fourth in
                // the chart's parameter order.
                return PrecipitationChartModuleKt.recomposePrecipitationChartModule((NodeInfo) this.third, (String) this.primary, (Modifier) this.modifier, (SnowfallData) this.fourth, (MapConfig) this.fifth, (SduiNodeNotificationConfig) this.sixth, (String) this.secondary, (Navigation) this.callback, (Logger) this.seventh, this.changedFlags, this.defaultFlags, (Composer) composer, (Integer) changed);
            case 8:
                // Cases 8 and 14 share one slot layout and one constructor. They differ only in
                // which package's PostPurchaseRegistrationConfig third is cast to, which is why
                // that constructor types the argument as Object and takes the selector explicitly.
                return PremiumOnboardingSignupFormKt.recomposePremiumOnboardingSignupForm((PostPurchaseRegistrationConfig) this.third, (RegistrationViewModel) this.fourth, (Modal) this.modifier, (String) this.primary, (String) this.secondary, (Function0) this.callback, (Function0) this.fifth, (Function0) this.sixth, (Function0) this.seventh, this.changedFlags, this.defaultFlags, (Composer) composer, (Integer) changed);
            case 9:
                // The secondary slot holds the EmailCommunicationsToggleModel and is passed first,
                // while primary's String comes second, as written by the selector-9 constructor.
                return EmailCommunicationsToggleModuleKt.recomposeEmailCommunicationsToggleModule((EmailCommunicationsToggleModel) this.secondary, (String) this.primary, (Modifier) this.modifier, (Shape) this.third, (ImmutableMap) this.fourth, (ImmutableMap) this.fifth, (ToggleListItemStyle) this.sixth, (Function1) this.seventh, (Function0) this.callback, this.changedFlags, this.defaultFlags, (Composer) composer, (Integer) changed);
            case 10:
                // Here the modifier slot is cast to String: this case has no Modifier argument, so
                // the slot is reused for the fifth String parameter.
                return LogoutModuleKt.recomposeLogoutModule((String) this.primary, (String) this.secondary, (String) this.third, (String) this.fourth, (String) this.modifier, (String) this.fifth, (String) this.sixth, (ImmutableList) this.callback, (Logger) this.seventh, this.changedFlags, this.defaultFlags, (Composer) composer, (Integer) changed);
            case 11:
                // ForecastRiskLevel travels in the callback slot and the last String in seventh,
                // matching the selector-11 constructor.
                return NextRoutineInstanceCardKt.recomposeNextRoutineInstanceCard((Modifier) this.modifier, (String) this.primary, (String) this.secondary, (String) this.third, (String) this.fourth, (String) this.fifth, (String) this.sixth, (ForecastRiskLevel) this.callback, (String) this.seventh, this.changedFlags, this.defaultFlags, (Composer) composer, (Integer) changed);
            case 12:
                return ConvectiveWatchCardKt.recomposeConvectiveWatchCard((String) this.primary, (Modifier) this.modifier, (String) this.secondary, (String) this.third, (String) this.fourth, (ImmutableList) this.fifth, (MapConfig) this.sixth, (Action) this.callback, (ResourceProvider) this.seventh, this.changedFlags, this.defaultFlags, (Composer) composer, (Integer) changed);
            case 13:
                // Casts interleave slots (fifth before third, sixth before fourth) to follow the
                // way the selector-13 constructor stored its arguments.
                return StargazingGraphModuleKt.recomposeStargazingGraphModule((String) this.primary, (String) this.secondary, (Modifier) this.modifier, (StargazingCta) this.fifth, (String) this.third, (ImmutableList) this.sixth, (String) this.fourth, (Logger) this.callback, (ResourceProvider) this.seventh, this.changedFlags, this.defaultFlags, (Composer) composer, (Integer) changed);
            case 14:
                // Uses the same slots as case 8, but third is cast to the onboarding package's
                // config type and a different recompose function is called.
                return com.weather.corgikit.ui.impl.onboarding.PremiumOnboardingSignupFormKt.recomposePremiumOnboardingSignupForm((com.weather.corgikit.ui.impl.onboarding.PostPurchaseRegistrationConfig) this.third, (RegistrationViewModel) this.fourth, (Modal) this.modifier, (String) this.primary, (String) this.secondary, (Function0) this.callback, (Function0) this.fifth, (Function0) this.sixth, (Function0) this.seventh, this.changedFlags, this.defaultFlags, (Composer) composer, (Integer) changed);
            case 15:
                // Unlike most cases, modifier is passed first, matching recomposePremiumAdView's
                // signature as captured by the first constructor.
                return PremiumAdViewComposeKt.recomposePremiumAdView((Modifier) this.modifier, (Alignment) this.primary, (AdParameters) this.secondary, (Function0) this.callback, (Function0) this.third, (Logger) this.fourth, (Function2) this.fifth, (Function1) this.sixth, (Function4) this.seventh, this.changedFlags, this.defaultFlags, (Composer) composer, (Integer) changed);
            // Any selector outside 0 to 15 lands here, so an unexpected selector from a generic
            // constructor does not stop at the switch itself. It reaches these casts, which
            // succeed only if the slots hold Strings, an ImmutableList, a ResourceProvider and a
            // Logger in this layout.
            default:
                return ProTipModuleKt.recomposeProTipModule((String) this.primary, (String) this.secondary, (String) this.third, (String) this.fourth, (String) this.modifier, (String) this.fifth, (ImmutableList) this.sixth, (ResourceProvider) this.callback, (Logger) this.seventh, this.changedFlags, this.defaultFlags, (Composer) composer, (Integer) changed);
        }
    }

    /**
     * Fixes selector 7. NodeInfo goes to third, Navigation to callback and Logger to seventh, so
     * case 7 can restore the chart's parameter order.
     */
    public ComposeLambda(NodeInfo nodeInfo, String primary, Modifier modifier, SnowfallData snowfallData, MapConfig mapConfig, SduiNodeNotificationConfig sduiNodeNotificationConfig, String secondary, Navigation navigation, Logger logger, int changedFlags, int defaultFlags) {
        this.selector = 7;
        this.third = nodeInfo;
        this.primary = primary;
        this.modifier = modifier;
        this.fourth = snowfallData;
        this.fifth = mapConfig;
        this.sixth = sduiNodeNotificationConfig;
        this.secondary = secondary;
        this.callback = navigation;
        this.seventh = logger;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixes selector 11. The modifier comes first, six Strings fill primary through sixth, and
     * ForecastRiskLevel goes to callback.
     */
    public ComposeLambda(Modifier modifier, String primary, String secondary, String third, String fourth, String fifth, String sixth, ForecastRiskLevel forecastRiskLevel, String seventh, int changedFlags, int defaultFlags) {
        this.selector = 11;
        this.modifier = modifier;
        this.primary = primary;
        this.secondary = secondary;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.callback = forecastRiskLevel;
        this.seventh = seventh;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixes selector 2 and stores each argument in the slot named after it, in the same order case
     * 2 passes them back.
     */
    public ComposeLambda(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.k_2 primary, Function0 callback, Modifier modifier, Function7 secondary, Function5 third, Function6 fourth, Function7 fifth, S sixth, Function0 seventh, int changedFlags, int defaultFlags) {
        this.selector = 2;
        this.primary = primary;
        this.callback = callback;
        this.modifier = modifier;
        this.secondary = secondary;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixes selector 9. The model goes to secondary and the String to primary, so case 9 passes
     * secondary before primary.
     */
    public ComposeLambda(EmailCommunicationsToggleModel emailCommunicationsToggleModel, String primary, Modifier modifier, Shape shape, ImmutableMap fourth, ImmutableMap fifth, ToggleListItemStyle toggleListItemStyle, Function1 seventh, Function0 callback, int changedFlags, int defaultFlags) {
        this.selector = 9;
        this.secondary = emailCommunicationsToggleModel;
        this.primary = primary;
        this.modifier = modifier;
        this.third = shape;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = toggleListItemStyle;
        this.seventh = seventh;
        this.callback = callback;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Used for selectors 8 and 14. third is Object because each case casts it to a different
     * PostPurchaseRegistrationConfig type, and the Modal goes into the modifier slot. Any other
     * selector would send these slots to a case with a different layout.
     */
    public ComposeLambda(Object third, RegistrationViewModel registrationViewModel, Modal modal, String primary, String secondary, Function0 callback, Function0 fifth, Function0 sixth, Function0 seventh, int changedFlags, int defaultFlags, int selector) {
        this.selector = selector;
        this.third = third;
        this.fourth = registrationViewModel;
        this.modifier = modal;
        this.primary = primary;
        this.secondary = secondary;
        this.callback = callback;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * A generic constructor for layouts that start with a String in primary and a Modifier in
     * modifier and leave the rest untyped; it fits cases 3, 4, 5 and 12. The caller supplies the
     * selector and must match slot types to that case.
     */
    public ComposeLambda(String primary, Modifier modifier, Object secondary, Object third, Object fourth, Object fifth, Object sixth, Object callback, Object seventh, int changedFlags, int defaultFlags, int selector) {
        this.selector = selector;
        this.primary = primary;
        this.modifier = modifier;
        this.secondary = secondary;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.callback = callback;
        this.seventh = seventh;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixes selector 6. The Action is stored in fifth, the trailing String in fourth and the
     * Monitor in callback, matching how case 6 reads them.
     */
    public ComposeLambda(String primary, Modifier modifier, String secondary, String third, Action action, String fourth, Logger logger, Monitor monitor, Function1 seventh, int changedFlags, int defaultFlags) {
        this.selector = 6;
        this.primary = primary;
        this.modifier = modifier;
        this.secondary = secondary;
        this.third = third;
        this.fifth = action;
        this.fourth = fourth;
        this.sixth = logger;
        this.callback = monitor;
        this.seventh = seventh;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixes selector 13. StargazingCta goes to fifth, the ImmutableList to sixth, the Logger to
     * callback and the ResourceProvider to seventh.
     */
    public ComposeLambda(String primary, String secondary, Modifier modifier, StargazingCta stargazingCta, String third, ImmutableList immutableList, String fourth, Logger logger, ResourceProvider resourceProvider, int changedFlags, int defaultFlags) {
        this.selector = 13;
        this.primary = primary;
        this.secondary = secondary;
        this.modifier = modifier;
        this.fifth = stargazingCta;
        this.third = third;
        this.sixth = immutableList;
        this.fourth = fourth;
        this.callback = logger;
        this.seventh = resourceProvider;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixes selector 0. The two Maps go into fifth and sixth, the Function3 into seventh, and the
     * Function0 into callback.
     */
    public ComposeLambda(String primary, String secondary, Modifier modifier, String third, Map fifth, String fourth, Map sixth, Function0 callback, Function3 seventh, int changedFlags, int defaultFlags) {
        this.selector = 0;
        this.primary = primary;
        this.secondary = secondary;
        this.modifier = modifier;
        this.third = third;
        this.fifth = fifth;
        this.fourth = fourth;
        this.sixth = sixth;
        this.callback = callback;
        this.seventh = seventh;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * A generic constructor whose modifier slot is typed Object so it can hold a String. It fits
     * case 10 and the default case, where that slot is cast to String; the caller picks the
     * selector.
     */
    public ComposeLambda(String primary, String secondary, String third, String fourth, Object modifier, String fifth, Object sixth, Object callback, Object seventh, int changedFlags, int defaultFlags, int selector) {
        this.selector = selector;
        this.primary = primary;
        this.secondary = secondary;
        this.third = third;
        this.fourth = fourth;
        this.modifier = modifier;
        this.fifth = fifth;
        this.sixth = sixth;
        this.callback = callback;
        this.seventh = seventh;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixes selector 1. Six Strings fill primary through sixth, the Modifier is stored after them,
     * and the last String and the Function0 go to seventh and callback.
     */
    public ComposeLambda(String primary, String secondary, String third, String fourth, String fifth, String sixth, Modifier modifier, String seventh, Function0 callback, int changedFlags, int defaultFlags) {
        this.selector = 1;
        this.primary = primary;
        this.secondary = secondary;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.modifier = modifier;
        this.seventh = seventh;
        this.callback = callback;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
}
