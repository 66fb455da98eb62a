/*
 * A Runnable that carries nothing but a case number. When run, it calls one of twenty
 * parameterless static methods spread across many libraries, so one class can serve as the task
 * for unrelated posting sites. No state is shared between cases, and each run makes exactly one
 * call.
 */
package app.dispatch4;

import androidx.compose.ui.platform.AndroidComposeView;

import com.amplitude.android.engagement.util.AmplitudeLifecycleOwner;
import com.appsflyer.internal.AFi1aSDK;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.inmobi.media.Fm;
import com.inmobi.media.Lm;
import com.inmobi.media.X3;
import com.inmobi.media.Y5;
import com.inmobi.media.hj;
import com.inmobi.media.qk_2;
import com.newrelic.agent.android.instrumentation.InstrumentationDelegate;
import com.newrelic.agent.android.payload.PayloadController;
import com.revenuecat.purchases.ui.revenuecatui.components.webview.WebViewComponentViewKt;
import com.vungle.ads.internal.AnalyticsClient;

public final class NoArgRunnable implements Runnable {
    /**
     * The only input; it alone decides which static method run calls, and it is fixed at
     * construction.
     */
    public final int caseId;

    public NoArgRunnable(int caseId) {
        this.caseId = caseId;
    }

    @Override
    public final void run() {
        // Cases 4 and 5 both target PayloadController, and cases 10 through 15 all target Y5, each
        // with a different method, so neighbouring case numbers are not interchangeable.
        switch (this.caseId) {
            case 0:
                AnalyticsClient.a();
                return;
            case 1:
                AmplitudeLifecycleOwner.a();
                return;
            case 2:
                AFi1aSDK.c();
                return;
            case 3:
                InstrumentationDelegate.a();
                return;
            case 4:
                PayloadController.a();
                return;
            case 5:
                PayloadController.b();
                return;
            case 6:
                AndroidComposeView.Companion.a();
                return;
            case 7:
                Fm.b();
                return;
            case 8:
                Lm.d();
                return;
            case 9:
                X3.a();
                return;
            case 10:
                Y5.J();
                return;
            case 11:
                Y5.F();
                return;
            case 12:
                Y5.N();
                return;
            case 13:
                Y5.P();
                return;
            case 14:
                Y5.L();
                return;
            case 15:
                Y5.H();
                return;
            case 16:
                hj.c();
                return;
            case 17:
                qk_2.b();
                return;
            case 18:
                WebViewComponentViewKt.a();
                return;
            // caseId 19 and every value outside 0 to 18, such as a negative number, fall through
            // to AlarmManagerSchedulerBroadcastReceiver.a.
            default:
                AlarmManagerSchedulerBroadcastReceiver.a();
                return;
        }
    }
}
