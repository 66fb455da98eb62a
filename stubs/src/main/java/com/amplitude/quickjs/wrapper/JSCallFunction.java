// Stand-in for the QuickJS wrapper that Amplitude Engagement ships (not served): a host function
// that JavaScript can call.
package com.amplitude.quickjs.wrapper;

public interface JSCallFunction {
    Object call(Object... args);
}
