/*
 * Wraps a deferred no-argument action for one of two unrelated callers, and the constructor used
 * decides which one. The first constructor sets kind 0 and stores a MutableState with two
 * Function0 callbacks for DataFilterPillKt. The second sets kind 1 and stores a
 * HtmlNudgeViewEngine, an InAppPosition and a Margin. Three shared Object fields hold these
 * differently typed values, and invoke casts them back according to kind before forwarding them
 * along with the three booleans.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.subelements;

import androidx.compose.runtime.MutableState;

import com.moengage.inapp.internal.engine.HtmlNudgeViewEngine;
import com.moengage.inapp.internal.model.Margin;
import com.moengage.inapp.model.enums.InAppPosition;

import kotlin.jvm.functions.Function0;

public final class DataFilterPillAction implements Function0 {
    /**
     * Only the two constructors assign this field, to 0 or 1, so only those two branches of invoke
     * are ever reached.
     */
    public final int kind;
    /**
     * Holds the MutableState when kind is 0 and the engine when kind is 1.
     */
    public final Object owner;
    /**
     * Holds the first callback when kind is 0 and the position when kind is 1. The second value
     * follows the same pattern, with the second callback or the margin.
     */
    public final Object firstValue;
    public final Object secondValue;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;

    public DataFilterPillAction(boolean firstFlag, MutableState state, boolean secondFlag, boolean thirdFlag,
            Function0 firstCallback, Function0 secondCallback) {
        this.kind = 0;
        this.firstFlag = firstFlag;
        // The state goes into owner and the callbacks into firstValue and secondValue, matching
        // the casts in the kind 0 branch of invoke.
        this.owner = state;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.firstValue = firstCallback;
        this.secondValue = secondCallback;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    MutableState state = (MutableState) owner;
                    Function0 firstCallback = (Function0) firstValue;
                    Function0 secondCallback = (Function0) secondValue;
                    return DataFilterPillKt.secondLambda(firstFlag, state, secondFlag, thirdFlag, firstCallback,
                            secondCallback);
                }
            default:
                {
                    HtmlNudgeViewEngine engine = (HtmlNudgeViewEngine) owner;
                    InAppPosition position = (InAppPosition) firstValue;
                    Margin margin = (Margin) secondValue;
                    // The three booleans are forwarded in the same order in which the second
                    // constructor received them.
                    return HtmlNudgeViewEngine.v(engine, position, margin, firstFlag, secondFlag, thirdFlag);
                }
        }
    }

    public DataFilterPillAction(HtmlNudgeViewEngine engine, InAppPosition position, Margin margin, boolean firstFlag,
            boolean secondFlag, boolean thirdFlag) {
        this.kind = 1;
        this.owner = engine;
        this.firstValue = position;
        this.secondValue = margin;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
    }
}
