/*
 * Lets one Function3 class stand in for twenty-nine three-argument lambdas, most of them
 * composable content slots. Construction captures a target and a kind code. On each invoke the
 * kind selects a static function, which receives the target first and then the three call-time
 * arguments, each cast to the type that function needs. Because one class serves every slot, the
 * target's runtime type must match its kind's cast. A wrong pairing shows up only when invoke
 * runs, as a ClassCastException.
 */
package app.adapters;

import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.FlowRowScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.text.TextFieldSizeKt;
import androidx.compose.foundation.text.input.internal.CoreTextFieldSemanticsModifierNode;
import androidx.compose.foundation.text.selection.SelectionManager;
import androidx.compose.foundation.text.selection.SelectionManager_androidKt;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager_androidKt;
import androidx.compose.material3.SnackbarData;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import com.weather.corgikit.diagnostics.ui.designlib.SkeletonViewerKt;
import com.weather.corgikit.diagnostics.ui.designlib.SkeletonViewerViewModel;
import com.weather.corgikit.diagnostics.ui.privacy.PrivacyTestPageKt;
import com.weather.corgikit.diagnostics.usecases.ConsentConflictTestUseCase;
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition;
import com.weather.corgikit.sdui.designlib.carousels.modules.InformCarouselKt;
import com.weather.corgikit.sdui.designlib.editorial.elements.EditorialHybridListRowKt;
import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.designlib.messaging.elements.ToastProperties;
import com.weather.corgikit.sdui.designlib.messaging.elements.ToastsKt;
import com.weather.corgikit.sdui.designlib.recommendationengine.RecommendationCardKt;
import com.weather.corgikit.sdui.modules.riskindexchart.maps.BreathingMapKt;
import com.weather.corgikit.sdui.rendernodes.dynamicsexperiencepage.DynamicExperienceModuleKt;
import com.weather.corgikit.sdui.rendernodes.dynamicsexperiencepage.DynamicExperiencePageViewModel;
import com.weather.corgikit.sdui.rendernodes.editoriallist.EditorialListItemData;
import com.weather.corgikit.sdui.viewdata.ContentType;
import com.weather.corgikit.ui.stateless.header.CurrentConditionsHeaderData;
import com.weather.corgikit.ui.stateless.header.CurrentConditionsHeaderKt;
import com.weather.corgikit.ui.stateless.notifications.LocationPermissionCardData;
import com.weather.corgikit.ui.stateless.notifications.ManageNotificationsKt;
import com.weather.corgikit.ui.stateless.notifications.NotificationSheetsKt;
import com.weather.corgikit.ui.stateless.notifications.OngoingNotificationCardData;
import com.weather.corgikit.ui.stateless.notifications.OngoingNotificationKt;
import com.weather.corgikit.ui.stateless.notifications.OngoingNotificationLocationsData;
import com.weather.corgikit.ui.stateless.notifications.RoutinesSummaryCardData;
import com.weather.corgikit.ui.stateless.notifications.SignificantWeatherSheetData;
import com.weather.corgikit.ui.stateless.radar.RadarCollapsibleLegendKt;
import com.weather.corgikit.ui.stateless.radar.RadarLegendSection;
import com.weather.corgikit.ui.stateless.radar.RadarTimelineData;
import com.weather.corgikit.ui.stateless.radar.RadarTimelineKt;
import com.weather.corgikit.ui.stateless.settings.AboutThisAppScreenData;
import com.weather.corgikit.ui.stateless.settings.AboutThisAppScreenKt;
import com.weather.corgikit.ui.stateless.settings.AccountDetailsScreenData;
import com.weather.corgikit.ui.stateless.settings.AccountDetailsScreenKt;
import com.weather.corgikit.ui.stateless.settings.AdditionalResourcesScreenData;
import com.weather.corgikit.ui.stateless.settings.AdditionalResourcesScreenKt;
import com.weather.corgikit.ui.stateless.settings.DataPrivacyScreenData;
import com.weather.corgikit.ui.stateless.settings.DataPrivacyScreenKt;
import com.weather.corgikit.ui.stateless.settings.EmailCommunicationsScreenData;
import com.weather.corgikit.ui.stateless.settings.EmailCommunicationsScreenKt;
import com.weather.corgikit.ui.stateless.settings.LookAndFeelScreenData;
import com.weather.corgikit.ui.stateless.settings.LookAndFeelScreenKt;
import com.weather.corgikit.ui.stateless.settings.RetroModeScreenData;
import com.weather.corgikit.ui.stateless.settings.RetroModeScreenKt;
import com.weather.pangea.data.FeatureOptions;
import com.weather.pangea.mapbox.vector.MapboxVectorAdapter;
import com.weather.util.ui.ResourceProvider;

import java.util.Map;

import kotlin.jvm.functions.Function3;

import kotlinx.collections.immutable.PersistentList;

// Adapter: composable-lambda form (Function3 scope/content slot).
public final class ComposableSlotAdapter implements Function3 {
    /**
     * Selects the branch in invoke. Values 0 to 27 have explicit cases, and any other value takes
     * the default editorial-row branch. Being final, an instance always calls the same function.
     */
    public final int kind;
    /**
     * Typed as Object because its class depends on kind, for example ToastProperties for kind 1 or
     * RadarTimelineData for kind 18. It is always passed as the first argument.
     */
    public final Object target;

    /**
     * Stores both values without checks, so a target that does not fit its kind is only detected
     * at invoke time.
     */
    public ComposableSlotAdapter(Object t, int k) { this.kind = k; this.target = t; }

    @Override
    public final Object invoke(Object a, Object b, Object c) {
        // Most branches take a Composer in b and an Integer in c, which is the shape of a Compose
        // content lambda. The per-slot difference is the type of a: a Modifier, a layout scope, or
        // some other value.
        switch (kind) {
            // Kind 0 does not follow the slot shape. The node is paired with two Integers and a
            // Boolean rather than with a Composer and flags.
            case 0: return CoreTextFieldSemanticsModifierNode.c((CoreTextFieldSemanticsModifierNode) target, (Integer) a, (Integer) b, (Boolean) c);
            // The SnackbarData arrives per call in a while the ToastProperties stays fixed, so one
            // instance can render every message passed to it.
            case 1: return ToastsKt.renderDefaultToastContent((ToastProperties) target, (SnackbarData) a, (Composer) b, (Integer) c);
            // Kinds 2 and 3 both take a Modifier in a: kind 2 with a SelectionManager target, and
            // kind 3 with a TextFieldSelectionManager target.
            case 2: return SelectionManager_androidKt.d((SelectionManager) target, (Modifier) a, (Composer) b, (Integer) c);
            case 3: return TextFieldSelectionManager_androidKt.c((TextFieldSelectionManager) target, (Modifier) a, (Composer) b, (Integer) c);
            case 4: return SkeletonViewerKt.renderModalContent((SkeletonViewerViewModel) target, (Modal) a, (Composer) b, (Integer) c);
            // Pairs a ConsentConflictTestUseCase.Variant target with a RowScope in a, so this
            // branch fits only a row's content slot.
            case 5: return PrivacyTestPageKt.consentConflictButtonLabel((ConsentConflictTestUseCase.Variant) target, (RowScope) a, (Composer) b, (Integer) c);
            // Kind 6 needs an Integer in a, not a scope or a Modifier, alongside the
            // PersistentList target.
            case 6: return InformCarouselKt.renderPreviewItem((PersistentList) target, (Integer) a, (Composer) b, (Integer) c);
            // Kind 7 takes a String in a, with a ContentType as target.
            case 7: return RecommendationCardKt.renderHeadlineIcon((ContentType) target, (String) a, (Composer) b, (Integer) c);
            case 8: return BreathingMapKt.scrubberDragIcon((ResourceProvider) target, (Modifier) a, (Composer) b, (Integer) c);
            case 9: return DynamicExperienceModuleKt.renderBodyContent((DynamicExperiencePageViewModel) target, (Modifier) a, (Composer) b, (Integer) c);
            case 10: return DynamicExperienceModuleKt.renderHeaderContent((SduiNodeDefinition) target, (Modifier) a, (Composer) b, (Integer) c);
            // Kinds 11 to 16 each need a scope in a: a BoxWithConstraintsScope for 11, and a
            // LazyItemScope for 12 through 16. Each must be placed in a slot that supplies that
            // scope.
            case 11: return CurrentConditionsHeaderKt.headerBoxContent((CurrentConditionsHeaderData) target, (BoxWithConstraintsScope) a, (Composer) b, (Integer) c);
            case 12: return ManageNotificationsKt.locationPermissionCardItem((LocationPermissionCardData) target, (LazyItemScope) a, (Composer) b, (Integer) c);
            case 13: return ManageNotificationsKt.ongoingNotificationCardItem((OngoingNotificationCardData) target, (LazyItemScope) a, (Composer) b, (Integer) c);
            case 14: return ManageNotificationsKt.routinesSummaryCardItem((RoutinesSummaryCardData) target, (LazyItemScope) a, (Composer) b, (Integer) c);
            case 15: return NotificationSheetsKt.significantWeatherSheetItem((SignificantWeatherSheetData) target, (LazyItemScope) a, (Composer) b, (Integer) c);
            case 16: return OngoingNotificationKt.ongoingNotificationLocationsItem((OngoingNotificationLocationsData) target, (LazyItemScope) a, (Composer) b, (Integer) c);
            // Kind 17 requires a FlowRowScope in a, with a RadarLegendSection as target.
            case 17: return RadarCollapsibleLegendKt.invokeIconGridItems((RadarLegendSection) target, (FlowRowScope) a, (Composer) b, (Integer) c);
            case 18: return RadarTimelineKt.timeRowContent((RadarTimelineData) target, (Modifier) a, (Composer) b, (Integer) c);
            // Kinds 19 to 25 share one shape: a settings-screen data object as target and a
            // ColumnScope in a, so each fits a column content slot.
            case 19: return AboutThisAppScreenKt.aboutThisAppScreenContent((AboutThisAppScreenData) target, (ColumnScope) a, (Composer) b, (Integer) c);
            case 20: return AccountDetailsScreenKt.accountDetailsScreenContent((AccountDetailsScreenData) target, (ColumnScope) a, (Composer) b, (Integer) c);
            case 21: return AdditionalResourcesScreenKt.additionalResourcesScreenContent((AdditionalResourcesScreenData) target, (ColumnScope) a, (Composer) b, (Integer) c);
            case 22: return DataPrivacyScreenKt.dataPrivacyScreenContent((DataPrivacyScreenData) target, (ColumnScope) a, (Composer) b, (Integer) c);
            case 23: return EmailCommunicationsScreenKt.emailCommunicationsScreenContent((EmailCommunicationsScreenData) target, (ColumnScope) a, (Composer) b, (Integer) c);
            case 24: return LookAndFeelScreenKt.lookAndFeelScreenContent((LookAndFeelScreenData) target, (ColumnScope) a, (Composer) b, (Integer) c);
            case 25: return RetroModeScreenKt.retroModeScreenContent((RetroModeScreenData) target, (ColumnScope) a, (Composer) b, (Integer) c);
            // Besides kind 0, this is the only branch without a Composer. A FeatureOptions and two
            // Maps follow the target.
            case 26: return MapboxVectorAdapter.applyFeatureOptions((MapboxVectorAdapter) target, (FeatureOptions) a, (Map) b, (Map) c);
            // Kind 27 takes a TextStyle as target and a Modifier in a.
            case 27: return TextFieldSizeKt.b((TextStyle) target, (Modifier) a, (Composer) b, (Integer) c);
            // Any kind above 27 or below 0 ends here, so its target must be an
            // EditorialListItemData or the cast fails.
            default: return EditorialHybridListRowKt.legacyCardContent((EditorialListItemData) target, (ColumnScope) a, (Composer) b, (Integer) c);
        }
    }
}
