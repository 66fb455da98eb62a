/*
 * Returns a new EditorBoundsInfo.Builder on every call, so callers never share builder state.
 */
package app.adapters;

import android.view.inputmethod.EditorBoundsInfo;

// Creates a new EditorBoundsInfo builder.
public abstract class EditorBoundsInfoFactory {
    public static EditorBoundsInfo.Builder newBuilder() {
        return new EditorBoundsInfo.Builder();
    }
}
