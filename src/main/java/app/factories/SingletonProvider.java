/*
 * Supplies one of 29 no-argument values as a Kotlin Function0. The selector passed to the
 * constructor is stored once, and on each invoke() it decides which static factory or accessor is
 * called. The selector is the only instance state, so providers with different selectors share
 * nothing, and nothing is computed until invoke() runs.
 */
package app.factories;

import androidx.compose.foundation.text.selection.SelectionRegistrarKt;
import androidx.compose.foundation.text.selection.TextSelectionColorsKt;

import com.appsflyer.AFLogger;
import com.appsflyer.internal.AFc1jSDK;
import com.uid2.utils.KeyUtils;
import com.uid2.utils.Logger;
import com.weather.Weather.logging.MainNonFatalLogger;
import com.weather.corgikit.analytics.util.PartiallyDisplayedModifierKt;
import com.weather.corgikit.diagnostics.store.DiagnosticsStoreKt;
import com.weather.corgikit.location.GPSEnabler;
import com.weather.corgikit.process.RestrictedCountriesValidator;
import com.weather.corgikit.sdui.designlib.dataviz.elements.HourlyDailyColumnKt;
import com.weather.corgikit.sdui.designlib.globals.ModalKt;
import com.weather.corgikit.sdui.designlib.lists.elements.SettingsItemKt;
import com.weather.corgikit.sdui.designlib.messaging.elements.ToastProperties;
import com.weather.corgikit.sdui.designlib.navigation.elements.NavBarKt;
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ShelfAction;
import com.weather.corgikit.sdui.designlib.uicontrols.elements.InputFieldsKt;
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.NavPillKt;
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.RoundButtonKt;
import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderKt;
import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderScrollConnection;
import com.weather.corgikit.sdui.rendernodes.graphs.render.BarChartKt;
import com.weather.corgikit.sdui.rendernodes.tabs.SubTabsKt;

import kotlin.jvm.functions.Function0;

/** Returns one of several argument-less values, chosen by {@code selector}. */
public final class SingletonProvider implements Function0 {
    /**
     * Fixed at construction. Any int is accepted here; values outside 0 to 28 are resolved by the
     * default branch in invoke().
     */
    public final int selector;

    public SingletonProvider(int i) {
        this.selector = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Each case returns its call's result directly, with no caching, so calling invoke() again
        // on one provider calls the factory again.
        switch (this.selector) {
            case 0:
                return KeyUtils.Default.a();
            case 1:
                return Logger.b();
            case 2:
                return SettingsItemKt.defaultValue();
            case 3:
                return ToastProperties.defaultValue();
            case 4:
                return SelectionRegistrarKt.a();
            case 5:
                return TextSelectionColorsKt.a();
            case 6:
                return AFLogger.f();
            case 7:
                return AFLogger.a();
            case 8:
                return AFc1jSDK.a();
            case 9:
                return MainNonFatalLogger.defaultValue();
            case 10:
                return PartiallyDisplayedModifierKt.defaultValue();
            case 11:
                return DiagnosticsStoreKt.defaultValue();
            // Selectors 12 and 13 choose between the GPSEnabler success and failure callbacks, so
            // swapping these numbers at a call site swaps the two outcomes.
            case 12:
                return GPSEnabler.defaultSuccessAction();
            case 13:
                return GPSEnabler.defaultFailureAction();
            case 14:
                return RestrictedCountriesValidator.defaultValue();
            case 15:
                return HourlyDailyColumnKt.emptyClickAction();
            case 16:
                return ModalKt.defaultModalDecorations();
            case 17:
                return NavBarKt.defaultValue();
            case 18:
                return ShelfAction.CloseShelfAction.defaultValue();
            case 19:
                return InputFieldsKt.emptyAction();
            case 20:
                return NavPillKt.navPillEmptyAction();
            case 21:
                return RoundButtonKt.emptyOnBlurAction();
            // Cases 21 to 24 all come from RoundButtonKt. Cases 22 and 23 return the fallback pair
            // and the default pair, and only the selector number tells them apart.
            case 22:
                return RoundButtonKt.onBlurFallbackPair();
            case 23:
                return RoundButtonKt.onBlurDefaultPair();
            case 24:
                return RoundButtonKt.emptyRoundButtonAction();
            case 25:
                return ExpandableHeaderKt.createDefaultHeaderState();
            case 26:
                return ExpandableHeaderKt.noOp();
            case 27:
                return ExpandableHeaderScrollConnection.defaultValue();
            case 28:
                return BarChartKt.defaultAnimationType();
            // Covers selector 29 and any other unmatched value, such as 30 or -1, and all of them
            // yield SubTabsKt.defaultSubTabsState(). A new entry needs its own case ahead of this
            // branch; reusing a number would change what existing callers get.
            default:
                return SubTabsKt.defaultSubTabsState();
        }
    }
}
