/*
 * Routes one stored integer, together with the composer and changed value from each invocation, to
 * one of thirty travel, navigation or diagnostics functions chosen by page. No lambda or model is
 * captured, so every target receives only value, composer and changed. The object is immutable, so
 * repeated invocations always reach the same target with the same value, and the target's return
 * value is passed back to the caller.
 */
package app.bellato;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.diagnostics.MainDiagnosticsKt;
import com.weather.corgikit.diagnostics.ui.FloatingThemeSwitcherKt;
import com.weather.corgikit.diagnostics.ui.designlib.DesignLibGalleryKt;
import com.weather.corgikit.diagnostics.ui.designlib.FontStyleViewerKt;
import com.weather.corgikit.diagnostics.ui.designlib.LoadRemoteRemoteSkeletonKt;
import com.weather.corgikit.diagnostics.ui.designlib.SkeletonViewerKt;
import com.weather.corgikit.diagnostics.ui.environments.HostAndEnvironmentsInfoKt;
import com.weather.corgikit.diagnostics.ui.experiments.ExperimentsPageKt;
import com.weather.corgikit.diagnostics.ui.featureoverride.FeatureFilterOverrideKt;
import com.weather.corgikit.diagnostics.ui.home.HomeDiagnosticsKt;
import com.weather.corgikit.sdui.designlib.navigation.subelements.SubTabKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.forecast.TravelTripOutlookKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.forecast.TravelVerticalDailyForecastKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.timeline.TravelTripChecklistKt;

import kotlin.jvm.functions.Function2;

/**
 * Composable lambda that forwards to a travel or diagnostics composable selected by {@code page}.
 */
public final class ComposableSwitchLambda implements Function2<Object, Object, Object> {
    /**
     * Read only by the switch. Values 0 through 28 select specific targets, and every other value
     * selects HomeDiagnosticsContentRecompose.
     */
    public final int page;

    /**
     * The only data captured. It is passed as the first argument of every target and is not read
     * anywhere else.
     */
    public final int value;

    /**
     * Parameters arrive value first and page second, so swapping the two arguments picks a
     * different target with a different value.
     */
    public ComposableSwitchLambda(int value, int page) {
        this.page = page;
        this.value = value;
    }

    /**
     * The casts throw ClassCastException when composer is not a Composer or changed is not an
     * Integer, before any target runs.
     */
    @Override
    public Object invoke(Object composer, Object changed) {
        switch (page) {
            case 0: {
                // Cases 0 to 2 are three TravelTripOutlookKt preview updates, in this order:
                // standalone, hotel mode, populated.
                return TravelTripOutlookKt.TravelTripOutlookCardStandalonePreviewUpdate(value, (Composer) composer, (Integer) changed);
            }
            case 1: {
                return TravelTripOutlookKt.TravelTripOutlookCardHotelModePreviewUpdate(value, (Composer) composer, (Integer) changed);
            }
            case 2: {
                return TravelTripOutlookKt.TravelTripOutlookCardPopulatedPreviewUpdate(value, (Composer) composer, (Integer) changed);
            }
            case 3: {
                // Cases 3 to 5 target TravelVerticalDailyForecastKt: 3 is the preview, 4 the plain
                // update and 5 the selected update.
                return TravelVerticalDailyForecastKt.TravelVerticalDailyForecastPreviewRecompose(value, (Composer) composer, (Integer) changed);
            }
            case 4: {
                return TravelVerticalDailyForecastKt.TravelVerticalDailyForecastUpdate(value, (Composer) composer, (Integer) changed);
            }
            case 5: {
                return TravelVerticalDailyForecastKt.TravelVerticalDailyForecastSelectedUpdate(value, (Composer) composer, (Integer) changed);
            }
            case 6: {
                return SubTabKt.SubTabContentRecompose(value, (Composer) composer, (Integer) changed);
            }
            case 7: {
                // Cases 7 to 10 all target TravelTripChecklistKt. 7 to 9 are the checklist,
                // section and sheet header recomposes, and 10 is the plain update.
                return TravelTripChecklistKt.TravelTripChecklistRecompose(value, (Composer) composer, (Integer) changed);
            }
            case 8: {
                return TravelTripChecklistKt.TravelTripChecklistSectionRecompose(value, (Composer) composer, (Integer) changed);
            }
            case 9: {
                return TravelTripChecklistKt.TravelChecklistSheetHeaderRecompose(value, (Composer) composer, (Integer) changed);
            }
            case 10: {
                return TravelTripChecklistKt.TravelTripChecklistUpdate(value, (Composer) composer, (Integer) changed);
            }
            case 11: {
                // From 11 onward, including the default, every target is a diagnostics function.
                return MainDiagnosticsKt.DiagnosticsContentRecompose(value, (Composer) composer, (Integer) changed);
            }
            case 12: {
                return MainDiagnosticsKt.DiagnosticsLoadingRecompose(value, (Composer) composer, (Integer) changed);
            }
            case 13: {
                return FloatingThemeSwitcherKt.ThemeSwitcherPreviewRecompose(value, (Composer) composer, (Integer) changed);
            }
            case 14: {
                return DesignLibGalleryKt.renderDesignLibGalleryBoxRecompose(value, (Composer) composer, (Integer) changed);
            }
            case 15: {
                return FontStyleViewerKt.renderFontStylesPreviewRecompose(value, (Composer) composer, (Integer) changed);
            }
            case 16: {
                return LoadRemoteRemoteSkeletonKt.renderLoadRemoteRemoteSkeletonContent(value, (Composer) composer, (Integer) changed);
            }
            case 17: {
                return SkeletonViewerKt.skeletonViewerContentRecompose(value, (Composer) composer, (Integer) changed);
            }
            case 18: {
                return HostAndEnvironmentsInfoKt.HostAndEnvInfoPreviewUpdate(value, (Composer) composer, (Integer) changed);
            }
            case 19: {
                return ExperimentsPageKt.experimentFlagPreviewRecompose(value, (Composer) composer, (Integer) changed);
            }
            case 20: {
                // Cases 19 to 22 use four ExperimentsPageKt functions. 20 and 22 sit next to
                // similarly named ones, so check the exact name before renumbering.
                return ExperimentsPageKt.experimentFlagPreviewByValue(value, (Composer) composer, (Integer) changed);
            }
            case 21: {
                return ExperimentsPageKt.ExperimentsPageContentRecompose(value, (Composer) composer, (Integer) changed);
            }
            case 22: {
                return ExperimentsPageKt.ExperimentsPageContentRecomposeForwarder(value, (Composer) composer, (Integer) changed);
            }
            case 23: {
                return FeatureFilterOverrideKt.TriStateSwitchPreviewRecompose(value, (Composer) composer, (Integer) changed);
            }
            case 24: {
                // Cases 23 to 27 all reach FeatureFilterOverrideKt, and 23 and 26 are two separate
                // tri-state switch previews.
                return FeatureFilterOverrideKt.FeatureFilterOverrideContentsPreviewRecompose(value, (Composer) composer, (Integer) changed);
            }
            case 25: {
                return FeatureFilterOverrideKt.ConfigTogglePreviewRecompose(value, (Composer) composer, (Integer) changed);
            }
            case 26: {
                return FeatureFilterOverrideKt.TriStateSwitchSinglePreviewRecompose(value, (Composer) composer, (Integer) changed);
            }
            case 27: {
                return FeatureFilterOverrideKt.FeatureFilterOverrideRecompose(value, (Composer) composer, (Integer) changed);
            }
            case 28: {
                return HomeDiagnosticsKt.AppInfoTablePreviewRecompose(value, (Composer) composer, (Integer) changed);
            }
            default: {
                // Default branch: a page of 29, 40 or -1 calls HomeDiagnosticsContentRecompose, so
                // an unmapped page never fails at this switch.
                return HomeDiagnosticsKt.HomeDiagnosticsContentRecompose(value, (Composer) composer, (Integer) changed);
            }
        }
    }
}
