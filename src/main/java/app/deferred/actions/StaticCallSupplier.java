/*
 * Turns any one of a fixed set of no-argument static functions into a Kotlin Function0, chosen by
 * an integer given at construction. Invoke holds no other state: it makes the one call and returns
 * its result, so repeated invokes repeat the call. The cases span UID2, AppsFlyer, logging,
 * analytics, location, process and design-library functions.
 */
package app.deferred.actions;

import com.appsflyer.AFLogger;
import com.appsflyer.internal.AFc1jSDK;
import com.uid2.UID2Client;
import com.uid2.UID2Manager;
import com.uid2.utils.KeyUtils;
import com.uid2.utils.Logger;
import com.weather.Weather.logging.MainNonFatalLogger;
import com.weather.corgikit.analytics.util.PartiallyDisplayedModifierKt;
import com.weather.corgikit.context.usecases.location.RefreshLocationCachesUseCase;
import com.weather.corgikit.diagnostics.store.DiagnosticsStoreKt;
import com.weather.corgikit.location.GPSEnabler;
import com.weather.corgikit.process.RestrictedCountriesValidator;
import com.weather.corgikit.sdui.designlib.dataviz.elements.HourlyDailyColumnKt;
import com.weather.corgikit.sdui.designlib.globals.ModalKt;
import com.weather.corgikit.sdui.designlib.navigation.elements.NavBarKt;
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ShelfAction;
import com.weather.corgikit.sdui.designlib.tooltip.TooltipPopupKt;
import com.weather.corgikit.sdui.designlib.uicontrols.elements.InputFieldsKt;
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.NavPillKt;
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.RoundButtonKt;
import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderKt;

import kotlin.jvm.functions.Function0;

// Calls the argument-less function picked by the selector.
public final class StaticCallSupplier implements Function0 {

    /**
     * The only field; 0 to 28 pick a listed function and any other value the default.
     */
    public final int selector;

    public StaticCallSupplier(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        // Each invoke makes its call afresh and caches nothing, so a function that builds a new
        // object yields a new one each time.
        switch(this.selector) {
            case 0:
                return UID2Client.d();
            case 1:
                return UID2Manager.b();
            case 2:
                // Case 2 reaches a through KeyUtils.Default, not through KeyUtils directly.
                return KeyUtils.Default.a();
            case 3:
                return Logger.b();
            case 4:
                // Cases 4 and 5 both go to AFLogger, to f and a respectively.
                return AFLogger.f();
            case 5:
                return AFLogger.a();
            case 6:
                return AFc1jSDK.a();
            case 7:
                return MainNonFatalLogger.getDefaultCrashlytics();
            case 8:
                return PartiallyDisplayedModifierKt.noOpUnit();
            case 9:
                return RefreshLocationCachesUseCase.defaultConfig();
            case 10:
                return DiagnosticsStoreKt.provideMoshi();
            case 11:
                return GPSEnabler.noOpSuccess();
            case 12:
                return GPSEnabler.noOpFailure();
            case 13:
                return RestrictedCountriesValidator.haltJvm();
            case 14:
                return HourlyDailyColumnKt.emptyColumnClick();
            case 15:
                return ModalKt.emptyModalDismiss();
            case 16:
                return NavBarKt.emptyAction();
            case 17:
                // Case 17 returns the result of isBackNavigationSupported, unlike case 16 beside
                // it.
                return NavBarKt.isBackNavigationSupported();
            case 18:
                // Reached through CloseShelfAction, nested in ShelfAction.
                return ShelfAction.CloseShelfAction.emptyTap();
            case 19:
                return TooltipPopupKt.emptyTooltipDismiss();
            case 20:
                return TooltipPopupKt.emptyTooltipShow();
            case 21:
                return TooltipPopupKt.emptyTooltipClick();
            case 22:
                return InputFieldsKt.emptyInputAction();
            case 23:
                return NavPillKt.emptyPillClick();
            case 24:
                return RoundButtonKt.emptyButtonClick();
            case 25:
                return RoundButtonKt.emptyButtonLongClick();
            case 26:
                return RoundButtonKt.emptyButtonPress();
            case 27:
                return RoundButtonKt.emptyButtonRelease();
            case 28:
                return ExpandableHeaderKt.emptyHeaderExpand();
            default:
                // Example: selector 28 calls emptyHeaderExpand, while 29, 30 or -1 all reach
                // emptyHeaderCollapse.
                return ExpandableHeaderKt.emptyHeaderCollapse();
        }
    }
}
