/*
 * Routes a JavaScript callback's arguments to one of three static handlers, chosen by kind, and
 * returns that handler's result unchanged. Kinds 0 and 1 expect target to be a TimerBridge and
 * state a ContextManager, and any other kind expects state to be a Method called against target.
 */
package engagement.bridge;

import com.amplitude.android.engagement.bridge.ContextManager;
import com.amplitude.android.engagement.bridge.TimerBridge;
import com.amplitude.quickjs.wrapper.JSCallFunction;
import com.amplitude.quickjs.wrapper.QuickJSObject;

import java.lang.reflect.Method;

public final class BridgeCallFunction implements JSCallFunction {

    public final int kind;
    public final Object target;
    public final Object state;

    /**
     * Fixes kind at 1, so call always reaches TimerBridge.d.
     */
    public BridgeCallFunction(TimerBridge target, ContextManager state) {
        this.kind = 1;
        this.target = target;
        this.state = state;
    }

    @Override
    public final Object call(Object[] args) {
        switch (this.kind) {
            case 0:
                return TimerBridge.c((ContextManager) this.state, (TimerBridge) this.target, args);
            case 1:
                TimerBridge timerBridge = (TimerBridge) this.target;
                return TimerBridge.d((ContextManager) this.state, timerBridge, args);
            default:
                Method method = (Method) this.state;
                return QuickJSObject.a(this.target, method, args);
        }
    }

    /**
     * Takes state before target; the casts happen only in call, so a type that does not match kind
     * throws ClassCastException there, not here.
     */
    public BridgeCallFunction(Object state, Object target, int kind) {
        this.kind = kind;
        this.state = state;
        this.target = target;
    }
}
