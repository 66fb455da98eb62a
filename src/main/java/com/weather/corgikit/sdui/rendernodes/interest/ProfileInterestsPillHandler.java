/*
 * Captures a single List and applies it to the state passed to invoke, choosing among three
 * updaters by kind.
 */
package com.weather.corgikit.sdui.rendernodes.interest;

import com.weather.corgikit.context.AppState;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ProfileInterestsPillHandler implements Function1 {
    public final int kind;

    public final List items;

    public ProfileInterestsPillHandler(List list, int i) {
        this.kind = i;
        this.items = list;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 and the default take a ProfileUserInterestsState, while kind 1 takes an AppState,
        // so the caller must pair kind with the type of state it passes.
        switch (this.kind) {
            case 0:
                return ProfileUserInterestsViewModel$onClickPill$1$1.applyPillSelection(this.items, (ProfileUserInterestsState) obj);
            case 1:
                return ProfileUserInterestsViewModel$onClickPill$1$1$2.applyPillSelectionToAppState(this.items, (AppState) obj);
            default:
                return ProfileUserInterestsViewModel.updateStateWithInterests(this.items, (ProfileUserInterestsState) obj);
        }
    }
}
