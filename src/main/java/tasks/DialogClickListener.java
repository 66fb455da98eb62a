/*
 * Lets a dialog button click reach ShowTestInApp.k, passing the dialog and the clicked button
 * index through unchanged.
 */
package tasks;

import android.content.DialogInterface;

import com.moengage.inapp.internal.tasks.ShowTestInApp;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ShowTestInApp.k(dialog, which);
    }
}
