/*
 * Wraps whatever content is set in the dialog_bottom_sheet layout and stretches the window to fill
 * the screen. Every setContentView overload routes through wrapContent. It places the caller's
 * view inside the bottom_sheet_content LinearLayout before handing the whole container to
 * AppCompatDialog. onCreate then makes the status bar transparent and sizes the window to match
 * its parent in both directions.
 */
package com.taboola.android.global_components.ui.bottomsheet;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.taboola.android.R;

/**
 * A modal bottom sheet Dialog that pins out to the edges of the screen and is fully expanded.
 */
public class TBLBottomSheetDialog extends AppCompatDialog {

    @SuppressWarnings("RestrictTo")
    public TBLBottomSheetDialog(@NonNull Context context) {
        super(context);
    }

    @SuppressWarnings("RestrictTo")
    public TBLBottomSheetDialog(@NonNull Context context, int theme) {
        super(context, theme);
        supportRequestWindowFeature(1);
    }

    private View wrapContent(View view) {
        // Inflated with no parent, so the root's own layout params are dropped and the container
        // takes whatever params the dialog gives it.
        View container = getLayoutInflater().inflate(R.layout.dialog_bottom_sheet, null);
        LinearLayout bottomSheet = container.findViewById(R.id.bottom_sheet_content);
        // Fails fast with a clear message when the layout lacks the content slot, instead of
        // throwing a NullPointerException on addView.
        if (bottomSheet == null) {
            throw new IllegalStateException("The layout R.layout.dialog_bottom_sheet must contain a view "
                    + "with id R.id.bottom_sheet_content");
        }
        // A null view still yields the empty sheet container.
        if (view != null) {
            bottomSheet.addView(view);
        }
        return container;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Window window = getWindow();
        if (window != null) {
            // Drawing system bar backgrounds is what lets the transparent status bar colour take
            // effect, so the colour and the flag work as a pair.
            window.setStatusBarColor(Color.TRANSPARENT);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void setContentView(int layoutResId) {
        // The layout is inflated without a parent here too, then wrapped like a view passed in
        // directly.
        super.setContentView(wrapContent(getLayoutInflater().inflate(layoutResId, null)));
    }

    @Override
    public void setContentView(@NonNull View view) {
        super.setContentView(wrapContent(view));
    }

    @Override
    public void setContentView(@NonNull View view, ViewGroup.LayoutParams params) {
        // The given params apply to the wrapping container, while the caller's view gets the
        // LinearLayout's default params from addView.
        super.setContentView(wrapContent(view), params);
    }
}
