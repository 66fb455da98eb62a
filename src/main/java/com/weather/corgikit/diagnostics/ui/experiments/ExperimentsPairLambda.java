/*
 * Holds two captured objects and an int for one of two composables. Selector 0 treats the pair as
 * page state and actions for searchAndChipsContent, and any other selector treats it as two
 * strings for noticeContent. In both cases flags goes ahead of the Composer and call-time int that
 * invoke unwraps.
 */
package com.weather.corgikit.diagnostics.ui.experiments;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * Composable lambda over two captured values and an int; {@code selector} picks which composable it calls.
 */
public final class ExperimentsPairLambda implements Function2 {

  public final Object first;

  public final Object second;

  public final int flags;

  public final int selector;

  public ExperimentsPairLambda(Object first, Object second, int flags, int selector) {
    this.first = first;
    this.second = second;
    this.flags = flags;
    this.selector = selector;
  }

  @Override
  public final Object invoke(Object p0, Object p1) {
    switch (selector) {

      case 0:
        ExperimentsPageUiState first = (ExperimentsPageUiState) this.first;
        ExperimentsPageActions second = (ExperimentsPageActions) this.second;
        Composer p0_ = (Composer) p0;
        int p1_ = (Integer) p1;
        return ExperimentsPageKt.searchAndChipsContent(first, second, flags, p0_, p1_);

      // Any nonzero selector casts both fields to String, so they must hold strings or null.
      default:
        String first_ = (String) this.first;
        String second_ = (String) this.second;
        Composer p0__ = (Composer) p0;
        int p1__ = (Integer) p1;
        return ExperimentsPageKt.noticeContent(first_, second_, flags, p0__, p1__);
    }
  }
}
