/*
 * Multiplexes many unrelated two-argument functions behind one class. Each instance stores two
 * untyped arguments, an int changed and a classId, and invoke uses the classId to pick the target,
 * casts firstArg and secondArg to that target's types and passes changed through. Most branches
 * treat invoke's own arguments as a Composer and an int; case 4 alone reads them as a Float and a
 * Boolean. Because the fields are plain Objects, a mismatch between classId and the stored types
 * only surfaces as a ClassCastException when invoke runs.
 */
package com.weather.corgikit.ui.impl.landing;

import androidx.compose.animation.core.Transition;
import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.text.CommonContextMenuAreaKt;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuData;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.foundation.text.selection.SelectionManager;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.material3.BasicAlertDialogOverrideScope;
import androidx.compose.material3.DefaultBasicAlertDialogOverride;
import androidx.compose.material3.DefaultNavigationBarOverride;
import androidx.compose.material3.DefaultSingleRowTopAppBarOverride;
import androidx.compose.material3.DefaultTwoRowsTopAppBarOverride;
import androidx.compose.material3.NavigationBarOverrideScope;
import androidx.compose.material3.SheetDefaultsKt;
import androidx.compose.material3.SingleRowTopAppBarOverrideScope;
import androidx.compose.material3.TwoRowsTopAppBarOverrideScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.snapshots.SnapshotStateMap;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavController;

import com.weather.corgikit.sdui.designlib.editorial.modules.ArticleVideoKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.cards.TravelFlightSummaryDelayLineKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.cards.TravelFlightSummaryStatus;
import com.weather.corgikit.sdui.rendernodes.youtabs.places.PersonalizeYourPlacesModuleKt;
import com.weather.corgikit.ui.impl.onboarding.OnboardingKt;
import com.weather.corgikit.ui.impl.onboarding.OnboardingViewModel;
import com.weather.corgikit.ui.impl.onboarding.PremiumUpsellConfig;
import com.weather.corgikit.ui.impl.radar.RadarSideCardState;
import com.weather.corgikit.ui.stateless.FormFactor;
import com.weather.corgikit.ui.stateless.LandingExperiencePreviewKt;
import com.weather.corgikit.ui.stateless.landingpage.LandingPageKt;
import com.weather.corgikit.ui.stateless.notifications.DeliveryTimeRow;
import com.weather.corgikit.ui.stateless.notifications.NotificationToggleCardKt;
import com.weather.corgikit.ui.stateless.places.CurrentLocationCardData;
import com.weather.corgikit.ui.stateless.places.CurrentLocationCardKt;
import com.weather.corgikit.ui.stateless.places.PlacesSearchScreenData;
import com.weather.corgikit.ui.stateless.places.PlacesSearchScreenKt;
import com.weather.corgikit.ui.stateless.settings.AboutThisAppLinkData;
import com.weather.corgikit.ui.stateless.settings.AboutThisAppScreenKt;
import com.weather.corgikit.ui.stateless.settings.SettingsScreenData;
import com.weather.corgikit.ui.stateless.settings.SettingsScreenKt;
import com.weather.corgikit.utils.reorderlist.CustomizeYourForecastModalKt;
import com.weather.corgikit.utils.reorderlist.ReorderListViewModel;
import com.weather.resources.AppColors;
import com.weather.resources.ThemeProviderKt;
import com.weather.util.navigation.ListNavigationKt;
import com.weather.util.ui.ResourceProvider;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class LandingMultiComposable implements Function2 {
    /**
     * Selects the branch in invoke; the SnapshotStateMap constructor fixes it at 4, and the
     * general constructor takes it from the caller.
     */
    public final int classId;
    /**
     * Passed unchanged as the third argument to every target; in case 4 it sits between the two
     * maps rather than after them.
     */
    public final int changed;
    /**
     * Typed only as Object; each branch casts it, for example to RadarSideCardState in case 0 and
     * to String in cases 8 and 19.
     */
    public final Object firstArg;
    public final Object secondArg;

    /**
     * Dedicated constructor for the tab-label branch: it stores the first map as firstArg and the
     * second as secondArg and hard-codes classId 4, so such an instance always reaches
     * updateTabLabelStates$lambda0.
     */
    public LandingMultiComposable(SnapshotStateMap snapshotStateMap, int i, SnapshotStateMap snapshotStateMap2) {
        this.classId = 4;
        this.firstArg = snapshotStateMap;
        this.changed = i;
        this.secondArg = snapshotStateMap2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Any classId outside 0 to 25 reaches the default delay-line branch, so a bad id is not
        // rejected up front; if the fields do not match that branch, the call fails with a
        // ClassCastException.
        switch (this.classId) {
            case 0:
                // Expects firstArg to be a RadarSideCardState and secondArg a LandingTabId.
                return LandingRouteKt.redrawSideCardDismissals((RadarSideCardState) this.firstArg, (LandingTabId) this.secondArg, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                // Here secondArg is a Function0 callback; the callback object itself is handed to
                // the left-pane renderer, not its result.
                return TabletShellKt.recomposeTabletLeftPane((TabletSplitState) this.firstArg, (Function0) this.secondArg, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return OnboardingKt.recomposePremiumUpsell((PremiumUpsellConfig) this.firstArg, (OnboardingViewModel) this.secondArg, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return LandingExperiencePreviewKt.recomposeLandingExperiencePreview((FormFactor) this.firstArg, (Function2) this.secondArg, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 4:
                // Unlike every other branch, obj is unboxed as a float and obj2 as a boolean, so
                // passing a Composer here throws ClassCastException, and a null in either position
                // throws NullPointerException on unboxing.
                return LandingPageKt.updateTabLabelStates$lambda0((SnapshotStateMap) this.firstArg, this.changed, (SnapshotStateMap) this.secondArg, ((Float) obj).floatValue(), ((Boolean) obj2).booleanValue());
            case 5:
                return NotificationToggleCardKt.recomposeDeliveryTimeRow((DeliveryTimeRow) this.firstArg, (Function0) this.secondArg, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 6:
                return CurrentLocationCardKt.recomposeCurrentLocationCard((CurrentLocationCardData) this.firstArg, (Modifier) this.secondArg, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 7:
                return PlacesSearchScreenKt.recomposePlacesSearchScreen((PlacesSearchScreenData) this.firstArg, (Function0) this.secondArg, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 8:
                // firstArg is a String here; a null string passes through as is, since nothing is
                // checked before the call.
                return AboutThisAppScreenKt.recomposeAboutThisAppLink((String) this.firstArg, (AboutThisAppLinkData) this.secondArg, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 9:
                return SettingsScreenKt.recomposeSettingsScreen((SettingsScreenData) this.firstArg, (Function2) this.secondArg, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 10:
                // firstArg is cast to the raw List type, so the element type is not checked at
                // this point.
                return CustomizeYourForecastModalKt.recomposeModal((List) this.firstArg, (ReorderListViewModel) this.secondArg, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 11:
                return ThemeProviderKt.recomposeThemeProvider((AppColors) this.firstArg, (Function2) this.secondArg, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 12:
                // Cases 12 and 13 both call ListNavigationKt but swap positions: the NavController
                // is secondArg in 12 and firstArg in 13.
                return ListNavigationKt.recomposeNavigationList((List) this.firstArg, (NavController) this.secondArg, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 13:
                return ListNavigationKt.recomposeNavigationContent((NavController) this.firstArg, (Function3) this.secondArg, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 14:
                // Cases 14 to 17 each pass an instance of the class, held in firstArg, back into
                // that class's own static method, with the matching scope as secondArg.
                return DefaultBasicAlertDialogOverride.a((DefaultBasicAlertDialogOverride) this.firstArg, (BasicAlertDialogOverrideScope) this.secondArg, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 15:
                return DefaultNavigationBarOverride.a((DefaultNavigationBarOverride) this.firstArg, (NavigationBarOverrideScope) this.secondArg, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 16:
                return DefaultSingleRowTopAppBarOverride.a((DefaultSingleRowTopAppBarOverride) this.firstArg, (SingleRowTopAppBarOverrideScope) this.secondArg, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 17:
                return DefaultTwoRowsTopAppBarOverride.b((DefaultTwoRowsTopAppBarOverride) this.firstArg, (TwoRowsTopAppBarOverrideScope) this.secondArg, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 18:
                // firstArg is the ColumnScope receiver and secondArg a Function2 content block.
                return SheetDefaultsKt.d((ColumnScope) this.firstArg, (Function2) this.secondArg, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 19:
                return PersonalizeYourPlacesModuleKt.invokePersonalizeIcon((String) this.firstArg, (ResourceProvider) this.secondArg, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 20:
                // secondArg is forwarded without a cast, so any object, including null, reaches
                // this call.
                return Transition.a((Transition) this.firstArg, this.secondArg, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 21:
                return ContextMenuScope.b((ContextMenuScope) this.firstArg, (ContextMenuColors) this.secondArg, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 22:
                // Cases 22 and 23 differ only in the selection manager type held in firstArg:
                // TextFieldSelectionManager for 22 and SelectionManager for 23.
                return CommonContextMenuAreaKt.c((TextFieldSelectionManager) this.firstArg, (Function2) this.secondArg, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 23:
                return CommonContextMenuAreaKt.d((SelectionManager) this.firstArg, (Function2) this.secondArg, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 24:
                return DefaultTextContextMenuDropdownProvider_androidKt.b((TextContextMenuSession) this.firstArg, (TextContextMenuData) this.secondArg, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 25:
                // The Modifier sits in firstArg here, unlike case 6, where it is secondArg.
                return ArticleVideoKt.renderThumbnailView((Modifier) this.firstArg, (Function0) this.secondArg, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            default:
                // secondArg is cast to a boxed Integer and not unboxed, so a null value is passed
                // on to recomposeDelayLine without failing here.
                return TravelFlightSummaryDelayLineKt.recomposeDelayLine((TravelFlightSummaryStatus) this.firstArg, (Integer) this.secondArg, this.changed, (Composer) obj, ((Integer) obj2).intValue());
        }
    }

    /**
     * Argument order is first, second, changed, classId; for example new
     * LandingMultiComposable(state, tabId, 5, 0) stores changed 5 and reaches case 0, passing 5 as
     * the third argument to redrawSideCardDismissals.
     */
    public LandingMultiComposable(Object first, Object second, int i, int i2) {
        this.classId = i2;
        this.firstArg = first;
        this.secondArg = second;
        this.changed = i;
    }
}
