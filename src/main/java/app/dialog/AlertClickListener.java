/*
 * Adapts a Function0 to a dialog click listener. Each click passes the stored function, the dialog
 * and the button index to one DefaultAlertDialogHelper method, picked by kind.
 */
package app.dialog;

import android.content.DialogInterface;

import com.revenuecat.purchases.utils.DefaultAlertDialogHelper;

import kotlin.jvm.functions.Function0;

/**
 * Handles alert dialog click actions.
 */
public final class AlertClickListener implements DialogInterface.OnClickListener {

    /**
     * Fixed at construction. 0 selects b and 1 selects c, and every other value falls through to
     * a.
     */
    public final int kind;
    public final kotlin.jvm.functions.Function0 function;

    public AlertClickListener(Function0 function, int kind) {
        this.kind = kind;
        this.function = function ;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (kind) {
            case 0:
                DefaultAlertDialogHelper.b(function, dialogInterface, i);
                return;
            case 1:
                DefaultAlertDialogHelper.c(function, dialogInterface, i);
                return;
            default:
                DefaultAlertDialogHelper.a(function, dialogInterface, i);
        }
    }

}
