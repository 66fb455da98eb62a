/*
 * Hosts the snapshot cards in a ViewPager, builds them from the intent's extras, and keeps the
 * current page, progress bars, title and auto-advance timer in step. currentPageNumber and cards
 * are the state shared by every callback: touch callbacks from TouchManager change pages and pause
 * or resume the card, and the timer's ticks fill the active bar and its finish moves to the next
 * page. Each page change hides the old card, shows the new one, restarts its title and
 * auto-advance subscriptions and asks the presenter for an ad. The activity closes itself when the
 * whole app goes to the background.
 */
package com.weather.Weather.snapshot

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.viewpager.widget.ViewPager

import com.localytics.android.Localytics
import com.weather.Weather.R
import com.weather.Weather.analytics.LocalyticsHandler
import com.weather.Weather.analytics.snapshot.SnapshotValue
import com.weather.Weather.app.FlagshipApplication
import com.weather.Weather.app.TWCBaseActivity
import com.weather.Weather.snapshot.Util.AutoAdvanceTimer
import com.weather.Weather.snapshot.Util.OnboardingOverlayPrefs
import com.weather.Weather.snapshot.Util.isAutoAdvanceOn
import com.weather.Weather.snapshot.Util.snapshotAirlockFeature
import com.weather.Weather.snapshot.adcard.AdCard
import com.weather.Weather.snapshot.endcard.EndCard
import com.weather.Weather.snapshot.listeners.AutoAdvanceTimerListener
import com.weather.Weather.snapshot.listeners.IsMutedListener
import com.weather.Weather.snapshot.snapshotcard.SnapshotCard

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import javax.inject.Inject

/**
 * The first page; the onboarding overlay is only shown there and hidden elsewhere.
 */
private const val DEFAULT_PAGE_INDEX = 0

/**
 * This is read again on every call, and it is false when the feature has no configuration.
 */
private fun isAutoAdvanceEnabled(): Boolean =
    snapshotAirlockFeature.configuration?.let { it.isAutoAdvanceOn() } ?: false

class SnapshotActivity : TWCBaseActivity(), IsMutedListener, AutoAdvanceTimerListener, LifecycleObserver {
    /**
     * Starts muted; read and changed through the IsMutedListener methods.
     */
    private var isVideoMuted: Boolean = true
    /**
     * Index of the shown card, used by onStop, pauseCard, resumeCard and onFinish to reach the
     * right card.
     */
    private var currentPageNumber: Int = 0
    private lateinit var cards: List<SnapshotCard<*>>
    private lateinit var cardManager: CardManager

    private var titleDisposable: Disposable? = null
    private var autoAdvanceDisposable: Disposable? = null

    /**
     * The activity is the timer's listener, so its ticks and finish call onTick and onFinish
     * below.
     */
    private val autoAdvanceTimer = AutoAdvanceTimer(this@SnapshotActivity)
    private lateinit var presenter: SnapshotActivityPresenter

    @Inject lateinit var snapshotCardGenerator: SnapshotCardGenerator
    @Inject lateinit var localyticsHandler: LocalyticsHandler

    /**
     * Number of cards that get a progress bar; auto-advance only runs on pages below this index.
     */
    private var progressBarItemsSize = 0

    companion object {
        const val KEY_AVAILABLE_CARDS = "SnapshotActivity.KEY_AVAILABLE_CARDS"
        const val KEY_CARD_ID = "SnapshotActivity.KEY_CARD_ID"
        const val KEY_ASSET_ID = "SnapshotActivity.KEY_ASSET_ID"
        const val KEY_SHOW_NATIONAL_FIRST = "show_all_national_videos_first"
    }

    private val onboardingRunnable = Runnable {
        findViewById<ViewGroup>(R.id.snapshot_onboarding).visibility = View.VISIBLE
        findViewById<ViewGroup>(R.id.snapshot_onboarding).startAnimation(AnimationUtils.loadAnimation(this, R.anim.snapshot_onboarding_alpha_anim))
        findViewById<AppCompatImageView>(R.id.onboarding_animation_icon).startAnimation(AnimationUtils.loadAnimation(this, R.anim.snapshot_onboarding_anim))
    }

    /**
     * ProcessLifecycleOwner sends ON_STOP only when the whole app leaves the foreground, so the
     * activity is finished then instead of being resumed later.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onBackground() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before the injected generator and analytics handler are used below.
        FlagshipApplication.getInstance().snapshotDiComponent.inject(this)

        setContentView(R.layout.snapshot_activity)

        findViewById<AppCompatImageView>(R.id.snapshot_host_close_btn).setOnClickListener {
            localyticsHandler.snapshotRecorder.recordAction(SnapshotValue.SNAPSHOT_CLOSE.toString())
            onBackPressed()
        }

        val snapshotCardsViewPager: ViewPager = findViewById(R.id.snapshot_cards_container)
        setupTouchHandling(snapshotCardsViewPager, this@SnapshotActivity)

        val videoCardId = intent.extras?.getString(KEY_CARD_ID, null)

        val videoAssetId = intent.extras?.getString(KEY_ASSET_ID, null)

        val showAllNationalVideosContent = intent.extras?.getBoolean(KEY_SHOW_NATIONAL_FIRST, false)

        val optionalCardsToDisplay = intent.extras?.getStringArray(KEY_AVAILABLE_CARDS)

        // With no card list in the extras the list is empty, so no cards, no adapter and a
        // progress view with whatever bars the count gives.
        val cardsToDisplay: List<String> = optionalCardsToDisplay?.toMutableList() ?: emptyList()
        val isShowAllVideoEnabled: Boolean = showAllNationalVideosContent ?: false
        cards = snapshotCardGenerator.getCards(this, handler, this, cardsToDisplay, videoCardId, videoAssetId, isShowAllVideoEnabled )
        cardManager = CardManager(cards)
        val snapshotCardAdapterPager = SnapshotPagerAdapter()

        //Calculate the progress bar size to not count end cards
        progressBarItemsSize = cards.size - calculateCardsWithoutPager(cardsToDisplay)
        findViewById<SnapshotProgressView>(R.id.snapshot_card_progress).also {
            it.setStoriesCount(progressBarItemsSize)
        }
        // With no cards the pager gets no adapter; onStart and onStop check the same condition
        // before touching cards.
        if (cards.isNotEmpty()) {
            findViewById<SnapshotProgressView>(R.id.snapshot_card_progress).setActiveBar(DEFAULT_PAGE_INDEX, cards[DEFAULT_PAGE_INDEX].getDefaultAutoAdvanceDuration(), isAutoAdvanceEnabled())
            setProgressTitle(DEFAULT_PAGE_INDEX)
            snapshotCardAdapterPager.setSnapshotCards(cards)
            // End and ad card views are built before the adapter is attached.
            preloadCard()
            snapshotCardsViewPager.adapter = snapshotCardAdapterPager
        }
        val inCardIndexAdCard = SnapshotCardGenerator.getAdCardPosition(snapshotAirlockFeature.configuration)
        presenter = DefaultSnapshotActivityPresenter(this, inCardIndexAdCard, cards, cardManager, localyticsHandler)
        val lifecycleOwner = ProcessLifecycleOwner.get()
        // Removed again in onDestroy so the process lifecycle does not keep calling this activity.
        lifecycleOwner.lifecycle.addObserver(this)

        // Cards are told the activity is created only after the presenter and lifecycle observer
        // are in place.
        cards.forEach {
            it.activityCreated()
        }
    }

    /**
     * The given drawable is ignored; the window background is always plain black.
     */
    override fun setWindowBackgroundDrawable(backgroundDrawable: Drawable) {
        val color = ContextCompat.getColor(this, R.color.black)
        super.setWindowBackgroundDrawable(ColorDrawable(color))
    }

    override fun onStart() {
        super.onStart()
        if (cards.isNotEmpty()) {
            val snapshotCardsViewPager: ViewPager = findViewById(R.id.snapshot_cards_container)
            // On a first start the pager is on page 0; after a restart it keeps the page it was
            // on, so updateCurrentPage sees no change and only shows that card again and restarts
            // its timer.
            currentPageNumber = snapshotCardsViewPager.currentItem
            updateCurrentPage(currentPageNumber)
            // Disposes the title subscription made in onCreate or an earlier start before
            // subscribing again.
            startTitleListening(cards[currentPageNumber])
        }
        presenter.onStart()
    }

    override fun onStop() {
        super.onStop()
        // The presenter is told the page before the card is hidden; then the title and
        // auto-advance subscriptions and the timer are all stopped.
        presenter.onStop(currentPageNumber)
        if (cards.isNotEmpty()) {
            cards[currentPageNumber].changeCardVisibility(false)
        }
        stopTitleListening()
        autoAdvanceDisposable?.dispose()

        if (isAutoAdvanceEnabled()) {
            autoAdvanceTimer.cancelTimer()
        }
    }

    override fun onDestroy() {
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        presenter.onDestroy()
        super.onDestroy()
    }

    private fun onPageChanged(pagePosition: Int) {
        updateCurrentPage(pagePosition)
        // The end card hides the progress bar with INVISIBLE, which keeps its space in the layout;
        // any other card makes its own bar active with its own duration.
        if (cards[pagePosition].cardId.equals("end", ignoreCase = true)) {
            findViewById<LinearLayout>(R.id.snapshot_card_progress).visibility = View.INVISIBLE
        } else {
            findViewById<SnapshotProgressView>(R.id.snapshot_card_progress).setActiveBar(pagePosition, cards[pagePosition].getDefaultAutoAdvanceDuration(), isAutoAdvanceEnabled())
            findViewById<LinearLayout>(R.id.snapshot_card_progress).visibility = View.VISIBLE
        }

        setProgressTitle(pagePosition)
        presenter.requestForAd(pagePosition)
    }

    /* Manages AutoAdvance :: Updating SnapshotCard Progress Bar Timer */
    override fun onTick(millisUntilFinished: Long) {
        // Millisecond values fit in an Int for any duration under about 24 days.
        findViewById<SnapshotProgressView>(R.id.snapshot_card_progress).updateProgressForCurrentItem(millisUntilFinished.toInt())
    }

    /* Manages AutoAdvance :: On Finishing Timer, Start the next Snapshot Card */
    override fun onFinish() {
        val snapshotCardsViewPager: ViewPager = findViewById(R.id.snapshot_cards_container)
        // Moves one page on; ViewPager keeps the index within its pages, and auto-advance never
        // runs on the end pages counted out of progressBarItemsSize.
        snapshotCardsViewPager.currentItem = currentPageNumber + 1
    }

    private fun setupTouchHandling(viewPager: ViewPager, activity: Context) {
        // TouchManager keeps the callbacks; the activity holds no reference to it.
        TouchManager(activity, viewPager, this::onPageChanged, this::pauseCard, this::resumeCard)
    }

    private fun pauseCard() {
        cards[currentPageNumber].onStartScrolling()
        if (isAutoAdvanceEnabled()) {
            autoAdvanceTimer.pauseTimer()
        }
    }

    private fun resumeCard() {
        cards[currentPageNumber].onStopScrolling()
        if (isAutoAdvanceEnabled()) {
            autoAdvanceTimer.resumeTimer()
        }
    }

    /**
     * The old card is hidden, its overlay removed and its timer cancelled only on a real change;
     * the new card is then always shown and told whether it is the last index.
     */
    private fun updateCurrentPage(pagePosition: Int) {
        if (currentPageNumber != pagePosition) {
            cards[currentPageNumber].changeCardVisibility(false)
            hideOnboardingOverlay(pagePosition)
            if (isAutoAdvanceEnabled()) {
                autoAdvanceTimer.cancelTimer()
            }
        }

        currentPageNumber = pagePosition
        cards[currentPageNumber].changeCardVisibility(true)
        cards[currentPageNumber].isLastCard(pagePosition == cards.lastIndex)
        showOnboardingOverlay(pagePosition)

        // Example: four cards whose last is an end card give progressBarItemsSize 3, so pages 0–2
        // start a timer and page 3 does not. Each duration the card emits starts the timer again.
        if (isAutoAdvanceEnabled() && currentPageNumber < progressBarItemsSize) {
            autoAdvanceDisposable?.dispose()
            autoAdvanceDisposable = cards[currentPageNumber].autoAdvanceDuration
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe { duration ->
                        autoAdvanceTimer.startTimer(duration)
                    }
        }
    }

    private fun setProgressTitle(position: Int) {
        startTitleListening(cards[position])
    }

    private fun stopTitleListening() {
        titleDisposable?.dispose()
    }

    private fun startTitleListening(card: SnapshotCard<*>) {
        stopTitleListening()
        titleDisposable = card.cardTitle
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // The title only shows for cards that show a progress bar, and an error in the
                    // title stream blanks it.
                    findViewById<TextView>(R.id.snapshot_card_title).text = if (card.shouldShowProgressBar()) it else ""
                },
                {
                    findViewById<TextView>(R.id.snapshot_card_title).text = ""
                }
            )
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Hands the new intent to the Localytics SDK.
        Localytics.onNewIntent(this, intent)
    }

    override fun setMuted(isMuted: Boolean) {
        isVideoMuted = isMuted
    }

    override fun isMuted(): Boolean {
        return isVideoMuted
    }

    private fun calculateCardsWithoutPager(cardsToDisplay: List<String>): Int {
        var cardsWithoutPager = 0
        for (card in cardsToDisplay) {
            // Matches "end" in any case, and each repeat counts once.
            if (card.equals("end", ignoreCase = true)) {
                cardsWithoutPager++
            }
        }
        return cardsWithoutPager
    }

    private fun preloadCard() {
        for (card in cards) {
            when (card) {
                is EndCard -> {
                    // The pager is passed as the parent, so these two kinds of card have their
                    // views built before first display.
                    card.getView(findViewById<ViewPager>(R.id.snapshot_cards_container))
                }
                is AdCard -> {
                    card.getView(findViewById<ViewPager>(R.id.snapshot_cards_container))
                }
            }
        }
    }

    private fun showOnboardingOverlay(pageNumber: Int) {
        if (!OnboardingOverlayPrefs.isOnboardingOverlayShown && pageNumber == DEFAULT_PAGE_INDEX) {
            // Posted one second after page 0 is shown; the post repeats on each return to page 0
            // until the preference marks the overlay as shown.
            handler.postDelayed(onboardingRunnable, 1000)
        }
    }

    private fun hideOnboardingOverlay(pageNumber: Int) {
        if (!OnboardingOverlayPrefs.isOnboardingOverlayShown && pageNumber != DEFAULT_PAGE_INDEX) {
            // Drops a post that has not run yet, so the overlay cannot appear after leaving page
            // 0.
            handler.removeCallbacks(onboardingRunnable)
            findViewById<ViewGroup>(R.id.snapshot_onboarding).visibility = View.GONE
            findViewById<AppCompatImageView>(R.id.onboarding_animation_icon).clearAnimation()
            findViewById<ViewGroup>(R.id.snapshot_onboarding).clearAnimation()
            AnimationUtils.loadAnimation(this, R.anim.snapshot_onboarding_alpha_anim).cancel()
            AnimationUtils.loadAnimation(this, R.anim.snapshot_onboarding_alpha_anim).reset()
            AnimationUtils.loadAnimation(this, R.anim.snapshot_onboarding_anim).cancel()
            AnimationUtils.loadAnimation(this, R.anim.snapshot_onboarding_anim).reset()
        }
    }
}
