// Stand-in for the content feed SDK's click helper (com.taboola.android.utils.TBLOnClickHelper; the
// SDK is not served): opens a clicked item's URL in the device's browser.
package com.taboola.android.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log

class TBLOnClickHelper {
    fun openClickUrl(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Log.e("TBLOnClickHelper", "No activity can open $url", e)
        }
    }
}
