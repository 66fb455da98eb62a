package com.weather.Weather.daybreak.cards.seasonal.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.weather.Weather.app.TWCBaseActivity
import com.weather.Weather.daybreak.MainActivity.Companion.forwardToMainScreen

/**
 * The older app's seasonal hub details screen (opened from a dial of the seasonal hub card): the
 * current app has no seasonal hub page link, its seasonal indices are in the main screen's modules,
 * so this opens the main screen with this screen's extras.
 */
class SeasonalHubDetailsActivity : TWCBaseActivity() {

    override fun onCreateSafe(savedInstanceState: Bundle?) {
        super.onCreateSafe(savedInstanceState)
        forwardToMainScreen(intent)
    }

    companion object {
        const val EXTRA_NAME_ID = "com.weather.Weather.daybreak.cards.seasonal.details.NAME_ID"
        const val EXTRA_POSITION = "com.weather.Weather.daybreak.cards.seasonal.details.POSITION"

        /** The screen for the index named by [nameId], the [position]th dial of the card. */
        @JvmStatic
        fun createIntent(context: Context, nameId: Int, position: Int): Intent =
            Intent(context, SeasonalHubDetailsActivity::class.java)
                .putExtra(EXTRA_NAME_ID, nameId)
                .putExtra(EXTRA_POSITION, position)
    }
}
