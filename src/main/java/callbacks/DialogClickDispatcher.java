/*
 * Adapts a dialog click to one of two static handlers, chosen by the int given at construction;
 * onClick passes the stored target, the dialog and the clicked button index straight through.
 */
package callbacks;

import android.content.DialogInterface;

import com.revenuecat.purchases.SimulatedStoreErrorDialogActivity;
import com.vungle.ads.internal.presenter.w_2;

public final class DialogClickDispatcher implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.kind;
        Object obj = this.target;
        switch (i2) {
            case 0:
                w_2.a((w_2) obj, dialogInterface, i);
                return;
            // Any selector other than 0 lands here, so the target must then be a
            // SimulatedStoreErrorDialogActivity or the cast throws ClassCastException; selector 0
            // likewise needs a w_2 target.
            default:
                SimulatedStoreErrorDialogActivity.a((SimulatedStoreErrorDialogActivity) obj, dialogInterface, i);
                return;
        }
    }
}
