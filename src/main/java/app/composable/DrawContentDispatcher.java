/*
 * Bundles three references and a boolean into a one-argument function. It forwards them, with the
 * received argument, to a content-drawing helper, a raster layer callback or a lazy list placement
 * step. Which one runs depends on the selector set at construction: the general constructor takes
 * it as its first argument, and the ImageBitmap constructor fixes it at 0.
 */
package app.composable;

import androidx.compose.foundation.lazy.LazyListMeasureKt;
import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.layout.Placeable;

import com.weather.pangea.layer.raster.RasterAdapter;
import com.weather.pangea.layer.raster.RasterLayer;

import java.util.List;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DrawContentDispatcher implements Function1 {
    public final int $arity;
    public final boolean flag;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Field types are not checked here; the casts in invoke decide, so a mismatch surfaces only
     * when the function is first called.
     */
    public DrawContentDispatcher(int i, Object obj, Object obj2, Object obj3, boolean z) {
        this.$arity = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.flag = z;
    }

    public DrawContentDispatcher(Function0 function0, boolean z, ImageBitmap imageBitmap, ColorFilter colorFilter) {
        this.$arity = 0;
        this.first = function0;
        this.flag = z;
        this.second = imageBitmap;
        this.third = colorFilter;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.$arity) {
            case 0:
                return AndroidSelectionHandles_androidKt.e(
                        (Function0) this.first,
                        this.flag,
                        (ImageBitmap) this.second,
                        (ColorFilter) this.third,
                        (ContentDrawScope) obj
                );
            case 1:
                // Selector 1 receives a RasterAdapter as its argument and needs second to be a
                // CoroutineContext and third a String.
                return RasterLayer.u(
                        (RasterLayer) this.first,
                        (CoroutineContext) this.second,
                        (String) this.third,
                        this.flag,
                        (RasterAdapter) obj
                );
            default:
                // Any selector other than 0 or 1 lands here. In this branch both second and third
                // must be List instances, and the argument must be a Placeable.PlacementScope.
                return LazyListMeasureKt.d(
                        (MutableState) this.first,
                        (List) this.second,
                        (List) this.third, this.flag,
                        (Placeable.PlacementScope) obj
                );
        }
    }
}
