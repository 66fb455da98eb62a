/*
 * Handles a button press on a dialog by forwarding the stored Context, code string and
 * SdkInstance, together with the dialog and the pressed button's which value, to
 * CouponCodeHandlerKt.a.
 */
package app.core.dispatch;

import android.content.Context;
import android.content.DialogInterface;

import com.moengage.core.internal.CouponCodeHandlerKt;
import com.moengage.core.internal.model.SdkInstance;

public final class CouponCodeClickListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final String code;
    public final SdkInstance instance;

    public CouponCodeClickListener(Context context, SdkInstance sdkInstance, String code) {
        this.context = context;
        this.code = code;
        this.instance = sdkInstance;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String code = this.code;
        SdkInstance instance = this.instance;
        CouponCodeHandlerKt.a(this.context, code, instance, dialog, which);
    }
}
