/*
 * Fetches strain data over HTTP through a file cache and hands the parsed Strain list to the
 * caller's receiver. request lazily builds one shared FileCache whose loader downloads the url as
 * UTF-8 bytes. The cache reports the cached file's path to FileNameReceiver, which reads and
 * parses the file on a new thread and forwards either the list or the error. A read or parse
 * failure invalidates the entry, so the next request fetches again instead of rereading the bad
 * file.
 */
package com.weather.Weather.watsonmoments.strain.data

import android.net.TrafficStats
import com.google.common.base.Charsets
import com.google.common.io.Files
import com.weather.baselib.util.parsing.ValidationException
import com.weather.dal2.cache.FileCache
import com.weather.dal2.cache.FileCacheLoader
import com.weather.dal2.exceptions.DalException
import com.weather.dal2.net.Receiver
import com.weather.dal2.net.SimpleHttpGetRequest
import com.weather.util.config.ConfigException
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import java.io.File
import java.io.IOException
import java.nio.charset.Charset
import org.json.JSONArray
import org.json.JSONException

object StrainDataFetcher {
    /**
     * This is created on the first request and shared by every later call. Its loader keeps the
     * url from that first call, so later url arguments are not used once it exists.
     */
    private var cache: FileCache<String>? = null

    fun request(forceRequest: Boolean, receiver: Receiver<List<Strain>, String>, url: String) {
        if (cache == null) {
            cache = FileCache.create<String>(StrainDataCacheLoader(url), 1, 1440, "StrainData", FileCache.FileCacheDirectory.CACHE_DIR)
        }
        // The string "strain" is both the cache key and the userData, and FileNameReceiver hands
        // the userData back to the caller's receiver.
        cache?.asyncFetch("strain", forceRequest, FileNameReceiver("strain", receiver), "strain")
    }


    private class StrainDataCacheLoader
    internal constructor(private val url: String) : FileCacheLoader<String>() {

        // The cache calls this when it needs fresh contents. The key is only logged, and the same
        // url is fetched for any key.
        @Throws(DalException::class, ConfigException::class)
        override fun getContentsBytes(key: String): ByteArray {
            LogUtil.d("strainDataFetcher", LoggingMetaTags.TWC_WATSON_MOMENTS_VIEW, "(config) getContentBytes key:" + key)
            // tag this thread's network traffic for usage stats
            TrafficStats.setThreadStatsTag(61449)
            LogUtil.d("strainDataFetcher", LoggingMetaTags.TWC_WATSON_MOMENTS_VIEW, "requesting strain data.  key=" + key + ", url=" + url)
            val simpleHttpGetRequest = SimpleHttpGetRequest()
            val response = simpleHttpGetRequest.fetch(url, true)
            // Encoding as UTF-8 matches the UTF-8 read in FileNameReceiver.
            return response.toByteArray(Charset.forName("UTF-8"))
        }
    }

    private class FileNameReceiver<UserDataT> internal constructor(private val key: String, private val strainDataReceiver: Receiver<List<Strain>, UserDataT>) : Receiver<String, UserDataT> {
        override fun onError(thrown: Throwable, userData: UserDataT) {
            strainDataReceiver.onError(thrown, userData)
        }

        override fun onCompletion(result: String, userData: UserDataT) {
            // Parsing runs on its own named thread, so onCompletion reaches the caller off the
            // thread that delivered the path. onError, by contrast, is forwarded on the calling
            // thread.
            val t = Thread(Runnable {
                try {
                    val st = Files.asCharSource(File(result), Charsets.UTF_8).read()
                    val strainArray = JSONArray(st)
                    val strainDataList = StrainDataEndpoint.fromJson(strainArray)
                    strainDataReceiver.onCompletion(strainDataList, userData)
                } catch (e: JSONException) {
                    // Dropping the entry keeps a malformed file from being served again, and the
                    // same is done for IO and validation failures.
                    cache?.invalidate(key)
                    strainDataReceiver.onError(e, userData)
                } catch (e: IOException) {
                    cache?.invalidate(key)
                    strainDataReceiver.onError(e, userData)
                } catch (e: ValidationException) {
                    cache?.invalidate(key)
                    strainDataReceiver.onError(e, userData)
                }
            }, "strain-parse")
            t.start()

        }
    }
}
