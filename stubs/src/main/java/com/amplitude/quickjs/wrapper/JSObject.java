// Stand-in for the QuickJS wrapper's JSObject (not served): a JavaScript object seen from the host.
package com.amplitude.quickjs.wrapper;

public interface JSObject {
    Object getProperty(String name);

    void setProperty(String name, Object value);

    JSObject getJSObject(String name);

    void release();
}
