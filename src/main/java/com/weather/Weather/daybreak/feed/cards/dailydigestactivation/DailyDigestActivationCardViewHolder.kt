/*
 * Shows a feed card that offers to turn on the daily digest notification, driven by a presenter
 * built from the bound card info. Binding creates the presenter and wires the switch, onStart
 * reattaches it, and leaving the window or being recycled detaches it. render receives a
 * DailyDigestResult and either fills the texts and switch, hides the card, or resets the switch
 * and opens settings. Each half-visible showing bumps the shared view counter that
 * DailyDigestFrequencyCap reads.
 */
package com.weather.Weather.daybreak.feed.cards.dailydigestactivation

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

class DailyDigestActivationCardViewHolder(view: View, lifecycle: Lifecycle) : CardViewHolder<DailyDigestActivationCardViewState, DailyDigestActivationCardContract.View>(view, lifecycle), DailyDigestActivationCardContract.View {

    private var presenter: DailyDigestActivationCardContract.Presenter? = null

    override fun isCardInfoBound(): Boolean = presenter != null

    override fun onBindViewHolder(position: Int, cardInfo: CardInfo) {
        super.onBindViewHolder(position, cardInfo)
        // The factory result is cast to this card's presenter type; a null result leaves
        // isCardInfoBound false and turns every presenter call below into a no-op, while a
        // presenter of another type throws ClassCastException.
        presenter = cardInfo.presenterFactory.invoke() as DailyDigestActivationCardContract.Presenter?
        getView().findViewById<SwitchCompat>(R.id.daily_digest_card_switch).apply {
            // Only user-initiated toggles update the notification; the switch stays disabled until the next render
            setOnCheckedChangeListener { switch, isChecked ->
                if (switch.isPressed) {
                    switch.isEnabled = false
                    presenter?.updateNotification(isChecked)
                }
            }
        }
    }

    override fun onCardVisibilityChange(previousVisibility: CardContract.CardVisibility, newVisibility: CardContract.CardVisibility) {
        super.onCardVisibilityChange(previousVisibility, newVisibility)
        presenter?.onCardVisibilityChange(newVisibility)
    }

    override fun onOneHalfViewVisible() {
        super.onOneHalfViewVisible()
        // The count goes into the shared DailyDigestPrefHelper store, where
        // DailyDigestFrequencyCap compares it with the configured cap.
        DailyDigestGlobalPref.instance.cardViewCount += 1
    }

    override fun onStart(lifecycleOwner: LifecycleOwner) {
        super.onStart(lifecycleOwner)
        // Detaching first keeps the presenter from being attached twice when onStart runs again
        // without a detach in between.
        presenter?.detach()
        presenter?.attach(this)
    }

    override fun onViewHolderDetachedFromWindow() {
        presenter?.detach()
        super.onViewHolderDetachedFromWindow()
    }

    override fun onViewRecycled() {
        presenter?.detach()
        // Clearing the reference makes isCardInfoBound report false until the next
        // onBindViewHolder.
        presenter = null
        super.onViewRecycled()
    }

    override fun render(result: DailyDigestResult) {
        when (result) {
            is DailyDigestResult.Success -> {
                getView().findViewById<TextView>(R.id.daily_digest_card_title).text = result.title
                getView().findViewById<TextView>(R.id.daily_digest_card_description).text = result.description
                getView().findViewById<TextView>(R.id.daily_digest_card_cta).text = result.ctaText
                getView().findViewById<SwitchCompat>(R.id.daily_digest_card_switch).apply {
                    isChecked = result.isSwitchChecked
                    isEnabled = result.isSwitchEnabled
                }
                showCard()
            }
            is DailyDigestResult.Hide -> {
                hideCard()
            }
            is DailyDigestResult.Navigate -> {
                // The switch is reset to off and enabled before leaving, so the card shows an
                // unchecked, usable switch when the user comes back.
                getView().findViewById<SwitchCompat>(R.id.daily_digest_card_switch).apply {
                    isChecked = false
                    isEnabled = true
                }
                val intent = Intent()
                // The extra names the daily digest product for the settings screen, and CLEAR_TOP
                // closes any activities above an already running SettingsActivity instead of
                // stacking a new one.
                intent.setClass(getView().context, SettingsActivity::class.java).putExtra(AlertResponseField.PRODUCT.fieldName, AugmentedAlertProductType.DAILY_DIGEST.productName).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                getView().context.startActivity(intent)
            }
        }
    }
}
