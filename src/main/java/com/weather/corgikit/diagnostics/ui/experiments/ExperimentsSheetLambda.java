/*
 * Carries two strings, a count, a callback and flags into one of two composables, with the target
 * fixed by the constructor used. Both targets take the same arguments in the same order: text,
 * count, text2, callback, flags, then the Composer and call-time int unwrapped by invoke.
 */
package com.weather.corgikit.diagnostics.ui.experiments;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.ui.stateless.activities.CustomizeActivitiesSheetKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambda over two strings, an int and a callback; the constructor used sets {@code selector}.
 */
public final class ExperimentsSheetLambda implements Function2 {

  public final Function0 callback;

  public final String text;

  public final int count;

  public final String text2;

  public final int selector;

  public final int flags;

  /**
   * Empty card form, selector 0. Both strings arrive first here, unlike the order in the call.
   */
  public ExperimentsSheetLambda(String text, String text2, Function0 callback, int count, int flags) {
    this.text = text;
    this.text2 = text2;
    this.callback = callback;
    this.count = count;
    this.flags = flags;
    this.selector = 0;
  }

  /**
   * Customize sheet form, selector 1, whose parameter order matches the call. The two constructors
   * differ only in where count sits, and that is what keeps their signatures distinct.
   */
  public ExperimentsSheetLambda(String text, int count, String text2,
      Function0 callback, int flags) {
    this.text = text;
    this.count = count;
    this.text2 = text2;
    this.callback = callback;
    this.flags = flags;
    this.selector = 1;
  }

  @Override
  public final Object invoke(Object p0, Object p1) {
    switch (selector) {

      case 0:
        Composer p0_ = (Composer) p0;
        int p1_ = (Integer) p1;
        return ExperimentsPageKt.emptyCardContent(text, count, text2, callback, flags, p0_, p1_);

      default:
        Composer p0__ = (Composer) p0;
        int p1__ = (Integer) p1;
        return CustomizeActivitiesSheetKt.customizeSheetContent(text, count, text2, callback, flags, p0__, p1__);
    }
  }
}
