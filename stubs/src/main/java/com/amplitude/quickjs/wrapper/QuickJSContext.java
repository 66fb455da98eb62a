// Stand-in for the QuickJS wrapper's QuickJSContext (not served). It is a script engine, so this
// stand-in runs no JavaScript: evaluating a script returns undefined (null), and the global object
// is a plain property map that host functions can be registered on.
package com.amplitude.quickjs.wrapper;

public class QuickJSContext {
    public interface Console {
        void log(String info);

        void info(String info);

        void warn(String info);

        void error(String info);

        void debug(String info);
    }

    private final QuickJSObject globalObject = new QuickJSObject();
    private Console console;

    protected QuickJSContext() {}

    public static QuickJSContext create() {
        return new QuickJSContext();
    }

    public Object evaluate(String script) {
        return null;
    }

    public Object evaluateModule(String script) {
        return null;
    }

    public JSObject getGlobalObject() {
        return globalObject;
    }

    public JSObject createNewJSObject() {
        return new QuickJSObject();
    }

    public Object getProperty(JSObject object, String name) {
        return object == null ? null : object.getProperty(name);
    }

    public void setConsole(Console console) {
        this.console = console;
    }

    public void destroy() {
    }
}
