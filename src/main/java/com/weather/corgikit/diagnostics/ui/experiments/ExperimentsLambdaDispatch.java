/*
 * Packs four two-argument lambdas into one class that captures two values and picks its target by
 * selector. Cases 0 to 2 are composables: invoke casts the captured pair to the types each one
 * expects and unwraps the Composer and boxed int. The last case is not a composable. There the two
 * call arguments are a Map and a BucketingOutcome, passed with the two captured strings to the
 * view model's isBucketedInto, whose result is returned as is.
 */
package com.weather.corgikit.diagnostics.ui.experiments;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.diagnostics.repository.BucketingOutcome;
import com.weather.experiments.ExperimentIds;

import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Two-argument lambda over two captured values; {@code selector} picks the target, the last one
 * being the view model's bucketing check rather than a composable.
 */
public final class ExperimentsLambdaDispatch implements Function2 {

  public final Object first;

  public final Object second;

  public final int selector;

  public ExperimentsLambdaDispatch(Object first, Object second, int selector) {
    this.first = first;
    this.second = second;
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
        return ExperimentsPageKt.searchClearButton(first, second, p0_, p1_);

      case 1:
        String first_ = (String) this.first;
        Function0 second_ = (Function0) this.second;
        Composer p0__ = (Composer) p0;
        int p1__ = (Integer) p1;
        return ExperimentsPageKt.emptyCardText(first_, second_, p0__, p1__);

      case 2:
        ExperimentIds first__ = (ExperimentIds) this.first;
        String second__ = (String) this.second;
        Composer p0___ = (Composer) p0;
        int p1___ = (Integer) p1;
        return ExperimentsPageKt.idsColumnContent(first__, second__, p0___, p1___);

      // Reached by selector 3 and by any value outside 0 to 2. A caller using this instance as a
      // composable with such a selector fails when the Composer is cast to Map.
      default:
        String first___ = (String) this.first;
        String second___ = (String) this.second;
        Map p0____ = (Map) p0;
        BucketingOutcome p1____ = (BucketingOutcome) p1;
        return ExperimentsPageViewModel.isBucketedInto(first___, second___, p0____, p1____);
    }
  }
}
