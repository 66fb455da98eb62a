/*
 * Zero-argument function that hands one captured Compose State to one of nine helpers across four
 * modules. The helper is picked by the case number, and its result is returned.
 */
package com.weather.corgikit.sdui.rendernodes;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

/** Merged lambdas reading a captured state; {@code $caseIndex} selects the body. */
public final class StateReaderLambda implements Function0 {
    public final int $caseIndex;
    /**
     * The same State reference is passed to whichever helper the case number picks.
     */
    public final State $cityBasic$delegate;

    public StateReaderLambda(State state, int caseIndex) {
        this.$caseIndex = caseIndex;
        this.$cityBasic$delegate = state;
    }

    @Override
    public final Object invoke() {
        // Cases 0–1 and 2–3 go to two helpers each of two modules, and 4 goes to a single helper.
        // Cases 5 onward go to four helpers of the title header module, with 8 and every higher
        // number landing on the fourth.
        switch (this.$caseIndex) {
            case 0:
                return ArticleAdModuleKt.firstStateLambda(this.$cityBasic$delegate);
            case 1:
                return ArticleAdModuleKt.secondStateLambda(this.$cityBasic$delegate);
            case 2:
                return MainExperienceModuleKt.firstStateLambda(this.$cityBasic$delegate);
            case 3:
                return MainExperienceModuleKt.secondStateLambda(this.$cityBasic$delegate);
            case 4:
                return SubscriptionUpsellModuleKt.stateLambda(this.$cityBasic$delegate);
            case 5:
                return TitleHeaderModuleKt.firstStateLambda(this.$cityBasic$delegate);
            case 6:
                return TitleHeaderModuleKt.secondStateLambda(this.$cityBasic$delegate);
            case 7:
                return TitleHeaderModuleKt.thirdStateLambda(this.$cityBasic$delegate);
            default:
                return TitleHeaderModuleKt.fourthStateLambda(this.$cityBasic$delegate);
        }
    }
}
