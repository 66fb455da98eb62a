/*
 * Two-argument function shared by three kinds of experiments-page callback, chosen by
 * switching_field. The first is a bucket handler taking two Strings. The second is a set of
 * content bodies from ComposableSingletons$ExperimentsPageKt that take a Composer and an int. The
 * third is a view-model lambda over a map of supplied experiments and a BucketingOutcome. invoke
 * casts both arguments to the types the chosen case needs and returns the target's result as is.
 */
package com.weather.corgikit.diagnostics.ui.experiments;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.diagnostics.repository.BucketingOutcome;

import java.util.Map;

import kotlin.jvm.functions.Function2;

public final class ExperimentsBucketingLambda implements Function2 {
    // Selects which two-argument lambda body this instance runs.
    public final int switching_field;

    public ExperimentsBucketingLambda(int i) {
        this.switching_field = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Argument types depend on the selector: case 0 wants two Strings, cases 1 to 8 a Composer
        // and a non-null Integer, and the default a Map and a BucketingOutcome. Mixing them throws
        // ClassCastException.
        switch (this.switching_field) {
            case 0:
                return ExperimentsPageActions.ignoreBucket$lambda$0((String) obj, (String) obj2);
            case 1:
                Composer composer = (Composer) obj;
                int i = ((Integer) obj2).intValue();
                return ComposableSingletons$ExperimentsPageKt.previewDroppedFirstRow(composer, i);
            case 2:
                Composer composer2 = (Composer) obj;
                int i2 = ((Integer) obj2).intValue();
                return ComposableSingletons$ExperimentsPageKt.previewCopiedRows(composer2, i2);
            case 3:
                Composer composer3 = (Composer) obj;
                int i3 = ((Integer) obj2).intValue();
                return ComposableSingletons$ExperimentsPageKt.refreshButtonContent(composer3, i3);
            case 4:
                Composer composer4 = (Composer) obj;
                int i4 = ((Integer) obj2).intValue();
                return ComposableSingletons$ExperimentsPageKt.clearSearchIconContent(composer4, i4);
            case 5:
                Composer composer5 = (Composer) obj;
                int i5 = ((Integer) obj2).intValue();
                return ComposableSingletons$ExperimentsPageKt.unbucketAllButtonContent(composer5, i5);
            case 6:
                Composer composer6 = (Composer) obj;
                int i6 = ((Integer) obj2).intValue();
                return ComposableSingletons$ExperimentsPageKt.searchIconContent(composer6, i6);
            case 7:
                Composer composer7 = (Composer) obj;
                int i7 = ((Integer) obj2).intValue();
                return ComposableSingletons$ExperimentsPageKt.previewOnboardingSignin(composer7, i7);
            case 8:
                return ComposableSingletons$ExperimentsPageKt.emptyListContent((Composer) obj, ((Integer) obj2).intValue());
            // Any selector above 8 or below 0 ends here. A content lambda built with a wrong
            // number would therefore fail when the Composer is cast to Map.
            default:
                Map allSuppliedExperiments = (Map) obj;
                BucketingOutcome $this$update = (BucketingOutcome) obj2;
                return ExperimentsPageViewModel.hasNoIndividualInclusion$lambda$0(allSuppliedExperiments, $this$update);
        }
    }
}
