/*
 * Binds a generic marketing card's layout to a presenter taken from the card info and relays
 * lifecycle and visibility events to it. The presenter is created on bind, detached and
 * re-attached on each start, detached when the holder leaves the window, and dropped on recycle;
 * until bind, every presenter call is skipped. render fills text, a radial gradient background and
 * Glide images from a Success result and wires a click that opens a view intent, or hides the card
 * for Hide.
 */
package com.weather.Weather.daybreak.feed.cards.genericmarketing

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import com.weather.Weather.R
import com.weather.Weather.daybreak.feed.CardInfo
import com.weather.Weather.daybreak.feed.cards.CardContract
import com.weather.Weather.daybreak.feed.cards.CardViewHolder
import com.weather.util.StringUtils

class GenericMarketingCardViewHolder(view: View, lifecycle: Lifecycle) :
    CardViewHolder<GenericMarketingCardViewState, GenericMarketingCardContract.View>(view, lifecycle),
    GenericMarketingCardContract.View {

    /**
     * Non-null from bind until recycle.
     */
    private var presenter: GenericMarketingCardContract.Presenter? = null

    override fun isCardInfoBound(): Boolean {
        return presenter != null
    }

    override fun onBindViewHolder(position: Int, cardInfo: CardInfo) {
        super.onBindViewHolder(position, cardInfo)
        // The cast throws ClassCastException if the factory returns any other presenter type.
        presenter = cardInfo.presenterFactory() as GenericMarketingCardContract.Presenter
    }

    override fun onCardVisibilityChange(previousVisibility: CardContract.CardVisibility,
                                        newVisibility: CardContract.CardVisibility) {
        super.onCardVisibilityChange(previousVisibility, newVisibility)
        presenter?.onCardVisibilityChange(newVisibility)
    }

    override fun onOneHalfViewVisible() {
        super.onOneHalfViewVisible()
        presenter?.handleOneHalfViewVisible()
    }

    override fun onStart(lifecycleOwner: LifecycleOwner) {
        super.onStart(lifecycleOwner)
        // Detaching first keeps the presenter's attach from failing when an earlier start left
        // this view attached.
        presenter?.detach()
        presenter?.attach(this)
    }

    override fun onViewHolderDetachedFromWindow() {
        presenter?.detach()
        super.onViewHolderDetachedFromWindow()
    }

    override fun onViewRecycled() {
        presenter?.detach()
        presenter = null
        super.onViewRecycled()
    }

    override fun render(result: GenericMarketingResult) {
        if (result is GenericMarketingResult.Success) {
            view.findViewById<TextView>(R.id.generic_marketing_card_title).text = result.title
            view.findViewById<TextView>(R.id.generic_marketing_card_description).text = result.description
            // A blank ctaText, including the empty string the resource provider returns for a
            // missing cta, hides the label instead of showing empty text.
            if (!StringUtils.isBlank(result.ctaText)) {
                view.findViewById<TextView>(R.id.generic_marketing_card_cta).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.generic_marketing_card_cta).text = result.ctaText
            } else {
                view.findViewById<TextView>(R.id.generic_marketing_card_cta).visibility = View.GONE
            }
            if (!StringUtils.isBlank(result.actionText)) {
                view.findViewById<Button>(R.id.card_generic_marketing_cta_btn).visibility = View.VISIBLE
                view.findViewById<Button>(R.id.card_generic_marketing_cta_btn).text = result.actionText
            } else {
                view.findViewById<Button>(R.id.card_generic_marketing_cta_btn).visibility = View.GONE
            }
            GradientDrawable().apply {
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // such as a hex color without its leading '#'.
                colors = intArrayOf(Color.parseColor(result.startColor), Color.parseColor(result.endColor))
                gradientType = GradientDrawable.RADIAL_GRADIENT
                // A center 90% across and 10% down puts the glow near the top-right corner; the
                // radius is in pixels.
                setGradientCenter(0.9F, 0.1F)
                mutate()
                gradientRadius = 1000F

            }.let {
                view.findViewById<ConstraintLayout>(R.id.generic_marketing_card_root).background = it
            }
            Glide.with(view.context).load(result.iconURL).into(
                    view.findViewById<ImageView>(R.id.generic_marketing_card_icon))
            // Only the string's end is matched, so "banner.gif" loads as a GIF while
            // "banner.gif?v=2" takes the static path.
            if (result.featureURL.endsWith("gif")) { //Gifs use a different load method
                Glide.with(view.context).asGif().load(result.featureURL).into(
                        view.findViewById<ImageView>(R.id.card_generic_marketing_feature_img))
            } else {
                Glide.with(view.context).load(result.featureURL).into(
                        view.findViewById<ImageView>(R.id.card_generic_marketing_feature_img))
            }
            // With neither a destination nor data, the listener is cleared, so a reused view does
            // not keep the previous card's click action.
            if (result.destinationClass == null && StringUtils.isBlank(result.data)) {
                view.findViewById<ConstraintLayout>(R.id.generic_marketing_card_root).setOnClickListener(null)
            } else {
                view.findViewById<ConstraintLayout>(R.id.generic_marketing_card_root).setOnClickListener {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.putExtras(result.extras)
                    intent.data = Uri.parse(result.data)
                    if (result.destinationClass != null &&
                        !result.data.startsWith("weather://") && //App deep links are resolved from the data, not the destination class
                        !result.data.startsWith("twcweather://")) {
                        intent.setClass(view.context, result.destinationClass)
                    }
                    view.context.startActivity(intent)
                }
            }
        } else if (result is GenericMarketingResult.Hide) {
            hideCard()
        }
    }

}
