/*
 * Captures a Modifier, two strings and two ints, and on invoke forwards them with the Composer and
 * the unboxed int to one of thirteen static functions chosen by mode. Every target receives the
 * same seven arguments in the same order: modifier, intA, titleText, subtitle, composer, intB,
 * changed. Modes 0 through 11 are explicit, and every other value uses SettingsRowsKt.a. Mode 3
 * can be reached either by the six-argument constructor or by the five-argument one, which fixes
 * it.
 */
package app.priratro.bridge;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.designlib.editorial.modules.ArticleMapsPreviewKt;
import com.weather.corgikit.sdui.rendernodes.allergies.HistoricalPollenChartKt;
import com.weather.corgikit.sdui.rendernodes.notification.routines.RoutinesNotificationManagementPageKt;
import com.weather.corgikit.sdui.rendernodes.premiumperks.PremiumPerksParentPageKt;
import com.weather.corgikit.sdui.rendernodes.routines.TipsCardKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.ChicletDetailSheetsKt;
import com.weather.corgikit.ui.stateless.notifications.ManageNotificationsKt;
import com.weather.corgikit.ui.stateless.settings.SettingsControlsKt;
import com.weather.corgikit.ui.stateless.settings.SettingsRowsKt;

import kotlin.jvm.functions.Function2;

public final class ModuleRowComposableLambda implements Function2 {
    /**
     * Values 0 to 11 pick explicit branches, and any other value, including negatives, goes to the
     * default.
     */
    public final int mode;
    public final String titleText;
    public final String subtitle;
    public final Modifier modifier;
    /**
     * intA is passed second, before the strings. intB is passed after the composer and before the
     * caller's int, so the two cannot be swapped without changing what the target receives.
     */
    public final int intA;
    public final int intB;

    @Override
    public Object invoke(Object p1, Object p2) {
        switch (mode) {
            case 0: {
                // Each branch casts and unboxes its own arguments. A null second argument throws
                // NullPointerException only when invoke runs, not at construction.
                Composer composer = (Composer) p1;
                int changed = ((Integer) p2).intValue();
                return ArticleMapsPreviewKt.c(modifier, intA, titleText, subtitle, composer, intB, changed);
            }
            case 1: {
                Composer composer = (Composer) p1;
                int changed = ((Integer) p2).intValue();
                return ArticleMapsPreviewKt.b(modifier, intA, titleText, subtitle, composer, intB, changed);
            }
            case 2: {
                Composer composer = (Composer) p1;
                int changed = ((Integer) p2).intValue();
                return HistoricalPollenChartKt.c(modifier, intA, titleText, subtitle, composer, intB, changed);
            }
            case 3: {
                Composer composer = (Composer) p1;
                int changed = ((Integer) p2).intValue();
                // Mode 3 is the one the five-argument constructor always produces.
                return RoutinesNotificationManagementPageKt.d(modifier, intA, titleText, subtitle, composer, intB, changed);
            }
            case 4: {
                Composer composer = (Composer) p1;
                int changed = ((Integer) p2).intValue();
                return PremiumPerksParentPageKt.p(modifier, intA, titleText, subtitle, composer, intB, changed);
            }
            case 5: {
                Composer composer = (Composer) p1;
                int changed = ((Integer) p2).intValue();
                return PremiumPerksParentPageKt.c(modifier, intA, titleText, subtitle, composer, intB, changed);
            }
            case 6: {
                Composer composer = (Composer) p1;
                int changed = ((Integer) p2).intValue();
                return TipsCardKt.b(modifier, intA, titleText, subtitle, composer, intB, changed);
            }
            case 7: {
                Composer composer = (Composer) p1;
                int changed = ((Integer) p2).intValue();
                return TipsCardKt.e(modifier, intA, titleText, subtitle, composer, intB, changed);
            }
            case 8: {
                Composer composer = (Composer) p1;
                int changed = ((Integer) p2).intValue();
                return TipsCardKt.a(modifier, intA, titleText, subtitle, composer, intB, changed);
            }
            case 9: {
                Composer composer = (Composer) p1;
                int changed = ((Integer) p2).intValue();
                return ChicletDetailSheetsKt.g(modifier, intA, titleText, subtitle, composer, intB, changed);
            }
            case 10: {
                Composer composer = (Composer) p1;
                int changed = ((Integer) p2).intValue();
                return ManageNotificationsKt.h(modifier, intA, titleText, subtitle, composer, intB, changed);
            }
            case 11: {
                Composer composer = (Composer) p1;
                int changed = ((Integer) p2).intValue();
                return SettingsControlsKt.t(modifier, intA, titleText, subtitle, composer, intB, changed);
            }
            // Reached for mode 12 and for any value not matched above.
            default: {
                Composer composer = (Composer) p1;
                int changed = ((Integer) p2).intValue();
                return SettingsRowsKt.a(modifier, intA, titleText, subtitle, composer, intB, changed);
            }
        }
    }

    /**
     * Mode is the last parameter. The order modifier, intA, titleText, subtitle, intB differs from
     * the field declaration order.
     */
    public ModuleRowComposableLambda(Modifier modifier, int intA, String titleText, String subtitle, int intB, int mode) {
        this.mode = mode;
        this.titleText = titleText;
        this.subtitle = subtitle;
        this.modifier = modifier;
        this.intA = intA;
        this.intB = intB;
    }


    /**
     * Always yields mode 3, so invoke calls RoutinesNotificationManagementPageKt.d. The strings
     * come first here, unlike the other constructor.
     */
    public ModuleRowComposableLambda(String titleText, String subtitle, Modifier modifier, int intA, int intB) {
        this.mode = 3;
        this.titleText = titleText;
        this.modifier = modifier;
        this.subtitle = subtitle;
        this.intA = intA;
        this.intB = intB;
    }
}
