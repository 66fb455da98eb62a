/*
 * Downloads remote assets after rewriting their URLs through the configured domain mapping.
 * fetchAndSaveFile streams the download straight into FileManager storage. fetchBitmap decodes it
 * into a Bitmap through ExceptionPassthroughInputStream, so a broken download is caught even when
 * the decoder returns partial data. Both use getInputStream, close the stream with use, and log
 * and swallow every Throwable, so callers only ever get a result or null.
 */
package com.moengage.campaigns.core.internal.utils

import android.content.Context
import android.graphics.Bitmap
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.moengage.core.config.DomainConfig
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.storage.FileManager
import com.moengage.core.internal.utils.getUrlWithMappedDomain
import com.moengage.platform.internal.logger.Logger
import com.moengage.platform.internal.logger.PlatformLogLevel
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import java.io.File
import java.io.InputStream
import java.net.URL

/**
 * Responsible for downloading and storing file to disk.
 *
 * @param context [Context]
 * @param sdkInstance [SdkInstance]
 * @param assetNetworkUrl The url of the file which will be downloaded.
 * @param directoryName The name of the directory where this file will be saved
 * @param filePath The path of the file.
 *
 * @return [File] if the asset is downloaded, null otherwise
 */
internal fun fetchAndSaveFile(
    context: Context,
    sdkInstance: SdkInstance,
    assetNetworkUrl: String,
    directoryName: String,
    filePath: String
): File? {
    try {
        Logger.record { "CAMPAIGNS_CORE_2.2.0_MediaUtils fetchAndSaveFile(): actual url $assetNetworkUrl" }
        // The mapped URL is the one fetched, but the failure log below still shows the original
        // URL.
        val mappedUrl = getUrlWithMappedDomain(
            sdkInstance.initConfig.networkRequestConfig.domainConfig,
            assetNetworkUrl
        )
        Logger.record { "CAMPAIGNS_CORE_2.2.0_MediaUtils fetchAndSaveFile(): mapped url $mappedUrl" }

        // use is inline, so a return inside the lambda leaves fetchAndSaveFile directly, and the
        // stream is still closed first.
        getInputStream(mappedUrl).use { inputStream ->
            if (inputStream == null) {
                return null
            }

            return FileManager(context, sdkInstance).saveFile(
                directoryName,
                filePath,
                inputStream
            )
        }

    } catch (t: Throwable) {
        Logger.record(PlatformLogLevel.error, t) {
            "CAMPAIGNS_CORE_2.2.0_MediaUtils fetchAndSaveFile(): asset download or saved " +
                    "failed: $assetNetworkUrl"
        }
    }

    return null
}

/**
 * @param url - The URL to download content from
 *
 * @return [InputStream] The input stream for the content at [url]
 */
fun getInputStream(url: String): InputStream? {
    // Opens the URL through an instrumented connection. A malformed URL or a connection error
    // throws here, and the callers in this file catch it.
    return FirebasePerfUrlConnection.openStream(URL(url))
}

/**
 * This function is responsible to fetch the bitmap from the image url.
 *
 * [fetchBitmap] Fetches the image from the server and decode the image as bitmap.
 *
 * @param domainConfig represent the domain configuration for the sdkInstance
 * @param url The image url.
 * @return bitmap - the decoded bitmap, null on failure.
 */
fun fetchBitmap(domainConfig: DomainConfig, url: String): Bitmap? {
    try {
        Logger.record { "CAMPAIGNS_CORE_2.2.0_MediaUtils fetchBitmap(): actual url $url" }
        val mappedUrl = getUrlWithMappedDomain(domainConfig, url)
        Logger.record { "CAMPAIGNS_CORE_2.2.0_MediaUtils fetchBitmap(): mapped url $mappedUrl" }
        getInputStream(mappedUrl).use { inputStream ->
            if (inputStream == null) {
                return null
            }

            // Decoding through the wrapper means a read error ends the stream with -1 instead of
            // throwing, and the error is kept for the check below.
            val wrappedInputStream = ExceptionPassthroughInputStream(inputStream)
            val bitmap = BitmapFactoryInstrumentation.decodeStream(wrappedInputStream)

            wrappedInputStream.throwable?.let {
                // It is possible that the data has been downloaded but not decoded into a bitmap.
                // In this case some of the content is available before the fetch exception has
                // been triggered so we recycle the bitmap and mark this as a failure.
                bitmap?.recycle()
                // Rethrowing sends the read error to the outer catch, which logs it and returns
                // null, so a partly decoded image is never returned.
                throw it
            }
            return bitmap
        }
    } catch (t: Throwable) {
        Logger.record(PlatformLogLevel.error, t) {
            "CAMPAIGNS_CORE_2.2.0_MediaUtils fetchBitmap(): Image download failed: $url"
        }
    }
    return null
}
