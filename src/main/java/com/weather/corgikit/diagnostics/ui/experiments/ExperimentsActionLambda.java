/*
 * Wraps one of four page actions as a no-argument callback. invoke casts the captured value to the
 * type the chosen action needs and passes it, with the captured actions object, to that action in
 * ExperimentsPageKt, returning whatever the action returns. Because the cast depends on selector,
 * value must match it or invoke throws ClassCastException.
 */
package com.weather.corgikit.diagnostics.ui.experiments;

import kotlin.jvm.functions.Function0;

/**
 * Click callback forwarding a captured value to one of the page actions chosen by {@code selector}.
 */
public final class ExperimentsActionLambda implements Function0 {

  public final ExperimentsPageActions actions;

  public final Object value;

  public final int selector;

  public ExperimentsActionLambda(ExperimentsPageActions actions, Object value, int selector) {
    this.actions = actions;
    this.value = value;
    this.selector = selector;
  }

  @Override
  public final Object invoke() {

    switch (selector) {

      case 0:
        String value = (String) this.value;
        return ExperimentsPageKt.tapRow(actions, value);

      case 1:
        String value_ = (String) this.value;
        return ExperimentsPageKt.rowTapped(actions, value_);

      case 2:
        String value__ = (String) this.value;
        return ExperimentsPageKt.unbucketRow(actions, value__);

      // Any selector other than 0, 1 or 2 lands here, so value must then be an ExperimentsFilter.
      default:
        ExperimentsFilter value___ = (ExperimentsFilter) this.value;
        return ExperimentsPageKt.selectFilter(actions, value___);
    }
  }
}
