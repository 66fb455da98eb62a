package com.weather.Weather.video.feed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.VisibleForTesting;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.weather.Weather.video.holders.VideoListAdapterViewHolder;
import com.weather.util.app.AbstractTwcApplication;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Lays out the video list rows: optional extra items, welcome header, premium card, videos,
 * loading footer. Welcome-card state is kept in private shared preferences.
 */
public class VideoListAdapterUtil {
	private static final String LOG_TAG = "VideoListAdapterUtil";

	/**
	 * The welcome card is dismissed automatically only after 3 views and 2 days (172,800,000 ms)
	 * since it was first shown.
	 */
	private static final long WELCOME_MAX_COUNTS_BEFORE_DISMISSING = 3;
	private static final long TIME_TO_WAIT_UNTIL_DISMISSED = TimeUnit.DAYS.toMillis(2);

	private static final String PREFERENCES_NAME = "VideoListAdapterUtil_PREFERENCES_NAME";
	private static final String FIRST_TYPE_LAUNCH_PREF = "FIRST_TYPE_LAUNCH_PREF";

	private static final String WHEN_FIRST_SHOWN = "WHEN_FIRST_SHOWN";
	private static final String TIMES_VIEWED = "TIMES_VIEWED";
	private static final String MANUALLY_DISMISSED = "MANUALLY_DISMISSED";

	private static final String AUTOMATICALLY_DISMISSED = "AUTOMATICALLY_DISMISSED";
	private static final String AUTOMATICALLY_DISMISSED_REPORTED = "AUTOMATICALLY_DISMISSED_REPORTED";

	private final boolean asFeed;
	private final WelcomeCardDismissActionCallback welcomeCardActionCallback;
	private final List<ContentFeedItem> extraFeedItems;

	/**
	 * Built only when extra items are given; it stays null otherwise, and the lookups below then
	 * return false or null.
	 */
	private SparseArray<ContentFeedItem> extraFeedItemsTypeMap;

	private boolean isLoading;
	private boolean showWelcome;
	private List<VideoMessageListItem> videoList = ImmutableList.of();

	//to track where to add premium promotion card
	private int premiumPromotionCardIndex;

	/**
	 * This constructor always disables the welcome card.
	 */
	VideoListAdapterUtil(final boolean asFeed, final WelcomeCardDismissActionCallback welcomeCardActionCallback, final List<ContentFeedItem> extraFeedItems) {
		this(asFeed, welcomeCardActionCallback, true, extraFeedItems);
	}

	@VisibleForTesting
	VideoListAdapterUtil(final boolean asFeed, final WelcomeCardDismissActionCallback welcomeCardActionCallback,
	                     final boolean disableWelcome, final List<ContentFeedItem> extraFeedItems) {
		this.asFeed = asFeed;
		this.welcomeCardActionCallback = welcomeCardActionCallback;
		this.extraFeedItems = extraFeedItems;

		//If we have extra items makes extra item header replaces the welcome header
		if (extraFeedItems != null && !extraFeedItems.isEmpty()) {
			// Extra items take the header slot, so the welcome card is off even when
			// disableWelcome is false.
			processExtraFeedItems();
			showWelcome = false;
		} else if (disableWelcome) {
			showWelcome = false;
		} else if (asFeed) {
			// Only feed mode touches the welcome preferences. Each construction counts as one
			// view.
			setShowWelcome();
		}
		premiumPromotionCardIndex = -1;
	}

	private void setShowWelcome() {
		final SharedPreferences preferences = getSharedPreferences();
		// The count is stored before deciding. apply() updates the in-memory values at once, so
		// the third construction already reads 3.
		changeWelcomeStateShowingState(preferences);
		decideIfShowWelcome(preferences);
	}

	private void processExtraFeedItems() {
		if (extraFeedItems == null) {
			return;
		}

		extraFeedItemsTypeMap = new SparseArray<>();
		for (ContentFeedItem extraFeedItem : extraFeedItems) {
			// Duplicate view types keep the last item for that type.
			extraFeedItemsTypeMap.put(extraFeedItem.getViewType(), extraFeedItem);
		}
	}

	private void changeWelcomeStateShowingState(final SharedPreferences preferences) {
		// The default true marks the first ever launch, so WHEN_FIRST_SHOWN is written only once.
		final boolean firstTypeLaunch = preferences.getBoolean(FIRST_TYPE_LAUNCH_PREF, true);
		int count = preferences.getInt(TIMES_VIEWED, 0);
		count++;

		final SharedPreferences.Editor editor = preferences.edit();

		if (firstTypeLaunch) {
			editor.putBoolean(FIRST_TYPE_LAUNCH_PREF, false);
			editor.putLong(WHEN_FIRST_SHOWN, getTime());
			editor.apply();
		}

		editor.putInt(TIMES_VIEWED, count);
		editor.apply();
	}

	private void decideIfShowWelcome(final SharedPreferences preferences) {
		if (isManuallyDismissed(preferences)) {
			showWelcome = false;
		} else {
			final boolean dismiss = shouldAutomaticallyDismiss(preferences);
			reportAutomaticallyDismissedOnlyTheFirstTime(dismiss);
			showWelcome = !dismiss;
		}
	}

	private boolean shouldAutomaticallyDismiss(final SharedPreferences preferences) {
		// A missing first-shown time reads as 0, which makes the elapsed time count as sufficient.
		final long timeFirstShown = preferences.getLong(WHEN_FIRST_SHOWN, 0);
		final boolean sufficientTime = getTime() - timeFirstShown >= TIME_TO_WAIT_UNTIL_DISMISSED;

		LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_VIDEOS, "dismissed: %b, showCount=%d, enoughTime=%b",
				isManuallyDismissed(preferences), preferences.getInt(TIMES_VIEWED, 0), sufficientTime);

		if (preferences.getInt(TIMES_VIEWED, 0) < WELCOME_MAX_COUNTS_BEFORE_DISMISSING) {
			return false;
		} else if (!sufficientTime) {
			return false;
		} else {
			return true;
		}
	}

	private boolean isManuallyDismissed(final SharedPreferences preferences) {
		return preferences.getBoolean(MANUALLY_DISMISSED, false);
	}

	private boolean isAutomaticallyDismissedReported(final SharedPreferences preferences) {
		return preferences.getBoolean(AUTOMATICALLY_DISMISSED_REPORTED, false);
	}

	private void reportAutomaticallyDismissedOnlyTheFirstTime(final boolean shouldDismiss) {
		// The persisted flag makes the callback fire at most once across launches.
		final boolean automaticallyDismissedReported = isAutomaticallyDismissedReported(getSharedPreferences());

		if (shouldDismiss && !automaticallyDismissedReported) {
			LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_VIDEOS, "automatically dismissed and haven't reported yet");
			final SharedPreferences.Editor editor = getEditor();

			welcomeCardActionCallback.automaticallyDismissed();

			editor.putBoolean(AUTOMATICALLY_DISMISSED_REPORTED, true);
			editor.putBoolean(AUTOMATICALLY_DISMISSED, true);
			editor.apply();
		}
	}

	/**
	 * Only persists the flag and notifies the callback; showWelcome is left unchanged here.
	 */
	void setDismissed() {
		final SharedPreferences.Editor editor = getEditor();
		editor.putBoolean(MANUALLY_DISMISSED, true);
		editor.apply();
		welcomeCardActionCallback.manuallyDismissed();
	}

	int getItemCount() {
		// For example, 10 videos plus loading plus welcome gives 12, and each extra item adds one
		// more.
		int itemCount = videoList.size();
		if (isLoading) {
			itemCount++;
		}
		if (isShowWelcome() && asFeed) {
			itemCount++;
		}
		if (premiumPromotionCardIndex > -1) {
			itemCount++;
		}
		if (extraFeedItems != null) {
			itemCount = itemCount + extraFeedItems.size();
		}
		return itemCount;
	}

	/**
	 * The item view  type may depend on the presentation style of the computing view
	 *
	 * @param position of the item in the list
	 * @return the adapter item view type
	 */
	int getItemViewType(final int position) {
		// View types: 0 non-feed content, 1 footer, 2 feed content, 3 welcome, 4 premium card.
		// Extra items use their own types.
		return asFeed ? getItemViewTypeInFeedMode(position) : getItemViewTypeInNonFeedMode(position);
	}

	/**
	 * When in Feed: contentViewType and footer are the last of videoList. Welcome if exists, adds one more at the start of them
	 *
	 * @param position of the item in the list
	 * @return the adapter item view type for feed style view
	 */
	private int getItemViewTypeInFeedMode(final int position) {
		// Extra items fill positions 0 to size-1 and are checked before welcome and premium.
		if (isPositionExtraFeedItem(position)) {
			return extraFeedItems.get(position).getViewType();
		} else if (isShowWelcome() && position == 0) {
			return 3; // welcome header
		} else if (position == premiumPromotionCardIndex) {
			return 4; // premium promotion card
		} else {
			final int videosIndex = videoList.size();
			int footerIndex = videosIndex;
			// The branches are exclusive because welcome is forced off when extra items exist.
			// With 5 videos, welcome and a premium card, the footer starts at 7.
			if (extraFeedItems != null && !extraFeedItems.isEmpty()) {
				footerIndex = footerIndex + extraFeedItems.size();
			} else if (isShowWelcome()) {
				footerIndex++;
				if (premiumPromotionCardIndex > -1) {
					footerIndex++;
				}
			}
			//the footer is always at the end of the videos, but there are not more videos than position.
			// 1 is the footer, 2 the feed content
			return position >= footerIndex ? 1 : 2;
		}
	}

	/**
	 * Item type allows extra feed item when in feed mode
	 *
	 * @param position of the item in the list
	 * @return boolean if the item should be handled in an extra feed space
	 */
	private boolean isPositionExtraFeedItem(final int position) {
		return extraFeedItems != null && !extraFeedItems.isEmpty() && position < extraFeedItems.size() && position >= 0;
	}

	/**
	 * When not in feed, contentViewType are the first item of videoList. footer is the last one.
	 *
	 * @param position of the item in the list
	 * @return the adapter item view type for non feed list style view
	 */
	private int getItemViewTypeInNonFeedMode(final int position) {
		// 1 is the footer, 0 the list content
		return position >= videoList.size() ? 1 : 0;
	}

	/**
	 * @param videoIndex the index of the videos item, ignoring header, empty, and footer items
	 * @return the index of the item in the the RecyclerView with given a videoIndex
	 */
	int getViewIndexFor(final int videoIndex) {
		int index = videoIndex;
		if (isShowWelcome()) {
			index++;
		}
		// The premium index is compared with videoIndex. With welcome shown and premium at 2,
		// videoIndex 4 maps to 6.
		if (premiumPromotionCardIndex > -1 && videoIndex > premiumPromotionCardIndex) {
			index++;
		}
		if (extraFeedItems != null && !extraFeedItems.isEmpty()) {
			index = index + extraFeedItems.size();
		}
		return index;
	}

	public List<VideoMessageListItem> getVideoList() {
		// Callers get an immutable list.
		return ImmutableList.copyOf(videoList);
	}

	void setVideoList(final List<VideoMessageListItem> videoList) {
		// A null list throws NullPointerException and leaves the current list in place.
		Preconditions.checkNotNull(videoList);
		this.videoList = ImmutableList.copyOf(videoList);
	}

	boolean isShowWelcome() {
		return showWelcome;
	}

	void setShowWelcome(final boolean showWelcome) {
		// The welcome card can never be turned on outside feed mode.
		this.showWelcome = asFeed && showWelcome;
	}

	void setLoading(final boolean loading) {
		isLoading = loading;
	}

	private long getTime() {
		return System.currentTimeMillis();
	}

	private static SharedPreferences.Editor getEditor() {
		return getSharedPreferences().edit();
	}

	private static SharedPreferences getSharedPreferences() {
		return AbstractTwcApplication.getRootContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	Boolean isViewTypeOfAnExtraFeedItem(final int viewType) {
		if (extraFeedItemsTypeMap == null) {
			return false;
		}
		return extraFeedItemsTypeMap.get(viewType) != null;
	}

	VideoListAdapterViewHolder createExtraFeedItemContentViewHolder(int viewType, LayoutInflater layoutInflater, ViewGroup parent, VideoListAdapter videoListAdapter) {
		// Returns null for view types not registered by extra items.
		if (extraFeedItemsTypeMap == null || extraFeedItemsTypeMap.get(viewType) == null) {
			return null;
		}

		return extraFeedItemsTypeMap.get(viewType).getViewHolder(layoutInflater, parent, videoListAdapter);
	}

	int getCountOfExtraFeedItems() {
		return extraFeedItems != null ? extraFeedItems.size() : 0;
	}

	public void setPremiumPromotionCardIndex(final int index) {
		// -1 means no premium card.
		premiumPromotionCardIndex = index;
	}
}
