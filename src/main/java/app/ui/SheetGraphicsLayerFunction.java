/*
 * Holds a SheetState and a selector so one Function1 can serve as either of two graphics-layer
 * callbacks. invoke() casts its single argument to GraphicsLayerScope and passes it, with the
 * sheet, to BottomSheetScaffoldKt.e or b.
 */
package app.ui;

import androidx.compose.material3.BottomSheetScaffoldKt;
import androidx.compose.material3.SheetState;
import androidx.compose.ui.graphics.GraphicsLayerScope;

import kotlin.jvm.functions.Function1;

public final class SheetGraphicsLayerFunction implements Function1 {
    public final int kind;
    public final SheetState sheet;

    public SheetGraphicsLayerFunction(SheetState sheet, int kind) {
        this.kind = kind;
        this.sheet = sheet;
    }

    @Override
    public final Object invoke(Object layerScope) {
        switch (kind) {
            case 0:
                return BottomSheetScaffoldKt.e(sheet, (GraphicsLayerScope) layerScope);
            // Every kind other than 0 takes this branch.
            default:
                return BottomSheetScaffoldKt.b(sheet, (GraphicsLayerScope) layerScope);
        }
    }
}
