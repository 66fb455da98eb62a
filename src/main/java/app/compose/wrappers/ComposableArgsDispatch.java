/*
 * Packs the captured arguments of a composable call (two strings, a Modifier, an index and a flags
 * int) with a case number into one Kotlin Function2, so one class can serve fourteen different
 * composables. Compose calls invoke with a Composer and a changed-bits value. invoke casts them
 * and forwards every stored field, in the fixed order modifier, index, title, subtitle, composer,
 * flags, changed, to the target chosen by caseIndex. The fields are final and set at construction,
 * so every call through one instance repeats the same arguments with only the Composer and changed
 * bits varying.
 */
package app.compose.wrappers;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.designlib.editorial.modules.ArticleMapsPreviewKt;
import com.weather.corgikit.sdui.rendernodes.allergies.HistoricalPollenChartKt;
import com.weather.corgikit.sdui.rendernodes.notification.routines.RoutinesNotificationManagementPageKt;
import com.weather.corgikit.sdui.rendernodes.premiumperks.PremiumPerksParentPageKt;
import com.weather.corgikit.sdui.rendernodes.routines.TipsCardKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.ChicletDetailSheetsKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.TravelChicletGridSkeletonKt;
import com.weather.corgikit.ui.stateless.notifications.ManageNotificationsKt;
import com.weather.corgikit.ui.stateless.settings.SettingsControlsKt;
import com.weather.corgikit.ui.stateless.settings.SettingsRowsKt;

import kotlin.jvm.functions.Function2;

// Shared composable restart lambda; caseIndex selects the target composable.
public final class ComposableArgsDispatch implements Function2 {
    /**
     * Selects the target in invoke: 0 to 12 are explicit cases, and every other value goes to the
     * default branch.
     */
    public final int caseIndex;
    public final String title, subtitle;
    public final Modifier modifier;
    public final int index;
    public final int flags;
    /**
     * The two constructors differ only in where the Modifier sits among the parameters. Both fill
     * the same fields, so equal values give identical instances. Because title and subtitle are
     * both String, swapping them at a call site compiles and silently exchanges the two texts.
     */
    public ComposableArgsDispatch(String title, String subtitle, Modifier modifier, int index, int flags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.title = title;
        this.subtitle = subtitle;
        this.modifier = modifier;
        this.index = index;
        this.flags = flags;
    }
    /**
     * Overload with the Modifier second; it stores exactly what the first constructor stores for
     * the same values.
     */
    public ComposableArgsDispatch(String title, Modifier modifier, String subtitle, int index, int flags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.title = title;
        this.modifier = modifier;
        this.subtitle = subtitle;
        this.index = index;
        this.flags = flags;
    }
    @Override
    public final Object invoke(Object composer, Object changed) {
        return switch (caseIndex) {
            // Every branch passes fields in the same order, so any target added here must accept
            // (Modifier, int, String, String, Composer, int, int).
            case 0 -> ChicletDetailSheetsKt.turbulenceEpisodeSentenceRecompose(modifier, index, title, subtitle, (Composer) composer, flags, (Integer) changed);
            case 1 -> TravelChicletGridSkeletonKt.rerenderTravelChicletLoadingCell(modifier, index, title, subtitle, (Composer) composer, flags, (Integer) changed);
            case 2 -> HistoricalPollenChartKt.recomposeHistoricalPollenChart(modifier, index, title, subtitle, (Composer) composer, flags, (Integer) changed);
            case 3 -> RoutinesNotificationManagementPageKt.recomposeRoutinesNotificationManagementPage(modifier, index, title, subtitle, (Composer) composer, flags, (Integer) changed);
            case 4 -> PremiumPerksParentPageKt.recomposePremiumPerksHeader(modifier, index, title, subtitle, (Composer) composer, flags, (Integer) changed);
            case 5 -> PremiumPerksParentPageKt.recomposePremiumPerksItem(modifier, index, title, subtitle, (Composer) composer, flags, (Integer) changed);
            case 6 -> TipsCardKt.restartTipsCardModule(modifier, index, title, subtitle, (Composer) composer, flags, (Integer) changed);
            case 7 -> TipsCardKt.reapplyTipsCardModule(modifier, index, title, subtitle, (Composer) composer, flags, (Integer) changed);
            case 8 -> TipsCardKt.recomposeTipsCardModule(modifier, index, title, subtitle, (Composer) composer, flags, (Integer) changed);
            case 9 -> ManageNotificationsKt.recomposeManageNotificationsRow(modifier, index, title, subtitle, (Composer) composer, flags, (Integer) changed);
            case 10 -> SettingsControlsKt.recomposeSettingsControl(modifier, index, title, subtitle, (Composer) composer, flags, (Integer) changed);
            case 11 -> SettingsRowsKt.recomposeSettingsRow(modifier, index, title, subtitle, (Composer) composer, flags, (Integer) changed);
            case 12 -> ArticleMapsPreviewKt.invokeArticleMapsPreviewLambda0(modifier, index, title, subtitle, (Composer) composer, flags, (Integer) changed);
            // caseIndex 13 and any out-of-range value land here.
            default -> ArticleMapsPreviewKt.invokeArticleMapsPreviewLambda2(modifier, index, title, subtitle, (Composer) composer, flags, (Integer) changed);
        };
    }
}
