// Stand-in for the QuickJS wrapper's JSFunction (not served): a JavaScript function seen from the
// host. No script engine runs here, so a call returns undefined (null).
package com.amplitude.quickjs.wrapper;

public class JSFunction extends QuickJSObject {
    public Object call(Object... args) {
        return null;
    }
}
