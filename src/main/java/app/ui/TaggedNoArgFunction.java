/*
 * Wraps one of several argument-free static calls behind a single Function0 whose only state is an
 * integer selector. invoke() switches on kind and returns the result of the chosen static method.
 * The selector is fixed at construction, so each instance makes the same call every time it is
 * invoked.
 */
package app.ui;

import androidx.compose.foundation.IndicationKt;
import androidx.compose.foundation.OverscrollConfiguration_androidKt;
import androidx.compose.foundation.gestures.DragGestureDetectorKt;
import androidx.compose.material3.SnackbarHostKt;
import androidx.compose.material3.SurfaceKt;
import androidx.compose.material3.TextKt;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.ComputedProvidableCompositionLocal;
import androidx.compose.runtime.saveable.SaveableStateHolderKt;
import androidx.compose.runtime.saveable.SaveableStateRegistryKt;
import androidx.compose.runtime.tooling.InspectionTablesKt;
import androidx.compose.ui.text.SpanStyleKt;
import androidx.lifecycle.compose.LocalLifecycleOwnerKt;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import coil.ImageLoader;
import coil.compose.ImageLoaderProvidableCompositionLocal;

import com.jalvatro.weather.resources.DimensionsKt;
import com.uid2.UID2Client;
import com.uid2.UID2Manager;
import com.weather.sensorkit.location.MainLocationAccessValidator;

import kotlin.jvm.functions.Function0;

public final class TaggedNoArgFunction implements Function0 {
    /**
     * Fixed at construction. Values 0 to 24 select a listed call, and any other value reaches the
     * default branch.
     */
    public final int kind;

    public TaggedNoArgFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // No argument is captured, so repeated invocations can differ only through whatever state
        // the called methods read themselves.
        switch (kind) {
            case 0:
                return SnackbarHostKt.b();
            case 1:
                return SurfaceKt.a();
            case 2:
                return TextKt.c();
            case 3:
                return TypographyKt.a();
            case 4:
                return ImageLoader.Builder.a();
            case 5:
                return ImageLoaderProvidableCompositionLocal.a();
            case 6:
                return ComputedProvidableCompositionLocal.a();
            case 7:
                return SpanStyleKt.a();
            case 8:
                return IndicationKt.a();
            case 9:
                return OverscrollConfiguration_androidKt.a();
            case 10:
                return DimensionsKt.a();
            // Kinds 11 to 15 all call into DragGestureDetectorKt but pick different methods (d, b,
            // a, h, c), so neighbouring numbers are not interchangeable.
            case 11:
                return DragGestureDetectorKt.d();
            case 12:
                return DragGestureDetectorKt.b();
            case 13:
                return DragGestureDetectorKt.a();
            case 14:
                return DragGestureDetectorKt.h();
            case 15:
                return DragGestureDetectorKt.c();
            // Kinds 16 and 17 likewise select two different methods of FrameworkSQLiteDatabase.
            case 16:
                return FrameworkSQLiteDatabase.d();
            case 17:
                return FrameworkSQLiteDatabase.a();
            case 18:
                return LocalLifecycleOwnerKt.a();
            case 19:
                return LocalViewModelStoreOwner.a();
            case 20:
                return MainLocationAccessValidator.a();
            case 21:
                return SaveableStateHolderKt.a();
            case 22:
                return SaveableStateRegistryKt.a();
            case 23:
                return InspectionTablesKt.a();
            case 24:
                return UID2Client.d();
            // Any kind outside 0 to 24, for example 25 or -1, returns UID2Manager.b().
            default:
                return UID2Manager.b();
        }
    }
}
