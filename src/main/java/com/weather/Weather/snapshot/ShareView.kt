package com.weather.Weather.snapshot

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import com.weather.Weather.R
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags

/**
 * This is the base class for views used to generate a bitmap for sharing. It handles basic setting up
 * and the background image.
 */
abstract class ShareView<DataT>(protected val context: Context, protected val rootView: ViewGroup) {
    /**
     * Kept in a field because Picasso holds only a weak reference to a Target. Without it, the
     * target could be collected before the image arrives.
     */
    private var bgImageTarget: Target? = null

    /**
     * Without the drawing cache, generateScreenshot would have no bitmap to return.
     */
    init { rootView.isDrawingCacheEnabled = true }

    /**
     * Fills the view with data from the model.
     */
    abstract fun fillViews(data: DataT)

    fun getView(): ViewGroup = rootView

    /**
     * Returns the drawing cache of the root view as the screenshot.
     */
    fun generateScreenshot(): Bitmap? {
        // This can be null, and the caller then skips sharing.
        return rootView.getDrawingCache()
    }

    fun loadBgImage(context: Context, url: String?, targetImageView: ViewGroup) {
        bgImageTarget = object : Target {
            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}

            override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                LogUtil.d(TAG, LoggingMetaTags.TWC_UI, "Failed to load background image for snapshot share card.")
            }

            override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                bitmap?.let {
                    targetImageView.background = BitmapDrawable(context.resources, bitmap)
                }
            }

        }

        // A null or blank URL starts no request and leaves the background unchanged.
        url?.let {
            if (url.isNotBlank()) {
                // The size is square because width and height come from the same dimension, and
                // centerCrop fills it without distortion.
                val width = context.resources.getDimension(R.dimen.snapshot_share_bitmap_size).toInt()
                val height = context.resources.getDimension(R.dimen.snapshot_share_bitmap_size).toInt()
                Picasso.get().load(url).resize(width, height).centerCrop().into(bgImageTarget!!)
            }

        }
    }

    companion object {
        private const val TAG = "SnapshotShareView"
    }
}
