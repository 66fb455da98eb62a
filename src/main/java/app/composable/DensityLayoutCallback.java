/*
 * Lets one class stand in for seventeen single-argument callbacks that each need the same captured
 * Density and MutableState. Depending on kind, the incoming value is a measured IntSize,
 * LayoutCoordinates, a DpSize or a Function0. Each branch casts that value and hands it, with the
 * two captured objects, to a static helper whose return value becomes the callback's result. The
 * two constructors differ only in parameter order, so call sites may pass density and state either
 * way round without changing behaviour.
 */
package app.composable;

import androidx.compose.foundation.text.selection.SelectionManager_androidKt;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager_androidKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.DpSize;
import androidx.compose.ui.unit.IntSize;

import com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule.CurrentConditionsHeaderModuleKt;
import com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout.DynamicSectionsLayoutPageModuleKt;
import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderKt;
import com.weather.corgikit.sdui.rendernodes.newdynamicexperience.NewDynamicExperienceModuleKt;
import com.weather.corgikit.sdui.rendernodes.protip.ProTipModuleKt;
import com.weather.corgikit.sdui.rendernodes.youtabs.AgendaActivitiesZeroStateKt;
import com.weather.corgikit.sdui.rendernodes.youtabs.AgendaZeroStateCarouselKt;
import com.weather.corgikit.ui.stateless.hourlyscreen.HourlyScreenKt;
import com.weather.corgikit.ui.stateless.places.CurrentLocationCardKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Forwards a layout or size callback, together with a density and a state holder,
// to the handler selected by kind.
public final class DensityLayoutCallback implements Function1 {

  /**
   * Both constructors store the same three fields. Neither checks that kind matches a branch, so
   * an unlisted kind reaches the default case.
   */
  public DensityLayoutCallback(Density density, MutableState state, int kind) {
    this.kind = kind;
    this.density = density;
    this.state = state;
  }

  public DensityLayoutCallback(MutableState state, Density density, int kind) {
    this.kind = kind;
    this.state = state;
    this.density = density;
  }

  @Override
  public final Object invoke(Object value) {
    Object invoke;
    // Kinds 0 to 3 pass density before state, matching their helpers, while kinds 4 to 16 pass
    // state first. The cast on value must agree with kind, for example an IntSize for kind 4 and
    // LayoutCoordinates for kind 5, or a ClassCastException is thrown.
    switch (kind) {
      case 0 -> invoke = SelectionManager_androidKt.j(density, state, (Function0) value);
      case 1 -> invoke = SelectionManager_androidKt.b(density, state, (DpSize) value);
      case 2 -> invoke = TextFieldSelectionManager_androidKt.j(density, state, (Function0) value);
      case 3 -> invoke = TextFieldSelectionManager_androidKt.f(density, state, (DpSize) value);
      case 4 -> invoke = CurrentConditionsHeaderModuleKt.updateHeaderSize(state, density, (IntSize) value);
      case 5 -> invoke = DynamicSectionsLayoutPageModuleKt.updateLayoutCoords(state, density, (LayoutCoordinates) value);
      case 6 -> invoke = ExpandableHeaderKt.updateHeightFromSize(state, density, (IntSize) value);
      case 7 -> invoke = NewDynamicExperienceModuleKt.storeLayoutWidth(state, density, (LayoutCoordinates) value);
      case 8 -> invoke = NewDynamicExperienceModuleKt.storeLayoutCoordinates(state, density, (LayoutCoordinates) value);
      case 9 -> invoke = NewDynamicExperienceModuleKt.storeSizeAsDp(state, density, (IntSize) value);
      case 10 -> invoke = NewDynamicExperienceModuleKt.storeTabsSizeAsDp(state, density, (IntSize) value);
      case 11 -> invoke = NewDynamicExperienceModuleKt.storeTabWidth(state, density, (LayoutCoordinates) value);
      case 12 -> invoke = AgendaActivitiesZeroStateKt.onLayoutPositioned(state, density, (LayoutCoordinates) value);
      case 13 -> invoke = AgendaZeroStateCarouselKt.onLayoutPositioned(state, density, (LayoutCoordinates) value);
      case 14 -> invoke = HourlyScreenKt.onSizeMeasured(state, density, (IntSize) value);
      case 15 -> invoke = CurrentLocationCardKt.onSizeMeasured(state, density, (IntSize) value);
      // Reached by kind 16 and by any kind outside 0 to 15, so value must then be
      // LayoutCoordinates.
      default -> invoke = ProTipModuleKt.updateWidgetHeight(state, density, (LayoutCoordinates) value);
    }
    return invoke;
  }

  public final int kind;
  public final MutableState state;
  public final Density density;
}
