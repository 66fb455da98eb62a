/*
 * Lets one class stand in for many composable functions that each take a single captured int.
 * invoke unwraps the Composer and the boxed int passed at call time and forwards both, after the
 * captured argument, to the function chosen by selector. The targets span the experiments page
 * previews, feature filter overrides, home diagnostics, live stream, notifications, override
 * context, privacy, profile, node inspector, test automation, view model overrides, and the map
 * menu and radar legend code. Since selector is fixed at construction, an instance always routes
 * to the same target, and only the Composer and call-time int change between calls.
 */
package com.weather.corgikit.diagnostics.ui.experiments;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.diagnostics.ui.featureoverride.FeatureFilterOverrideKt;
import com.weather.corgikit.diagnostics.ui.home.HomeDiagnosticsKt;
import com.weather.corgikit.diagnostics.ui.home.LiveStreamTestKt;
import com.weather.corgikit.diagnostics.ui.notifications.NotificationsKt;
import com.weather.corgikit.diagnostics.ui.overridecontext.OverrideContextKt;
import com.weather.corgikit.diagnostics.ui.privacy.PrivacyTestPageKt;
import com.weather.corgikit.diagnostics.ui.profile.ProfileDiagnosticsPageKt;
import com.weather.corgikit.diagnostics.ui.sduinodeinspector.SduiNodeInspectorKt;
import com.weather.corgikit.diagnostics.ui.testautomation.TestAutomationTestPageKt;
import com.weather.corgikit.diagnostics.ui.viewmodeloverrides.ViewModelOverridesScreenKt;
import com.weather.corgikit.maps.CollapsibleRadarLegendKt;
import com.weather.corgikit.maps.ConsolidatedMapMenuKt;
import com.weather.corgikit.maps.RadarLegendKt;

import kotlin.jvm.functions.Function2;

/**
 * Composable lambda taking a single int argument; {@code selector} picks which composable it calls.
 */
public final class ExperimentsComposableRouter implements Function2 {

  /**
   * Captured int passed as the first argument of every target. It is separate from the call-time
   * int that arrives in p1.
   */
  public final int argument;
  /**
   * Index of the target: 0 to 28 are matched explicitly, and any other value, negative ones
   * included, falls through to the last case.
   */
  public final int selector;

  public ExperimentsComposableRouter(int argument, int selector) {
    this.argument = argument;
    this.selector = selector;
  }

  @Override
  public final Object invoke(Object p0, Object p1) {
    int selector = this.selector;
    // Both casts run before the switch, so every branch sees the same Composer and int. A first
    // argument that is not a Composer fails here with ClassCastException whatever the selector.
    Composer p0_ = (Composer) p0;
    // The second argument arrives boxed, and unboxing a null throws NullPointerException before
    // any target runs.
    int p1_ = (Integer) p1;
    switch (selector) {
      case 0:
        return ExperimentsPageKt.searchNoMatchPreviewContent(argument, p0_, p1_);
      case 1:
        return ExperimentsPageKt.bucketedMixPreviewContent(argument, p0_, p1_);
      case 2:
        return ExperimentsPageKt.readOnlyPreviewContent(argument, p0_, p1_);
      case 3:
        return ExperimentsPageKt.inlineSectionPreviewContent(argument, p0_, p1_);
      case 4:
        return FeatureFilterOverrideKt.featureFilterContent(argument, p0_, p1_);
      case 5:
        return FeatureFilterOverrideKt.featureFilterRow(argument, p0_, p1_);
      case 6:
        return FeatureFilterOverrideKt.featureFilterSection(argument, p0_, p1_);
      case 7:
        return FeatureFilterOverrideKt.featureFilterItem(argument, p0_, p1_);
      case 8:
        return FeatureFilterOverrideKt.featureFilterSheet(argument, p0_, p1_);
      case 9:
        return HomeDiagnosticsKt.homeItemContent(argument, p0_, p1_);
      case 10:
        return HomeDiagnosticsKt.homeCardContent(argument, p0_, p1_);
      case 11:
        return LiveStreamTestKt.recomposeLiveStreamTest(argument, p0_, p1_);
      case 12:
        return NotificationsKt.invokeNotifications(argument, p0_, p1_);
      case 13:
        return OverrideContextKt.overrideContextContent(argument, p0_, p1_);
      case 14:
        return PrivacyTestPageKt.privacyTestContent(argument, p0_, p1_);
      case 15:
        return ProfileDiagnosticsPageKt.profileDiagnosticsContent(argument, p0_, p1_);
      case 16:
        return SduiNodeInspectorKt.nodeInspectorContent(argument, p0_, p1_);
      case 17:
        return TestAutomationTestPageKt.rebuildTestAutomationTestPage(argument, p0_, p1_);
      case 18:
        return ViewModelOverridesScreenKt.previewUpdate(argument, p0_, p1_);
      case 19:
        return CollapsibleRadarLegendKt.legendContentA(argument, p0_, p1_);
      case 20:
        return CollapsibleRadarLegendKt.legendContentB(argument, p0_, p1_);
      case 21:
        return CollapsibleRadarLegendKt.legendContentC(argument, p0_, p1_);
      case 22:
        return ConsolidatedMapMenuKt.mapMenuContent(argument, p0_, p1_);
      case 23:
        return RadarLegendKt.radarLegendContentA(argument, p0_, p1_);
      case 24:
        return RadarLegendKt.radarLegendContentB(argument, p0_, p1_);
      case 25:
        return RadarLegendKt.radarLegendContentC(argument, p0_, p1_);
      case 26:
        return RadarLegendKt.radarLegendContentD(argument, p0_, p1_);
      case 27:
        return RadarLegendKt.radarLegendContentE(argument, p0_, p1_);
      case 28:
        return RadarLegendKt.radarLegendContentF(argument, p0_, p1_);
      // Selector 29 and every value outside 0 to 28 reach radarLegendContentG, so a wrong selector
      // renders this legend instead of failing.
      default:
        return RadarLegendKt.radarLegendContentG(argument, p0_, p1_);
    }
  }
}
