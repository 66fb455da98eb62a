/*
 * Holds one MutableState and, on each call, casts the single incoming argument to the type the
 * selected handler expects, then passes the state and the cast value along. The expected argument
 * type varies by variant: for example, Selection, LayoutCoordinates, IntSize, String, Boolean,
 * FocusState, Time, ActivityResult, a painter state, a graphics layer scope or a disposable effect
 * scope. Variant numbers here are separate from those of the zero-argument action class in the
 * same package. Both classes use 0 to 28, but the same number leads to unrelated handlers.
 */
package app.compose.actions;

import androidx.activity.result.ActivityResult;
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt;
import androidx.compose.foundation.text.selection.Selection;
import androidx.compose.foundation.text.selection.SelectionContainerKt;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.unit.IntSize;

import coil.compose.AsyncImagePainter;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.j_2;
import com.weather.corgikit.diagnostics.InstrumentationSettingsActivityKt;
import com.weather.corgikit.diagnostics.ui.FloatingThemeSwitcherKt;
import com.weather.corgikit.diagnostics.ui.designlib.LoadRemoteRemoteSkeletonKt;
import com.weather.corgikit.sdui.designlib.dataviz.modules.TropicalCardModuleKt;
import com.weather.corgikit.sdui.designlib.navigation.subelements.SubTabKt;
import com.weather.corgikit.sdui.designlib.newsnearby.NewsNearYouCardKt;
import com.weather.corgikit.sdui.designlib.uicontrols.modules.ComposableSingletons$ListDialogModalKt;
import com.weather.corgikit.sdui.designlib.uicontrols.modules.WebViewPageKt;
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.ComposableSingletons$SwitchKt;
import com.weather.corgikit.sdui.rendernodes.airportsearch.AirportSearchModalKt;
import com.weather.corgikit.sdui.rendernodes.datetimepicker.DateTimePickerModalKt;
import com.weather.corgikit.sdui.rendernodes.datetimepicker.timepicker.Time;
import com.weather.corgikit.sdui.rendernodes.graphs.filterpill.FilterPillPopupKt;
import com.weather.corgikit.sdui.rendernodes.onboardingv2.PremiumOnboardingSignupFormKt;
import com.weather.corgikit.sdui.rendernodes.profile.account.FirstNameEditModuleKt;
import com.weather.corgikit.sdui.rendernodes.profile.account.GenderEditModuleKt;
import com.weather.corgikit.sdui.rendernodes.tabs.ChicletSubTabsKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.CalendarImportSheetKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.entry.TravelAddFlightModalKt;
import com.weather.helios.ui.AdModuleKt;
import com.weather.helios.ui.AdViewComposeKt;
import com.weather.util.ui.ComposeExtensionsKt;

import kotlin.jvm.functions.Function1;

// Shared one-argument callback over a captured state; variant picks the handler.
public final class SwitchingStateCallback implements Function1 {
    /**
     * Fixed at construction; 0 to 28 select listed cases, and any other value goes to the sub-tab
     * size handler.
     */
    public final int variant;
    /**
     * Passed as the first argument to every handler, ahead of the cast value.
     */
    public final MutableState state;

    public SwitchingStateCallback(int variant, MutableState state) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        switch (variant) {
            // Variants 27, 22, 18 and 0 also take LayoutCoordinates, while 26, 25, 6 and 1 take
            // IntSize, so the argument type alone does not identify the handler.
            case 28: return SelectionContainerKt.f(state, (Selection) value);
            case 27: return ComposeExtensionsKt.onCoordinatesChanged(state, (LayoutCoordinates) value);
            case 26: return AdViewComposeKt.onAdViewSizeChanged(state, (IntSize) value);
            case 25: return AdModuleKt.onAdSizeChanged(state, (IntSize) value);
            case 24: return TravelAddFlightModalKt.onFlightValueChanged(state, (String) value);
            case 23: return CalendarImportSheetKt.onCalendarValueChanged(state, (String) value);
            case 22: return ChicletSubTabsKt.onTabsPositioned(state, (LayoutCoordinates) value);
            case 21: return GenderEditModuleKt.onGenderSelected(state, (String) value);
            case 20: return FirstNameEditModuleKt.onFirstNameChanged(state, (String) value);
            // Expects a DisposableEffectScope rather than a plain value, so this variant is meant
            // to be called with an effect scope instead of a UI event value.
            case 19: return PremiumOnboardingSignupFormKt.invokeSignInEffect(state, (DisposableEffectScope) value);
            case 18: return FilterPillPopupKt.onPillPositioned(state, (LayoutCoordinates) value);
            case 17: return DateTimePickerModalKt.onTimeSelected(state, (Time) value);
            case 16: return AirportSearchModalKt.onSearchFocusChanged(state, (FocusState) value);
            // The switch variants 10 to 15 do not follow the handler names in numeric order: 13
            // calls the sixth, 11 the third and 12 the second. Map them by reading the switch, not
            // by counting.
            case 15: return ComposableSingletons$SwitchKt.onFifthSwitchChanged(state, (Boolean) value);
            case 14: return ComposableSingletons$SwitchKt.onFourthSwitchChanged(state, (Boolean) value);
            case 13: return ComposableSingletons$SwitchKt.onSixthSwitchChanged(state, (Boolean) value);
            case 12: return ComposableSingletons$SwitchKt.onSecondSwitchChanged(state, (Boolean) value);
            case 11: return ComposableSingletons$SwitchKt.onThirdSwitchChanged(state, (Boolean) value);
            case 10: return ComposableSingletons$SwitchKt.onFirstSwitchChanged(state, (Boolean) value);
            case 9: return WebViewPageKt.onActivityResult(state, (ActivityResult) value);
            // Receives the selected String but passes it together with the state to a handler that
            // marks a selection as made.
            case 8: return ComposableSingletons$ListDialogModalKt.markSelectionMade(state, (String) value);
            case 7: return NewsNearYouCardKt.onImageStateChanged(state, (AsyncImagePainter.State) value);
            case 6: return TropicalCardModuleKt.onCardSizeChanged(state, (IntSize) value);
            case 5: return LoadRemoteRemoteSkeletonKt.onUrlChanged(state, (String) value);
            // Receives a GraphicsLayerScope, so this variant applies its handler during layer
            // configuration rather than on a user event.
            case 4: return FloatingThemeSwitcherKt.applyTranslationY(state, (GraphicsLayerScope) value);
            case 3: return InstrumentationSettingsActivityKt.onInstrumentationValueChanged(state, (String) value);
            case 2: return j_2.a(state, (Boolean) value);
            case 1: return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer.b.a(state, (IntSize) value);
            case 0: return BasicTextContextMenuProviderKt.b(state, (LayoutCoordinates) value);
            // Handles every variant outside 0 to 28 and casts the argument to IntSize, so a
            // wrongly numbered instance fails here on that cast.
            default: return SubTabKt.onSubTabSizeChanged(state, (IntSize) value);
        }
    }
}
