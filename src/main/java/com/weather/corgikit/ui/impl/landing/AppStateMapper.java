/*
 * Maps one app-state value to a result using one of five functions chosen by classId. Case 0 and
 * the default read a whole AppState, while cases 1 to 3 expect its nested Tooltips object, so the
 * caller must pass the type that matches the id.
 */
package com.weather.corgikit.ui.impl.landing;

import com.weather.corgikit.context.AppState;

import kotlin.jvm.functions.Function1;

public final class AppStateMapper implements Function1 {
    public final int classId;

    public AppStateMapper(int i) {
        this.classId = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                return LandingTooltipsViewModel$1.isUpsxRegistered$lambda$0((AppState) obj);
            case 1:
                return LandingTooltipsViewModel.markTourTooltipShown$lambda$0((AppState.Tooltips) obj);
            case 2:
                return LandingTooltipsViewModel.markMyPlansTooltipDismissed$lambda$1((AppState.Tooltips) obj);
            case 3:
                return LandingTooltipsViewModel.markMyPlansTooltipPersisted$lambda$0((AppState.Tooltips) obj);
            default:
                return LandingViewModel.hasSubscriptions$lambda$2((AppState) obj);
        }
    }
}
