package com.weather.Weather.map.dal

import com.weather.dal2.net.SimpleHttpGetRequest
import org.json.JSONObject
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Fetches a vector maps product's info (`[productsUrl]/[product]/info?apiKey=...`, the vector API's
 * products info, whose "products" object holds each product's "time" list) and hands its times to a
 * [VectorProductCallback], on a background thread.
 */
class VectorMapsProductInfoFetcher(private val productsUrl: String, private val apiKey: String) {

    interface VectorProductCallback {
        fun onCompletion(productTimeSlices: VectorMapsProductTimes)

        /** [userData] is the product that was asked for. */
        fun onError(throwable: Throwable, userData: Any)
    }

    fun fetch(product: String, callback: VectorProductCallback) {
        executor.execute {
            val times = try {
                val json = SimpleHttpGetRequest().fetch("$productsUrl/$product/info?apiKey=$apiKey", false)
                parse(json, product)
            } catch (e: Exception) {
                callback.onError(e, product)
                return@execute
            }
            callback.onCompletion(times)
        }
    }

    companion object {
        private val executor: ExecutorService = Executors.newSingleThreadExecutor()

        /** The "time" strings of [product] in the products info [json]; a missing product fails. */
        @JvmStatic
        fun parse(json: String, product: String): VectorMapsProductTimes {
            val productInfo = JSONObject(json).getJSONObject("products").getJSONObject(product)
            val times = productInfo.getJSONArray("time")
            return VectorMapsProductTimes((0 until times.length()).map { times.getString(it) })
        }
    }
}
