/*
 * Binds a MoECustomRatingBar and an int value into a Function0, so that invoke() can later call
 * one of two static members with both and return the result.
 */
package app.inapp;

import com.moengage.inapp.internal.widgets.ratingbar.MoECustomRatingBar;

import kotlin.jvm.functions.Function0;

public final class RatingBarFunction
implements Function0 {
    // Selects which MoECustomRatingBar member invoke() forwards to.
    public final int kind;

    public final MoECustomRatingBar ratingBar;
    public final int value;

    public RatingBarFunction(MoECustomRatingBar moECustomRatingBar, int value, int kind) {
        this.kind = kind;
        this.ratingBar = moECustomRatingBar;
        this.value = value;
    }

    public final Object invoke() {
        // Selector 0 reaches the final return through its empty case; every other value goes to
        // the default branch.
        switch (this.kind) {
            default: {
                return MoECustomRatingBar.c(this.ratingBar, this.value);
            }
            case 0: 
        }
        return MoECustomRatingBar.b(this.ratingBar, this.value);
    }
}
