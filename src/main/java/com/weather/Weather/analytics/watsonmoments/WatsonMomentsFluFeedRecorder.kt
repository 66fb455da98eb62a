package com.weather.Weather.analytics.watsonmoments

import com.weather.Weather.analytics.Attribute
import com.weather.Weather.analytics.LocalyticsAttributeValues.AttributeValue
import com.weather.Weather.analytics.LocalyticsRecorder
import com.weather.Weather.analytics.LocalyticsTags.Tags

/**
 * A class used to record Localytics points to track how a user is reacting to the Watson
 * Flu Feed Card.
 */
class WatsonMomentsFluFeedRecorder : LocalyticsRecorder() {

    /**
     * Set while the first tips card is in view and turned into a TIPS_MODULE_ONE count only when
     * the attributes map is built.
     */
    private var hasUserViewedFirstCard : Boolean = false

    /**
     * Records that a card was viewed. Note that the attribute Must be a FluFeedAttribute but should
     * be declared as Attribute because this method can used inside of a lambda.
     *
     * @param attribute a FluFeedAttribute representing the card that was viewed
     */
    fun recordCardViewed(attribute: Attribute) {
        // Only written if the attribute has no value yet, so a repeat view of the same card keeps
        // the first recorded value.
        putValueIfAbsent(attribute, AttributeValue.BOOLEAN_YES.attributeValue)
    }

    /**
     * Records that a card in the prevention tips pager was viewed
     *
     * @param position the position of the card that was viewed
     */
    fun recordPreventionTipsPageViewed(position: Int) {
        // Positions outside 0 to 4 record nothing.
        when (position) {
            0 -> incrementValue(WatsonDetailsFluSummaryAttribute.TIPS_MODULE_ONE)
            1 -> incrementValue(WatsonDetailsFluSummaryAttribute.TIPS_MODULE_TWO)
            2 -> incrementValue(WatsonDetailsFluSummaryAttribute.TIPS_MODULE_THREE)
            3 -> incrementValue(WatsonDetailsFluSummaryAttribute.TIPS_MODULE_FOUR)
            4 -> incrementValue(WatsonDetailsFluSummaryAttribute.TIPS_MODULE_FIVE)
        }
    }

    /**
     * Records that the first card was in view.
     */
    fun recordFirstPageViewed() {
        hasUserViewedFirstCard = true
    }

    /**
     * Overriden method that adds the default false values for the cards not yet viewed and for the
     * first tip module return 1 if that card was viewed or 0 if it wasn't. This allows the variable
     * to be increased as the slider changes page.
     *
     * @return a map of all the flu feed attributes
     */
    override fun getAttributesMap(): Map<Attribute, String> {
        // Inside this block, this is the BOOLEAN_NO string. Defaults go in only for cards still
        // absent, so cards already recorded as viewed keep their value.
        with(AttributeValue.BOOLEAN_NO.attributeValue) {
            putValueIfAbsent(WatsonDetailsFluSummaryAttribute.MAP_CARD, this)
            putValueIfAbsent(WatsonDetailsFluSummaryAttribute.ARTICLE_CARD, this)
            putValueIfAbsent(WatsonDetailsFluSummaryAttribute.CDC_REPORT_CARD, this)
            putValueIfAbsent(WatsonDetailsFluSummaryAttribute.PREVENTION_TIPS_CARD, this)
            putValueIfAbsent(WatsonDetailsFluSummaryAttribute.STRAIN_CARD, this)
        }

        // we only want to include the module one attribute if the FIRST card was viewed
        if (hasUserViewedFirstCard) {
            incrementValue(WatsonDetailsFluSummaryAttribute.TIPS_MODULE_ONE)
        } else {
            // Counts are stored as strings, so an unviewed module reports "0" rather than being
            // left out.
            putValueIfAbsent(WatsonDetailsFluSummaryAttribute.TIPS_MODULE_ONE, "0")
        }

        // The remaining modules default to "0" only when no page view has already counted them.
        putValueIfAbsent(WatsonDetailsFluSummaryAttribute.TIPS_MODULE_TWO, "0")
        putValueIfAbsent(WatsonDetailsFluSummaryAttribute.TIPS_MODULE_THREE, "0")
        putValueIfAbsent(WatsonDetailsFluSummaryAttribute.TIPS_MODULE_FOUR, "0")
        putValueIfAbsent(WatsonDetailsFluSummaryAttribute.TIPS_MODULE_FIVE, "0")
        return super.getAttributesMap()
    }

    /**
     * Resets the first card viewed boolean so we don't count opening and closing the
     * watson card twice in a row as viewing the first card
     */
    fun resetUserViewedFirstCard() {
        hasUserViewedFirstCard = false
    }

    /**
     * Records launch source on the ui
     * @param source the launch source
     */
    fun recordLaunchSource(source: String) {
        // Only the first source is kept; later launch sources do not replace it.
        putValueIfAbsent(Tags.SOURCE, source)
    }
}
