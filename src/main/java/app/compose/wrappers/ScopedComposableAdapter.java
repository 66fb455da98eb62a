/*
 * Adapts one of twenty-two composable bodies to Kotlin's three-argument function type, so a caller
 * expecting scoped content gets an object that holds up to four captured values. A constructor
 * stores those values and an integer selector. Later, invoke() switches on the selector, casts the
 * stored values and its own three arguments to the types the chosen body takes, and forwards them.
 * The first invoke() argument is the scope or receiver (a column, lazy item, box, modal, modifier
 * and so on), the second is the Composer and the third is an int. Nothing is checked at
 * construction, so the stored values must agree with the selector for the call to succeed.
 */
package app.compose.wrappers;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.layout.LazyLayoutKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasurePolicy;
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.context.AppState;
import com.weather.corgikit.navigation.MainNavigation;
import com.weather.corgikit.resources.RemoteTranslationsProvider;
import com.weather.corgikit.sdui.AppSnackbar;
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition;
import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.designlib.places.PlaceCardData;
import com.weather.corgikit.sdui.designlib.places.PlacesCardKt;
import com.weather.corgikit.sdui.rendernodes.ContentWithFooterKt;
import com.weather.corgikit.sdui.rendernodes.MainExperienceModuleKt;
import com.weather.corgikit.sdui.rendernodes.dynamicsexperiencepage.DynamicExperienceModuleKt;
import com.weather.corgikit.sdui.rendernodes.dynamicsexperiencepage.DynamicExperiencePageViewModel;
import com.weather.corgikit.sdui.rendernodes.notification.routines.RoutinesNotificationManagementPageKt;
import com.weather.corgikit.sdui.rendernodes.notification.significantweather.SignificantWeatherAlertsModalKt;
import com.weather.corgikit.sdui.rendernodes.notification.significantweather.SignificantWeatherAlertsViewModel;
import com.weather.corgikit.sdui.rendernodes.profile.SaveMarketingPreferenceModuleKt;
import com.weather.corgikit.sdui.rendernodes.profile.SaveMarketingPreferenceViewModel;
import com.weather.corgikit.sdui.rendernodes.profile.account.FirstNameEditModuleKt;
import com.weather.corgikit.sdui.rendernodes.protip.ProTipData;
import com.weather.corgikit.sdui.rendernodes.protip.ProTipModuleKt;
import com.weather.corgikit.sdui.rendernodes.routines.ActivityNotificationToggleKt;
import com.weather.corgikit.sdui.rendernodes.routines.ActivityNotificationToggleViewModel;
import com.weather.corgikit.sdui.rendernodes.routines.NotificationTiming;
import com.weather.corgikit.sdui.rendernodes.routines.RoutineDetailViewModel;
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesNotificationsModalKt;
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesNotificationsTexts;
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesScreenModuleKt;
import com.weather.corgikit.sdui.rendernodes.skinhealth.SkinHealthModuleKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.CalendarImportSheetKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.PendingFlightChoice;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui.ImportRowUi;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.ChicletDetailSheetsKt;
import com.weather.corgikit.sdui.rendernodes.wellbeing.WellBeingCardData;
import com.weather.corgikit.sdui.rendernodes.wellbeing.WellBeingCardKt;
import com.weather.corgikit.ui.SduiRootPageKt;
import com.weather.corgikit.ui.impl.landing.Day0TourTooltipModel;
import com.weather.corgikit.ui.impl.landing.LandingRouteKt;
import com.weather.corgikit.ui.impl.privacy.ConsentConflictDialogKeys;
import com.weather.corgikit.ui.impl.privacy.MainConsentConflictPresenter;
import com.weather.corgikit.ui.stateless.components.tooltip.TooltipAlignment;
import com.weather.corgikit.ui.stateless.components.tooltip.TooltipCaret;
import com.weather.corgikit.ui.stateless.components.tooltip.TooltipHostKt;
import com.weather.corgikit.ui.stateless.components.tooltip.TooltipSide;
import com.weather.corgikit.view.SkeletonContentLoadedCompleted;
import com.weather.util.logging.Logger;
import com.weather.util.ui.ResourceProvider;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function5;

import kotlinx.collections.immutable.ImmutableList;
import kotlinx.collections.immutable.ImmutableSet;

/**
 * All fields are final and never reassigned, so every invoke() on one instance sees the same
 * selector and the same captured references.
 */
public final class ScopedComposableAdapter implements Function3 {
    // Chooses which composable body invoke() dispatches to.
    public final int selector;
    /**
     * Captured values are kept as Object and cast only inside invoke(), and the type each must
     * hold depends on the selector: firstArg is a String for case 0 but a Logger for case 5. A
     * mismatched non-null value fails with ClassCastException when invoke() runs, not when the
     * adapter is built. A null passes every cast and reaches the target as null.
     */
    public final Object firstArg;

    public final Object secondArg;

    /**
     * In cases 1 and 21 thirdArg is passed ahead of firstArg, so argument position in a target
     * call does not follow field order.
     */
    public final Object thirdArg;

    /**
     * Holds a Function0 in cases 1, 7, 12, 16 and 17, and a State in cases 5, 8, 10, 14, 15 and
     * 20.
     */
    public final Object fourthArg;

    /**
     * Unlike the next two constructors, this one takes the selector first. Only firstArg is typed,
     * as a String.
     */
    public ScopedComposableAdapter(int selector, String firstArg, Object secondArg, Object thirdArg, Object fourthArg) {
        this.selector = selector;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.firstArg = firstArg;
    }

    /**
     * Fully untyped form with the selector last, so any case can be built with it provided the
     * values fit that case's casts.
     */
    public ScopedComposableAdapter(Object firstArg, Object secondArg, Object thirdArg, Object fourthArg, int selector) {
        this.selector = selector;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
    }

    /**
     * The parameter order (thirdArg, then the String firstArg and secondArg, then fourthArg)
     * mirrors the case 21 call, where thirdArg is passed first and the next two are Strings. The
     * selector is still chosen by the caller.
     */
    public ScopedComposableAdapter(Object thirdArg, String firstArg, String secondArg, Object fourthArg, int selector) {
        this.selector = selector;
        this.thirdArg = thirdArg;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.fourthArg = fourthArg;
    }

    /**
     * Fixes the selector at 12 and takes typed parameters in the order routinesModalContent
     * receives them, so instances built here only take the case 12 path and its casts succeed for
     * any values of the declared types.
     */
    public ScopedComposableAdapter(ImmutableList secondArg, String firstArg, RoutineDetailViewModel thirdArg, Function0 fourthArg) {
        super();
        this.selector = 12;
        this.secondArg = secondArg;
        this.firstArg = firstArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
    }

    /**
     * Returns whatever the chosen target returns. p2 is cast to Composer in every case, and p3 is
     * unboxed with (int), so it must be a non-null Integer or the call throws ClassCastException
     * or NullPointerException before the target runs.
     */
    @Override
    public final Object invoke(final Object p1, final Object p2, final Object p3) {
        switch (selector) {
            case 0:
                // All four captured values must be Strings here, and p1 is a column scope.
                return ChicletDetailSheetsKt.detailSheetColumnContent((String) this.firstArg, (String) this.secondArg, (String) this.thirdArg, (String) this.fourthArg, (ColumnScope) p1, (Composer) p2, (int) p3);
            case 1:
                return PlacesCardKt.customItemContent((Function5) this.thirdArg, (String) this.firstArg, (String) this.secondArg, (Function0) this.fourthArg, (LazyItemScope) p1, (Composer) p2, (int) p3);
            case 2:
                return PlacesCardKt.placeCardItemContent((PlaceCardData) this.firstArg, (Function1) this.secondArg, (Function2) this.thirdArg, (Function1) this.fourthArg, (LazyItemScope) p1, (Composer) p2, (int) p3);
            case 3:
                return ContentWithFooterKt.contentWithFooterColumn((String) this.firstArg, (SduiNodeDefinition) this.secondArg, (SduiNodeDefinition) this.thirdArg, (Modifier) this.fourthArg, (ColumnScope) p1, (Composer) p2, (int) p3);
            case 4:
                // Here p1 is a Modifier rather than a scope, as in cases 5 and 13.
                return MainExperienceModuleKt.pagerContent((String) this.firstArg, (PagerState) this.secondArg, (ImmutableList) this.thirdArg, (Logger) this.fourthArg, (Modifier) p1, (Composer) p2, (int) p3);
            case 5:
                return DynamicExperienceModuleKt.dynamicExperienceContent((Logger) this.firstArg, (DynamicExperiencePageViewModel) this.secondArg, (State) this.thirdArg, (State) this.fourthArg, (Modifier) p1, (Composer) p2, (int) p3);
            case 6:
                // firstArg is passed last, and p1 must be a Modal, the same receiver type used in
                // cases 10, 12, 14 and 18.
                return RoutinesNotificationManagementPageKt.timingModalContent((RoutinesNotificationsTexts) this.secondArg, (NotificationTiming) this.thirdArg, (Function2) this.fourthArg, (String) this.firstArg, (Modal) p1, (Composer) p2, (int) p3);
            case 7:
                return SignificantWeatherAlertsModalKt.alertsModalContent((RemoteTranslationsProvider) this.firstArg, (State) this.secondArg, (SignificantWeatherAlertsViewModel) this.thirdArg, (Function0) this.fourthArg, (ColumnScope) p1, (Composer) p2, (int) p3);
            case 8:
                return SaveMarketingPreferenceModuleKt.marketingPreferenceContent((SaveMarketingPreferenceViewModel) this.firstArg, (AppSnackbar) this.secondArg, (Function0) this.thirdArg, (State) this.fourthArg, (ColumnScope) p1, (Composer) p2, (int) p3);
            case 9:
                return FirstNameEditModuleKt.firstNameEditContent((String) this.firstArg, (String) this.secondArg, (String) this.thirdArg, (MutableState) this.fourthArg, (ColumnScope) p1, (Composer) p2, (int) p3);
            case 10:
                // thirdArg is also cast to Modal, so this case receives two Modal values: one
                // captured and one passed as p1.
                return ActivityNotificationToggleKt.notificationToggleModalContent((RoutinesNotificationsTexts) this.firstArg, (ActivityNotificationToggleViewModel) this.secondArg, (Modal) this.thirdArg, (State) this.fourthArg, (Modal) p1, (Composer) p2, (int) p3);
            case 11:
                return RoutinesNotificationsModalKt.notificationsModalContent((Modifier) this.firstArg, (RoutinesNotificationsTexts) this.secondArg, (ImmutableSet) this.thirdArg, (Function1) this.fourthArg, (ColumnScope) p1, (Composer) p2, (int) p3);
            case 12:
                return RoutinesScreenModuleKt.routinesModalContent((ImmutableList) this.secondArg, (String) this.firstArg, (RoutineDetailViewModel) this.thirdArg, (Function0) this.fourthArg, (Modal) p1, (Composer) p2, (int) p3);
            case 13:
                return SkinHealthModuleKt.skinHealthContent((String) this.firstArg, (List) this.secondArg, (List) this.thirdArg, (MutableIntState) this.fourthArg, (Modifier) p1, (Composer) p2, (int) p3);
            case 14:
                // thirdArg is cast by its fully qualified name to the ViewCallbacks type in the
                // breathing views package, so it must be an instance of exactly that type.
                return CalendarImportSheetKt.importSheetModalContent((ImportRowUi) this.firstArg, (PendingFlightChoice) this.secondArg, (com.weather.corgikit.sdui.rendernodes.breathing.views.ViewCallbacks) this.thirdArg, (State) this.fourthArg, (Modal) p1, (Composer) p2, (int) p3);
            case 15:
                return WellBeingCardKt.wellBeingCardContent((Modifier) this.firstArg, (WellBeingCardData) this.secondArg, (State) this.thirdArg, (State) this.fourthArg, (ColumnScope) p1, (Composer) p2, (int) p3);
            case 16:
                // p1 is a SkeletonContentLoadedCompleted value rather than a layout scope.
                return SduiRootPageKt.rootPageContent((MainNavigation.NavigationData) this.firstArg, (Logger) this.secondArg, (Function1) this.thirdArg, (Function0) this.fourthArg, (SkeletonContentLoadedCompleted) p1, (Composer) p2, (int) p3);
            case 17:
                // All three callbacks are Function0, and p1 is a TooltipCaret.
                return LandingRouteKt.tourTooltipContent((Day0TourTooltipModel) this.firstArg, (Function0) this.secondArg, (Function0) this.thirdArg, (Function0) this.fourthArg, (TooltipCaret) p1, (Composer) p2, (int) p3);
            case 18:
                return MainConsentConflictPresenter.consentConflictModalContent((AppState.PrivacyConsentConflict) this.firstArg, (Function1) this.secondArg, (ConsentConflictDialogKeys) this.thirdArg, (Function1) this.fourthArg, (Modal) p1, (Composer) p2, (int) p3);
            case 19:
                // The String firstArg is passed last, after the side, the tooltip alignment and
                // the Alignment.
                return TooltipHostKt.tooltipContent((TooltipSide) this.secondArg, (TooltipAlignment) this.thirdArg, (Alignment) this.fourthArg, (String) this.firstArg, (BoxScope) p1, (Composer) p2, (int) p3);
            case 20:
                // p1 is cast to SaveableStateHolder and the four captured values are passed in
                // field order.
                return LazyLayoutKt.a((LazyLayoutPrefetchState)this.firstArg, (Modifier)this.secondArg, (LazyLayoutMeasurePolicy)this.thirdArg, (State)this.fourthArg, (SaveableStateHolder)p1, (Composer)p2, (int)p3);
            // Selector 21 and every value not matched above, including negatives and numbers past
            // 21, land here. An unexpected selector therefore calls proTipContent, or fails its
            // casts, instead of being rejected.
            case 21:
            default:
                return ProTipModuleKt.proTipContent((ProTipData) this.thirdArg, (String) this.firstArg, (String) this.secondArg, (ResourceProvider) this.fourthArg, (AnimatedVisibilityScope) p1, (Composer) p2, (int) p3);
        }
    }
}
