/*
 * Captures a downscaled image of one view at construction and turns it into an encoded string on
 * demand. The constructor picks a scale by view kind. It then either records a Picture (only the
 * background, for a ViewGroup) or starts an asynchronous PixelCopy for a TextureView or
 * SurfaceView, whose callback fills cachedBitmap on the ViewCache handler thread. encodeSnapshot
 * later paints the Picture onto the copied bitmap or a pooled one, encodes it once, and returns
 * the bitmap to ViewCache's pool. After the first encode attempt the captured content is dropped.
 */
package com.amplitude

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Picture
import android.graphics.PorterDuff
import android.os.Handler
import android.view.PixelCopy
import android.view.Surface
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import kotlin.time.ExperimentalTime
import kotlin.time.TimeSource

internal class ViewScreenshot(
    view: View,
    logger: DelegatingLogger,
    skipPixelCopy: Boolean,
    viewCache: ViewCache
) : SnapshotEncoder {
    private val width: Int = view.width
    private val height: Int = view.height
    private val timestamp: Long = System.currentTimeMillis()
    private val scale: Float = determineBestScaleFactor(view)
    /**
     * Scaled size after truncation. For example, a 1080x2400 ViewGroup at 0.25 gives 270x600,
     * while a view narrower than 4 px at 0.25 gives width 0, which skips capture.
     */
    private val actualWidth = (width * scale).toInt()
    private val actualHeight = (height * scale).toInt()
    /**
     * Stays at 1000 unless the ViewGroup background path measures it.
     */
    private var estimatedTimeMicroSeconds = 1000L
    private var viewType: PredicateAdapter? = null
    private var picture: Picture? = null
    private var cachedBitmap: Bitmap? = null
    private var screenshot: String? = null

    /**
     * This block must stay below the property initializers, because capture reads scale,
     * actualWidth and actualHeight, which are set in declaration order.
     */
    init {
        capture(view, logger, skipPixelCopy, viewCache)
    }

    @OptIn(ExperimentalTime::class)
    private fun capture(view: View, logger: DelegatingLogger, skipPixelCopy: Boolean, viewCache: ViewCache) {
        val markSource = TimeSource.Monotonic
        val origWidth = view.width
        val origHeight = view.height
        val toDraw = view

        // A zero scaled size leaves both picture and cachedBitmap null, so encodeSnapshot returns
        // null.
        if (actualWidth > 0 && actualHeight > 0) {
            if (toDraw is TextureView) {
                viewType = PredicateAdapter.TEXTURE_VIEW
                // With skipPixelCopy, a TextureView or SurfaceView only records viewType and
                // captures nothing.
                if (!skipPixelCopy) {
                    copyTextureView(toDraw, viewCache, logger)
                    return
                }
            } else if (toDraw is SurfaceView) {
                viewType = PredicateAdapter.SURFACE_VIEW
                if (!skipPixelCopy) {
                    copySurfaceView(toDraw, viewCache, logger)
                    return
                }
            } else if (toDraw is ViewGroup) {
                viewType = PredicateAdapter.VIEW_GROUP
                // Only the background drawable is recorded, never the children. With no
                // background, nothing is captured.
                val background = toDraw.background
                if (background != null) {
                    val mark = markSource.markNow()
                    val pic = Picture()
                    val c = pic.beginRecording(actualWidth, actualHeight)
                    c.scale(scale, scale)
                    background.draw(c)
                    pic.endRecording()
                    picture = pic
                    val dt = mark.elapsedNow().inWholeMilliseconds
                    // Converts elapsed milliseconds to microseconds with a floor of 1000. The
                    // upper bound is never below dt*1000, so 0 ms gives 1000 and 3 ms gives 3000.
                    estimatedTimeMicroSeconds = (dt * 1000L).coerceIn(1000L, maxOf(dt, 1000L) * 1000L)
                    return
                }
            } else {
                // Plain views are recorded at their unscaled size on a scaled canvas, so the
                // drawing lands within actualWidth by actualHeight. skipPixelCopy only decides
                // whether the canvas is passed through WrappedCanvas.
                if (skipPixelCopy) {
                    viewType = PredicateAdapter.BASIC_VIEW
                    val pic = Picture()
                    val c = WrappedCanvas(pic.beginRecording(origWidth, origHeight))
                    c.canvas.scale(scale, scale)
                    toDraw.draw(c)
                    pic.endRecording()
                    picture = pic
                    return
                }

                viewType = PredicateAdapter.BASIC_VIEW
                val pic = Picture()
                val c = pic.beginRecording(origWidth, origHeight)
                c.scale(scale, scale)
                toDraw.draw(c)
                pic.endRecording()
                picture = pic
            }
        }
    }

    private fun determineBestScaleFactor(view: View): Float {
        return when (view) {
            is ViewGroup,
            is ImageView,
            is TextureView,
            is SurfaceView -> {
                0.25f
            }

            else -> {
                0.5f
            }
        }
    }

    private fun copyTextureView(textureView: TextureView, viewCache: ViewCache, logger: DelegatingLogger) {
        when (textureView.isAvailable) {
            true -> {
                logger.debug("TextureView is available, proceeding with screenshot")

                // Creates a Surface over the texture for PixelCopy to read. The callback releases
                // it whatever the result.
                val surface = Surface(textureView.surfaceTexture)

                val textureBitmap = viewCache.createBitmap(actualWidth, actualHeight)

                // Runs on the handler thread after request returns, so cachedBitmap can still be
                // null when encodeSnapshot first runs. A failed copy returns the bitmap to the
                // pool.
                val callback = PixelCopy.OnPixelCopyFinishedListener { copyResult: Int ->
                    surface.release()
                    when (copyResult) {
                        PixelCopy.SUCCESS -> {
                            cachedBitmap = textureBitmap // this bitmap has content painted
                            logger.debug(
                                "AndroidViewBitmapRendering: Successfully copied texture view to bitmap ${this@ViewScreenshot}"
                            )
                        }

                        else -> {
                            viewCache.bitmapPool.value.release(textureBitmap)
                            logger.error("AndroidViewBitmapRendering: Failed to copy texture view to bitmap: $copyResult")
                        }
                    }
                }

                val handler = Handler(viewCache.handlerThread.looper)

                PixelCopy.request(
                    surface,
                    textureBitmap,
                    callback,
                    handler,
                )
            }

            else -> {
                logger.warn("AndroidViewBitmapRendering: TextureView is not available, skipping screenshot")
            }
        }
    }

    private fun copySurfaceView(surfaceView: SurfaceView, viewCache: ViewCache, logger: DelegatingLogger) {
        // Uses the holder's own surface and creates none, so on failure only the bitmap is handed
        // back.
        val surface = surfaceView.holder.surface

        when (surface.isValid) {
            true -> {
                val bitmap = viewCache.createBitmap(actualWidth, actualHeight)

                val callback = PixelCopy.OnPixelCopyFinishedListener { copyResult: Int ->
                    when (copyResult) {
                        PixelCopy.SUCCESS -> {
                            cachedBitmap = bitmap
                            logger.debug("AndroidViewBitmapRendering: Successfully copied surface view to bitmap")
                        }

                        else -> {
                            viewCache.bitmapPool.value.release(bitmap)
                            logger.error(
                                "AndroidViewBitmapRendering: Failed to copy surface view to bitmap: $copyResult",
                            )
                        }
                    }
                }

                PixelCopy.request(
                    surface,
                    bitmap,
                    callback,
                    Handler(viewCache.handlerThread.looper),
                )
            }

            else -> {
                logger.warn("AndroidViewBitmapRendering: SurfaceView holder surface is not valid, skipping screenshot")
            }
        }
    }

    override fun encodeSnapshot(viewCache: ViewCache, logger: DelegatingLogger): String? {
        try {
            // Encodes at most once: later calls return the stored string. With no captured
            // content, nothing is drawn.
            if (screenshot == null && (cachedBitmap != null || picture != null)) {
                logger.logDebug(BitmapRenderingLog(this))
                // A PixelCopy result is drawn over; otherwise the Picture is played onto a fresh
                // pooled bitmap.
                val bitmap = cachedBitmap ?: viewCache.createBitmap(actualWidth, actualHeight)
                val canvas = Canvas(bitmap)
                picture?.draw(canvas)
                screenshot = SdkConfigHolder.encodeBitmap(bitmap)
                // Clears the pixels to transparent after encoding, so the bitmap returns to the
                // pool blank.
                canvas.drawColor(0, PorterDuff.Mode.CLEAR)
                cachedBitmap = bitmap
            }
        } catch (e: Throwable) {
            logger.logException(e, HeaderInfoUpdater.errorLog)
        } finally {
            cachedBitmap?.let {
                viewCache.bitmapPool.value.release(it)
            }
            cachedBitmap = null
            picture = null
        }

        return screenshot
    }
}
