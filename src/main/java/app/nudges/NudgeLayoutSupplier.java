/*
 * Turns any of nine no-argument static MovableNudgeLayout calls into a Kotlin Function0, so one
 * small class can supply all of them. Each instance always makes the same call, chosen by kind.
 */
package app.nudges;

import com.moengage.inapp.internal.engine.movablenudges.MovableNudgeLayout;

import kotlin.jvm.functions.Function0;

public final class NudgeLayoutSupplier implements Function0 {
    public final int kind;
    public final MovableNudgeLayout layout;

    public NudgeLayoutSupplier(MovableNudgeLayout movableNudgeLayout, int kind) {
        this.kind = kind;
        this.layout = movableNudgeLayout;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        // Kinds 0 to 7 map to h, s, b, r, l, d, j and c in that order. 8 and any other value,
        // including negatives, fall to e.
        switch (kind) {
            case 0:
                return MovableNudgeLayout.h(this.layout);
            case 1:
                return MovableNudgeLayout.s(this.layout);
            case 2:
                return MovableNudgeLayout.b(this.layout);
            case 3:
                return MovableNudgeLayout.r(this.layout);
            case 4:
                return MovableNudgeLayout.l(this.layout);
            case 5:
                return MovableNudgeLayout.d(this.layout);
            case 6:
                return MovableNudgeLayout.j(this.layout);
            case 7:
                return MovableNudgeLayout.c(this.layout);
            default:
                return MovableNudgeLayout.e(this.layout);
        }
    }
}
