/*
 * Combines two classic units, a meta ad stacked above a feed, into one vertical view that the
 * publisher drives as a single unit. fetchContent() clears the results of the previous round and
 * fetches only the meta ad; the meta ad's listener then starts the feed fetch once, when the meta
 * ad fails or when meta demand attaches or is lost. Each inner unit reports through its own
 * listener into shared fields. From those fields the publisher's listener gets one combined
 * success, at most one failure per round, forwarded clicks and the summed height. Methods that
 * touch the inner units need the four-argument constructor, since only it sets them.
 */
package com.taboola.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.taboola.android.listeners.TBLClassicListener;
import com.taboola.android.utils.TBLExtraProperty;
import com.taboola.android.utils.style_properties.TBLUiStyleProperties;

import java.util.HashMap;

public class TBLMetaClassicUnit extends LinearLayout implements TBLUnit {

	/**
	 * Extra-property key sent only to the meta ad. The wiring constructor sets it to "true", and
	 * setUnitExtraProperties can flip it through the hide-logo property.
	 */
	private final String ENABLE_META_FEED_LOGO = "enableMetaAdFeedLogo";
	private TBLClassicUnit mMetaAd;
	private TBLClassicUnit mFeed;
	/**
	 * Tri-state result for the current round: null means no result yet, true means success and
	 * false means failure. fetchContent() sets it back to null.
	 */
	private Boolean mMetaAdReceiveSuccess = null;
	/**
	 * Same tri-state as the meta ad flag, but for the feed. Both flags must be non-null before
	 * either combined callback can reach the publisher.
	 */
	private Boolean mFeedReceiveSuccess = null;
	/**
	 * Last heights reported by each inner unit's onResize. They start at 0 and are summed for the
	 * publisher, so an early report carries only one side's height.
	 */
	private int mFeedHeight;
	private int mMetaAdHeight;
	/**
	 * Set when the first failure reaches the publisher. It is set back to false by
	 * fetchContent(), so each round can report one failure.
	 */
	private boolean mIsAdReceiveFailReported = false;
	/**
	 * Publisher listener. Every publisher callback checks it for null, so events that arrive while
	 * it is unset are dropped and not replayed.
	 */
	private TBLClassicListener mTBLMetaClassicListener;
	/**
	 * One-shot gate for the feed fetch. readyForFeedFetch consumes it, and fetchContent() and
	 * reset() rearm it.
	 */
	private boolean mShouldFetchFeed = true;
	/**
	 * Bound to the main looper so that a feed fetch started from a background callback is posted
	 * to the UI thread.
	 */
	private Handler mMainHandler = new Handler(Looper.getMainLooper());


	/**
	 * Sets the native UI for the meta ad unit.
	 *
	 * @param nativeUi        native UI to be used for rendering the meta ad.
	 * @param styleProperties optional style properties applied to the native UI.
	 */
	public void setMetaNativeUI(@NonNull String nativeUi,
	                            TBLUiStyleProperties... styleProperties) {
		// Forwards to the meta ad unit. The feed's native UI is not touched here.
		mMetaAd.setNativeUI(nativeUi, styleProperties);
	}

	public void setMetaNativeUI(@NonNull String nativeUi) {
		mMetaAd.setNativeUI(nativeUi);
	}

	/**
	 * Creates the unit with its listeners only; the inner meta ad and feed units are not set.
	 *
	 * @param context context: {@link android.content.Context}
	 */
	public TBLMetaClassicUnit(Context context) {
		super(context);

		// The meta ad listener records the meta ad's result and height in the shared fields,
		// forwards clicks, and is the only listener that can start the feed fetch. Its fail
		// handler starts the feed fetch, and so do the two meta-demand callbacks.
		mMetaAdListener = new TBLClassicListener() {
			@Override
			public void onAdReceiveSuccess() {
				super.onAdReceiveSuccess();
				mMetaAdReceiveSuccess = true;
				updatePublisherUponAdReceivedSuccess();
			}

			@Override
			public void onAdReceiveFail(String errorMessage) {
				super.onAdReceiveFail(errorMessage);
				mMetaAdReceiveSuccess = false;
				// The failure is passed on only if the feed has already reported. If the feed
				// result is still null, nothing reaches the publisher here, and the feed fetch
				// started on the next line decides.
				updatePublisherUponAdReceiveFail(assembleErrorMessageWithPlacement(mMetaAd.getPlacement(), errorMessage));
				readyForFeedFetch();
			}

			@Override
			public void onTaboolaWidgetOnTop() {
				super.onTaboolaWidgetOnTop();
			}

			@Override
			public boolean onItemClick(String placement, String itemId, String clickUrl, boolean isOrganic, String organicItemId) {
				// When a publisher listener is set, its return value decides the click; otherwise
				// the default from TBLClassicListener is used.
				if (mTBLMetaClassicListener !=null){
					return mTBLMetaClassicListener.onItemClick(placement, itemId, clickUrl, isOrganic, organicItemId);
				}
				return super.onItemClick(placement, itemId, clickUrl, isOrganic, organicItemId);
			}

			@Override
			public void onResize(int height) {
				super.onResize(height);
				mMetaAdHeight = height;
				updatePublisherUponNewHeight();
			}

			@Override
			public void onUpdateContentCompleted() {
				super.onUpdateContentCompleted();
			}

			@Override
			public void onMetaDemandAttachToUnit() {
				super.onMetaDemandAttachToUnit();
				readyForFeedFetch();
			}

			@Override
			public void onMetaDemandLost() {
				super.onMetaDemandLost();
				readyForFeedFetch();
			}

			@Override
			public void onEvent(int type, String data) {
				super.onEvent(type, data);
			}
		};
		// The feed listener mirrors the meta ad listener but has no meta-demand callbacks, so feed
		// events never start another fetch.
		mFeedClassicListener = new TBLClassicListener() {
			@Override
			public void onAdReceiveSuccess() {
				super.onAdReceiveSuccess();
				mFeedReceiveSuccess = true;
				updatePublisherUponAdReceivedSuccess();
			}

			@Override
			public void onAdReceiveFail(String errorMessage) {
				super.onAdReceiveFail(errorMessage);
				mFeedReceiveSuccess = false;
				updatePublisherUponAdReceiveFail(assembleErrorMessageWithPlacement(mFeed.getPlacement(), errorMessage));
			}

			@Override
			public void onTaboolaWidgetOnTop() {
				super.onTaboolaWidgetOnTop();
			}

			@Override
			public boolean onItemClick(String placement, String itemId, String clickUrl, boolean isOrganic, String organicItemId) {
				if (mTBLMetaClassicListener !=null){
					return mTBLMetaClassicListener.onItemClick(placement, itemId, clickUrl, isOrganic, organicItemId);
				}
				return super.onItemClick(placement, itemId, clickUrl, isOrganic, organicItemId);
			}

			@Override
			public void onResize(int height) {
				super.onResize(height);
				mFeedHeight = height;
				updatePublisherUponNewHeight();
			}

			@Override
			public void onUpdateContentCompleted() {
				super.onUpdateContentCompleted();
			}

			@Override
			public void onEvent(int type, String data) {
				super.onEvent(type, data);
			}
		};
	}

	/**
	 * Creates the unit with its listeners only; the inner meta ad and feed units are not set.
	 *
	 * @param context context: {@link android.content.Context}
	 * @param attrs   attrs: {@link android.util.AttributeSet}
	 */
	public TBLMetaClassicUnit(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Same listener pair as the single-argument constructor. The inner units stay null, so
		// these listeners are not attached to anything here.
		mMetaAdListener = new TBLClassicListener() {
			@Override
			public void onAdReceiveSuccess() {
				super.onAdReceiveSuccess();
				mMetaAdReceiveSuccess = true;
				updatePublisherUponAdReceivedSuccess();
			}

			@Override
			public void onAdReceiveFail(String errorMessage) {
				super.onAdReceiveFail(errorMessage);
				mMetaAdReceiveSuccess = false;
				updatePublisherUponAdReceiveFail(assembleErrorMessageWithPlacement(mMetaAd.getPlacement(), errorMessage));
				readyForFeedFetch();
			}

			@Override
			public void onTaboolaWidgetOnTop() {
				super.onTaboolaWidgetOnTop();
			}

			@Override
			public boolean onItemClick(String placement, String itemId, String clickUrl, boolean isOrganic, String organicItemId) {
				if (mTBLMetaClassicListener !=null){
					return mTBLMetaClassicListener.onItemClick(placement, itemId, clickUrl, isOrganic, organicItemId);
				}
				return super.onItemClick(placement, itemId, clickUrl, isOrganic, organicItemId);
			}

			@Override
			public void onResize(int height) {
				super.onResize(height);
				mMetaAdHeight = height;
				updatePublisherUponNewHeight();
			}

			@Override
			public void onUpdateContentCompleted() {
				super.onUpdateContentCompleted();
			}

			@Override
			public void onMetaDemandAttachToUnit() {
				super.onMetaDemandAttachToUnit();
				readyForFeedFetch();
			}

			@Override
			public void onMetaDemandLost() {
				super.onMetaDemandLost();
				readyForFeedFetch();
			}

			@Override
			public void onEvent(int type, String data) {
				super.onEvent(type, data);
			}
		};
		mFeedClassicListener = new TBLClassicListener() {
			@Override
			public void onAdReceiveSuccess() {
				super.onAdReceiveSuccess();
				mFeedReceiveSuccess = true;
				updatePublisherUponAdReceivedSuccess();
			}

			@Override
			public void onAdReceiveFail(String errorMessage) {
				super.onAdReceiveFail(errorMessage);
				mFeedReceiveSuccess = false;
				updatePublisherUponAdReceiveFail(assembleErrorMessageWithPlacement(mFeed.getPlacement(), errorMessage));
			}

			@Override
			public void onTaboolaWidgetOnTop() {
				super.onTaboolaWidgetOnTop();
			}

			@Override
			public boolean onItemClick(String placement, String itemId, String clickUrl, boolean isOrganic, String organicItemId) {
				if (mTBLMetaClassicListener !=null){
					return mTBLMetaClassicListener.onItemClick(placement, itemId, clickUrl, isOrganic, organicItemId);
				}
				return super.onItemClick(placement, itemId, clickUrl, isOrganic, organicItemId);
			}

			@Override
			public void onResize(int height) {
				super.onResize(height);
				mFeedHeight = height;
				updatePublisherUponNewHeight();
			}

			@Override
			public void onUpdateContentCompleted() {
				super.onUpdateContentCompleted();
			}

			@Override
			public void onEvent(int type, String data) {
				super.onEvent(type, data);
			}
		};
	}

	/**
	 * Creates only the listeners, like the other view constructors; the meta ad and feed units are
	 * left unset.
	 */
	public TBLMetaClassicUnit(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		mMetaAdListener = new TBLClassicListener() {
			@Override
			public void onAdReceiveSuccess() {
				super.onAdReceiveSuccess();
				mMetaAdReceiveSuccess = true;
				updatePublisherUponAdReceivedSuccess();
			}

			@Override
			public void onAdReceiveFail(String errorMessage) {
				super.onAdReceiveFail(errorMessage);
				mMetaAdReceiveSuccess = false;
				updatePublisherUponAdReceiveFail(assembleErrorMessageWithPlacement(mMetaAd.getPlacement(), errorMessage));
				readyForFeedFetch();
			}

			@Override
			public void onTaboolaWidgetOnTop() {
				super.onTaboolaWidgetOnTop();
			}

			@Override
			public boolean onItemClick(String placement, String itemId, String clickUrl, boolean isOrganic, String organicItemId) {
				if (mTBLMetaClassicListener !=null){
					return mTBLMetaClassicListener.onItemClick(placement, itemId, clickUrl, isOrganic, organicItemId);
				}
				return super.onItemClick(placement, itemId, clickUrl, isOrganic, organicItemId);
			}

			@Override
			public void onResize(int height) {
				super.onResize(height);
				mMetaAdHeight = height;
				updatePublisherUponNewHeight();
			}

			@Override
			public void onUpdateContentCompleted() {
				super.onUpdateContentCompleted();
			}

			@Override
			public void onMetaDemandAttachToUnit() {
				super.onMetaDemandAttachToUnit();
				readyForFeedFetch();
			}

			@Override
			public void onMetaDemandLost() {
				super.onMetaDemandLost();
				readyForFeedFetch();
			}

			@Override
			public void onEvent(int type, String data) {
				super.onEvent(type, data);
			}
		};
		mFeedClassicListener = new TBLClassicListener() {
			@Override
			public void onAdReceiveSuccess() {
				super.onAdReceiveSuccess();
				mFeedReceiveSuccess = true;
				updatePublisherUponAdReceivedSuccess();
			}

			@Override
			public void onAdReceiveFail(String errorMessage) {
				super.onAdReceiveFail(errorMessage);
				mFeedReceiveSuccess = false;
				updatePublisherUponAdReceiveFail(assembleErrorMessageWithPlacement(mFeed.getPlacement(), errorMessage));
			}

			@Override
			public void onTaboolaWidgetOnTop() {
				super.onTaboolaWidgetOnTop();
			}

			@Override
			public boolean onItemClick(String placement, String itemId, String clickUrl, boolean isOrganic, String organicItemId) {
				if (mTBLMetaClassicListener !=null){
					return mTBLMetaClassicListener.onItemClick(placement, itemId, clickUrl, isOrganic, organicItemId);
				}
				return super.onItemClick(placement, itemId, clickUrl, isOrganic, organicItemId);
			}

			@Override
			public void onResize(int height) {
				super.onResize(height);
				mFeedHeight = height;
				updatePublisherUponNewHeight();
			}

			@Override
			public void onUpdateContentCompleted() {
				super.onUpdateContentCompleted();
			}

			@Override
			public void onEvent(int type, String data) {
				super.onEvent(type, data);
			}
		};
	}

	/**
	 * Creates only the listeners, with the style resource passed to LinearLayout. The inner units
	 * are not set.
	 */
	public TBLMetaClassicUnit(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);

		mMetaAdListener = new TBLClassicListener() {
			@Override
			public void onAdReceiveSuccess() {
				super.onAdReceiveSuccess();
				mMetaAdReceiveSuccess = true;
				updatePublisherUponAdReceivedSuccess();
			}

			@Override
			public void onAdReceiveFail(String errorMessage) {
				super.onAdReceiveFail(errorMessage);
				mMetaAdReceiveSuccess = false;
				updatePublisherUponAdReceiveFail(assembleErrorMessageWithPlacement(mMetaAd.getPlacement(), errorMessage));
				readyForFeedFetch();
			}

			@Override
			public void onTaboolaWidgetOnTop() {
				super.onTaboolaWidgetOnTop();
			}

			@Override
			public boolean onItemClick(String placement, String itemId, String clickUrl, boolean isOrganic, String organicItemId) {
				if (mTBLMetaClassicListener !=null){
					return mTBLMetaClassicListener.onItemClick(placement, itemId, clickUrl, isOrganic, organicItemId);
				}
				return super.onItemClick(placement, itemId, clickUrl, isOrganic, organicItemId);
			}

			@Override
			public void onResize(int height) {
				super.onResize(height);
				mMetaAdHeight = height;
				updatePublisherUponNewHeight();
			}

			@Override
			public void onUpdateContentCompleted() {
				super.onUpdateContentCompleted();
			}

			@Override
			public void onMetaDemandAttachToUnit() {
				super.onMetaDemandAttachToUnit();
				readyForFeedFetch();
			}

			@Override
			public void onMetaDemandLost() {
				super.onMetaDemandLost();
				readyForFeedFetch();
			}

			@Override
			public void onEvent(int type, String data) {
				super.onEvent(type, data);
			}
		};
		mFeedClassicListener = new TBLClassicListener() {
			@Override
			public void onAdReceiveSuccess() {
				super.onAdReceiveSuccess();
				mFeedReceiveSuccess = true;
				updatePublisherUponAdReceivedSuccess();
			}

			@Override
			public void onAdReceiveFail(String errorMessage) {
				super.onAdReceiveFail(errorMessage);
				mFeedReceiveSuccess = false;
				updatePublisherUponAdReceiveFail(assembleErrorMessageWithPlacement(mFeed.getPlacement(), errorMessage));
			}

			@Override
			public void onTaboolaWidgetOnTop() {
				super.onTaboolaWidgetOnTop();
			}

			@Override
			public boolean onItemClick(String placement, String itemId, String clickUrl, boolean isOrganic, String organicItemId) {
				if (mTBLMetaClassicListener !=null){
					return mTBLMetaClassicListener.onItemClick(placement, itemId, clickUrl, isOrganic, organicItemId);
				}
				return super.onItemClick(placement, itemId, clickUrl, isOrganic, organicItemId);
			}

			@Override
			public void onResize(int height) {
				super.onResize(height);
				mFeedHeight = height;
				updatePublisherUponNewHeight();
			}

			@Override
			public void onUpdateContentCompleted() {
				super.onUpdateContentCompleted();
			}

			@Override
			public void onEvent(int type, String data) {
				super.onEvent(type, data);
			}
		};
	}

	/**
	 * Wires two caller-built units into this view. The listeners are created first because they
	 * are attached to the units further down.
	 */
	public TBLMetaClassicUnit(Context context, TBLClassicUnit metaUnit, TBLClassicUnit feedUnit, TBLClassicListener classicListener){
		super(context);

		mMetaAdListener = new TBLClassicListener() {
			@Override
			public void onAdReceiveSuccess() {
				super.onAdReceiveSuccess();
				mMetaAdReceiveSuccess = true;
				updatePublisherUponAdReceivedSuccess();
			}

			@Override
			public void onAdReceiveFail(String errorMessage) {
				super.onAdReceiveFail(errorMessage);
				mMetaAdReceiveSuccess = false;
				updatePublisherUponAdReceiveFail(assembleErrorMessageWithPlacement(mMetaAd.getPlacement(), errorMessage));
				readyForFeedFetch();
			}

			@Override
			public void onTaboolaWidgetOnTop() {
				super.onTaboolaWidgetOnTop();
			}

			@Override
			public boolean onItemClick(String placement, String itemId, String clickUrl, boolean isOrganic, String organicItemId) {
				if (mTBLMetaClassicListener !=null){
					return mTBLMetaClassicListener.onItemClick(placement, itemId, clickUrl, isOrganic, organicItemId);
				}
				return super.onItemClick(placement, itemId, clickUrl, isOrganic, organicItemId);
			}

			@Override
			public void onResize(int height) {
				super.onResize(height);
				mMetaAdHeight = height;
				updatePublisherUponNewHeight();
			}

			@Override
			public void onUpdateContentCompleted() {
				super.onUpdateContentCompleted();
			}

			@Override
			public void onMetaDemandAttachToUnit() {
				super.onMetaDemandAttachToUnit();
				readyForFeedFetch();
			}

			@Override
			public void onMetaDemandLost() {
				super.onMetaDemandLost();
				readyForFeedFetch();
			}

			@Override
			public void onEvent(int type, String data) {
				super.onEvent(type, data);
			}
		};
		mFeedClassicListener = new TBLClassicListener() {
			@Override
			public void onAdReceiveSuccess() {
				super.onAdReceiveSuccess();
				mFeedReceiveSuccess = true;
				updatePublisherUponAdReceivedSuccess();
			}

			@Override
			public void onAdReceiveFail(String errorMessage) {
				super.onAdReceiveFail(errorMessage);
				mFeedReceiveSuccess = false;
				updatePublisherUponAdReceiveFail(assembleErrorMessageWithPlacement(mFeed.getPlacement(), errorMessage));
			}

			@Override
			public void onTaboolaWidgetOnTop() {
				super.onTaboolaWidgetOnTop();
			}

			@Override
			public boolean onItemClick(String placement, String itemId, String clickUrl, boolean isOrganic, String organicItemId) {
				if (mTBLMetaClassicListener !=null){
					return mTBLMetaClassicListener.onItemClick(placement, itemId, clickUrl, isOrganic, organicItemId);
				}
				return super.onItemClick(placement, itemId, clickUrl, isOrganic, organicItemId);
			}

			@Override
			public void onResize(int height) {
				super.onResize(height);
				mFeedHeight = height;
				updatePublisherUponNewHeight();
			}

			@Override
			public void onUpdateContentCompleted() {
				super.onUpdateContentCompleted();
			}

			@Override
			public void onEvent(int type, String data) {
				super.onEvent(type, data);
			}
		};
		// Vertical orientation, together with the order of the addView calls, puts the meta ad
		// above the feed.
		setOrientation(VERTICAL);

		this.mMetaAd = metaUnit;
		this.mFeed = feedUnit;
		this.mTBLMetaClassicListener = classicListener;

		addView(mMetaAd);

		addView(mFeed);
		mFeed.setFocusable(false);
		// These calls replace any listener the caller had set on the inner units. The caller's own
		// listener is reached only through mTBLMetaClassicListener.
		mMetaAd.setTBLClassicListener(mMetaAdListener);
		mFeed.setTBLClassicListener(mFeedClassicListener);
		// The meta ad feed logo is enabled by default. A later setUnitExtraProperties call with
		// the hide-logo property overrides this value.
		mMetaAd.setUnitExtraProperties(new HashMap<String, String>() {
			{
				put(ENABLE_META_FEED_LOGO, "true");
			}
		});
	}

	@NonNull
	private String assembleErrorMessageWithPlacement(String placement, String errorMessage) {
		// Example: placement "below-article" with error "timeout" gives "Placement named
		// below-article received error timeout".
		return "Placement named " + placement + " received error " + errorMessage;
	}

	/**
	 * Listener fields declared after the constructors that assign them. Each constructor builds
	 * its own pair.
	 */
	private TBLClassicListener mMetaAdListener;
	private TBLClassicListener mFeedClassicListener;

	private void callFeedFetchContent() {
		// Called directly on the main thread. Otherwise the fetch is posted to mMainHandler, so
		// mFeed.fetchContent() always runs on the UI thread.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			mFeed.fetchContent();
		} else {
			mMainHandler.post(new Runnable() {
				@Override
				public void run() {
					mFeed.fetchContent();
				}
			});
		}
	}

	private boolean readyToUpdatePublisherOnAdReceiveFail() {
		// True once both results are known, at least one of them is false, and no failure has been
		// reported this round. Example: meta false and feed null gives false; meta false and feed
		// false gives true, once.
		return mTBLMetaClassicListener != null &&
				!mIsAdReceiveFailReported &&
				mFeedReceiveSuccess != null &&
				mMetaAdReceiveSuccess != null &&
				(!mFeedReceiveSuccess || !mMetaAdReceiveSuccess);
	}

	private boolean readyToUpdatePublisherOnAdReceivedSuccess() {
		// True only when both results are non-null and true. There is no reported-once flag, so
		// each success callback that finds both true notifies the publisher again.
		return mTBLMetaClassicListener != null &&
				mFeedReceiveSuccess != null &&
				mMetaAdReceiveSuccess != null &&
				mFeedReceiveSuccess &&
				mMetaAdReceiveSuccess;
	}

	private void updatePublisherUponAdReceiveFail(String errorMessage) {
		if (readyToUpdatePublisherOnAdReceiveFail()) {
			// The flag is set before the publisher is notified, so the other unit's failure in the
			// same round finds the gate closed.
			mIsAdReceiveFailReported = true;
			mTBLMetaClassicListener.onAdReceiveFail(errorMessage);
		}
	}

	private void updatePublisherUponAdReceivedSuccess() {
		if (readyToUpdatePublisherOnAdReceivedSuccess()) {
			mTBLMetaClassicListener.onAdReceiveSuccess();
		}
	}

	private void updatePublisherUponNewHeight() {
		if (mTBLMetaClassicListener != null) {
			// Sums the two latest heights. Example: meta ad at 250 and feed at 1200 gives
			// onResize(1450). Either side's change triggers a new report.
			mTBLMetaClassicListener.onResize(mFeedHeight + mMetaAdHeight);
		}
	}

	@Override
	public void clear() {
		// Clears both inner units, then drops the handler. The handler is needed only when a feed
		// fetch starts off the main thread.
		mMetaAd.clear();
		mFeed.clear();
		mMainHandler = null;
	}

	public void fetchContent() {
		// Resets the per-round state before any callback can fire. Success, the failure gate and
		// the feed gate all start fresh, so a result from the last round cannot count toward this
		// one.
		mMetaAdReceiveSuccess = null;
		mFeedReceiveSuccess = null;
		mIsAdReceiveFailReported = false;
		mShouldFetchFeed = true;
		// Only the meta ad is fetched here. The feed waits for the meta ad listener to call
		// readyForFeedFetch.
		mMetaAd.fetchContent();
	}

	// The feed is fetched only once per fetchContent() call, after the meta ad is settled.
	public void readyForFeedFetch() {
		// Clearing the gate before fetching means that a second trigger in the same round, such as
		// demand attach followed by a failure, is ignored.
		if (mShouldFetchFeed) {
			mShouldFetchFeed = false;
			callFeedFetchContent();
		}
	}

	public void refresh(boolean append) {
		// Refresh and updateContent act on the feed alone; the meta ad is left as it is.
		mFeed.refresh(append);
	}

	public void reset() {
		// Resets both units and rearms the feed gate. The success flags are not cleared here;
		// fetchContent() clears them.
		mMetaAd.reset();
		mFeed.reset();
		mShouldFetchFeed = true;
		// FrameLayout params of 0 by 0 collapse the view to zero size within a FrameLayout parent.
		setLayoutParams(new FrameLayout.LayoutParams(0, 0));
	}

	public void setMetaAdTypeForDebug(@NonNull String adType){
		mMetaAd.setAdTypeForDebug(adType);
	}

	public void setTBLClassicListener(TBLClassicListener listener) {
		// Replaces the publisher listener only. The inner units keep the internal listeners set in
		// the wiring constructor.
		mTBLMetaClassicListener = listener;
	}

	public void setUnitExtraProperties(HashMap<String, String> extraPropertiesHashMap) {

		// The full map goes to the meta ad first, including the keys that the loop below filters
		// out for the feed.
		mMetaAd.setUnitExtraProperties(extraPropertiesHashMap);

		HashMap<String, String> baseFeedExtraProperties = new HashMap<>();

		for (String key : extraPropertiesHashMap.keySet()) {
			final String value = extraPropertiesHashMap.get(key);
			TBLExtraProperty tblExtraProperty = TBLExtraProperty.getExtraProperty(key);
			// Each key is routed by its TBLExtraProperty value. The hide-logo key becomes an
			// inverted logo flag on the meta ad, the audience network placement ID stays with the
			// meta ad only, and every other key is copied to the feed.
			switch (tblExtraProperty) {
				case HIDE_LOGO_IN_TBL_META_CLASSIC_UNIT:
					mMetaAd.setUnitExtraProperties(new HashMap<String, String>() {
						{
							// The value is inverted: "true" gives "false". Any text that
							// Boolean.parseBoolean does not read as true, including "yes", gives
							// "true", which keeps the logo.
							put(ENABLE_META_FEED_LOGO, String.valueOf(!Boolean.parseBoolean(value)));
						}
					});
					break;
				case AUDIENCE_NETWORK_PLACEMENT_ID:
					break;
				default:
					baseFeedExtraProperties.put(key, value);
					break;
			}
			// This call runs once per key with the map built so far, so the feed ends up with
			// every copied key. An empty input map never reaches the feed.
			mFeed.setUnitExtraProperties(baseFeedExtraProperties);
		}
	}

	public void setViewId(String viewID) {
		// Both units share the same view ID.
		mMetaAd.setViewId(viewID);
		mFeed.setViewId(viewID);
	}

	public void updateContent() {
		mFeed.updateContent();
	}
}
