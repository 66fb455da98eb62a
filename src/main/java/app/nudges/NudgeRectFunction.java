/*
 * Wraps a MovableNudgeLayout as a one-argument Kotlin function over a NudgeRect, so the layout's
 * static n or a can be passed wherever a Function1 is expected. Kind 0 selects n, and every other
 * kind selects a.
 */
package app.nudges;

import com.moengage.inapp.internal.engine.movablenudges.MovableNudgeLayout;
import com.moengage.inapp.internal.engine.movablenudges.utils.NudgeRect;

import kotlin.jvm.functions.Function1;

public final class NudgeRectFunction implements Function1 {
    public final int kind;
    public final MovableNudgeLayout layout;

    public NudgeRectFunction(MovableNudgeLayout movableNudgeLayout, int kind) {
        this.kind = kind;
        this.layout = movableNudgeLayout;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Object result;
        int kind = this.kind;
        switch (kind) {
            case 0:
                // The argument is cast to NudgeRect, so any other type throws ClassCastException;
                // the result is returned untyped.
                result = MovableNudgeLayout.n(this.layout, (NudgeRect) obj);
                break;
            default:
                result = MovableNudgeLayout.a(this.layout, (NudgeRect) obj);
                break;
        }
        return result;
    }
}
