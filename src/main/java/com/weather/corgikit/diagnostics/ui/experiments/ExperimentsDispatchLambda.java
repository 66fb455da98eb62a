/*
 * Routes a composable call to one of two targets with the same argument shape: a leading object,
 * two booleans, a callback, a captured int, then the Composer and call-time int. Selector 0 treats
 * first as a ShownExperiment and callback as a Function2 for the experiment variants content. Any
 * other selector treats them as a Modifier and a Function0 for the vertical video page.
 */
package com.weather.corgikit.diagnostics.ui.experiments;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.rendernodes.stories.VerticalVideoPageKt;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambda with two flags and a callback; {@code selector} picks which composable it calls.
 */
public final class ExperimentsDispatchLambda implements Function2 {

  /**
   * Stored as the common Function supertype so one field can hold either callback shape, and each
   * branch narrows it.
   */
  public final Function callback;
  public final int flags;
  public final boolean flagA;
  public final boolean flagB;

  public final Object first;
  public final int selector;

  public ExperimentsDispatchLambda(Object first, boolean flagA, boolean flagB, Function callback, int flags,
      int selector) {
    this.first = first;
    this.flagA = flagA;
    this.flagB = flagB;
    this.callback = callback;
    this.flags = flags;
    this.selector = selector;
  }

  @Override
  public final Object invoke(Object p0, Object p1) {
    switch (selector) {

      case 0:
        ShownExperiment first = (ShownExperiment) this.first;
        Function2 callback = (Function2) this.callback;
        Composer p0_ = (Composer) p0;
        int p1_ = (Integer) p1;
        return ExperimentsPageKt.variantsContent(first, flagA, flagB, callback, flags, p0_, p1_);
      // The casts depend on the selector, so mismatched constructor arguments only fail when
      // invoke runs, not at construction.
      default:
        Modifier first_ = (Modifier) this.first;
        Function0 callback_ = (Function0) this.callback;
        Composer p0__ = (Composer) p0;
        int p1__ = (Integer) p1;
        return VerticalVideoPageKt.videoPageContent(first_, flagA, flagB, callback_, flags, p0__, p1__);
    }
  }
}
