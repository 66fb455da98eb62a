/*
 * Shows a feed card with a switch that turns real-time rain notifications on or off, backed by a
 * presenter taken from the bound card info. Switch taps go to the presenter, which answers through
 * render with a Success, Hide or Navigate result. Lifecycle callbacks attach and detach the
 * presenter, so it talks to this holder only while it is started and bound.
 */
package com.weather.Weather.daybreak.feed.cards.realtimerainactivation

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.weather.Weather.R
import com.weather.Weather.daybreak.feed.CardInfo
import com.weather.Weather.daybreak.feed.cards.CardContract
import com.weather.Weather.daybreak.feed.cards.CardViewHolder
import com.weather.Weather.push.AlertResponseField
import com.weather.Weather.push.AugmentedAlertProductType
import com.weather.Weather.settings.SettingsActivity

class RealTimeRainActivationCardViewHolder(
    view: View,
    lifecycle: Lifecycle
) : CardViewHolder<RealTimeRainActivationCardViewState, RealTimeRainActivationCardContract.View>(view, lifecycle),
    RealTimeRainActivationCardContract.View {
    /**
     * Null until onBindViewHolder and again after onViewRecycled; isCardInfoBound reports exactly
     * that.
     */
    private var presenter: RealTimeRainActivationCardContract.Presenter? = null
    override fun isCardInfoBound(): Boolean = presenter != null

    override fun onBindViewHolder(position: Int, cardInfo: CardInfo) {
        super.onBindViewHolder(position, cardInfo)
        presenter = cardInfo.presenterFactory() as RealTimeRainActivationCardContract.Presenter
        // isPressed filters out changes made in code, such as the isChecked assignments in render,
        // so only user taps reach the presenter.
        view.findViewById<SwitchCompat>(R.id.real_time_rain_card_switch).setOnCheckedChangeListener { button, isChecked ->
            if (button.isPressed) {
                // Stays disabled until render gets a Success or Navigate result, both of which set
                // isEnabled again, blocking repeat taps meanwhile.
                button.isEnabled = false
                presenter?.updateNotification(isChecked)
            }
        }
    }

    override fun onCardVisibilityChange(
        previousVisibility: CardContract.CardVisibility,
        newVisibility: CardContract.CardVisibility
    ) {
        super.onCardVisibilityChange(previousVisibility, newVisibility)
        presenter?.onCardVisibilityChange(newVisibility)
    }

    override fun onStart(lifecycleOwner: LifecycleOwner) {
        super.onStart(lifecycleOwner)
        // Detaching first keeps a repeated onStart from attaching this view twice.
        presenter?.detach()
        presenter?.attach(this)
    }

    override fun onViewHolderDetachedFromWindow() {
        presenter?.detach()
        super.onViewHolderDetachedFromWindow()
    }

    override fun onViewRecycled() {
        presenter?.detach()
        // Clearing the presenter makes isCardInfoBound false until the next bind.
        presenter = null
        super.onViewRecycled()
    }

    override fun render(result: RealTimeRainResult) {
        when (result) {
            is RealTimeRainResult.Success -> {
                view.findViewById<TextView>(R.id.real_time_rain_card_description).text = result.description
                view.findViewById<TextView>(R.id.real_time_rain_card_cta).text = result.ctaText
                view.findViewById<SwitchCompat>(R.id.real_time_rain_card_switch).apply {
                    isChecked = result.isSwitchChecked
                    isEnabled = result.isSwitchEnabled
                }
                showCard()
            }
            is RealTimeRainResult.Hide -> hideCard()
            is RealTimeRainResult.Navigate -> {
                // Resets the switch to off and usable, so it is not left disabled from the tap.
                view.findViewById<SwitchCompat>(R.id.real_time_rain_card_switch).apply {
                    isChecked = false
                    isEnabled = true
                }
                val intent = Intent().also {
                    // The extra names the real-time rain product for SettingsActivity; CLEAR_TOP
                    // reuses a running instance in the task and closes activities above it.
                    it.setClass(view.context, SettingsActivity::class.java)
                        .putExtra(
                            AlertResponseField.PRODUCT.fieldName,
                            AugmentedAlertProductType.PRODUCT_REAL_TIME_RAIN.productName
                        )
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
                view.context.startActivity(intent)
            }
        }
    }
}
