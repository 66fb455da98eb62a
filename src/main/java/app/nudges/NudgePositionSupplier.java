/*
 * Defers a positioning call on a MovableNudgeLayout until invoked, capturing a value and an x and
 * y offset up front. The value field is untyped because its meaning depends on kind. It must be a
 * String for kind 0 and a NudgeRelativePosition for any other kind.
 */
package app.nudges;

import com.moengage.inapp.internal.engine.movablenudges.MovableNudgeLayout;
import com.moengage.inapp.internal.engine.movablenudges.utils.NudgeRelativePosition;

import kotlin.jvm.functions.Function0;

public final class NudgePositionSupplier implements Function0 {
    public final MovableNudgeLayout layout;
    public final Object value;
    public final float offsetX;
    public final float offsetY;
    public final int kind;

    public NudgePositionSupplier(MovableNudgeLayout movableNudgeLayout, Object value, float offsetX, float offsetY, int kind) {
        this.kind = kind;
        this.layout = movableNudgeLayout;
        this.value = value;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // A mismatch between kind and value type is caught only here, as a
                // ClassCastException at invoke time, not at construction.
                return MovableNudgeLayout.f(this.layout, (String) this.value, this.offsetX, this.offsetY);
            default:
                return MovableNudgeLayout.p(this.layout, (NudgeRelativePosition) this.value, this.offsetX, this.offsetY);
        }
    }
}
