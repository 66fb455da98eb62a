/*
 * Routes a three-argument call to one of 30 targets selected by kind, mixing composable singleton
 * previews, an ad view measure step, a GeoJSON options call and a set of interpolators. No state
 * besides kind is stored, so every input comes from the call. For the composable cases the
 * arguments are a content lambda or scope, a Composer and an Integer. Kind 17 takes a
 * MeasureScope, a Measurable and Constraints, and kinds 20 to 29 take two values of one type plus
 * a Double. Casting is done per case because these argument types differ across kinds.
 */
package com.weather.corgikit.ui.stateless.notifications;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.unit.Constraints;

import com.weather.corgikit.ui.stateless.onboarding.ComposableSingletons$OnboardingSheetKt;
import com.weather.corgikit.ui.stateless.settings.ComposableSingletons$SettingsDetailScreenKt;
import com.weather.corgikit.ui.stateless.settings.ComposableSingletons$SettingsScreenKt;
import com.weather.corgikit.ui.stateless.simplescreen.ComposableSingletons$SimpleScreenKt;
import com.weather.helios.ui.AdViewComposeKt;
import com.weather.helios.ui.ComposableSingletons$AdDebugModuleKt;
import com.weather.pangea.core.Point;
import com.weather.pangea.core.Size;
import com.weather.pangea.data.FeatureOptions;
import com.weather.pangea.data.GeoJsonKt;
import com.weather.pangea.geography.Distance;
import com.weather.pangea.geography.GeoBounds;
import com.weather.pangea.geography.GeoPoint;
import com.weather.pangea.visual.InterpolatorsKt;

import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class MixedComposeFunction3 implements Function3 {
   // Selects which body invoke dispatches to.
   public final int kind;

   /**
    * Kind is the only input fixed at construction, so an instance always reaches the same target.
    */
   public MixedComposeFunction3(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object p1, Object p2, Object p3) {
      switch(this.kind) {
      case 0:
         // Kinds 0 to 16 are composable singletons; their first argument is a Function2, a scope
         // or a Function0 depending on the case.
         return ComposableSingletons$NotificationsScreenKt.previewScaffoldBody((Function2)p1, (Composer)p2, (Integer)p3);
      case 1:
         return ComposableSingletons$NotificationsScreenKt.previewScaffoldFrame((Function2)p1, (Composer)p2, (Integer)p3);
      case 2:
         return ComposableSingletons$OnboardingSheetKt.animatedSheetBackground((AnimatedVisibilityScope)p1, (Composer)p2, (Integer)p3);
      case 3:
         return ComposableSingletons$SettingsDetailScreenKt.previewPrivacyRows((ColumnScope)p1, (Composer)p2, (Integer)p3);
      case 4:
         return ComposableSingletons$SettingsDetailScreenKt.previewPrivacyPolicyRow((ColumnScope)p1, (Composer)p2, (Integer)p3);
      case 5:
         return ComposableSingletons$SettingsDetailScreenKt.licensesBackdrop((ColumnScope)p1, (Composer)p2, (Integer)p3);
      case 6:
         return ComposableSingletons$SettingsScreenKt.previewSettingsSignedIn((Function2)p1, (Composer)p2, (Integer)p3);
      case 7:
         return ComposableSingletons$SettingsScreenKt.previewSettingsSignedOut((Function2)p1, (Composer)p2, (Integer)p3);
      case 8:
         return ComposableSingletons$SettingsScreenKt.previewSettingsNoRegistration((Function2)p1, (Composer)p2, (Integer)p3);
      case 9:
         return ComposableSingletons$SettingsScreenKt.previewSettingsPremium((Function2)p1, (Composer)p2, (Integer)p3);
      case 10:
         return ComposableSingletons$SettingsScreenKt.previewSettingsCollapsed((Function2)p1, (Composer)p2, (Integer)p3);
      case 11:
         return ComposableSingletons$SettingsScreenKt.previewSettingsAccountCard((Function2)p1, (Composer)p2, (Integer)p3);
      case 12:
         return ComposableSingletons$SettingsScreenKt.previewSettingsMidCollapse((Function2)p1, (Composer)p2, (Integer)p3);
      case 13:
         return ComposableSingletons$SettingsScreenKt.previewSettingsHeader((Function2)p1, (Composer)p2, (Integer)p3);
      case 14:
         // Kinds 14 and 16 expect a Function0 as the first argument while 15 expects a Function2.
         // Passing the wrong lambda type raises ClassCastException here.
         return ComposableSingletons$SimpleScreenKt.compactHeaderPreview((Function0)p1, (Composer)p2, (Integer)p3);
      case 15:
         return ComposableSingletons$SimpleScreenKt.navBarPreviewWithTitle((Function2)p1, (Composer)p2, (Integer)p3);
      case 16:
         return ComposableSingletons$SimpleScreenKt.compactAnimatedHeaderPreview((Function0)p1, (Composer)p2, (Integer)p3);
      case 17:
         MeasureScope measureScope = (MeasureScope)p1;
         Measurable measurable = (Measurable)p2;
         Constraints constraints = (Constraints)p3;
         // Kinds 17 and 19 onward take no Composer. Here the layout measure arguments pass
         // straight through in call order.
         return AdViewComposeKt.measureAdView(measureScope, measurable, constraints);
      case 18:
         return ComposableSingletons$AdDebugModuleKt.renderReportButton((RowScope)p1, (Composer)p2, (Integer)p3);
      case 19:
         // Both maps are passed as raw Map, so their key and value types are not checked at this
         // point.
         return GeoJsonKt.acceptAllOptions((FeatureOptions)p1, (Map)p2, (Map)p3);
      case 20:
         // From here on p3 is cast to Double. A boxed Float or Integer in p3 raises
         // ClassCastException, so callers must box the third argument as Double.
         return InterpolatorsKt.interpolateDouble((Double)p1, (Double)p2, (Double)p3);
      case 21:
         return InterpolatorsKt.interpolateGeoPoint((GeoPoint)p1, (GeoPoint)p2, (Double)p3);
      case 22:
         return InterpolatorsKt.interpolateDistance((Distance)p1, (Distance)p2, (Double)p3);
      case 23:
         return InterpolatorsKt.interpolateFloat((Float)p1, (Float)p2, (Double)p3);
      case 24:
         // Unlike kinds 20 to 23, 25 to 27 and 29, the Double from p3 goes first and the two
         // Integer values follow. Kind 28 uses the same reordering.
         return InterpolatorsKt.interpolateInt((Double)p3, (Integer)p1, (Integer)p2);
      case 25:
         return InterpolatorsKt.interpolateLong((Long)p1, (Long)p2, (Double)p3);
      case 26:
         return InterpolatorsKt.interpolatePoint((Point)p1, (Point)p2, (Double)p3);
      case 27:
         return InterpolatorsKt.interpolateSize((Size)p1, (Size)p2, (Double)p3);
      case 28:
         // The two inputs here arrive as Integer values, with the Double again moved to the front.
         return InterpolatorsKt.interpolateColor((Double)p3, (Integer)p1, (Integer)p2);
      // Every kind outside 0 to 28 reaches this branch.
      default:
         return InterpolatorsKt.interpolateGeoBounds((GeoBounds)p1, (GeoBounds)p2, (Double)p3);
      }
   }
}
