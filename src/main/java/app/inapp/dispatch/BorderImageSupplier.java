/*
 * Captures everything one UtilsKt.v call needs: a Context, an image object, an SdkInstance, a
 * flag, a Border, a scale factor and an ImageView. It makes that call each time invoke() runs and
 * returns the result.
 */
package app.inapp.dispatch;

import android.content.Context;
import android.widget.ImageView;

import com.moengage.core.internal.model.SdkInstance;
import com.moengage.inapp.internal.UtilsKt;
import com.moengage.inapp.internal.model.Border;

import kotlin.jvm.functions.Function0;

public final class BorderImageSupplier implements Function0 {
    public final Context context;
    public final Object image;
    public final SdkInstance sdkInstance;
    public final boolean flag;
    public final Border border;
    public final float scale;
    public final ImageView imageView;

    public BorderImageSupplier(Context context, Object obj, SdkInstance sdkInstance, boolean z, Border border, float f, ImageView imageView) {
        this.context = context;
        image = obj;
        this.sdkInstance = sdkInstance;
        flag = z;
        this.border = border;
        scale = f;
        this.imageView = imageView;
    }

    @Override
    public final Object invoke() {
        // Arguments go out in the constructor's order. The image is held as Object, so only
        // UtilsKt.v decides which types it accepts.
        return UtilsKt.v(context, image, sdkInstance, flag, border, scale, imageView);
    }
}
