/*
 * Defers a call that takes a string and a Bundle as a Kotlin Function0, with kind choosing between
 * two CoreUtils targets.
 */
package app.ui.dispatch;

import android.os.Bundle;

import com.moengage.core.internal.utils.CoreUtils;

import kotlin.jvm.functions.Function0;

public final class BundleStringCall implements Function0 {
    public final int kind;
    public final String text;
    public final Bundle bundle;

    public BundleStringCall(Bundle bundle, String text, int kind) {
        this.kind = kind;
        this.text = text;
        this.bundle = bundle;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // The constructor takes the Bundle first, but both targets receive the text first.
                return CoreUtils.t(text, bundle);
            default:
                return CoreUtils.e(text, bundle);
        }
    }
}
