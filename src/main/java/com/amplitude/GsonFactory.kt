/*
 * Singleton function object that returns a new default-configured Gson on every call.
 */
package com.amplitude

import com.google.gson.Gson

object GsonFactory : (() -> Gson) {
    override fun invoke(): Gson {
        return Gson().newBuilder().create()
    }
}
