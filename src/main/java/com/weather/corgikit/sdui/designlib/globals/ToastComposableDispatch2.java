/*
 * Captures three objects and an int and forwards them to one of nine six-argument calls, so the
 * result can be used as a Function2 over a Composer and an Integer. The three slots are untyped,
 * and each branch casts them for its own target, such as the modal host, insight content, measured
 * text, and the toast and snackbar hosts. Two constructors fill the same fields from different
 * argument orders.
 */
package com.weather.corgikit.sdui.designlib.globals;

import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.TextLinkScope;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.material3.SnackbarData;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import com.weather.corgikit.sdui.designlib.messaging.elements.SnackBarStyle;
import com.weather.corgikit.sdui.designlib.messaging.elements.ToastProperties;
import com.weather.corgikit.sdui.designlib.messaging.elements.ToastsKt;
import com.weather.corgikit.sdui.rendernodes.insight.InsightModuleKt;
import com.weather.util.ui.ResourceProvider;
import com.weather.util.ui.compose.TextMeasurementKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Runs one of several lambda bodies, picked by dispatchIndex; the last one is the fallback.
public final class ToastComposableDispatch2 implements Function2 {
    public final int dispatchIndex;
    /**
     * The first, second and third slots hold different types per branch. In case 0 they are a
     * ModalViewModel, a Function0 and a Function2; in case 2 they are a String, a TextStyle and a
     * Function1.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Passed to every target just before the call's own Composer and Integer.
     */
    public final int changed;

    /**
     * Takes changed and the index first, then the three slots in field order.
     */
    public ToastComposableDispatch2(int changed, int dispatchIndex, Object first, Object second, Object third) {
        this.dispatchIndex = dispatchIndex;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        switch (dispatchIndex) {
            case 0:
                return ModalKt.recomposeModalHost((ModalViewModel) first, (Function0) second, (Function2) third, changed, (Composer) a, (Integer) b);
            case 1:
                return InsightModuleKt.recomposeInsightContent((Modifier) first, (String) second, (String) third, changed, (Composer) a, (Integer) b);
            case 2:
                return TextMeasurementKt.recomposeMeasuredText((String) first, (TextStyle) second, (Function1) third, changed, (Composer) a, (Integer) b);
            // Cases 3 and 5 pass third before second, so the target gets its second and third
            // parameters from the third and second slots. For example, case 3 gives the
            // ToastProperties in third as its second argument and the Function0 in second as its
            // third.
            case 3:
                return ToastsKt.recomposeToastHost((SnackbarHostState) first, (ToastProperties) third, (Function0) second, changed, (Composer) a, (Integer) b);
            case 4:
                return ToastsKt.recomposeToast((ToastProperties) first, (ResourceProvider) second, (SnackbarData) third, changed, (Composer) a, (Integer) b);
            case 5:
                return ToastsKt.recomposeSnackBarHost((SnackBarStyle) first, (SnackbarHostState) third, (Function0) second, changed, (Composer) a, (Integer) b);
            // Case 6 forwards second and third with no cast, so it accepts any objects in those
            // slots.
            case 6:
                return ComposableLambdaImpl.f((ComposableLambdaImpl) first, second, third, changed, (Composer) a, (Integer) b);
            case 7:
                return CoreTextFieldKt.n((Modifier) first, (TextFieldSelectionManager) second, (Function2) third, changed, (Composer) a, (Integer) b);
            // The fallback casts second to Object[], so a second slot that is not an array throws
            // ClassCastException. Indexes 8 and up and all negatives land here.
            default:
                return TextLinkScope.h((TextLinkScope) first, (Object[]) second, (Function1) third, changed, (Composer) a, (Integer) b);
        }
    }

    /**
     * Takes the slots in the order first, third, second, which matches the argument order of cases
     * 3 and 5. It also requires second to be a Function0 at compile time.
     */
    public ToastComposableDispatch2(Object first, Object third, Function0 second, int changed, int dispatchIndex) {
        this.dispatchIndex = dispatchIndex;
        this.first = first;
        this.third = third;
        this.second = second;
        this.changed = changed;
    }
}
