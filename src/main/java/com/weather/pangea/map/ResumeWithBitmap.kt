/*
 * Callback that resumes a suspended coroutine successfully with the bitmap it receives, null
 * included.
 */
package com.weather.pangea.map

import android.graphics.Bitmap
import kotlinx.coroutines.CancellableContinuation

internal class ResumeWithBitmap(
    private val continuation: CancellableContinuation<Bitmap?>
) : ((Bitmap?) -> Unit) {

    override fun invoke(bitmap: Bitmap?) = continuation.resumeWith(Result.success(bitmap))

}
