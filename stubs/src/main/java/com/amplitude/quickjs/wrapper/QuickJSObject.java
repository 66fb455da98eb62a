// Stand-in for the QuickJS wrapper's QuickJSObject (not served): here a plain map of properties,
// since no script engine runs.
package com.amplitude.quickjs.wrapper;

import java.util.LinkedHashMap;
import java.util.Map;

public class QuickJSObject implements JSObject {
    private final Map<String, Object> properties = new LinkedHashMap<>();

    @Override
    public Object getProperty(String name) {
        return properties.get(name);
    }

    @Override
    public void setProperty(String name, Object value) {
        properties.put(name, value);
    }

    @Override
    public JSObject getJSObject(String name) {
        Object value = properties.get(name);
        return value instanceof JSObject ? (JSObject) value : null;
    }

    @Override
    public void release() {
    }

    /**
     * The object as JSON text (JSON.stringify), from its properties.
     */
    public String stringify() {
        return new org.json.JSONObject(properties).toString();
    }
}
