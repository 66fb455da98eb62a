package app.inapp.dispatch;

import android.view.View;

import com.moengage.inapp.internal.UtilsKt;
import com.moengage.inapp.internal.engine.ViewEngineUtilsKt;

import kotlin.jvm.functions.Function0;

public final class ViewSupplier implements Function0 {
    public final View view;
    public final int kind;

    public ViewSupplier(View view, int i) {
        this.kind = i;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return UtilsKt.C(view);
            default:
                return ViewEngineUtilsKt.t(view);
        }
    }
}
