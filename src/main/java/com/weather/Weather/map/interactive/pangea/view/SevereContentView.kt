/*
 * Implements a severe-weather popup panel that shows one of five content layouts, picked by a
 * SevereContentViewType, under a coloured header with a call-to-action button. Setting type
 * switches the ViewAnimator child and recolours the header, icon, button and close button from the
 * enum's resource fields. Callers then fill the content through setContentType4Data (text rows
 * keyed into a supplement map) or setInsightData (up to three dial rows), and set title, subtitle,
 * banner text and click listeners. Companion functions map supplement keys to label strings and
 * icons.
 */
package com.weather.Weather.map.interactive.pangea.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.weather.Weather.R
import com.weather.Weather.databinding.SeverePopupTextItemBinding
import com.weather.Weather.daybreak.feed.cards.severebento.SeverePopupDialItem
import com.weather.Weather.daybreak.feed.cards.severebento.SeverePopupTextItem
import com.weather.dal2.weatherdata.WeatherInsight

class SevereContentView @JvmOverloads constructor(
    private val ctx: Context,
    private val attributeSet: AttributeSet? = null,
    private val defStyleAttr: Int = 0
) : ConstraintLayout(ctx, attributeSet, defStyleAttr) {

    /**
     * The equality guard skips a redundant restyle when the same type is assigned again. Each real
     * change runs updateUI, so all views below must already be found before type is first
     * assigned.
     */
    var type: SevereContentViewType = SevereContentViewType.UNKNOWN
        set(value) {
            if (field == value)
                return
            field = value
            updateUI()
        }

    /**
     * ViewAnimator holding the five content layouts; updateUI switches it by child index, not by
     * id.
     */
    var container: ViewAnimator
    private val contentTypeLoading: View
    private val contentType1: View
    private val contentType2: View
    private val contentType3: View
    private val contentType4: View
    private val buttonContainer: LinearLayout
    private val button: LinearLayout
    private val buttonText: TextView
    private val moreDetailsText: TextView
    private val moreDetailsTextForType3: TextView
    private val headerContainer: View
    private val headerTitle: TextView
    private val headerIcon: ImageView
    private val headerSubTitle: TextView
    /**
     * Public so the host can attach its own dismiss handling; updateUI only sets its image and
     * tint.
     */
    val closeButton: ImageView

    init {
        // Inflating with attachToRoot true makes this view the parent, so the findViewById calls
        // below resolve against the inflated children.
        LayoutInflater.from(ctx).inflate(R.layout.map_severe_content_view, this, true)
        container = findViewById(R.id.container)
        contentTypeLoading = findViewById(R.id.content_type_loading)
        contentType1 = findViewById(R.id.content_type_1)
        contentType2 = findViewById(R.id.content_type_2)
        contentType3 = findViewById(R.id.content_type_3)
        contentType4 = findViewById(R.id.content_type_4)
        buttonContainer = findViewById(R.id.button_container)
        button = findViewById(R.id.button)
        buttonText = findViewById(R.id.button_text)
        // The layouts for types 2 and 3 both contain a view with this id, so each is looked up
        // inside its own content view; a lookup from the root would return only the first match.
        moreDetailsText = contentType2.findViewById(R.id.more_details_text)
        moreDetailsTextForType3 = contentType3.findViewById(R.id.more_details_text)
        headerContainer = findViewById(R.id.header_container)
        headerTitle = findViewById(R.id.header_title)
        headerIcon = findViewById(R.id.severe_header_icon)
        headerSubTitle = findViewById(R.id.header_subtitle)
        closeButton = findViewById(R.id.close_button)

        // The attribute's int is used directly as an ordinal into SevereContentViewType.values(),
        // defaulting to index 0 when the attribute is absent. This assignment runs after every
        // view lookup because the setter calls updateUI.
        ctx.theme.obtainStyledAttributes(
                attributeSet, R.styleable.SevereContentView, 0, 0).apply {
            try {
                type = SevereContentViewType.values()[getInt(0, 0)]
            } finally {
                recycle()
            }
        }
        // Called explicitly because the setter returns early when the attribute resolves to
        // UNKNOWN, the initial value, and the UI would otherwise never be styled.
        updateUI()
    }

    /**
     * Turns a shared dial/text item into a plain text row: the dial is hidden, the label comes
     * from the key's string resource and the icon from the key's drawable, both via the companion
     * maps. The icon is always tinted red here, whatever the current type.
     */
    private fun fillPopupTextItem(binding: SeverePopupTextItemBinding, key: String, value: String) = with(binding) {
        weatherIcon.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.severe_button_color_red))
        severeInsightDial.visibility = View.GONE
        severeInsightText.visibility = View.VISIBLE
        severeInsightText.text = context.getString(getTextForAlertDetailKey(key))
        severeInsightDescription.text = value
        weatherIcon.setImageResource(getIconForAlertDetailKey(key))
    }

    /**
     * The five branches cover every constant the when names; the result selects both the displayed
     * animator child and the view that setInsightData fills.
     */
    private fun getContentTypeView(type: SevereContentViewType) = when(type) {
        SevereContentViewType.UNKNOWN -> contentTypeLoading
        SevereContentViewType.BASIC_SEVERE -> contentType1
        SevereContentViewType.SEVERE_OUTLOOK -> contentType2
        SevereContentViewType.SEVERE_WATCH -> contentType3
        SevereContentViewType.SEVERE_WARNING -> contentType4
    }

    private fun updateUI() {
        // indexOfChild requires the chosen content view to be a direct child of container.
        container.displayedChild = container.indexOfChild(getContentTypeView(type))
        headerContainer.setBackgroundColor(ContextCompat.getColor(ctx, type.headerBackgroundColor))
        headerTitle.setTextColor(ContextCompat.getColor(ctx, type.headerTitleColor))
        headerIcon.setImageResource(type.headerIconRes)
        // A headerIconColor of -1 means the icon keeps its own colours; any other value is a
        // colour resource applied as a tint.
        headerIcon.imageTintList = if (type.headerIconColor == -1) null
            else ColorStateList.valueOf(ContextCompat.getColor(context, type.headerIconColor))
        headerSubTitle.visibility = type.subHeaderTitleVisibility
        headerSubTitle.setTextColor(ContextCompat.getColor(ctx, type.subHeaderTitleColor))
        buttonContainer.visibility = type.buttonContainerVisibility
        buttonContainer.setBackgroundColor(ContextCompat.getColor(ctx, type.buttonContainerBackgroundColor))
        (button.background as GradientDrawable).setColor(ColorStateList.valueOf(ContextCompat.getColor(ctx, type.buttonContainerTintColor)))
        buttonText.setTextColor(ContextCompat.getColor(ctx, type.buttonTextColor))
        closeButton.setImageResource(R.drawable.ic_close_black_24dp)
        closeButton.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(ctx, type.closeButtonTintColor))
    }

    fun setBannerText(text: String) {
        buttonText.text = text
    }

    /**
     * Fills the four text rows of the type-4 layout. item1 and item3 always show tornado and
     * thunderstorm-damage values, using the not_available string when a key is absent. Rows that
     * are missing from the layout or lack a binding are skipped silently.
     */
    fun setContentType4Data(supplement: Map<String, String>) {
        contentType4.findViewById<SeverePopupTextItem>(R.id.item1)?.let { severePopupTextItem ->
            severePopupTextItem.itemBinding?.let { binding ->
                val tornadoDamage = supplement[TORNADO] ?: context.getString(R.string.not_available)
                fillPopupTextItem(binding, TORNADO, tornadoDamage)
            }
        }

        contentType4.findViewById<SeverePopupTextItem>(R.id.item3)?.let { severePopupTextItem ->
            severePopupTextItem.itemBinding?.let { binding ->
                val thunderStormDamage = supplement[THUNDERSTORM_DAMAGE_THREAT] ?: context.getString(R.string.not_available)
                fillPopupTextItem(binding, THUNDERSTORM_DAMAGE_THREAT, thunderStormDamage)
            }
        }

        // item2 and item4 prefer the maximum hail size and wind gust. Both rows switch together:
        // with maxHailSize "2 in" and maxWindGust "", the empty gust forces both rows to
        // hailThreat and windThreat, so the present hail size is not shown.
        var key1 = MAX_HAIL_SIZE
        var key2 = MAX_WIND_GUST
        var value1 = supplement[MAX_HAIL_SIZE]
        var value2 = supplement[MAX_WIND_GUST]

        // Fall back to the threat values unless both max values are present
        if (value1.isNullOrEmpty() || value2.isNullOrEmpty()) {
            key1 = HAIL_THREAT
            key2 = WIND_THREAT
            value1 = supplement[HAIL_THREAT] ?: context.getString(R.string.not_available)
            value2 = supplement[WIND_THREAT] ?: context.getString(R.string.not_available)
        }

        contentType4.findViewById<SeverePopupTextItem>(R.id.item2)?.let { severePopupTextItem ->
            severePopupTextItem.itemBinding?.let { binding ->
                fillPopupTextItem(binding, key1, value1)
            }
        }

        contentType4.findViewById<SeverePopupTextItem>(R.id.item4)?.let { severePopupTextItem ->
            severePopupTextItem.itemBinding?.let { binding ->
                fillPopupTextItem(binding, key2, value2)
            }
        }
    }

    /**
     * The lambda is wrapped, so any earlier listener on the button is replaced.
     */
    fun setCtaButtonOnClickListener(onClickListener: () -> Unit) {
        button.setOnClickListener { onClickListener.invoke() }
    }

    /**
     * Fills up to three dial rows from insightBoxData positions 0 to 2; a row is shown only when
     * its entry and its key, value and label are all non-null, otherwise the whole row is hidden.
     * The content view and dial gradient come from the current type, while the icon tint comes
     * from viewType.
     */
    fun setInsightData(viewType: SevereContentViewType, insightBoxData: List<WeatherInsight.Supplement.SevereStorm.BoxData?>) {
        val contentTypeView = getContentTypeView(type)
        // The first visible item hides its divider
        var hideDivider = true
        contentTypeView.findViewById<SeverePopupDialItem>(R.id.item1)?.let { view ->
            view.itemBinding?.let { binding ->
                val boxData = insightBoxData.getOrNull(0)
                if (boxData != null && boxData.key != null && boxData.value != null && boxData.label != null) {
                    // A value that does not parse as a number still appears as dial text, but the
                    // progress animation is skipped.
                    val floatValue = boxData.value?.toFloatOrNull()

                    binding.divider.visibility = View.GONE
                    hideDivider = false
                    binding.weatherIcon.setImageResource(getIconForSevereInsightKey(boxData.key))
                    binding.weatherIcon.imageTintList = if (viewType.dialWeatherIconColor == -1) null
                        else ColorStateList.valueOf(ContextCompat.getColor(context, viewType.dialWeatherIconColor))
                    binding.severeInsightText.visibility = View.GONE
                    binding.severeInsightDescription.text = boxData.label
                    binding.severeInsightDial.visibility = View.VISIBLE
                    binding.severeInsightDial.text = boxData.value
                    binding.severeInsightDial.setGradientProperties(type.dialGradientColors, type.dialGradientPositions)
                    // Progress is the value divided by 5, so "3" animates to 0.6 and values above
                    // 5 give a fraction above 1.
                    floatValue?.let { binding.severeInsightDial.animateProgress(it / 5F) }
                } else {
                    hideDivider = true
                    binding.rootLayout.visibility = View.GONE
                }
            }
        }
        contentTypeView.findViewById<SeverePopupDialItem>(R.id.item2)?.let { view ->
            view.itemBinding?.let { binding ->
                val boxData = insightBoxData.getOrNull(1)
                if (boxData != null && boxData.key != null && boxData.value != null && boxData.label != null) {
                    val floatValue = boxData.value?.toFloatOrNull()

                    if (hideDivider)
                        binding.divider.visibility = View.GONE

                    // Cleared only when item2 is shown; a hidden item2 leaves the flag as item1
                    // set it, so item3 can still become the first visible row.
                    hideDivider = false
                    binding.weatherIcon.setImageResource(getIconForSevereInsightKey(boxData.key))
                    binding.weatherIcon.imageTintList = if (viewType.dialWeatherIconColor == -1) null
                        else ColorStateList.valueOf(ContextCompat.getColor(context, viewType.dialWeatherIconColor))
                    binding.severeInsightText.visibility = View.GONE
                    binding.severeInsightDescription.text = boxData.label
                    binding.severeInsightDial.visibility = View.VISIBLE
                    binding.severeInsightDial.text = boxData.value
                    binding.severeInsightDial.setGradientProperties(type.dialGradientColors, type.dialGradientPositions)
                    floatValue?.let { binding.severeInsightDial.animateProgress(it / 5F) }
                } else {
                    binding.rootLayout.visibility = View.GONE
                }
            }
        }
        contentTypeView.findViewById<SeverePopupDialItem>(R.id.item3)?.let { view ->
            view.itemBinding?.let { binding ->
                val boxData = insightBoxData.getOrNull(2)
                if (boxData != null && boxData.key != null && boxData.value != null && boxData.label != null) {
                    val floatValue = boxData.value?.toFloatOrNull()

                    // item3 is the last row, so the flag is read here but not updated.
                    if (hideDivider)
                        binding.divider.visibility = View.GONE

                    binding.weatherIcon.setImageResource(getIconForSevereInsightKey(boxData.key))
                    binding.weatherIcon.imageTintList = if (viewType.dialWeatherIconColor == -1) null
                        else ColorStateList.valueOf(ContextCompat.getColor(context, viewType.dialWeatherIconColor))
                    binding.severeInsightText.visibility = View.GONE
                    binding.severeInsightDescription.text = boxData.label
                    binding.severeInsightDial.visibility = View.VISIBLE
                    binding.severeInsightDial.text = boxData.value
                    binding.severeInsightDial.setGradientProperties(type.dialGradientColors, type.dialGradientPositions)
                    floatValue?.let { binding.severeInsightDial.animateProgress(it / 5F) }
                } else {
                    binding.rootLayout.visibility = View.GONE
                }
            }
        }
    }

    /**
     * One listener serves both "more details" links, so the types 2 and 3 layouts behave alike.
     */
    fun setMoreDetailsOnClickListener(onClickListener: () -> Unit) {
        moreDetailsText.setOnClickListener { onClickListener.invoke() }
        moreDetailsTextForType3.setOnClickListener { onClickListener.invoke() }
    }

    fun setSubtitle(subtitle: String) {
        headerSubTitle.text = subtitle
    }

    fun setTitle(title: String) {
        headerTitle.text = title
    }

    /**
     * The string keys match entries in the supplement map given to setContentType4Data and the key
     * field of insight box data.
     */
    companion object {
        const val TORNADO = "tornado"
        const val THUNDERSTORM_DAMAGE_THREAT = "thunderstormDamageThreat"
        const val MAX_HAIL_SIZE = "maxHailSize"
        const val MAX_WIND_GUST = "maxWindGust"
        const val HAIL_THREAT = "hailThreat"
        const val WIND_THREAT = "windThreat"

        const val WIND = "wind"
        const val TORNADO_THREAT = "tornadoThreat"
        const val WIND_GUST = "windGust"
        const val HAIL_SIZE = "hailSize"
        const val TORNADO_DAMAGE_THREAT = "tornadoDamageThreat"

        /**
         * Any key not listed, including null, gives the empty string resource, so the row label is
         * blank instead of failing.
         */
        @StringRes
        fun getTextForAlertDetailKey(key: String?) =
            when (key) {
                TORNADO -> R.string.map_layer_severe_tornado
                THUNDERSTORM_DAMAGE_THREAT -> R.string.map_layer_severe_thunderstorm_damage_threat
                TORNADO_DAMAGE_THREAT -> R.string.map_layer_severe_tornado_damage_threat
                MAX_HAIL_SIZE -> R.string.map_layer_severe_max_hail_size
                HAIL_THREAT -> R.string.map_layer_severe_hail_threat
                MAX_WIND_GUST -> R.string.map_layer_severe_max_wind_gust
                WIND_THREAT -> R.string.map_layer_severe_wind_threat
                WIND -> R.string.map_layer_severe_wind
                else -> R.string.empty_string
            }

        @DrawableRes
        fun getIconForAlertDetailKey(key: String?): Int =
            when (key) {
                TORNADO -> R.drawable.ic_tornado
                THUNDERSTORM_DAMAGE_THREAT, TORNADO_DAMAGE_THREAT -> R.drawable.ic_damage_severe
                MAX_WIND_GUST, WIND_THREAT, WIND -> R.drawable.ic_wind
                HAIL_THREAT, MAX_HAIL_SIZE -> R.drawable.ic_hail
                else -> R.drawable.ic_info
            }

        @DrawableRes
        fun getIconForSevereInsightKey(key: String?): Int =
            when (key) {
                TORNADO, TORNADO_THREAT -> R.drawable.ic_tornado
                WIND_GUST, WIND_THREAT -> R.drawable.ic_wind
                TORNADO_DAMAGE_THREAT, THUNDERSTORM_DAMAGE_THREAT -> R.drawable.ic_damage_severe
                HAIL_THREAT, HAIL_SIZE -> R.drawable.ic_hail
                else -> R.drawable.ic_info
            }
    }
}
