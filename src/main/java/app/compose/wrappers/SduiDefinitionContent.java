/*
 * Packs one of thirty composable calls, with its four arguments and two integer flags, into a
 * Function2 object so the call can be made later from a Composer and an Integer. A constructor
 * stores the values into four untyped slots and fixes selector. invoke switches on selector, casts
 * each slot to the type that target expects, and passes the slots in that target's own order.
 * After them it passes changedFlags, defaultFlags, the given composer and the given Integer. No
 * field changes after construction, so every invoke of one instance reaches the same target with
 * the same values, and each constructor must put its values where the matching case reads them.
 */
package app.compose.wrappers;

import android.app.Activity;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.text.selection.Selection;
import androidx.compose.foundation.text.selection.SelectionContainerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.B;
import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.context.AppState;
import com.weather.corgikit.context.AppStateRepository;
import com.weather.corgikit.diagnostics.ui.DiagnosticsViewModel;
import com.weather.corgikit.navigation.Navigation;
import com.weather.corgikit.resources.RemoteTranslationsProvider;
import com.weather.corgikit.retromode.RetroMusicToggleButtonKt;
import com.weather.corgikit.retromode.RetroMusicTooltip;
import com.weather.corgikit.sdui.codegen.NodeInfo;
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition;
import com.weather.corgikit.sdui.designlib.dataviz.modules.SnowfallAccumulationData;
import com.weather.corgikit.sdui.designlib.dataviz.modules.SnowfallAccumulationKt;
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ModalShelfKt;
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ShelfAction;
import com.weather.corgikit.sdui.designlib.places.EditPlacesKt;
import com.weather.corgikit.sdui.designlib.places.ListCardOnGoingNotificationKt;
import com.weather.corgikit.sdui.designlib.places.OnGoingNotificationToggleState;
import com.weather.corgikit.sdui.designlib.places.PlacesUiStateViewModel;
import com.weather.corgikit.sdui.hooks.DiagnosticsHookKt;
import com.weather.corgikit.sdui.rendernodes.NotificationListKt;
import com.weather.corgikit.sdui.rendernodes.ProfileMenuModuleKt;
import com.weather.corgikit.sdui.rendernodes.allergies.HealthAllergyTodayPollenSpeciesModuleKt;
import com.weather.corgikit.sdui.rendernodes.breathing.viewmodel.BreakdownViewModel;
import com.weather.corgikit.sdui.rendernodes.breathing.viewmodel.WeatherViewModel;
import com.weather.corgikit.sdui.rendernodes.breathing.views.WeatherTabViewKt;
import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderBackground;
import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderKt;
import com.weather.corgikit.sdui.rendernodes.hourlymodule.FifteenMinuteUpsellBannerKt;
import com.weather.corgikit.sdui.rendernodes.notification.NotificationManageModuleKt;
import com.weather.corgikit.sdui.rendernodes.notification.significantweather.SignificantWeatherAlertsModalKt;
import com.weather.corgikit.sdui.rendernodes.profile.ResetPasswordFAQModalKt;
import com.weather.corgikit.sdui.rendernodes.profile.additionalresources.licenses.TwcLicensesModuleKt;
import com.weather.corgikit.sdui.rendernodes.profile.dataprivacy.DataPrivacyModuleKt;
import com.weather.corgikit.sdui.rendernodes.routines.RoutineLimitReachedModalKt;
import com.weather.corgikit.sdui.rendernodes.routines.RoutineLimitReachedModalTexts;
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesMoreOptionsModalKt;
import com.weather.corgikit.sdui.rendernodes.routines.TipsCardKt;
import com.weather.corgikit.sdui.rendernodes.routines.healthandsafetyfactors.HealthAndSafetyFactorsCardKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.ChicletDetailSheetsKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.TravelChicletsKt;
import com.weather.corgikit.staticassets.actions.StaticAssetsActionsRepo;
import com.weather.util.logging.Logger;
import com.weather.util.ui.ResourceProvider;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function6;

import kotlinx.collections.immutable.ImmutableList;

/**
 * Only invoke(Object, Object) is implemented. Its two parameters are cast to Composer and Integer,
 * so a caller passing other types fails with ClassCastException at that cast.
 */
public final class SduiDefinitionContent implements Function2 {
    /**
     * The four slots are untyped, and each case reads them as its own parameter types. For
     * example, argOne is a String in case 0, an Activity in case 6 and a Logger in case 19, so a
     * value stored in the wrong slot only fails when invoke casts it.
     */
    public final Object argOne;
    public final Object argTwo;
    public final Object argThree;
    public final Object argFour;
    /**
     * Forwarded unchanged to every target right after the four arguments, except in case 1, where
     * changedFlags comes before them. This class never reads or alters either flag value itself.
     */
    public final int changedFlags;
    public final int defaultFlags;
    /**
     * Chooses the branch in invoke. The values 0 to 28 each have their own case, and any other
     * value, including the 29 set by one constructor, runs the default branch.
     */
    public final int selector;

    /**
     * Fixes selector to 1, so the four strings are later passed to ChicletDetailSheetsKt.c in slot
     * order.
     */
    public SduiDefinitionContent(int changedFlags, int defaultFlags, String argOne, String argTwo, String argThree, String argFour) {
        this.selector = 1;
        this.changedFlags = changedFlags;
        this.argOne = argOne;
        this.argTwo = argTwo;
        this.argThree = argThree;
        this.argFour = argFour;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // selector is final, so every call takes the same branch. The Integer is forwarded as
        // given, never added to or combined with changedFlags.
        switch (this.selector) {
            case 0: {
                // Arguments go in slot order; argThree must be a List and argFour a Modifier.
                return ChicletDetailSheetsKt.a(
                        (String) this.argOne, (String) this.argTwo, (List) this.argThree,
                        (Modifier) this.argFour, changedFlags, defaultFlags, (Composer) composer, ((Integer) changed));
            }
            case 1: {
                // Unlike the other cases, the slots are first cast into locals. changedFlags is
                // passed before the strings, and defaultFlags follows them.
                String argOne = (String) this.argOne;
                String argTwo = (String) this.argTwo;
                String argThree = (String) this.argThree;
                String argFour = (String) this.argFour;
                Composer parameter = (Composer) composer;
                Integer parameter2 = (Integer) changed;
                return ChicletDetailSheetsKt.c(this.changedFlags, argOne, argTwo, argThree, argFour, this.defaultFlags, parameter, parameter2);
            }
            case 2: {
                // Reads the slots in the order argTwo, argFour, argOne, argThree, which is the
                // parameter order of the selector-2 constructor, so values given to that
                // constructor reach this call in the same order.
                return TravelChicletsKt.e(
                        (ImmutableList) this.argTwo, (Modifier) this.argFour, (String) this.argOne,
                        (Function0) this.argThree, changedFlags, defaultFlags, (Composer) composer, ((Integer) changed));
            }
            case 3: {
                // argFour, the Modifier, goes first here; argOne must be a Selection and argThree
                // a Function2.
                return SelectionContainerKt.i(
                        (Modifier) this.argFour, (Selection) this.argOne, (Function1) this.argTwo,
                        (Function2) this.argThree, changedFlags, defaultFlags, (Composer) composer, ((Integer) changed));
            }
            case 4: {
                // The Modifier comes first from argFour, then argOne cast to the a_4 type named
                // here, then argTwo as Function1 and argThree as Function3. The Modifier-first
                // constructor fits this layout.
                return B.a(
                        (Modifier) this.argFour,
                        (com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a_2.a_3.c_2.a_4) this.argOne,
                        (Function1) this.argTwo, (Function3) this.argThree, changedFlags, defaultFlags,
                        (Composer) composer, ((Integer) changed));
            }
            case 5: {
                // Same Modifier-first layout as case 4, with argOne a String and argTwo a
                // Function0.
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.r_2.a(
                        (Modifier) this.argFour, (String) this.argOne, (Function0) this.argTwo,
                        (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.q_2) this.argThree,
                        changedFlags, defaultFlags, (Composer) composer, ((Integer) changed));
            }
            case 6: {
                // Takes the Activity from argOne and a Function2 from argThree; no slot holds a
                // Modifier in this case.
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.c_2.a(
                        (Activity) this.argOne,
                        (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.a_2) this.argTwo,
                        (Function2) this.argThree,
                        (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.z_2) this.argFour,
                        changedFlags, defaultFlags, (Composer) composer, ((Integer) changed));
            }
            case 7: {
                // argThree must be a Function6, and the Modifier is last among the four arguments.
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.g.a(
                        (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.e_2) this.argOne,
                        (Function0) this.argTwo, (Function6) this.argThree,
                        (Modifier) this.argFour, changedFlags, defaultFlags, (Composer) composer, ((Integer) changed));
            }
            case 8: {
                // argTwo and argThree are both Function0, so swapping them at construction passes
                // the casts yet changes which callback the target gets in each position.
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.t.a(
                        (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.j_2) this.argOne,
                        (Function0) this.argTwo, (Function0) this.argThree,
                        (Modifier) this.argFour, changedFlags, defaultFlags, (Composer) composer, ((Integer) changed));
            }
            case 9: {
                // Modifier first, followed by the AppStateRepository, AnalyticsLogger and
                // RetroMusicTooltip taken from argOne to argThree.
                return RetroMusicToggleButtonKt.b(
                        (Modifier) this.argFour, (AppStateRepository) this.argOne,
                        (AnalyticsLogger) this.argTwo, (RetroMusicTooltip) this.argThree, changedFlags, defaultFlags,
                        (Composer) composer, ((Integer) changed));
            }
            case 10: {
                // All three data slots share SnowfallAccumulationData, so the casts cannot catch
                // values stored in the wrong one of these slots.
                return SnowfallAccumulationKt.c(
                        (SnowfallAccumulationData) this.argOne, (SnowfallAccumulationData) this.argTwo,
                        (SnowfallAccumulationData) this.argThree, (Modifier) this.argFour, changedFlags, defaultFlags,
                        (Composer) composer, ((Integer) changed));
            }
            case 11: {
                // The three ShelfAction slots share one type, so the casts cannot catch a mix-up
                // among argTwo, argThree and argFour.
                return ModalShelfKt.a(
                        (PaddingValues) this.argOne, (ShelfAction) this.argTwo,
                        (ShelfAction) this.argThree, (ShelfAction) this.argFour, changedFlags, defaultFlags,
                        (Composer) composer, ((Integer) changed));
            }
            case 12: {
                // Order argTwo, argThree, argOne, argFour matches the selector-12 constructor's
                // parameter order.
                return EditPlacesKt.V(
                        (Function0) this.argTwo, (ResourceProvider) this.argThree, (String) this.argOne,
                        (PlacesUiStateViewModel) this.argFour, changedFlags, defaultFlags, (Composer) composer, ((Integer) changed));
            }
            case 13: {
                return ListCardOnGoingNotificationKt.l(
                        (String) this.argOne, (OnGoingNotificationToggleState) this.argTwo,
                        (Function1) this.argThree, (Function0) this.argFour, changedFlags, defaultFlags,
                        (Composer) composer, ((Integer) changed));
            }
            case 14: {
                // argThree, the SduiNodeDefinition, is passed before argTwo. argOne and argTwo are
                // both Strings, so only their slots tell them apart.
                return DiagnosticsHookKt.b(
                        (String) this.argOne, (SduiNodeDefinition) this.argThree, (String) this.argTwo,
                        (DiagnosticsViewModel) this.argFour, changedFlags, defaultFlags, (Composer) composer, ((Integer) changed));
            }
            case 15: {
                // argThree holds the List and goes second, ahead of the ResourceProvider from
                // argTwo.
                return NotificationListKt.a(
                        (NodeInfo) this.argOne, (List) this.argThree, (ResourceProvider) this.argTwo,
                        (Logger) this.argFour, changedFlags, defaultFlags, (Composer) composer, ((Integer) changed));
            }
            case 16: {
                return ProfileMenuModuleKt.b(
                        (String) this.argOne, (ImmutableList) this.argTwo, (Navigation) this.argThree,
                        (AnalyticsLogger) this.argFour, changedFlags, defaultFlags, (Composer) composer, ((Integer) changed));
            }
            case 17: {
                return HealthAllergyTodayPollenSpeciesModuleKt.j(
                        (String) this.argOne, (ImmutableList) this.argTwo, (Function1) this.argThree,
                        (Modifier) this.argFour, changedFlags, defaultFlags, (Composer) composer, ((Integer) changed));
            }
            case 18: {
                // argThree and argFour are both ResourceProvider values, passed in slot order.
                return WeatherTabViewKt.b(
                        (WeatherViewModel.UI) this.argOne, (BreakdownViewModel.UI) this.argTwo,
                        (ResourceProvider) this.argThree, (ResourceProvider) this.argFour, changedFlags, defaultFlags,
                        (Composer) composer, ((Integer) changed));
            }
            case 19: {
                // Modifier-first layout, with a Logger, an ExpandableHeaderBackground and a
                // Function3 after it.
                return ExpandableHeaderKt.i(
                        (Modifier) this.argFour, (Logger) this.argOne, (ExpandableHeaderBackground) this.argTwo,
                        (Function3) this.argThree, changedFlags, defaultFlags, (Composer) composer, ((Integer) changed));
            }
            case 20: {
                // The two Function0 callbacks in argTwo and argThree reach the target in that
                // order.
                return FifteenMinuteUpsellBannerKt.c(
                        (String) this.argOne, (Function0) this.argTwo, (Function0) this.argThree,
                        (Modifier) this.argFour, changedFlags, defaultFlags, (Composer) composer, ((Integer) changed));
            }
            case 21: {
                // argThree is read first as the List, which suits the List-first constructor that
                // stores its first argument into argThree.
                return NotificationManageModuleKt.p(
                        (List) this.argThree, (ImmutableList) this.argOne, (Function3) this.argTwo,
                        (Function1) this.argFour, changedFlags, defaultFlags, (Composer) composer, ((Integer) changed));
            }
            case 22: {
                return SignificantWeatherAlertsModalKt.f(
                        (ImmutableList) this.argOne, (AppState.Location) this.argTwo,
                        (Function0) this.argThree, (RemoteTranslationsProvider) this.argFour, changedFlags, defaultFlags,
                        (Composer) composer, ((Integer) changed));
            }
            case 23: {
                // Two String slots come first, then an ImmutableList and a Logger, in slot order.
                return ResetPasswordFAQModalKt.d(
                        (String) this.argOne, (String) this.argTwo, (ImmutableList) this.argThree,
                        (Logger) this.argFour, changedFlags, defaultFlags, (Composer) composer, ((Integer) changed));
            }
            case 24: {
                // Order argOne, argFour, argTwo, argThree matches the selector-24 constructor's
                // parameters.
                return TwcLicensesModuleKt.d(
                        (ImmutableList) this.argOne, (Modifier) this.argFour,
                        (Function1) this.argTwo, (ResourceProvider) this.argThree, changedFlags, defaultFlags,
                        (Composer) composer, ((Integer) changed));
            }
            case 25: {
                // Like case 21, the List in argThree comes first.
                return DataPrivacyModuleKt.b(
                        (List) this.argThree, (String) this.argOne, (StaticAssetsActionsRepo) this.argTwo,
                        (ResourceProvider) this.argFour, changedFlags, defaultFlags, (Composer) composer, ((Integer) changed));
            }
            case 26: {
                return RoutineLimitReachedModalKt.d(
                        (RoutineLimitReachedModalTexts) this.argOne, (Function0) this.argTwo,
                        (Function0) this.argThree, (Modifier) this.argFour, changedFlags, defaultFlags,
                        (Composer) composer, ((Integer) changed));
            }
            case 27: {
                // All three callbacks are Function0, so only slot order decides which callback the
                // target receives in each position.
                return RoutinesMoreOptionsModalKt.a(
                        (Function0) this.argOne, (Function0) this.argTwo,
                        (Function0) this.argThree, (Modifier) this.argFour, changedFlags, defaultFlags,
                        (Composer) composer, ((Integer) changed));
            }
            case 28: {
                // Reads argOne, argThree, argFour, argTwo, the same order in which the selector-28
                // constructor takes them.
                return TipsCardKt.d(
                        (String) this.argOne, (List) this.argThree, (Modifier) this.argFour,
                        (Function2) this.argTwo, changedFlags, defaultFlags, (Composer) composer, ((Integer) changed));
            }
            default: {
                // Reached for selector 29 from its constructor and for any selector without its
                // own case. With any other selector, the casts below throw ClassCastException as
                // soon as a slot holds a different type.
                return HealthAndSafetyFactorsCardKt.j(
                        (Modifier) this.argFour, (String) this.argOne, (List) this.argThree,
                        (Function1) this.argTwo, changedFlags, defaultFlags, (Composer) composer, ((Integer) changed));
            }
        }
    }

    /**
     * Takes the Modifier first and stores it into argFour, which suits the cases that read a
     * Modifier there (such as 3, 4, 5, 9 and 19). The other three values keep their given order.
     */
    public SduiDefinitionContent(Modifier argFour, Object argOne, Object argTwo, Object argThree, int changedFlags, int defaultFlags, int selector) {
        this.selector = selector;
        this.argFour = argFour;
        this.argOne = argOne;
        this.argTwo = argTwo;
        this.argThree = argThree;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Stores all four values in slot order with a selector the caller chooses. Use it when the
     * target case reads the slots as given.
     */
    public SduiDefinitionContent(Object argOne, Object argTwo, Object argThree, Object argFour, int changedFlags, int defaultFlags, int selector) {
        this.selector = selector;
        this.argOne = argOne;
        this.argTwo = argTwo;
        this.argThree = argThree;
        this.argFour = argFour;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    // The boolean only tells this overload apart; the second and third arguments are stored in swapped slots.
    public SduiDefinitionContent(Object argOne, Object argThree, Object argTwo, Object argFour, int changedFlags, int defaultFlags, int selector, boolean swappedOrder) {
        // For example, a call with values (a, b, c, d) leaves argTwo as c and argThree as b, so a
        // case reading argTwo then argThree sees c then b.
        this.selector = selector;
        this.argOne = argOne;
        this.argThree = argThree;
        this.argTwo = argTwo;
        this.argFour = argFour;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixed to selector 28, taking its parameters in the same order TipsCardKt.d reads them, so
     * invoke passes them back in that order.
     */
    public SduiDefinitionContent(String argOne, List argThree, Modifier argFour, Function2 argTwo, int changedFlags, int defaultFlags) {
        this.selector = 28;
        this.argOne = argOne;
        this.argThree = argThree;
        this.argFour = argFour;
        this.argTwo = argTwo;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * List-first variant: the List goes to argThree, which cases 21 and 25 read first, and the
     * rest fill argOne, argTwo and argFour.
     */
    public SduiDefinitionContent(List argThree, Object argOne, Object argTwo, Object argFour, int changedFlags, int defaultFlags, int selector) {
        this.selector = selector;
        this.argThree = argThree;
        this.argOne = argOne;
        this.argTwo = argTwo;
        this.argFour = argFour;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Sets selector 29, which has no case of its own, so invoke runs the default branch and calls
     * HealthAndSafetyFactorsCardKt.j with argFour, argOne, argThree and argTwo.
     */
    public SduiDefinitionContent(List argThree, Function1 argTwo, String argOne, Modifier argFour, int changedFlags, int defaultFlags) {
        this.selector = 29;
        this.argFour = argFour;
        this.argOne = argOne;
        this.argThree = argThree;
        this.argTwo = argTwo;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixed to selector 12, with parameters in the order EditPlacesKt.V reads them.
     */
    public SduiDefinitionContent(Function0 argTwo, ResourceProvider argThree, String argOne, PlacesUiStateViewModel argFour, int changedFlags, int defaultFlags) {
        this.selector = 12;
        this.argTwo = argTwo;
        this.argThree = argThree;
        this.argOne = argOne;
        this.argFour = argFour;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixed to selector 2. The ImmutableList lands in argTwo and the String in argOne, where case
     * 2 reads them.
     */
    public SduiDefinitionContent(ImmutableList argTwo, Modifier argFour, String argOne, Function0 argThree, int changedFlags, int defaultFlags) {
        this.selector = 2;
        this.argTwo = argTwo;
        this.argFour = argFour;
        this.argOne = argOne;
        this.argThree = argThree;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixed to selector 24, with the Modifier stored into argFour so TwcLicensesModuleKt.d
     * receives it second.
     */
    public SduiDefinitionContent(ImmutableList argOne, Modifier argFour, Function1 argTwo, ResourceProvider argThree, int changedFlags, int defaultFlags) {
        this.selector = 24;
        this.argOne = argOne;
        this.argFour = argFour;
        this.argTwo = argTwo;
        this.argThree = argThree;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
}
