/*
 * Saves a bitmap as a full-quality JPEG in a folder under the cache directory returned by
 * FileUtils, then asks the media scanner to index it. saveToFile chains name generation, directory
 * creation and writing. It turns IO or unsupported-operation failures into a null result.
 */
package com.weather.Weather.snapshot

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection

import com.weather.util.device.FileUtils
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun Bitmap.saveToFile(context: Context,
                      fileName: String = generateSnapshotImageFileName(),
                      folderName: String = "snapshotCardImage"): File? {
    return try {
        createPublicImageFile(fileName, folderName).saveImage(context, this)
    } catch (e: IOException) {
        null
    } catch (e: UnsupportedOperationException) {
        null
    }
}

fun generateSnapshotImageFileName(): String {
    val sdf = SimpleDateFormat("yyyyMMdd_HHmm", Locale.US)
    // Gives a prefix with minute precision; createTempFile appends random characters and ".jpg",
    // so saves within the same minute still get distinct files.
    return "snapshotCard${sdf.format(Date())}_"
}

private fun createPublicImageFile(fileName: String, folderName: String): File {
    return File.createTempFile(fileName, ".jpg", getDir(folderName))
}

private fun getDir(folderName : String): File {
    val dir = File(FileUtils.getCacheDir(), folderName)
    // mkdirs returns false when the folder already exists, so success is judged by exists instead.
    dir.mkdirs()
    if (!dir.exists()) {
        throw IOException("Unable to use an external cache directory")
    }
    return dir
}

fun File.saveImage(context: Context, sourceImage: Bitmap): File {
    FileOutputStream(this).use {
        if (!sourceImage.compress(Bitmap.CompressFormat.JPEG, 100, it)) {
            throw IOException("Unable to save updated image")
        }
    }

    // Let the media scanner pick up the saved image
    MediaScannerConnection.scanFile(
            context,
            arrayOf(path), null,
            MediaScannerConnection.OnScanCompletedListener { path, uri -> LogUtil.d("SnapshotShare", LoggingMetaTags.TWC_WX_PICTURE, "Scanned %s -> uri=%s", path, uri) })
    // The scan runs asynchronously, so the file is returned before the scan callback logs its
    // result.
    return this
}
