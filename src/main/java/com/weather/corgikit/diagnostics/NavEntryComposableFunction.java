/*
 * Maps thirteen diagnostics destinations to their screen renderers behind one Function3. Each
 * instance captures the NavHostController and a kind. The navigation host calls invoke with a
 * NavBackStackEntry, a Composer and an Integer, and these are forwarded with the controller to the
 * selected render function.
 */
package com.weather.corgikit.diagnostics;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function3;

public final class NavEntryComposableFunction implements Function3 {
    /**
     * Values 0 to 11 select a named screen. Twelve and every other value, including negatives,
     * render the view model overrides screen, so a wrong kind shows that screen instead of
     * failing.
     */
    public final int kind;
    /**
     * Every call on this object hands the same controller to whichever render function is
     * selected.
     */
    public final NavHostController navController;

    public NavEntryComposableFunction(NavHostController navHostController, int i) {
        this.kind = i;
        this.navController = navHostController;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Kinds follow neither alphabetical nor route order: test automation is 0 and home is 5. A
        // new destination needs its own explicit case before the default, or its kind falls
        // through to the view model overrides screen.
        switch (this.kind) {
            case 0:
                // The third argument is unboxed here, so a null Integer throws
                // NullPointerException before any rendering starts.
                return MainDiagnosticsKt.renderTestAutomationScreen$lambda$9(this.navController, (NavBackStackEntry) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 1:
                return MainDiagnosticsKt.renderProfileScreen$lambda$4(this.navController, (NavBackStackEntry) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 2:
                return MainDiagnosticsKt.renderPrivacyScreen$lambda$8(this.navController, (NavBackStackEntry) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 3:
                return MainDiagnosticsKt.renderNotificationsScreen$lambda$3(this.navController, (NavBackStackEntry) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 4:
                return MainDiagnosticsKt.renderDesignLibScreen$lambda$5(this.navController, (NavBackStackEntry) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 5:
                return MainDiagnosticsKt.renderHomeScreen$lambda$2(this.navController, (NavBackStackEntry) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 6:
                return MainDiagnosticsKt.renderSduiFeaturesScreen$lambda$6(this.navController, (NavBackStackEntry) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 7:
                return MainDiagnosticsKt.renderExperimentsScreen$lambda$7(this.navController, (NavBackStackEntry) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 8:
                return MainDiagnosticsKt.renderWeatherAlertsLocationsScreen$lambda$0(this.navController, (NavBackStackEntry) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 9:
                return MainDiagnosticsKt.renderHostAndEnvironmentsInfoScreen$lambda$11(this.navController, (NavBackStackEntry) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 10:
                return MainDiagnosticsKt.renderAppStateScreen$lambda$1(this.navController, (NavBackStackEntry) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 11:
                return MainDiagnosticsKt.renderSduiNodeInspectorScreen$lambda$10(this.navController, (NavBackStackEntry) obj, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                return MainDiagnosticsKt.renderViewModelOverridesScreen$lambda$12(this.navController, (NavBackStackEntry) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
