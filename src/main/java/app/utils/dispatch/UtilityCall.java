/*
 * Wraps a no-argument static call as a Kotlin Function0, so a caller can build it now and run it
 * later. The constructor fixes kind, and each invoke switches on it to pick one target and returns
 * that target's result unchanged. The object holds nothing but kind and shares no state with other
 * instances, so repeated invokes run the same target again.
 */
package app.utils.dispatch;

import com.moengage.core.internal.ads.AdIdHelperKt;
import com.moengage.core.internal.model.network.logger.LogRequestLakeField;
import com.moengage.core.internal.model.network.logger.LogRequestPayload;
import com.moengage.core.internal.utils.ApiUtilsKt;
import com.moengage.core.internal.utils.CoreUtils;
import com.moengage.core.internal.utils.DeviceUtilsKt;
import com.moengage.inapp.internal.repository.remote.ResponseParser;
import com.moengage.pushbase.internal.richnotification.RichNotificationManager;
import com.uid2.utils.Logger;
import com.weather.corgikit.sdui.designlib.lists.elements.ComposableSingletons$ToggleListItemKt;
import com.weather.corgikit.sdui.designlib.lists.elements.ToggleListItemKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.ChicletDetailSheetKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.ChicletDetailSheetsKt;

import kotlin.jvm.functions.Function0;

public final class UtilityCall implements Function0 {
    /**
     * Selector from 0 to 28 for the listed targets; it is final, so an instance never changes
     * which call it makes.
     */
    public final int kind;

    public UtilityCall(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // For example kind 6 runs CoreUtils.d(), while 29, 100 or -1 all reach the default branch,
        // so an out-of-range kind is not rejected.
        switch (kind) {
            case 0:
                return AdIdHelperKt.b();
            case 1:
                return AdIdHelperKt.a();
            case 2:
                return AdIdHelperKt.c();
            case 3:
                return LogRequestLakeField.a();
            case 4:
                return LogRequestPayload.a();
            case 5:
                return ApiUtilsKt.a();
            case 6:
                return CoreUtils.d();
            case 7:
                return CoreUtils.o();
            case 8:
                return CoreUtils.v();
            case 9:
                return CoreUtils.c();
            case 10:
                return CoreUtils.u();
            case 11:
                return CoreUtils.s();
            case 12:
                return CoreUtils.n();
            case 13:
                return CoreUtils.m();
            case 14:
                return CoreUtils.h();
            case 15:
                return CoreUtils.p();
            case 16:
                return CoreUtils.b();
            case 17:
                return CoreUtils.f();
            case 18:
                return CoreUtils.q();
            case 19:
                return CoreUtils.j();
            case 20:
                return DeviceUtilsKt.a();
            case 21:
                return ResponseParser.b();
            case 22:
                return ResponseParser.a();
            case 23:
                // Any result of this call is dropped, and invoke yields null for this kind.
                RichNotificationManager.a();
                return null;
            case 24:
                return Logger.a();
            case 25:
                return ComposableSingletons$ToggleListItemKt.d();
            case 26:
                return ComposableSingletons$ToggleListItemKt.g();
            case 27:
                return ToggleListItemKt.l();
            case 28:
                return ChicletDetailSheetKt.b();
            default:
                // Reached by every kind not matched above, not only by 29.
                return ChicletDetailSheetsKt.t();
        }
    }
}
