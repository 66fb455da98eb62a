/*
 * Acts as a one-argument state reducer: given a ProfileUserInterestsState, it returns the result
 * of one of two update functions, passing both captured objects before the state.
 */
package com.weather.corgikit.sdui.rendernodes.interest;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ProfileInterestsStateReducer implements Function1 {
    public final Object extra;

    public final int kind;

    public final Object source;

    public ProfileInterestsStateReducer(Object obj, Object obj2, int i) {
        this.kind = i;
        this.source = obj;
        this.extra = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 expects two Lists; any other kind expects a view model and a String, and
        // mismatched types throw ClassCastException at invoke.
        switch (this.kind) {
            case 0:
                return ProfileUserInterestsViewModel$fetchInterests$2$2$2.applyFetchedInterests((List) this.source, (List) this.extra, (ProfileUserInterestsState) obj);
            default:
                return ProfileUserInterestsViewModel.updateStateForInterest((ProfileUserInterestsViewModel) this.source, (String) this.extra, (ProfileUserInterestsState) obj);
        }
    }
}
