/*
 * Adapts PixelCopy's completion listener to one of three receivers. When the copy finishes, the
 * stored target and arg are cast by kind and passed on with PixelCopy's integer result code.
 */
package app.dispatch5

import android.graphics.Bitmap
import android.view.PixelCopy

import com.inmobi.media.Ih

import io.bidmachine.rendering.internal.screenshot.b

import kotlin.jvm.internal.Ref

// kind selects which library callback receives the PixelCopy result.
class PixelCopyDispatcher(
    val target: Any,
    val arg: Any,
    val kind: Int,
) : PixelCopy.OnPixelCopyFinishedListener {
    /**
     * Any kind other than 0 or 1 takes the bidmachine branch, and nothing is returned to
     * PixelCopy.
     */
    override fun onPixelCopyFinished(result: Int) {
        when (kind) {
            0 -> Ih.a(target as Ref.BooleanRef, arg as Ih, result)
            1 -> com.vungle.ads.internal.util.j_2.a(target as Function1<Bitmap, *>, arg as Bitmap, result)
            else -> io.bidmachine.rendering.internal.screenshot.a_2.b(target as b, arg as Bitmap, result)
        }
    }
}
