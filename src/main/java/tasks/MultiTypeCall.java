/*
 * Pairs an int with an untyped target object and a case number as one no-argument Kotlin function
 * shared by unrelated callers. On invoke, caseId picks a static method, and the target is cast to
 * the type that method takes and handed over together with the int. The type stored in target must
 * therefore match the caseId given at construction. The two constructors differ only in parameter
 * order and store the same three fields.
 */
package tasks;

import android.view.KeyEvent;

import androidx.compose.foundation.text.selection.SelectableInfo;
import androidx.compose.foundation.text.selection.SelectionAdjustmentKt;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.material3.TimePickerState;
import androidx.compose.runtime.MutableState;

import com.moengage.campaigns.core.internal.repository.CampaignsCoreRepository;
import com.moengage.core.internal.data.reports.BatchHelper;
import com.moengage.core.internal.repository.local.analytics.AnalyticsLocalRepositoryImpl;
import com.moengage.inapp.internal.ActionHandler;
import com.moengage.inapp.internal.engine.HtmlInAppViewEngine;
import com.moengage.inapp.internal.engine.NativeViewEngine;
import com.moengage.inapp.internal.engine.ViewEngineUtilsKt;
import com.moengage.inapp.internal.engine.builder.widgets.ButtonWidget;
import com.moengage.inapp.internal.tasks.UpdateCampaignState;
import com.moengage.pushbase.internal.PushHelper;
import com.moengage.sdk.debugger.internal.viewmodel.DebuggerViewModel;
import com.weather.corgikit.sdui.rendernodes.allergies.HourlyPollenGatedOverlayKt;
import com.weather.corgikit.ui.stateless.radar.RadarTimelineKt;

import kotlin.jvm.functions.Function0;

public final class MultiTypeCall implements Function0 {
    public final int caseId;
    /**
     * Its real type depends on caseId: for example UpdateCampaignState for 0, a Function0 for 3, a
     * MutableState for 4 and a KeyEvent for 12. A mismatch fails with ClassCastException when
     * invoke runs, not at construction.
     */
    public final Object target;
    public final int value;

    public MultiTypeCall(int value, Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // Cases 3, 4 and 5 take the int first and the target second, while the others take the
        // target first. caseId 14 and any unmatched value call PushHelper.l.
        switch (this.caseId) {
            case 0:
                return UpdateCampaignState.d((UpdateCampaignState) this.target, this.value);
            case 1:
                return SelectionAdjustmentKt.a((SelectableInfo) this.target, this.value);
            case 2:
                return CampaignsCoreRepository.c((CampaignsCoreRepository) this.target, this.value);
            case 3:
                return HourlyPollenGatedOverlayKt.gatedOverlayAction(this.value, (Function0) this.target);
            case 4:
                return RadarTimelineKt.clearNowPulseIfMatched(this.value, (MutableState) this.target);
            case 5:
                return TimePickerKt.e(this.value, (TimePickerState) this.target);
            case 6:
                return DebuggerViewModel.d((DebuggerViewModel) this.target, this.value);
            case 7:
                return BatchHelper.q((BatchHelper) this.target, this.value);
            case 8:
                return AnalyticsLocalRepositoryImpl.M((AnalyticsLocalRepositoryImpl) this.target, this.value);
            case 9:
                return ActionHandler.h((ActionHandler) this.target, this.value);
            case 10:
                return HtmlInAppViewEngine.o((HtmlInAppViewEngine) this.target, this.value);
            case 11:
                return NativeViewEngine.j((NativeViewEngine) this.target, this.value);
            case 12:
                return ViewEngineUtilsKt.k((KeyEvent) this.target, this.value);
            case 13:
                return ButtonWidget.b((ButtonWidget) this.target, this.value);
            default:
                return PushHelper.l((PushHelper) this.target, this.value);
        }
    }

    /**
     * Same three fields as the first constructor; only the parameter order differs, and the stored
     * values are identical either way.
     */
    public MultiTypeCall(Object target, int value, int caseId) {
        this.caseId = caseId;
        this.target = target;
        this.value = value;
    }
}
