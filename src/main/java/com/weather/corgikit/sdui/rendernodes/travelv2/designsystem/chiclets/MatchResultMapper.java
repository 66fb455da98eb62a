/*
 * Casts its argument to a Kotlin MatchResult and returns whatever ChicletDetailSheetsKt.n returns
 * for it; an argument of any other type throws ClassCastException.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets;

import kotlin.jvm.functions.Function1;
import kotlin.text.MatchResult;

public final class MatchResultMapper implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return ChicletDetailSheetsKt.n((MatchResult) obj);
    }
}
