// Stand-in for the QuickJS wrapper's JSNull (not served): the value that reaches JavaScript as null.
package com.amplitude.quickjs.wrapper;

public final class JSNull {
    public static final JSNull VALUE = new JSNull();

    private JSNull() {}
}
