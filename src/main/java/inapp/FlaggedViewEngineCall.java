/*
 * Carries two booleans and an untyped owner so a later invoke can forward all three to a static
 * helper on either BaseViewEngine or MovableNudgeLayout.
 */
package inapp;

import com.moengage.inapp.internal.engine.BaseViewEngine;
import com.moengage.inapp.internal.engine.movablenudges.MovableNudgeLayout;

import kotlin.jvm.functions.Function0;

public final class FlaggedViewEngineCall implements Function0 {
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final int kind;
    /**
     * Typed as Object because kind decides the cast: kind 0 needs a BaseViewEngine and any other
     * kind a MovableNudgeLayout, or invoke throws ClassCastException.
     */
    public final Object owner;

    public FlaggedViewEngineCall(boolean firstFlag, boolean secondFlag, int i, Object owner) {
        this.kind = i;
        this.owner = owner;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return BaseViewEngine.b((BaseViewEngine) this.owner, this.firstFlag, this.secondFlag);
            default:
                return MovableNudgeLayout.k((MovableNudgeLayout) this.owner, this.firstFlag, this.secondFlag);
        }
    }
}
