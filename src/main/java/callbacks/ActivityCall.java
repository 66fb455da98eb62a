/*
 * Binds an Activity and a case number into a one-argument Kotlin function. Its invoke passes the
 * stored Activity plus its argument to a static helper chosen by caseId.
 */
package callbacks;

import android.app.Activity;

import com.moengage.core.internal.collection.Data;
import com.moengage.core.internal.notifier.NotifierUtilsKt;
import com.moengage.core.internal.notifier.activitystate.ActivityStateCache;
import com.moengage.core.internal.notifier.activitystate.ActivityStateData;
import com.weather.corgikit.privacy.jsbridge.actions.OnSettingsAction$Companion$Advertising$1;

import kotlin.jvm.functions.Function1;

public final class ActivityCall implements Function1 {
    public final int caseId;
    public final Activity activity;

    public ActivityCall(Activity activity, int caseId) {
        this.caseId = caseId;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object input) {
        // The argument is cast to Data for case 0, String for case 1 and ActivityStateData for any
        // other case. Passing the wrong type for a caseId throws ClassCastException.
        switch (this.caseId) {
            case 0:
                return NotifierUtilsKt.a(this.activity, (Data) input);
            case 1:
                return OnSettingsAction$Companion$Advertising$1.handleAdvertising(this.activity, (String) input);
            default:
                return ActivityStateCache.d(this.activity, (ActivityStateData) input);
        }
    }
}
