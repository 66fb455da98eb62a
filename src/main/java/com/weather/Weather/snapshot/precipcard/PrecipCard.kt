/*
 * Shows today's precipitation card: background, forecast text, an umbrella image and one row per
 * hourly item, plus share and hourly buttons. Static text comes from the presenter's config;
 * values that change are read from the presenter, which owns the model. The card registers itself
 * as the presenter's view, and renderResults leads to checkViewAndUpdate, which leads to updateUi.
 * bindViews must run before updateUi, because updateUi uses the lateinit view fields it assigns.
 */
package com.weather.Weather.snapshot.precipcard

import android.app.Activity
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.weather.Weather.R
import com.weather.Weather.snapshot.SharableSnapshotCard
import com.weather.Weather.snapshot.Util.SnapshotUtils
import com.weather.Weather.util.BitmapUtils

/**
 * Precipitation_Card --> Today's Snapshot precipitation weather card
 */

class PrecipCard(activity: Activity,
                 handler: Handler,
                 private val presenter: PrecipCardPresenter) : SharableSnapshotCard<PrecipModel>(activity, handler,presenter.deepLinkId, presenter.modelSource, presenter.config, presenter), PrecipCardMVPContract.View {

    /**
     * Kept separately so bindViews and createHourlyItems can read labels and button settings
     * without going through the presenter each time.
     */
    private val precipCardConfig: PrecipCardConfig = presenter.config


    private lateinit var background: ViewGroup
    private lateinit var parent: ViewGroup
    private lateinit var umbrellaImage: ImageView
    private lateinit var precipImage: ImageView
    private lateinit var precipForecast: TextView
    private lateinit var precipHourlyContainer: LinearLayout


    /**
     * Registers this card so the presenter's renderResults calls reach checkViewAndUpdate.
     */
    init {
        presenter.setView(this)
    }

    override fun getCardProgressTitle(): String {
        return presenter.getCardTitle(context)
    }

    override fun getLayoutResId(): Int = R.layout.snapshot_precip

    override fun getShareViewResId(): Int = R.id.snapshot_precipitation_share_view_stub

    override fun createShareView(shareView: ViewGroup): PrecipShareView {
        return presenter.getShareView(context, shareView)
    }

    override fun getModel(): PrecipModel {
        return presenter.model
    }

    // Bind all views
    override fun bindViews(rootView: View) {

        background = rootView.findViewById(R.id.snapshot_precip_background)
        parent = rootView.findViewById(R.id.snapshot_precip_layout)
        umbrellaImage = rootView.findViewById(R.id.umbrella_image)
        precipImage = rootView.findViewById(R.id.snapshot_precip_image)
        precipForecast = rootView.findViewById(R.id.snapshot_precip_forecast)
        precipHourlyContainer = rootView.findViewById(R.id.snapshot_precip_hourly_container)

        rootView.findViewById<LinearLayout>(R.id.snapshot_precip_share).setOnClickListener {
            launchSharing()
        }

        val hourlyButton = rootView.findViewById<AppCompatButton>(R.id.snapshot_precip_view_hourly)
        // With no button config the hourly button shows empty text.
        hourlyButton.text = precipCardConfig.button?.buttonText ?: ""

        val title = rootView.findViewById<AppCompatTextView>(R.id.snapshot_precip_title)
        title.text = precipCardConfig.title


        val button = precipCardConfig.button
        // A click listener is attached only when both the button config and its target activity
        // class are present; otherwise the button shows text but opens nothing.
        if(button != null && button.onClickActivityClass != null) {
            val hourlyBtn = rootView.findViewById<AppCompatButton>(R.id.snapshot_precip_view_hourly)
            attachActivityClickListener(hourlyBtn, button.onClickActivityClass, button.analyticsName)
        }

        super.bindViews(rootView)

    }

    override fun updateUi() {
        super.updateUi()

        background.background = presenter.getBackground(context)
        precipForecast.text = presenter.getPrecipitationText()

        // The umbrella is resized and drawn only when the presenter returns a precipitation image;
        // otherwise it keeps whatever it showed before.
        if (presenter.getPrecipImage(context) != null) {
            precipImage.setImageDrawable(presenter.getPrecipImage(context))
            val height = presenter.calcUmbrellaImageSize(context)
            // The view is set to 85% of the computed height, for example 200 becomes 170, while
            // the bitmap is decoded for the full 200 by 200.
            val size = (height * 0.85).toInt()
            // post defers the layout-param change and bitmap decode to the view's message queue,
            // after the current call returns.
            umbrellaImage.post {
                umbrellaImage.layoutParams.height = size
                umbrellaImage.layoutParams.width = size
                umbrellaImage.setImageBitmap(BitmapUtils.decodeSampledBitmapFromResource(context.resources, R.drawable.umbrella, height, height))
            }
        }

        //Create hourly items with time, phrase and image.
        createHourlyItems(presenter.getPrecipHourItems(context))
    }

    /**
     * Called through the view contract; it delegates to the base card's update check.
     */
    override fun renderResults() {
        checkViewAndUpdate()
    }


    /**
     * Create Hourly Item
     * Bind all items through item container and bind.
     * @param hourlyItems    list of PrecipHourItem
     */

    private fun createHourlyItems(hourlyItems: ArrayList<PrecipHourItem>) {
        // Old rows are cleared first, so each update rebuilds the list instead of appending
        // duplicates.
        precipHourlyContainer.removeAllViews()
        for (i in 0 until hourlyItems.size) {
            // Only an empty list skips the loop, leaving the container empty.
            val inflater = LayoutInflater.from(context)
            // Inflating with parent and attachToRoot false gives the row layout params without
            // attaching it; the row is added to the hourly container below.
            val container = inflater.inflate(R.layout.snapshot_precip_hourly, parent, false)
            //Bind views and set values for Hourly items
            container.findViewById<AppCompatTextView>(R.id.snapshot_precip_time).text = if (i == 0) precipCardConfig.nowLabel else hourlyItems[i].time
            container.findViewById<AppCompatTextView>(R.id.snapshot_precip_description).text = hourlyItems[i].phrase
            container.findViewById<AppCompatImageView>(R.id.snapshot_precip_circle).setImageDrawable(hourlyItems[i].drawable)

            // When an animation icon entry exists for the item's icon code, the drawable id at
            // index 1 is used; otherwise the plain sky icon for that code is shown.
            val todayAnimationImage = SnapshotUtils.getTodayAnimationSkyIconById(hourlyItems[i].iconCode)
            if (todayAnimationImage != null) {
                container.findViewById<AppCompatImageView>(R.id.snapshot_precip_hourly_image).setImageDrawable(context.getDrawable(todayAnimationImage[1]))
            } else {
                container.findViewById<AppCompatImageView>(R.id.snapshot_precip_hourly_image).setImageDrawable(context.getDrawable(SnapshotUtils.getSkyIconById(hourlyItems[i].iconCode)))
            }
            precipHourlyContainer.addView(container)
        }
    }
}
