/*
 * Shares one class between a deferred BMError lookup and a side sheet accessibility command; the
 * constructor used decides which interface method may be called.
 */
package lazy.dispatch;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.sidesheet.SideSheetBehavior;

import io.bidmachine.tracking.EventTrackerImpl;
import io.bidmachine.utils.BMError;
import io.bidmachine.utils.lazy.LazyValue;

public final class ErrorCommand implements LazyValue, AccessibilityViewCommand {
    public final int value;
    // Holds a BMError when used as LazyValue, a SideSheetBehavior when used as a command.
    public final Object error;

    public ErrorCommand(int i, BMError bmError) {
        this.value = i;
        this.error = bmError;
    }

    public ErrorCommand(SideSheetBehavior sideSheetBehavior, int i) {
        this.error = sideSheetBehavior;
        this.value = i;
    }

    /**
     * Calling get() on an instance built with a SideSheetBehavior, or perform() on one built with
     * a BMError, throws ClassCastException, since each method casts error to its own type.
     */
    @Override
    public Object get() {
        return EventTrackerImpl.a(this.value, (BMError) this.error);
    }

    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments commandArguments) {
        return SideSheetBehavior.a((SideSheetBehavior) this.error, view, this.value);
    }
}
