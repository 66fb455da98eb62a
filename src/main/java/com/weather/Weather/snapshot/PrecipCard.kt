/*
 * Shows a precipitation snapshot card. It binds its views once, then redraws them from the current
 * PrecipModel each time data is loaded. The model starts as the constructor's initialValue. Each
 * onDataLoaded call replaces it, turning a null result into an empty PrecipModel(null) before
 * checkViewAndUpdate runs. updateUi reads that model to set the background, the forecast text, the
 * precipitation image, a screen-sized umbrella and five hourly rows. bindViews must run before
 * updateUi, because updateUi reads the lateinit view fields that bindViews assigns.
 */
package com.weather.Weather.snapshot

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import com.weather.Weather.R
import com.weather.Weather.snapshot.Util.SnapshotUtils
import com.weather.Weather.snapshot.data.PrecipHourItem
import com.weather.Weather.snapshot.data.PrecipModel
import com.weather.Weather.util.BitmapUtils

import io.reactivex.Notification
import io.reactivex.Observable

import java.util.ArrayList

class PrecipCard(activity: Activity,
                 handler: Handler,
                 deepLinkId: String,
                 modelSource: Observable<Notification<PrecipModel>>,
                 private val precipCardConfig: PrecipCardConfig,
                 initialValue: PrecipModel = PrecipModel(null))
    : SharableSnapshotCard<PrecipModel>(activity,
    handler,
    deepLinkId,
    modelSource,
    precipCardConfig) {

    /**
     * Never null: a null load is replaced by PrecipModel(null) before it is stored here.
     */
    private var model: PrecipModel = initialValue

    /**
     * Used only as the layout-params parent when inflating hourly rows. The rows themselves are
     * added to precipHourlyContainer.
     */
    private lateinit var parent : ViewGroup
    private lateinit var background : ViewGroup
    private lateinit var umbrellaImage: ImageView
    private lateinit var precipImage : ImageView
    private lateinit var precipForecast: TextView
    private lateinit var precipHourlyContainer: LinearLayout

    override fun getCardProgressTitle() : String{
        return model.getCardTitle(context)
    }
    /**
     * The share view gets the same config, so its title and now label match this card.
     */
    override fun createShareView(shareView: ViewGroup) : ShareView<PrecipModel> {
        return PrecipShareView(context, shareView, precipCardConfig)
    }

    override fun getModel(): PrecipModel {
        return model
    }

    override fun getLayoutResId(): Int {
        return R.layout.snapshot_precip
    }

    override fun getShareViewResId() : Int {
        return R.id.snapshot_precipitation_share_view_stub
    }

    /**
     * Calls super first, then fills the views from model. The precipitation image and the umbrella
     * change only when the model returns an image, so with no image both keep what they showed
     * before.
     */
    override fun updateUi() {
        super.updateUi()
        background.background = model.getBackground(context)
        precipForecast.text = model.getPrecipitationText()

        if(model.getPrecipImage(context) != null) {
            precipImage.setImageDrawable(model.getPrecipImage(context))

            // size Umbrella to screen width
            val umbrellaImageSize = calcUmbrellaImageSize()
            // On a screen 1080 pixels wide, the view becomes 918 × 918 (1080 × 0.85). The bitmap
            // is still decoded for a 1080 × 1080 target, so it is scaled down to fit.
            val viewSize = umbrellaImageSize * .85
            // Posted to the view's message queue, so the new size and bitmap are applied after the
            // current pass rather than inline.
            umbrellaImage.post{
                umbrellaImage.layoutParams.height = viewSize.toInt()
                umbrellaImage.layoutParams.width = viewSize.toInt()
                umbrellaImage.setImageBitmap(BitmapUtils.decodeSampledBitmapFromResource(context.resources, R.drawable.umbrella, umbrellaImageSize, umbrellaImageSize))
            }
        }
        // Asks for five hourly entries, while the share view asks for two.
        createHourlyItems(model.getPrecipHourItems(context, 5))
    }

    /**
     * Reads the default display's width in pixels. The caller uses it as both the width and height
     * of the umbrella decode target.
     */
    private fun calcUmbrellaImageSize(): Int{
        val metrics = DisplayMetrics()
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getMetrics(metrics)
        return metrics.widthPixels
    }

    override fun onDataLoaded(data: PrecipModel?) {
        model = data ?: PrecipModel(null)
        checkViewAndUpdate()
    }

    /**
     * Assigns every lateinit view that updateUi later reads, and calls super only at the end.
     */
    override fun bindViews(rootView: View) {
        background = rootView.findViewById(R.id.snapshot_precip_background)
        parent = rootView.findViewById(R.id.snapshot_precip_layout)
        umbrellaImage = rootView.findViewById(R.id.umbrella_image)
        precipImage = rootView.findViewById(R.id.snapshot_precip_image)
        precipForecast = rootView.findViewById(R.id.snapshot_precip_forecast)
        precipHourlyContainer = rootView.findViewById(R.id.snapshot_precip_hourly_container)
        val title: TextView = rootView.findViewById(R.id.snapshot_precip_title)

        val cardTop = rootView.findViewById<ViewGroup>(R.id.snapshot_precip_share)
        // A tap anywhere on the card top starts sharing.
        cardTop.setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View?) {
                launchSharing()
            }
        })
        val button: Button = rootView.findViewById<AppCompatButton>(R.id.snapshot_precip_view_hourly)
        // With no button config the text is empty. A click listener is added only when the config
        // names an activity class.
        button.setText(precipCardConfig.button?.buttonText ?: "")
        val config = precipCardConfig.button

        if (config?.onClickActivityClass != null) {
            attachActivityClickListener(button, config.onClickActivityClass, config.analyticsName)
        }

        title.setText(precipCardConfig.title)
        super.bindViews(rootView)
    }

    /**
     * Rebuilds the rows from scratch. Clearing first means each update replaces the old rows
     * instead of appending to them.
     */
    private fun createHourlyItems(hourlyItems : ArrayList<PrecipHourItem>) {
        precipHourlyContainer.removeAllViews()

        for(i in 0 until hourlyItems.size) {
            val inflater: LayoutInflater = LayoutInflater.from(context)
            // attachToRoot is false, so the row is added only by the addView call below.
            val view: View = inflater.inflate(R.layout.snapshot_precip_hourly, parent, false)

            val hourlyImage: ImageView = view.findViewById(R.id.snapshot_precip_circle)
            val hourlyText: TextView = view.findViewById(R.id.snapshot_precip_time)
            val hourlyDesc: TextView = view.findViewById(R.id.snapshot_precip_description)
            val precipImage = view.findViewById<ImageView>(R.id.snapshot_precip_hourly_image)

            // The first row always shows nowLabel in place of its time. Later rows show their own
            // time.
            hourlyText.text = if (i == 0) precipCardConfig.nowLabel else hourlyItems[i].time
            hourlyDesc.text = hourlyItems[i].phrase
            hourlyImage.setImageDrawable(hourlyItems[i].drawable)
            val animationIds = SnapshotUtils.getTodayAnimationSkyIconById(hourlyItems[i].iconCode)
            // When animation ids exist for the icon code, the id at index 1 supplies the drawable.
            // Otherwise the static sky icon for that code is used.
            animationIds?.let {
                precipImage.setImageDrawable(context.getDrawable(it[1]))
            } ?: precipImage.setImageDrawable(context.getDrawable(SnapshotUtils.getSkyIconById(hourlyItems[i].iconCode)))
            precipHourlyContainer.addView(view)
        }

    }

}
