package com.weather.Weather.privacy

import android.annotation.SuppressLint
import android.content.Context
import android.os.AsyncTask

import com.jakewharton.processphoenix.ProcessPhoenix
import com.weather.Weather.ups.backend.AccountManager
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags

import java.util.concurrent.TimeUnit

@SuppressLint("StaticFieldLeak")
class ClearDataAsyncTask(private val context: Context) : AsyncTask<Void, Void, Boolean>() {
    companion object {
        private const val TAG = "ClearDataAsyncTask"
    }

    override fun doInBackground(vararg params: Void): Boolean {
        val doInBgStartTime: Long = System.currentTimeMillis()

        LogUtil.d(TAG, LoggingMetaTags.TWC_PRIVACY, "doInBackground: clear data")
        AccountManager.getInstance().clearLocalDataAndResolveProfile()
        LogUtil.d(TAG, LoggingMetaTags.TWC_PRIVACY, "doInBackground: done")

        // Elapsed time is measured from before the clearing, so the whole task lasts at least 2 s.
        // Clearing that takes 500 ms is followed by a 1500 ms sleep, and clearing that takes 2500
        // ms is followed by none.
        sleepUntilMinDurationReached(System.currentTimeMillis() - doInBgStartTime)
        // The result is never read, and onPostExecute restarts the process either way.
        return false
    }

    /**
     * Ensure that toast will be on the screen continiously for the minimum duration
     *
     * As we show a toast to our users that data was succesfully deleted,
     * with a toast.LENGTH_SHORT ~ 2 sec, we sleep in this asyncTask until
     * that minimum duration is reached before the process is restarted.
     */
    private fun sleepUntilMinDurationReached(elapsedTime: Long) {
        val timeToSleep = TimeUnit.SECONDS.toMillis(2) - elapsedTime
        if (timeToSleep > 0) {
            LogUtil.d(
                TAG,
                LoggingMetaTags.TWC_PRIVACY,
                "Sleeping for %s millis, to keep toast visible",
                timeToSleep
            )
            // An interrupt only ends the wait early, and the restart still follows.
            try {
                Thread.sleep(timeToSleep)
            } catch (ignore: InterruptedException) {
            }
        }
    }

    override fun onPostExecute(result: Boolean) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_PRIVACY, "onPostExecute: rebirth")
        ProcessPhoenix.triggerRebirth(context)
    }
}
