/*
 * Holds three objects, a boolean and an int for one of four composables, with the target fixed by
 * the constructor that built the instance. Each constructor takes a distinct parameter list,
 * stores its values in the shared first, second and third fields, and sets selector to the
 * matching case, so the casts in invoke agree with what was stored. invoke then unwraps the
 * Composer and boxed int and calls the experiment ids table, the map menu settings content, the
 * picker item content or the time picker function. Each target gets flag and flags in its own
 * position.
 */
package com.weather.corgikit.diagnostics.ui.experiments;

import androidx.compose.material3.AnalogTimePickerState;
import androidx.compose.material3.TimePickerColors;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.maps.ConsolidatedMapMenuKt;
import com.weather.corgikit.maps.RadarSettingsViewModel;
import com.weather.corgikit.sdui.designlib.uicontrols.elements.PickerItemKt;
import com.weather.experiments.ExperimentIds;
import com.weather.resources.AppColors;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Composable lambda holding three values, a flag and an int; the constructor used sets {@code selector}.
 */
public final class ExperimentsPickerLambda implements Function2 {

  /**
   * Typed Object because each constructor stores different types in these fields. Only the branch
   * for the current selector knows the real types.
   */
  public final Object third;
  public final Object second;
  public final Object first;

  /**
   * Set only by the constructors, to 0 through 3. It is final, so it cannot drift out of step with
   * the stored field types.
   */
  public final int selector;
  public final boolean flag;
  public final int flags;

  /**
   * Map menu settings form, selector 1. second holds the Function3 and third the analytics logger.
   */
  public ExperimentsPickerLambda(RadarSettingsViewModel.SettingsState first, boolean flag, Function3 second,
      AnalyticsLogger third, int flags) {
    this.first = first;
    this.flag = flag;
    this.second = second;
    this.third = third;
    this.flags = flags;
    this.selector = 1;
  }

  /**
   * Experiment ids table form, selector 0. third holds the Function0 callback, which the call
   * places after flag.
   */
  public ExperimentsPickerLambda(ExperimentIds first, String second, boolean flag, Function0 third,
      int flags) {
    this.first = first;
    this.second = second;
    this.flag = flag;
    this.third = third;
    this.flags = flags;
    this.selector = 0;
  }

  /**
   * Picker item form, selector 2. flag comes first here, second and third are both strings, and in
   * the call flags sits between them.
   */
  public ExperimentsPickerLambda(boolean flag, AppColors first, String second, int flags, String third) {
    this.flag = flag;
    this.first = first;
    this.second = second;
    this.flags = flags;
    this.third = third;
    this.selector = 2;
  }

  /**
   * Time picker form, selector 3, which is handled by the default branch.
   */
  public ExperimentsPickerLambda(Modifier first, AnalogTimePickerState second, TimePickerColors third,
      boolean flag, int flags) {
    this.first = first;
    this.second = second;
    this.third = third;
    this.flag = flag;
    this.flags = flags;
    this.selector = 3;
  }

  @Override
  public final Object invoke(Object p0, Object p1) {
    // Every constructor sets selector to 0, 1, 2 or 3, so each instance lands on exactly one of
    // the four branches below.
    switch (selector) {

      case 0:
        ExperimentIds first = (ExperimentIds) this.first;
        String second = (String) this.second;
        Function0 third = (Function0) this.third;
        Composer p0_ = (Composer) p0;
        int p1_ = (Integer) p1;
        return ExperimentsPageKt.idsTableContent(first, second, flag, third, flags, p0_, p1_);

      case 1:
        RadarSettingsViewModel.SettingsState first_ = (RadarSettingsViewModel.SettingsState) this.first;
        Function3 second_ = (Function3) this.second;
        AnalyticsLogger third_ = (AnalyticsLogger) this.third;
        Composer p0__ = (Composer) p0;
        int p1__ = (Integer) p1;
        return ConsolidatedMapMenuKt.mapMenuSettingsContent(first_, flag, second_, third_, flags, p0__, p1__);

      case 2:
        AppColors first__ = (AppColors) this.first;
        String second__ = (String) this.second;
        String third__ = (String) this.third;
        Composer p0___ = (Composer) p0;
        int p1___ = (Integer) p1;
        return PickerItemKt.pickerItemContent(flag, first__, second__, flags, third__, p0___, p1___);

      default:
        Modifier first___ = (Modifier) this.first;
        AnalogTimePickerState second___ = (AnalogTimePickerState) this.second;
        TimePickerColors third___ = (TimePickerColors) this.third;
        Composer p0____ = (Composer) p0;
        int p1____ = (Integer) p1;
        return TimePickerKt.m(first___, second___, third___, flag, flags, p0____, p1____);
    }
  }
}
