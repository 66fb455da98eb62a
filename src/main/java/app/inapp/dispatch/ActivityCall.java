/*
 * Holds an Activity and a selector as a Kotlin zero-argument function. Selector 0 calls
 * InAppModuleManager.s with the activity, every other value calls ViewEngineUtilsKt.Y, and that
 * call's result is returned.
 */
package app.inapp.dispatch;

import android.app.Activity;

import com.moengage.inapp.internal.InAppModuleManager;
import com.moengage.inapp.internal.engine.ViewEngineUtilsKt;

import kotlin.jvm.functions.Function0;

public final class ActivityCall implements Function0 {
    public final int selector;
    public final Activity activity;

    public ActivityCall(Activity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return InAppModuleManager.s(activity);
            default:
                return ViewEngineUtilsKt.Y(activity);
        }
    }
}
