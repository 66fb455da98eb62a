/*
 * Binds a SimpleMapBehaviors instance to a callback whose index, fixed at construction, selects
 * one of six handlers; indices 0 to 3 take a flag, and 4 onward take a Unit signal.
 */
package com.weather.pangea.map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Forwards flag and signal updates to a handler of the bound behaviors, chosen by index. */
public final class MapBehaviorDispatcher implements Function1 {
    public final SimpleMapBehaviors target;
    public final int index;

    public MapBehaviorDispatcher(SimpleMapBehaviors simpleMapBehaviors, int i) {
        this.index = i;
        this.target = simpleMapBehaviors;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                {
                    // Unboxing to a primitive here means a null argument throws
                    // NullPointerException before the handler is called, and a non-Boolean
                    // argument throws ClassCastException.
                    boolean booleanValue = (Boolean) obj;
                    return SimpleMapBehaviors.onAttachWithToFlag(this.target, booleanValue);
                }
            case 1:
                {
                    boolean booleanValue = (Boolean) obj;
                    return SimpleMapBehaviors.onAttachFlag4(this.target, booleanValue);
                }
            case 2:
                {
                    boolean booleanValue = (Boolean) obj;
                    return SimpleMapBehaviors.onAttachFlag6(this.target, booleanValue);
                }
            case 3:
                {
                    boolean booleanValue = (Boolean) obj;
                    return SimpleMapBehaviors.onInitFlag(this.target, booleanValue);
                }
            case 4:
                return SimpleMapBehaviors.handleSignal(this.target, (Unit) obj);
            // Every value not listed, such as 5 or -1, reaches handleSecondarySignal; only index 4
            // goes to handleSignal.
            default:
                return SimpleMapBehaviors.handleSecondarySignal(this.target, (Unit) obj);
        }
    }
}
