/*
 * Adapts a captured composable content lambda to the two-argument Function2 shape. It forwards
 * that lambda, together with a Composer and an int, to one of many module-level restart functions.
 * Each instance stores the content lambda and an integer selector, both fixed at construction.
 * invoke switches on the selector, so the selector value alone decides which module's function
 * runs. Selectors 0 to 23 expect a Composer and a boxed Integer; every other value takes a
 * separate path that expects a String and a List.
 */
package com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout;

import androidx.compose.material.MaterialThemeKt;
import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.rendernodes.error.ComposableSingletons$ErrorScreenModuleKt;
import com.weather.corgikit.sdui.rendernodes.yourplans.YourPlansFlightCardKt;
import com.weather.corgikit.ui.impl.PaneModalHostKt;
import com.weather.corgikit.ui.stateless.LandingExperiencePreviewKt;
import com.weather.corgikit.ui.stateless.StatelessPreviewScaffoldKt;
import com.weather.corgikit.ui.stateless.components.ComponentPreviewKt;
import com.weather.corgikit.ui.stateless.homescreen.HomeScreenKt;
import com.weather.corgikit.ui.stateless.landingpage.LandingPageKt;
import com.weather.corgikit.ui.stateless.navbar.NavBarButtonComboKt;
import com.weather.corgikit.ui.stateless.navbar.NavBarRegionKt;
import com.weather.corgikit.ui.stateless.navbar.NavPillKt;
import com.weather.corgikit.ui.stateless.notifications.LatestNotificationsKt;
import com.weather.corgikit.ui.stateless.notifications.ManageNotificationsKt;
import com.weather.corgikit.ui.stateless.notifications.NotificationSheetsKt;
import com.weather.corgikit.ui.stateless.notifications.NotificationsPreviewFakesKt;
import com.weather.corgikit.ui.stateless.notifications.OngoingNotificationKt;
import com.weather.corgikit.ui.stateless.radar.RadarScreenKt;
import com.weather.corgikit.ui.stateless.settings.SettingsPreviewFakesKt;
import com.weather.resources.ThemeProviderKt;

import io.ktor.client.engine.UtilsKt;

import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * One class serves many call sites, told apart only by the selector. The mapping from number to
 * target in invoke must therefore stay stable for every instance already created.
 */
public final class ComposableSlotInvoker implements Function2 {
    /**
     * Passed unchanged as the first argument to whichever target the selector picks; invoke never
     * calls it directly.
     */
    public final Function2 content;
    /**
     * Read once per invoke call; because it is final, a given instance always dispatches to the
     * same target.
     */
    public final int selector;

    /**
     * Both fields are final, so the assignment order has no visible effect. Any int is accepted,
     * including values with no matching case.
     */
    public ComposableSlotInvoker(Function2 function2, int i) {
        this.selector = i;
        this.content = function2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // No case checks its arguments beyond casting. In cases 0 to 23, a non-Composer first
        // argument throws ClassCastException, and a null second argument throws
        // NullPointerException when intValue unboxes it.
        switch (this.selector) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // The target's return value is passed straight back, so the caller sees whatever
                // the chosen restart function produces.
                return DynamicSectionsLayoutPageModuleKt.restartWithContent(this.content, composer, intValue);
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return ComposableSingletons$ErrorScreenModuleKt.restartWithContent(this.content, composer2, intValue2);
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                return YourPlansFlightCardKt.restartWithContent(this.content, composer3, intValue3);
            case 3:
                Composer composer4 = (Composer) obj;
                int intValue4 = ((Integer) obj2).intValue();
                return PaneModalHostKt.restartWithContent(this.content, composer4, intValue4);
            case 4:
                Composer composer5 = (Composer) obj;
                int intValue5 = ((Integer) obj2).intValue();
                return LandingExperiencePreviewKt.restartWithContent(this.content, composer5, intValue5);
            case 5:
                Composer composer6 = (Composer) obj;
                int intValue6 = ((Integer) obj2).intValue();
                return StatelessPreviewScaffoldKt.restartWithContent(this.content, composer6, intValue6);
            case 6:
                Composer composer7 = (Composer) obj;
                int intValue7 = ((Integer) obj2).intValue();
                return ComponentPreviewKt.restartWithContent(this.content, composer7, intValue7);
            case 7:
                Composer composer8 = (Composer) obj;
                int intValue8 = ((Integer) obj2).intValue();
                return HomeScreenKt.restartWithContent(this.content, composer8, intValue8);
            case 8:
                Composer composer9 = (Composer) obj;
                int intValue9 = ((Integer) obj2).intValue();
                return LandingPageKt.restartWithContent(this.content, composer9, intValue9);
            case 9:
                Composer composer10 = (Composer) obj;
                int intValue10 = ((Integer) obj2).intValue();
                return LatestNotificationsKt.restartWithContent(this.content, composer10, intValue10);
            case 10:
                Composer composer11 = (Composer) obj;
                int intValue11 = ((Integer) obj2).intValue();
                return ManageNotificationsKt.restartWithContent(this.content, composer11, intValue11);
            case 11:
                Composer composer12 = (Composer) obj;
                int intValue12 = ((Integer) obj2).intValue();
                return NotificationSheetsKt.restartWithContent(this.content, composer12, intValue12);
            case 12:
                Composer composer13 = (Composer) obj;
                int intValue13 = ((Integer) obj2).intValue();
                return NotificationsPreviewFakesKt.restartWithContent(this.content, composer13, intValue13);
            case 13:
                Composer composer14 = (Composer) obj;
                int intValue14 = ((Integer) obj2).intValue();
                return OngoingNotificationKt.restartWithContent(this.content, composer14, intValue14);
            case 14:
                Composer composer15 = (Composer) obj;
                int intValue15 = ((Integer) obj2).intValue();
                return RadarScreenKt.restartWithContent(this.content, composer15, intValue15);
            case 15:
                Composer composer16 = (Composer) obj;
                int intValue16 = ((Integer) obj2).intValue();
                return SettingsPreviewFakesKt.restartWithContent(this.content, composer16, intValue16);
            // Selectors 15 and 16 both reach SettingsPreviewFakesKt but call different functions,
            // so the number, not the module, fixes what runs. Selector 16, for example, routes to
            // restartWithWrappedContent.
            case 16:
                Composer composer17 = (Composer) obj;
                int intValue17 = ((Integer) obj2).intValue();
                return SettingsPreviewFakesKt.restartWithWrappedContent(this.content, composer17, intValue17);
            case 17:
                Composer composer18 = (Composer) obj;
                int intValue18 = ((Integer) obj2).intValue();
                return ThemeProviderKt.restartThemeContent(this.content, composer18, intValue18);
            // Selectors 17 and 18 share ThemeProviderKt but differ in function: 17 calls
            // restartThemeContent and 18 calls restartProviderContent.
            case 18:
                Composer composer19 = (Composer) obj;
                int intValue19 = ((Integer) obj2).intValue();
                return ThemeProviderKt.restartProviderContent(this.content, composer19, intValue19);
            // This target lives in the Compose Material package rather than an app module. It
            // still receives the same three arguments in the same order as every other case.
            case 19:
                Composer composer20 = (Composer) obj;
                int intValue20 = ((Integer) obj2).intValue();
                return MaterialThemeKt.b(this.content, composer20, intValue20);
            case 20:
                Composer composer21 = (Composer) obj;
                int intValue21 = ((Integer) obj2).intValue();
                return NavBarButtonComboKt.restartWithContent(this.content, composer21, intValue21);
            // NavBarRegionKt is reached from two selectors: 21 uses restartWithContent and 22 uses
            // the wrapped-content variant.
            case 21:
                Composer composer22 = (Composer) obj;
                int intValue22 = ((Integer) obj2).intValue();
                return NavBarRegionKt.restartWithContent(this.content, composer22, intValue22);
            case 22:
                Composer composer23 = (Composer) obj;
                int intValue23 = ((Integer) obj2).intValue();
                return NavBarRegionKt.restartWithWrappedContent(this.content, composer23, intValue23);
            case 23:
                Composer composer24 = (Composer) obj;
                int intValue24 = ((Integer) obj2).intValue();
                return NavPillKt.restartWithContent(this.content, composer24, intValue24);
            // Every selector outside 0 to 23, including negatives, lands here. This branch reads
            // the two arguments as a String and a List, so such an instance must only be called
            // with those types. Calling it with a Composer throws ClassCastException.
            default:
                String str = (String) obj;
                List list = (List) obj2;
                // The content field is still passed first here, ahead of the String and the List.
                return UtilsKt.a(this.content, str, list);
        }
    }
}
