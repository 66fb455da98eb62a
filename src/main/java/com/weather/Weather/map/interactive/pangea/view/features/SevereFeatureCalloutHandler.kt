/*
 * Builds and fills the map popup card for severe weather features, then fills in the details the
 * popup loads later. createView picks the most severe of the tapped features and classifies it
 * with getSevereContentViewType. It then sets the title, expiry subtitle and banner that suit that
 * class, and keeps the inflated view and the card in fields. updateWithDetails runs afterwards
 * with a details map and uses those fields to add insight or alert content, then re-centres the
 * popup once the card has been redrawn. createView must run first, or updateWithDetails finds no
 * card and does nothing.
 */
package com.weather.Weather.map.interactive.pangea.view.features

import android.content.Context
import android.content.Intent
import android.graphics.PointF
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weather.Weather.R
import com.weather.Weather.app.FlagshipApplication
import com.weather.Weather.daybreak.feed.cards.severebento.SevereBentoInfoDialog
import com.weather.Weather.map.interactive.pangea.fds.SevereOutlookSignificance
import com.weather.Weather.map.interactive.pangea.view.SevereContentView
import com.weather.Weather.map.interactive.pangea.view.SevereContentViewType
import com.weather.Weather.severe.SevereWeatherAlertActivity
import com.weather.baselib.util.date.TwcDateFormatter
import com.weather.dal2.weatherdata.SevereSource
import com.weather.dal2.weatherdata.WeatherInsight
import com.weather.dal2.weatherdata.severe.SevereRulesProvider
import com.weather.pangea.model.feature.Feature
import com.weather.pangea.popup.Popup
import com.weather.pangea.popup.PopupCoordinator
import com.weather.util.date.ValidDateISO8601
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import java.text.SimpleDateFormat
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import javax.inject.Inject

/**
 * closePopup is supplied by the owner and is invoked by both card buttons before any other work.
 */
class SevereFeatureCalloutHandler(private val closePopup: () -> Unit) : FeatureCalloutHandler {
    /**
     * Set in createView and read in updateWithDetails; it stays null until createView has found
     * the card in the layout.
     */
    private var severeContentView: SevereContentView? = null
    /**
     * The root view from createView; alignPopupPosition posts onto it, so while it is null no
     * repositioning happens.
     */
    private var view: View? = null

    @Inject
    lateinit var severeRulesProvider: SevereRulesProvider

    init {
        // Fills the lateinit severeRulesProvider at construction; reading that field before
        // injection would throw UninitializedPropertyAccessException.
        FlagshipApplication.getInstance().appDiComponent.inject(this)
    }

    override fun createView(
        features: List<Feature>,
        parentView: ViewGroup
    ): View {
        // Inflated with the parent's layout params but not attached to it (attachToRoot false);
        // the caller places the returned view.
        val view = LayoutInflater
            .from(parentView.context)
            .inflate(R.layout.map_severe_content_card, parentView, false)
        this.view = view

        // All features sent to the popup for worst severe content feature selection and display
        // If there's only one, it'll be used, otherwise the most severe content will be used.
        val severityEnumOrder: List<String> = listOf("V", "R", "L", "E", "M", "H")
        // Only features with both phenomena and significance compete, and they are ranked by their
        // significance's index in severityEnumOrder, so last() takes the highest index: "H" beats
        // "M", which beats "E". A significance missing from the list indexes as -1 and sorts
        // first, and sortedWith is stable, so among equal ranks the last in input order wins. If
        // none qualify, features[0] is used, so features must not be empty.
        val severeFeature: Feature = features.filter {
            it.properties["phenomena"] != null && it.properties["significance"] != null
        }.sortedWith { feature1: Feature, feature2: Feature ->
            compareValues(
                severityEnumOrder.indexOf(feature1.properties["significance"]),
                severityEnumOrder.indexOf(feature2.properties["significance"])
            )
        }.let { severeFeatures ->
            if (severeFeatures.isNotEmpty()) severeFeatures.last() else features[0]
        }

        // set the text and styling
        severeContentView = view.findViewById<SevereContentView>(R.id.severe_content_card)?.also { severeCard ->
            // Add basic data
            val props: Map<String, Any?> = severeFeature.properties
            // The type chosen from the winning feature decides which branch below fills the card's
            // text.
            severeCard.type = getSevereContentViewType(props)

            // Set listeners
            severeCard.setCtaButtonOnClickListener {
                closePopup()
                // Detail keys come from every tapped feature, not only the one displayed, in input
                // order; features without a detailKey are skipped.
                val intent = SevereWeatherAlertActivity.navigateFromMapScreen(severeCard.context,
                    ArrayList<String>().apply {
                        features.forEach { feature ->
                            feature.properties["detailKey"]?.also {
                                add(it.toString())
                            }
                        }
                    })
                // NEW_TASK lets startActivity succeed even when the card's context is not an
                // Activity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                severeCard.context.startActivity(intent)
            }
            severeCard.closeButton.setOnClickListener {
                closePopup()
            }

            // Nullable casts make missing keys yield null; description then falls back to an empty
            // banner prefix below.
            val headline = props["category"] as String?
            val description = props["eventDescription"] as String?
            val expiration = expirationStatement(severeCard.context, props["expireTimeUTC"] as Int?, props["expireTimeLocal"] as String?, props["expireTimeLocalTimeZone"] as String?)

            // Set the display for multiple selected severe alerts
            val additionalDescription = if (features.size > 1) {
                " " + view.context.getString(
                    R.string.severe_popup_more_description,
                    features.size - 1
                )
            } else ""

            // With 3 features, additionalDescription is a space plus the resource string formatted
            // with 2; with 1 feature it is empty. The warning, watch and basic branches share
            // subtitle and banner and differ only in title.
            when (severeCard.type) {
                SevereContentViewType.SEVERE_WARNING -> {
                    severeCard.setTitle(severeCard.context.getString(R.string.map_severe_warning_popup_title))
                    severeCard.setSubtitle(expiration)
                    severeCard.setBannerText((description ?: "") + additionalDescription)
                }
                SevereContentViewType.SEVERE_WATCH -> {
                    severeCard.setTitle(severeCard.context.getString(R.string.map_severe_watch_popup_title))
                    severeCard.setSubtitle(expiration)
                    severeCard.setBannerText((description ?: "") + additionalDescription)
                }
                SevereContentViewType.BASIC_SEVERE -> {
                    // capitalize upper-cases only the first character, so "flood warning" becomes
                    // "Flood warning".
                    severeCard.setTitle(severeCard.context.getString(R.string.map_severe_basic_popup_title, headline?.capitalize()))
                    severeCard.setSubtitle(expiration)
                    severeCard.setBannerText((description ?: "") + additionalDescription)
                }
                SevereContentViewType.SEVERE_OUTLOOK -> {
                    // Outlooks take their label from the significance through
                    // SevereOutlookSignificance and their time from end_time, not from the expire
                    // fields.
                    props["significance"].toString().let { significance: String ->
                        val significanceLabelResId = SevereOutlookSignificance.STATIC.fromPermanentString(significance).stringRes

                        // Shadows the outer expiration; an end_time that is absent or fails to
                        // parse yields the unknown-time text.
                        val expiration = ValidDateISO8601.create(props["end_time"].toString())
                            ?.let { validDate: ValidDateISO8601 -> TwcDateFormatter.format(validDate.date, validDate.utcOffset, TwcDateFormatter.ehmma) }
                            ?.let { formattedEndTime ->
                                severeCard.context.getString(R.string.map_severe_popup_description, formattedEndTime)
                            } ?: severeCard.context.getString(R.string.map_severe_popup_description_unknown)
                        severeCard.setTitle(severeCard.context.getString(R.string.map_severe_outlook_popup_title, severeCard.context.getString(significanceLabelResId)))
                        severeCard.setSubtitle(expiration)
                    }
                }
                else -> {
                    // Any other type becomes UNKNOWN, and no title, subtitle or banner is set.
                    severeCard.type = SevereContentViewType.UNKNOWN
                }
            }
        }

        return view
    }

    override fun updateWithDetails(
        details: Map<String, Any>,
        popup: Popup,
        popupCoordinator: PopupCoordinator
    ) {
        // The type is recomputed from the details map, so it can differ from the one createView
        // set from the feature properties.
        severeContentView?.also { severeCard ->
            severeCard.type = getSevereContentViewType(details)

            // Branches follow the declaration positions of SevereContentViewType
            when (severeCard.type.ordinal) {
                2, 3 -> {
                    (details["severe_insight_supplement_key"] as? WeatherInsight.Supplement.SevereStorm)?.also { severeStormSupplmental ->
                        severeStormSupplmental.spcBoxData?.also {
                            // Posting defers the update until after the card's pending layout;
                            // alignPopupPosition then posts again so the offset uses the size
                            // after the new content.
                            severeCard.post {
                                severeCard.setInsightData(severeCard.type, it)
                                alignPopupPosition(view, popup, popupCoordinator)
                            }
                        }
                    }
                    // The listener is attached even when no supplement arrived; a watch opens the
                    // alert-watch info, and any other type here opens the SPC info.
                    severeCard.setMoreDetailsOnClickListener {
                        SevereBentoInfoDialog.show(
                            severeCard.context,
                            if (severeCard.type == SevereContentViewType.SEVERE_WATCH) SevereSource.ALERT_WATCH else SevereSource.SPC
                        )
                    }
                }
                // Every entry is checked for String key and value before the unchecked cast, so
                // setContentType4Data only receives string pairs; otherwise the card is left
                // unchanged.
                4 -> {
                    (details["alert_details_supplement_key"] as? Map<*, *>)?.also { supplementalData ->
                        if (supplementalData.all { it.key is String && it.value is String }) {
                            (supplementalData as? Map<String, Any>)?.also { alertDataMap ->
                                severeCard.post {
                                    severeCard.setContentType4Data(alertDataMap)
                                    alignPopupPosition(view, popup, popupCoordinator)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onDetailsFailed(failure: Throwable) {
        // Only logs; the card keeps the content createView gave it.
        Log.e(TAG, "Failed to get details", failure)
    }

    private fun alignPopupPosition(view: View?, popup: Popup, popupCoordinator: PopupCoordinator) {
        view?.also { inflatedView ->
            inflatedView.post {
                // Shifts the popup left by half its width and up by its full height so it sits
                // centred above its anchor; a 300×200 view gets offset (-150, -200). Integer
                // division drops odd halves: width 301 also gives -150.
                popup.setOffset(
                    PointF(
                        (-popup.view.width / 2).toFloat(),
                        (-popup.view.height).toFloat()
                    )
                )
                // Makes the coordinator re-place the popup using the offset just set.
                popupCoordinator.updateScreenPosition()
            }
        }
    }

    /**
     * Tries the local ISO time first and the epoch seconds second; a source that is null or fails
     * to format is logged and skipped, and if neither works the unknown-time text is returned.
     */
    private fun expirationStatement(
        context: Context,
        expireTimeUTC: Int?,
        expireTimeLocal: String?,
        expireTimeLocalTimeZone: String?
    ): String {
        expireTimeLocal?.also { isoizedDateStringWithTz ->
            try {
                // The input must carry an offset, as in 2024-05-01T18:30:00-05:00; a string
                // without one throws and falls through to the epoch path.
                val expirationInstant = ZonedDateTime.parse(isoizedDateStringWithTz, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
                val formatter = DateTimeFormatter.ofPattern("E hh:mm a")

                // The zone label is appended as given, and an empty string is used when it is
                // null.
                return context.getString(R.string.map_severe_popup_description, "${expirationInstant.format(formatter)} ${expireTimeLocalTimeZone ?: ""}")
            } catch (e: Exception) {
                LogUtil.d(
                    TAG,
                    LoggingMetaTags.TWC_MAP,
                    "fail to parse as ISO date time %s",
                    isoizedDateStringWithTz
                )
            }
        }
        expireTimeUTC?.also { expireTimeEpoch ->
            try {
                // Multiplying by a Long promotes the Int, so seconds such as 1700000000 become
                // 1700000000000 ms without Int overflow.
                val expirationInstant =
                    Date(expireTimeEpoch * 1000L)

                // Formatted in the device's default locale and time zone, whose name is added by
                // the z pattern.
                val expiration: String = SimpleDateFormat("E h:mm a z", Locale.getDefault()).format(expirationInstant)
                return context.getString(R.string.map_severe_popup_description, expiration)
            } catch (e: Exception) {
                LogUtil.d(
                    TAG,
                    LoggingMetaTags.TWC_MAP,
                    "fail to parse as UTC time %s",
                    expireTimeUTC
                )
            }
        }
        return context.getString(R.string.map_severe_popup_description_unknown)
    }

    companion object {
        private const val TAG = "SevereFeatureCalloutHandler"

        /**
         * Phenomena codes that get the dedicated warning and watch designs; every other code
         * counts as basic.
         */
        private val severeCodes = listOf("TO", "SV")

        /**
         * Determine the content type for SevereContent popup, based on polygon's propertyMap
         *
         * @return the matching SevereContentViewType
         */
        fun getSevereContentViewType(properties: Map<String, Any?>): SevereContentViewType {
            // Branch order matters: TO or SV with W or A wins first, then a DY1 designator, then
            // any other phenomena, including null, which contains() treats as not found. So a
            // flood feature with DY1 is an outlook, and UNKNOWN is left only for TO or SV with
            // another significance and no DY1.
            val phenomena = properties["phenomena"] as String?
            val significance = properties["significance"] as String?
            val awipsDesignator = properties["awips_designator"] as String?
            return when {
                // all severe event with significance W or A should display severe alerts specified design
                severeCodes.contains(phenomena) && "W" == significance
                -> SevereContentViewType.SEVERE_WARNING

                severeCodes.contains(phenomena) && "A" == significance
                -> SevereContentViewType.SEVERE_WATCH

                "DY1" == awipsDesignator
                -> SevereContentViewType.SEVERE_OUTLOOK

                // for severe event other than TO and SV, referred to as Basic, we display general alerts
                !severeCodes.contains(phenomena)
                -> SevereContentViewType.BASIC_SEVERE

                else
                -> SevereContentViewType.UNKNOWN
            }
        }
    }
}
