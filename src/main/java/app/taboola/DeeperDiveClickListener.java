/*
 * Routes clicks for a DeeperDiveBottomSheetDialogFragment. Each view gets a listener created with
 * its own kind, and onClick forwards the fragment and the clicked view to one of four static
 * fragment methods. All the handlers share this one class and differ only by that number.
 */
package app.taboola;

import android.view.View;

import com.taboola.android.deeperdive.DeeperDiveBottomSheetDialogFragment;

public final class DeeperDiveClickListener implements View.OnClickListener {
    /**
     * 0, 1 and 2 select f, c and e. Any other value selects b, so a view wired with an unexpected
     * kind still triggers b rather than nothing.
     */
    public final int kind;
    public final DeeperDiveBottomSheetDialogFragment fragment;

    public DeeperDiveClickListener(DeeperDiveBottomSheetDialogFragment deeperDiveBottomSheetDialogFragment, int i) {
        this.kind = i;
        this.fragment = deeperDiveBottomSheetDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // The clicked View is passed through as is, alongside the fragment.
                DeeperDiveBottomSheetDialogFragment.f(this.fragment, view);
                break;
            case 1:
                DeeperDiveBottomSheetDialogFragment.c(this.fragment, view);
                break;
            case 2:
                DeeperDiveBottomSheetDialogFragment.e(this.fragment, view);
                break;
            default:
                DeeperDiveBottomSheetDialogFragment.b(this.fragment, view);
                break;
        }
    }
}
