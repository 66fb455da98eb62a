/*
 * Wraps a captured list into a three-argument function whose first argument is a receiver,
 * followed by a Composer and an int. The receiver can be a lazy item scope, row scope, column
 * scope, box-with-constraints scope or Modal. switching_field picks one static target. invoke
 * casts all three arguments to the types that target needs and passes the list in front of them.
 */
package com.weather.corgikit.diagnostics.ui.environments;

import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import com.weather.corgikit.diagnostics.ui.profile.ProfileDiagnosticsPageKt;
import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.designlib.uicontrols.modules.ComposableSingletons$ListDialogModalKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.ChicletDetailSheetsKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.ChicletTurbulenceChartKt;

import java.util.List;

import kotlin.jvm.functions.Function3;

public final class ScopedComposableLambda implements Function3 {
    // Selects which scoped lambda body this instance runs.
    public final int switching_field;
    /**
     * Each target receives this same list as its first argument, ahead of the receiver.
     */
    public final List list;

    /**
     * There is no flags value here, so the second parameter is the selector itself.
     */
    public ScopedComposableLambda(List list, int i) {
        this.switching_field = i;
        this.list = list;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The required type of obj depends on the selector. Case 0 needs a LazyItemScope, 1 a
        // RowScope, 2 and 3 a Modal, 4 a ColumnScope, and any other value a
        // BoxWithConstraintsScope. A mismatch throws ClassCastException at the cast.
        switch (this.switching_field) {
            case 0:
                LazyItemScope stickyHeader = (LazyItemScope) obj;
                Composer __composer = (Composer) obj2;
                int $changed = ((Integer) obj3).intValue();
                return HostAndEnvironmentsInfoKt.environmentsStickyHeader(this.list, stickyHeader, __composer, $changed);
            case 1:
                RowScope RestartableFlow = (RowScope) obj;
                Composer __composer2 = (Composer) obj2;
                int $changed2 = ((Integer) obj3).intValue();
                return ProfileDiagnosticsPageKt.profileFlowRowContent(this.list, RestartableFlow, __composer2, $changed2);
            case 2:
                Modal $this$AnimatedVisibility = (Modal) obj;
                Composer __composer3 = (Composer) obj2;
                int $changed3 = ((Integer) obj3).intValue();
                return ComposableSingletons$ListDialogModalKt.animatedListContent(this.list, $this$AnimatedVisibility, __composer3, $changed3);
            case 3:
                Modal it = (Modal) obj;
                Composer __composer4 = (Composer) obj2;
                int $changed4 = ((Integer) obj3).intValue();
                return ComposableSingletons$ListDialogModalKt.listModalContent(this.list, it, __composer4, $changed4);
            case 4:
                ColumnScope it2 = (ColumnScope) obj;
                Composer __composer5 = (Composer) obj2;
                int $changed5 = ((Integer) obj3).intValue();
                return ChicletDetailSheetsKt.detailSheetContent(this.list, it2, __composer5, $changed5);
            // Selectors 5 and above, and negative ones, all reach the turbulence chart, so the
            // receiver must then be a BoxWithConstraintsScope.
            default:
                BoxWithConstraintsScope ChicletTurbulenceChartView = (BoxWithConstraintsScope) obj;
                Composer __composer6 = (Composer) obj2;
                int $changed6 = ((Integer) obj3).intValue();
                return ChicletTurbulenceChartKt.drawTurbulenceBars(this.list, ChicletTurbulenceChartView, __composer6, $changed6);
        }
    }
}
