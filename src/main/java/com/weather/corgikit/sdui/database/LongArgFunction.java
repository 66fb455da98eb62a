/*
 * Holds a long and a branch index so the long can be applied later to the single object passed to
 * invoke, which is a SQLite connection, a draw scope or a semantics receiver depending on the
 * branch.
 */
package com.weather.corgikit.sdui.database;

import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.sqlite.SQLiteConnection;

import com.weather.corgikit.sdui.rendernodes.graphs.render.SunChart;

import kotlin.jvm.functions.Function1;

/**
 * Single-argument function holding a long value; caseIndex selects which target receives it.
 */
public final class LongArgFunction implements Function1 {
    public final int caseIndex;
    public final long longArgument;

    public LongArgFunction(long j, int i) {
        this.caseIndex = i;
        this.longArgument = j;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Indexes 0 and 1 cast the argument to SQLiteConnection and 2 casts it to DrawScope; any
        // other index, negatives included, takes the default branch. A mismatched argument type
        // fails the cast with ClassCastException.
        switch (this.caseIndex) {
            case 0:
                return SduiConfigDao_Impl.executeWithLong(this.longArgument, (SQLiteConnection) obj);
            case 1:
                return SduiConfigDao_Impl.queryWithLong(this.longArgument, (SQLiteConnection) obj);
            case 2:
                return SunChart.drawChart(this.longArgument, (DrawScope) obj);
            default:
                return CoreTextFieldKt.a(this.longArgument, (SemanticsPropertyReceiver) obj);
        }
    }
}
