/*
 * Wraps a captured list as a one-argument Kotlin function: each call casts its argument to
 * AppState and hands it, with the list, to applyUserPreferences, returning that call's result
 * unchanged.
 */
package com.weather.corgikit.utils.reorderlist;

import com.weather.corgikit.context.AppState;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ReorderListPreferencesLambda implements Function1 {
    public final List list;

    public ReorderListPreferencesLambda(ArrayList list) {
        this.list = list;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return ReorderListViewModel$fetchUserPreferencesData$1$1.applyUserPreferences(this.list, (AppState) obj);
    }
}
