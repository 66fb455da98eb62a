/*
 * Displays a severe-weather card in a feed list, with a header and a row of boxes that each show a
 * value, an icon and a label. A presenter created from the bound card info is attached on bind and
 * on start. It is detached when the view leaves the window or is recycled, and it pushes view
 * states into render. An Error state hides the card, while a Results state shows it and fills in
 * the header, the share button and the box list. The inner adapter draws each box either as an
 * animated dial or as plain text, and tapping any box runs the state's card-click callback.
 */
package com.weather.Weather.daybreak.feed.cards.severebento

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.weather.Weather.R
import com.weather.Weather.analytics.LocalyticsTags
import com.weather.Weather.beacons.BeaconAttributeValue
import com.weather.Weather.databinding.CardSevereBentoBinding
import com.weather.Weather.databinding.SevereBentoItemBinding
import com.weather.Weather.daybreak.daily.DailyActivity
import com.weather.Weather.daybreak.feed.CardInfo
import com.weather.Weather.daybreak.feed.cards.CardContract
import com.weather.Weather.daybreak.feed.cards.CardViewHolder
import com.weather.Weather.hourly.NgHourlyForecastDetailActivity
import com.weather.Weather.map.MapLayerId
import com.weather.Weather.map.interactive.pangea.NeoMapActivity
import com.weather.Weather.push.AugmentedAlertProductType
import com.weather.Weather.ui.ShareView

class SevereBentoCardViewHolder(
    view: View,
    lifecycle: Lifecycle) : CardViewHolder<SevereBentoCardViewState, SevereBentoCardContract.View>(view, lifecycle), SevereBentoCardContract.View {

    /**
     * Null until the first bind and again after recycling, and isCardInfoBound reports whether it
     * is set.
     */
    private var presenter: SevereBentoCardContract.Presenter? = null
    /**
     * Assigned in onBindViewHolder and read by renderResults, so a Results render before the first
     * bind would fail the lateinit access.
     */
    private lateinit var binding: CardSevereBentoBinding

    /**
     * Adapter for the box row. Its flags are fixed per instance, so renderResults builds a new
     * adapter on every render instead of updating an existing one.
     */
    class BentoListAdapter(
        private val dialStateList: List<SevereBentoCardViewState.Results.BoxState>,
        private val isItemDialViews: Boolean,
        private val isItemWidthMatchParent: Boolean,
        private val onCardClicked: () -> Unit
    ) : RecyclerView.Adapter<BentoListAdapter.DialViewHolder>() {

        class DialViewHolder(val binding: SevereBentoItemBinding) : RecyclerView.ViewHolder(binding.root)

        override fun getItemCount(): Int = dialStateList.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DialViewHolder {
            val binding = SevereBentoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return DialViewHolder(binding)
        }

        override fun onBindViewHolder(holder: DialViewHolder, position: Int) {
            val item = dialStateList[position]

            // Sets the visibility of both the dial and the text view, so exactly one of them shows
            // for each item.
            if (isItemDialViews) {
                holder.binding.severeInsightText.visibility = View.GONE
                holder.binding.severeInsightDial.visibility = View.VISIBLE

                holder.binding.severeInsightDial.text = item.valueText
                holder.binding.severeInsightDial.setGradientProperties(item.gradientColors, item.gradientPosition)
                holder.binding.severeInsightDial.animateProgress(item.animateProgress)
            } else {
                holder.binding.severeInsightDial.visibility = View.GONE
                holder.binding.severeInsightText.visibility = View.VISIBLE

                holder.binding.severeInsightText.text = item.valueText
            }

            holder.binding.rootLayout.setOnClickListener { onCardClicked() }

            holder.binding.weatherIcon.setImageResource(item.iconDrawableRes)
            // The icon colour is a resource id resolved against the item's context and applied as
            // a single-colour tint for all states.
            holder.binding.weatherIcon.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(holder.binding.root.context, item.iconColorRes))

            holder.binding.severeInsightDescription.text = item.labelText

            // display divider for all items except the last one
            holder.binding.divider.setVisibility(if (position == itemCount - 1) View.GONE else View.VISIBLE)

            // With one or two boxes in a grid, match-parent makes each box fill its column. With
            // three or more in a scrolling row, each box wraps its content instead.
            val layoutParams = holder.binding.rootLayout.layoutParams
            layoutParams.width = when (isItemWidthMatchParent){
                true -> ViewGroup.LayoutParams.MATCH_PARENT
                false -> ViewGroup.LayoutParams.WRAP_CONTENT
            }
            holder.binding.rootLayout.layoutParams = layoutParams
        }
    }

    private fun renderResults(viewState: SevereBentoCardViewState.Results) = with(binding) {
        mainCardView.title = viewState.title
        mainCardView.subtitle = viewState.subtitle
        mainCardView.subtitleTextColor = ContextCompat.getColor(view.context, viewState.subtitleColorRes)
        mainCardView.isSubtitleVisible = true
        mainCardView.isIconVisible = viewState.isHeaderIconVisible

        // INVISIBLE keeps the share button's space in the header, unlike GONE.
        if (viewState.isShareable) {
            view.findViewById<ShareView>(R.id.more).visibility = View.VISIBLE
        } else if (!viewState.isShareable) {
            view.findViewById<ShareView>(R.id.more).visibility = View.INVISIBLE
        }

        // The listener is attached whether or not the card is shareable. The popup receives the
        // location, the name, the share text id and the significant-weather product type, and the
        // presenter is notified after the popup is requested.
        view.findViewById<ShareView>(R.id.more).setOnClickListener {
            view.findViewById<ShareView>(R.id.more).showPopup(
                view,
                view.findViewById<ShareView>(R.id.more),
                view.resources.getString(R.string.share_severe_card_url_segment),
                viewState.latLong,
                viewState.locName,
                viewState.shareTextId,
                AugmentedAlertProductType.SIGNIFICANT_WEATHER_FORECAST)
            presenter?.shareClicked()
        }

        // Tapping the header title runs the same callback as tapping a box.
        view.findViewById<TextView>(R.id.header_title).setOnClickListener {
            viewState.onCardClicked()
        }

        when {
            viewState.isBentoListVisible -> {

                // with only 1 or 2 items, lay them out in a grid so each item fills its share of the width
                if(viewState.boxDataListState.size == 1 || viewState.boxDataListState.size == 2) {
                    // The span count equals the box count, so one box gets a single full-width
                    // column and two boxes split the width in half.
                    severeBentoBoxList.layoutManager = GridLayoutManager(view.context, viewState.boxDataListState.size, RecyclerView.VERTICAL, true)
                    severeBentoBoxList.adapter = BentoListAdapter(viewState.boxDataListState, viewState.isBentoDialViews, true, viewState.onCardClicked)
                } else {
                    // Three or more boxes, and also an empty list, go into a single horizontally
                    // scrolling row.
                    severeBentoBoxList.layoutManager = LinearLayoutManager(view.context).apply { orientation = LinearLayoutManager.HORIZONTAL }
                    severeBentoBoxList.adapter = BentoListAdapter(viewState.boxDataListState, viewState.isBentoDialViews, false, viewState.onCardClicked)
                }

                severeBentoBoxList.visibility = View.VISIBLE

                // The "more details" link shows only in dial mode, and its tap opens the info
                // dialog with the state's source.
                severeBentoMoreDetailsText.visibility = if (viewState.isBentoDialViews) View.VISIBLE else View.GONE
                severeBentoMoreDetailsText.setOnClickListener {
                    SevereBentoInfoDialog.show(view.context, viewState.bentoInfoDialogSource)
                }
            }

            else -> {
                // When the list is hidden, the adapter from an earlier render stays attached but
                // unseen.
                severeBentoBoxList.visibility = View.GONE
                severeBentoMoreDetailsText.visibility = View.GONE
            }
        }
    }

    /**
     * Detaching first means a presenter already attached by bind or by an earlier start is not
     * attached twice.
     */
    override fun onStart(lifecycleOwner: LifecycleOwner) {
        super.onStart(lifecycleOwner)
        presenter?.detach()
        presenter?.attach(this)
    }

    /**
     * Detaches but keeps the reference, so a later onStart can reattach the same presenter.
     */
    override fun onViewHolderDetachedFromWindow() {
        presenter?.detach()
        super.onViewHolderDetachedFromWindow()
    }

    /**
     * Recycling drops the presenter entirely, so isCardInfoBound reports false until the next
     * bind.
     */
    override fun onViewRecycled() {
        presenter?.detach()
        presenter = null
        super.onViewRecycled()
    }

    /**
     * The base render runs first. Then Error hides the card, while Results shows it and fills it
     * in.
     */
    override fun render(viewState: SevereBentoCardViewState) {
        super.render(viewState)
        when (viewState) {
            is SevereBentoCardViewState.Error -> hideCard()
            is SevereBentoCardViewState.Results -> {
                showCard()
                renderResults(viewState)
            }
        }
    }

    override fun isCardInfoBound(): Boolean = presenter != null

    /**
     * Opens the daily screen at the given day position, tagged as a card-tap launch from a card.
     */
    override fun navigateToDailyDetailsScreen(position: Int, cardId: String) {
        DailyActivity.startDailyActivity(view.context, position, LocalyticsTags.LaunchSourceTag.CARD_TAP.getTagName(), BeaconAttributeValue.CARD)
    }

    override fun navigateToHourlyDetailsScreen(position: Int, cardId: String) {
        NgHourlyForecastDetailActivity.startHourlyActivity(
            view.context, position, LocalyticsTags.LaunchSourceTag.CARD_TAP.getTagName(), cardId)
    }

    /**
     * The source string is passed to the map as its location key, and the map is told it was
     * opened from a card.
     */
    override fun navigateToMapScreen(layerId: MapLayerId, source: String) {
        val intent = NeoMapActivity.createIntent(view.context, launchSourceTag = LocalyticsTags.LaunchSourceTag.CARD_TAP, layerId = layerId, locKey = source, fromCard = true)
        view.context.startActivity(intent)
    }

    /**
     * The binding is recreated on each bind because the holder can be reused for other card info.
     * The previous presenter is detached before the factory creates a replacement, and the
     * replacement is attached at once. A null factory result leaves presenter null, while a result
     * of another type makes the cast throw.
     */
    override fun onBindViewHolder(position: Int, cardInfo: CardInfo) {
        super.onBindViewHolder(position, cardInfo)
        binding = CardSevereBentoBinding.bind(view)

        presenter?.detach()
        presenter = cardInfo.presenterFactory() as SevereBentoCardContract.Presenter?
        presenter?.attach(this)
    }

    /**
     * After the base class handles both values, only the new visibility is forwarded to the
     * presenter.
     */
    override fun onCardVisibilityChange(previousVisibility: CardContract.CardVisibility, newVisibility: CardContract.CardVisibility) {
        super.onCardVisibilityChange(previousVisibility, newVisibility)
        presenter?.onCardVisibilityChange(newVisibility)
    }
}
