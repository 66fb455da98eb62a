/*
 * One Function1 implementation serves six unrelated callbacks. Each pairs the captured Function1
 * with the single invoke argument and hands both to a static helper chosen by the selector. The
 * argument is cast separately in each branch, so its runtime type must match the branch that was
 * selected.
 */
package app.ui2;

import androidx.compose.animation.core.SuspendAnimationKt;
import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.runtime.snapshots.SnapshotIdSet;
import androidx.compose.runtime.snapshots.SnapshotKt;
import androidx.compose.ui.platform.InspectorInfo;

import com.weather.corgikit.sdui.designlib.uicontrols.elements.selectioncontrols.CheckBoxSelectionControlKt;
import com.weather.purchases.api.PurchasesDiModuleKt;

import kotlin.jvm.functions.Function1;

import org.koin.core.module.Module;

public final class ComposeFunction1 implements Function1 {
    public final int selector;
    public final Function1 target;

    public ComposeFunction1(Function1 function1, int selector) {
        this.selector = selector;
        this.target = function1;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int selector = this.selector;
        Function1 function1 = this.target;
        switch (selector) {
            case 0:
                // The argument arrives boxed and is unboxed to a primitive long, so a null
                // argument throws NullPointerException here.
                return SuspendAnimationKt.e(function1, ((Long) obj).longValue());
            case 1:
                // The Boolean is unboxed the same way, so null fails here as well.
                return CheckBoxSelectionControlKt.d(function1, ((Boolean) obj).booleanValue());
            case 2:
                return OffsetKt.b(function1, (InspectorInfo) obj);
            case 3:
                return OffsetKt.d(function1, (InspectorInfo) obj);
            case 4:
                return PurchasesDiModuleKt.b(function1, (Module) obj);
            default:
                // Selectors 5 and above, and any negative value, all fall through to this
                // SnapshotIdSet branch.
                return SnapshotKt.b(function1, (SnapshotIdSet) obj);
        }
    }
}
