/*
 * Feed card that either invites the user to sync calendars or shows the next calendar event with
 * its weather. createView wires the views and sets doneCreating; lifecycle hooks and Otto
 * @Subscribe handlers then call updateUIState, which chooses the sync prompt, the empty view or
 * the event list based on the hasSynced preference. Syncing starts when the sync icons or the
 * up-next button are tapped. The host activity checks calendar permission, and once it is granted
 * AnimationHandler message 0 calls sync(). That call leads to onPrimaryCalendarEvent and then
 * onWeatherEventsUpdate, which ends the animation, and message 1 then hides the overlay. While
 * synced, a minute-tick receiver keeps the "last updated" text current.
 */
package com.weather.Weather.eventsfeed.view;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.common.base.Preconditions;
import com.squareup.otto.Subscribe;
import com.weather.Weather.R;
import com.weather.Weather.app.CalendarOnboarding;
import com.weather.Weather.app.ModulePermissionHandler;
import com.weather.Weather.app.ModulePermissionRequestListener;
import com.weather.Weather.eventsfeed.CalendarEventWeather;
import com.weather.Weather.eventsfeed.EventUtil;
import com.weather.Weather.eventsfeed.EventsFeedDataManager;
import com.weather.Weather.eventsfeed.EventsUOMChangeListener;
import com.weather.Weather.eventsfeed.EventsUpdateScheduler;
import com.weather.Weather.eventsfeed.calendar.CalendarService;
import com.weather.Weather.eventsfeed.calendar.EventsFeedNotificationsToggle;
import com.weather.Weather.eventsfeed.calendar.PrimaryCalendarsEvent;
import com.weather.Weather.eventsfeed.calendar.UnsyncCalendarsEvent;
import com.weather.Weather.eventsfeed.calendar.WeatherEventsUpdated;
import com.weather.Weather.eventsfeed.persist.EventsFeedPrefs;
import com.weather.Weather.feed.Module;
import com.weather.commons.analytics.LocalyticsHandler;
import com.weather.commons.analytics.myevents.LocalyticsMyEventsValues;
import com.weather.commons.analytics.myevents.MyEventsLocalyticsModuleHandler;
import com.weather.commons.config.ModuleConfig;
import com.weather.commons.facade.PlusThreeFacade;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;
import com.weather.util.permissions.PermissionsUtil;
import com.weather.util.prefs.Prefs;

import java.util.Date;
import java.util.TimeZone;

import permissions.dispatcher.PermissionUtils;

import static com.weather.Weather.eventsfeed.EventUtil.getLastUpdatedText;
import static com.weather.Weather.eventsfeed.EventUtil.hideView;
import static com.weather.Weather.eventsfeed.EventUtil.showView;
import static com.weather.Weather.eventsfeed.persist.EventsFeedPrefs.hasSynced;
import static com.weather.util.log.LogUtil.logReceiverReceived;

/**
 * The PlusThreeFacade data arriving through onReceiveData is handed to the base class, but
 * updateUi ignores it; what the card shows comes from EventsFeedDataManager.
 */
public class EventsFeedModule extends Module<PlusThreeFacade> {
    private static final String TAG = EventsFeedModule.class.getSimpleName();

    private TextView eventCardDate;
    private TextView upNextBtn;
    private View noEventsView;
    private SyncCalendarView syncCalendarView;
    private RecyclerView eventsRecyclerView;
    private ImageButton eventCardMoreBtn;
    private View syncCompleteOverlay;
    private View moreToolTip;
    private TextView lastUpdatedText;
    private Handler animationHandler;
    /**
     * Guards updateUIState and the visibility hooks, which can run before createView has assigned
     * the view fields; once set, nothing in this class resets it.
     */
    private boolean doneCreating;
    /**
     * A single instance is kept so that resume and destroy register and unregister the same
     * receiver.
     */
    private final LastUpdatedReceiver lastUpdatedReceiver = new LastUpdatedReceiver();
    private View topShadow;
    private View bottomShadow;
    private View toastView;
    private TextView toastViewMsg;

    /**
     * Kept here as well as in the base class so that the click handlers and lifecycle hooks can
     * reach its recorder.
     */
    private final MyEventsLocalyticsModuleHandler localyticsModuleHandler;

    public EventsFeedModule(final Context context, final ModuleConfig config, final Handler handler,
                            final MyEventsLocalyticsModuleHandler localyticsModuleHandler) {
        super(context, config, handler, localyticsModuleHandler);
        this.localyticsModuleHandler = localyticsModuleHandler;
    }

    @Override
    protected View createView(final ViewGroup parent) {
        final View module = LayoutInflater.from(context).inflate(R.layout.events_feed_module, parent, false);

        // checkNotNull makes a missing view id fail here at inflation rather than later; the sync
        // view and the recycler view are cast without that check.
        noEventsView = Preconditions.checkNotNull(module.findViewById(R.id.no_events_view));
        syncCalendarView = (SyncCalendarView) module.findViewById(R.id.sync_calendar_view);
        eventsRecyclerView = (RecyclerView) module.findViewById(R.id.events_recycler_view);
        syncCompleteOverlay = Preconditions.checkNotNull(module.findViewById(R.id.sync_complete_overlay));
        moreToolTip = Preconditions.checkNotNull(module.findViewById(R.id.more_tooltip));
        toastView = Preconditions.checkNotNull(module.findViewById(R.id.event_toast_view));
        toastViewMsg = Preconditions.checkNotNull(module.findViewById(R.id.event_toast_msg));
        eventCardDate = Preconditions.checkNotNull(module.findViewById(R.id.event_card_date));
        eventCardMoreBtn = Preconditions.checkNotNull(module.findViewById(R.id.event_card_more_btn));
        upNextBtn = Preconditions.checkNotNull(module.findViewById(R.id.up_next_btn));
        lastUpdatedText = Preconditions.checkNotNull(module.findViewById(R.id.updated_at_text));
        final ViewGroup syncIcons = Preconditions.checkNotNull(module.findViewById(R.id.sync_icons));
        topShadow = Preconditions.checkNotNull(module.findViewById(R.id.top_shadow));
        bottomShadow = Preconditions.checkNotNull(module.findViewById(R.id.bottom_shadow));

        final SwipeableCardsAdapter eventItemAdapter = new EventCardsAdapter();
        // The adapter's swipe listener is attached as a scroll listener, so swiping between cards
        // is driven by the recycler's scroll events.
        eventsRecyclerView.setLayoutManager(SwipeableListener.getLinearLayoutManager(context));
        eventsRecyclerView.setAdapter(eventItemAdapter);
        //do recyclerview swipe
        eventsRecyclerView.addOnScrollListener(eventItemAdapter.getSwipeListener());

        // drives the sync animation and the sync-complete overlay
        animationHandler = new AnimationHandler(Looper.getMainLooper());

        upNextBtn.setOnClickListener(new UpNextBtnListener());

        // The context must implement ModulePermissionRequestListener, otherwise this cast throws
        // when the icons are tapped.
        syncIcons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                localyticsModuleHandler.getRecorder().impactIconsClicked();
                ((ModulePermissionRequestListener) context).checkPermThenAct(getModulePermissionListener());
            }
        });

        // The tooltip starts hidden without animation; only AnimationHandler message 1 shows it
        // again, and only while HAS_SEEN_TIP is false.
        hideView(moreToolTip, false);

        moreToolTip.setOnClickListener(EventUtil.getMoreToolTipListener(moreToolTip));

        // This must be set before the updateUIState call below, which does nothing while the flag
        // is false.
        doneCreating = true;

        EventsUOMChangeListener.getINSTANCE().registerBus();

        // Requests fresh data first, so that updateUIState can read the current module event from
        // the same manager.
        EventsFeedDataManager.getInstance().refresh(false);

        updateUIState(false);

        return module;
    }

    /**
     * Reached only through AnimationHandler message 0, 3000 ms after permission is granted. The
     * up-next button stays disabled until onWeatherEventsUpdate re-enables it. The calendar lookup
     * answers with a PrimaryCalendarsEvent, handled by onPrimaryCalendarEvent.
     */
    private void sync() {
        localyticsModuleHandler.getRecorder().synced();
        CalendarOnboarding.updateUserInteracted();
        upNextBtn.setEnabled(false);
        CalendarService.retrievePrimaryCalendarsInfo();
        lastUpdatedText.setText(getLastUpdatedText(context));
    }

    /**
     * Left empty because the display is redrawn by updateUIState from the data manager, not from
     * the facade.
     */
    @Override
    protected void updateUi(final PlusThreeFacade currentData) {

    }

    @Override
    public void onScreenSettle() {
        // If calendar permission was revoked while the screen was away, the synced calendars are
        // dropped first, so the redraw falls back to the state without them.
        if (doneCreating) {
            // If user has toggled off the calendar permission, unsync calendars in EventsFeedDataManager
            if (!PermissionUtils.hasSelfPermissions(context, Manifest.permission.READ_CALENDAR)) {
                EventsFeedDataManager.getInstance().unsyncCalendars();
            }

            updateUIState(false);
            super.onScreenSettle();
        }
    }

    @Override
    public void onNoLongerVisible() {
        if (doneCreating) {
            // Triggering the tooltip's own click listener applies whatever dismissal EventUtil
            // wired up when the card leaves the screen; it is done only after a sync.
            if (hasSynced() && moreToolTip != null) {
                moreToolTip.callOnClick();
            }
            super.onNoLongerVisible();
        }
    }

    @Override
    public void pause() {
        // Same tooltip handling as onNoLongerVisible, then pending analytics are submitted before
        // the base class pauses.
        if (hasSynced() && moreToolTip != null) {
            moreToolTip.callOnClick();
        }

        localyticsModuleHandler.getRecorder().submit();
        super.pause();
    }

    @Override
    public void resume() {
        super.resume();
        // Registers the minute-tick receiver only when already synced; before the first sync the
        // text is not refreshed by ticks.
        attemptToRegisterLastUpdatedText();

        if (doneCreating && hasSynced()) {
            lastUpdatedText.setText(getLastUpdatedText(context));
        }
    }
    @Override
    public void destroy() {
        attemptToUnregisterLastUpdatedText();

        super.destroy();
    }

    @Subscribe
    public void onReceiveData(final PlusThreeFacade plusThreeFacade) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_EVENT_FEED, "onReceiveData - Received PlusThreeFacade in the EventsFeedModule");
        setModuleData(plusThreeFacade);
    }

    @Subscribe
    public void onPrimaryCalendarEvent(final PrimaryCalendarsEvent primaryCalendarEvent) {
        //Save it to prefs and then refresh the events
        if (!EventsFeedPrefs.hasSynced()) {
            final Prefs<EventsFeedPrefs.Keys> prefs = EventsFeedPrefs.getInstance();
            prefs.putString(EventsFeedPrefs.Keys.PRIMARY_CAL_ID, primaryCalendarEvent.getFirstCalendarId());
            prefs.putString(EventsFeedPrefs.Keys.PRIMARY_EMAIL_ID, primaryCalendarEvent.getFirstEmailId());

            EventsFeedDataManager.getInstance().refresh(false);
            //Set up the refresh events alarm
            EventsUpdateScheduler.configureEventsAlarm(true);
        }
    }

    @Subscribe
    public void onWeatherEventsUpdate(final WeatherEventsUpdated weatherEventsUpdated) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_EVENT_FEED, "WeatherEventsUpdated");
        // The work is posted to the module's handler rather than done inline, so the view changes
        // run on that handler's looper whatever thread posted the event.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A null button means createView has not run yet, so there are no views to update.
                if (upNextBtn != null) {
                    updateUIState(false);
                    upNextBtn.setEnabled(true);

                    // The overlay swap happens only if the animation started by a permission grant
                    // is still running; message 1 then hides the overlay 2500 ms later.
                    if (syncCalendarView.isRunning()) {
                        hideView(syncCalendarView, true);
                        showView(syncCompleteOverlay, true);
                        syncCalendarView.stopAnimation();
                        animationHandler.sendEmptyMessageDelayed(1, 2500);
                    }

                    if (hasSynced()) {
                        hideView(syncCalendarView, true);
                    }
                }
            }
        });
    }

    @Subscribe
    public void onEventsFeedNotificationsToggle(final EventsFeedNotificationsToggle eventsFeedNotificationsToggle) {
        final Resources resources = context.getResources();
        if (eventsFeedNotificationsToggle.isEnabled()) {
            showToastMessage(resources.getString(R.string.event_notifications_on));
        } else {
            showToastMessage(resources.getString(R.string.event_notifications_off));
        }
    }

    @Subscribe
    public void onUnsyncCalendarsEvent(final UnsyncCalendarsEvent unsyncCalendarsEvent) {
        final String message = context.getResources().getString(R.string.selected_calendars_removed_msg);
        showToastMessage(message);
        handler.post(new Runnable() {
            @Override
            public void run() {
                updateUIState(true);
            }
        });
    }

    private void showToastMessage(final CharSequence message) {
        // The message is shown at once and hidden 2500 ms later, both on the handler; a null
        // toastView means the views are not created yet.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (toastView != null) {
                    toastViewMsg.setText(message);
                    showView(toastView, true);
                }
            }
        });

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (toastView != null) {
                    hideView(toastView, true);
                }
            }
        }, 2500);
    }

    private void updateEventsUI(@Nullable final CalendarEventDisplayWrapper earliestEvent) {
        // The title defaults to today in the device time zone. It is replaced only when synced, an
        // event exists and it carries a CalendarEventWeather; in that case it uses the event's
        // date in the event's own time zone.
        String dateTitle = EventUtil.formatDate(new Date(System.currentTimeMillis()), TimeZone.getDefault(), true);
        if (hasSynced()) {
            if (earliestEvent != null) {
                // getDisplayDate is read as epoch milliseconds.
                final Date earliestEventDate = new Date(earliestEvent.getDisplayDate());
                final CalendarEventWeather cae = earliestEvent.getCalendarEventWeather();
                if (cae != null) {
                    // The adapter is the EventCardsAdapter installed in createView, so this cast
                    // relies on that setup; the new card view replaces the adapter's data.
                    final EventCardsAdapter swipeableEventAdapter = (EventCardsAdapter) eventsRecyclerView.getAdapter();
                    final EventItemView eventItemView = new EventItemView(context, cae,
                            swipeableEventAdapter.getCalendarItemBinderListener(), earliestEventDate, LocalyticsHandler.getInstance());

                    swipeableEventAdapter.updateDataSource(eventItemView);
                    dateTitle = EventUtil.formatDate(earliestEventDate, cae.getTimeZone(), true);
                }
                eventCardDate.setText(dateTitle);
            } else {
                eventCardDate.setText(dateTitle);
            }
        } else {
            eventCardDate.setText(dateTitle);
        }
    }

    private void updateUIState(final boolean animated){
        if (doneCreating) {

            CalendarEventDisplayWrapper earliestEvent = null;
            // Both shadow anchors are cleared and then re-added against whichever view this pass
            // makes visible, so the shadows frame only that view.
            final RelativeLayout.LayoutParams topShadowLayoutParams = (RelativeLayout.LayoutParams) topShadow.getLayoutParams();
            final RelativeLayout.LayoutParams bottomShadowLayoutParams = (RelativeLayout.LayoutParams) bottomShadow.getLayoutParams();

            topShadowLayoutParams.removeRule(RelativeLayout.ALIGN_TOP);
            bottomShadowLayoutParams.removeRule(RelativeLayout.ALIGN_BOTTOM);

            if (hasSynced()) {
                final EventsFeedDataManager mgr = EventsFeedDataManager.getInstance();

                // A null event from the manager means a sync exists but there is nothing to show,
                // so the empty view is used instead of the list.
                earliestEvent = mgr.getModuleEvent();//SHOW THIS EVENT
                final boolean hasNoModuleEvent = earliestEvent == null;

                upNextBtn.setText(R.string.can_even_be_done);
                upNextBtn.setVisibility(View.VISIBLE);
                eventCardMoreBtn.setVisibility(View.VISIBLE);

                if (hasNoModuleEvent) {
                    showView(noEventsView, animated);
                    hideView(eventsRecyclerView, animated);
                    topShadowLayoutParams.addRule(RelativeLayout.ALIGN_TOP, noEventsView.getId());
                    bottomShadowLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, noEventsView.getId());
                } else {
                    showView(eventsRecyclerView, animated);
                    hideView(noEventsView, animated);
                    topShadowLayoutParams.addRule(RelativeLayout.ALIGN_TOP, eventsRecyclerView.getId());
                    bottomShadowLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, eventsRecyclerView.getId());
                }
            } else {
                // When not synced, the sync prompt is shown, the list and empty views are hidden,
                // and the more button becomes INVISIBLE, so it still takes up layout space.
                upNextBtn.setText(R.string.sync_quotes);
                upNextBtn.setVisibility(View.VISIBLE);
                eventCardMoreBtn.setVisibility(View.INVISIBLE);
                showView(syncCalendarView, animated);
                hideView(eventsRecyclerView, animated);
                hideView(noEventsView, animated);
                topShadowLayoutParams.addRule(RelativeLayout.ALIGN_TOP, syncCalendarView.getId());
                bottomShadowLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, syncCalendarView.getId());
            }

            // The timestamp and title are refreshed on every pass, whichever branch ran.
            lastUpdatedText.setText(getLastUpdatedText(context));
            updateEventsUI(earliestEvent);
        }
    }

    private void attemptToRegisterLastUpdatedText() {
        if (hasSynced()) {
            // ACTION_TIME_TICK fires once a minute, which is how often the text is rewritten.
            context.registerReceiver(lastUpdatedReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
        }
    }

    private void attemptToUnregisterLastUpdatedText() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered, for example when resume ran before any sync.
        try {
            context.unregisterReceiver(lastUpdatedReceiver);
        } catch (IllegalArgumentException exception) {
            // do not really care if the receiver was not registered.
            LogUtil.d(TAG, LoggingMetaTags.TWC_EVENT_FEED, exception.getMessage());
        }
    }

    private ModulePermissionHandler getModulePermissionListener() {
        // A new handler is built on each request. onNeverAskAgain casts the context to Activity to
        // show the settings rationale.
        return new ModulePermissionHandler() {

            @Override
            public void onNeverAskAgain() {
                PermissionsUtil.rationalizePermissionWithLinkToSettings((Activity) context, context.getString(R.string.calendar_permission_never_ask_again_rationalize_msg));
            }

            @Override
            public void onPermissionGranted() {
                LogUtil.d(TAG, LoggingMetaTags.TWC_EVENT_FEED, "onPermissionGranted");
                syncCalendarView.startAnimation();
                // The 3000 ms delay lets the sync animation play before sync() runs; the
                // AnimationHandler handles what 0.
                animationHandler.sendEmptyMessageDelayed(0, 3000);
            }
        };
    }

    private class LastUpdatedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context ctx, final Intent intent) {

            logReceiverReceived(this, intent);

            if (lastUpdatedText != null) {
                lastUpdatedText.setText(getLastUpdatedText(ctx));
            }
        }
    }

    private class AnimationHandler extends Handler {
        AnimationHandler(final Looper mainLooper) {
            super(mainLooper);
        }

        @Override
        public void handleMessage(final Message msg) {

            // The message codes match the delayed sends: 0 (3000 ms after a permission grant)
            // starts the sync, and 1 (2500 ms after weather events arrive) ends the completion
            // overlay.
            if (msg.what == 0) {
                sync();
            } else if (msg.what == 1) {
                hideView(syncCompleteOverlay, true);

                final Prefs<EventsFeedPrefs.Keys> prefs = EventsFeedPrefs.getInstance();

                // The tooltip appears only while HAS_SEEN_TIP is false; that flag is not written
                // in this class.
                final boolean hasSeenTip = prefs.getBoolean(EventsFeedPrefs.Keys.HAS_SEEN_TIP, false);

                if (!hasSeenTip) {
                    showView(moreToolTip, true);
                }
            }

        }
    }

    private class UpNextBtnListener implements View.OnClickListener {
        @Override
        public void onClick(final View v) {
            // Once synced, the button submits analytics, hides the tooltip and opens the feed
            // tagged MAIN_MODULE; before that it takes the same permission path as the sync icons.
            if (hasSynced()) {
                localyticsModuleHandler.getRecorder().submit();
                hideView(moreToolTip, false);

                final Intent launchEventsFeed = new Intent(context, EventsFeedActivity.class);
                launchEventsFeed.putExtra("launched from", LocalyticsMyEventsValues.MAIN_MODULE.getName());
                context.startActivity(launchEventsFeed);
            } else {
                ((ModulePermissionRequestListener) context).checkPermThenAct(getModulePermissionListener());
            }
        }
    }
}
