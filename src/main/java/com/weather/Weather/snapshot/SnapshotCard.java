/*
 * Base for a snapshot card that inflates its layout on demand, binds subclass views and feeds
 * presenter data into the UI. The presenter is built from the data observable and parent, and it
 * calls updateViews, which hands data to the subclass's onDataLoaded; TomorrowCard, for example,
 * then calls checkViewAndUpdate to refresh on the handler thread. The view is held only weakly, so
 * getView inflates and binds again whenever the previous view has been collected. Each inflate or
 * refresh pushes the current title into a replaying subject. onDisplay marks the card as viewed
 * until resetUserViewedCard clears the flag.
 */
package com.weather.Weather.snapshot;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.MainThread;

import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;

import io.reactivex.Notification;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.lang.ref.WeakReference;

public abstract class SnapshotCard <DataT> implements SnapshotCardMVPContract$View<DataT> {
    protected Handler handler;
    protected Activity activity;
    /**
     * toSerialized lets onNext be called from more than one thread, and BehaviorSubject replays
     * the latest title to each new subscriber.
     */
    private final Subject<String> titleSubject = BehaviorSubject.<String>create().toSerialized();
    /**
     * Stays empty until setAutoAdvanceDuration is called, so a subscriber gets no duration before
     * then.
     */
    private final Subject<Long> autoAdvanceDurationSubject = BehaviorSubject.<Long>create().toSerialized();
    private final SnapshotCardMVPContract$Presenter<DataT> presenter;
    protected SnapshotCardConfigContract config;
    private boolean isLastCardInList;

    private boolean isViewBound;
    private boolean hasViewed;
    protected final String tag = getClass().getSimpleName();
    /**
     * A single Runnable instance, so the same object that is posted can later be removed with
     * handler.removeCallbacks.
     */
    protected Runnable onDisplayRunnable = this::onDisplay;

    /**
     * Starts out empty so that the first getView inflates; once the view is collected, getView
     * builds a new one.
     */
    private WeakReference<View> viewReference = new WeakReference<View>(null);

    SnapshotCard(Activity activity, Handler handler,
                 Observable<Notification<DataT>> dataObservable,
                 SnapshotCardConfigContract config,
                 SnapshotChildContract<DataT> parent) {
        this.activity = activity;
        this.handler = handler;
        this.config = config;
        presenter = new SnapshotCardPresenter<DataT>(dataObservable, parent);
    }

    @LayoutRes
    protected abstract int getLayoutResId();

    @MainThread
    public View getView(ViewGroup container) {
        View view = viewReference.get();
        if (view == null){
            // Inflated with attachToRoot set to false, so the caller adds the returned view to the
            // container itself.
            view = LayoutInflater.from(getContext()).inflate(getLayoutResId(), container, false);
            bindViews(view);
            // The tag holds only a weak reference back to this card, so the view does not keep the
            // card reachable.
            view.setTag(new WeakReference<>(this));
            viewReference = new WeakReference<>(view);
            // updateUi runs after bindViews so that subclass view fields are already set; a null
            // progress title is sent as an empty string because RxJava subjects reject null
            // values.
            updateUi();
            titleSubject.onNext(getCardProgressTitle() == null ? "" : getCardProgressTitle());
        }
        return view;
    }

    protected Context getContext() {
        return activity;
    }

    protected void checkViewAndUpdate() {
        // Posted so that updateUi runs on the handler's thread even when data arrives on another
        // thread; the refresh is skipped if the view was collected or clearResources has nulled
        // the activity.
        handler.post(() -> {
            View view = viewReference.get();
            if (view != null && getContext() != null) {
                updateUi();
                titleSubject.onNext(getCardProgressTitle() == null ? "" : getCardProgressTitle());
            }
        });
    }

    protected void setAutoAdvanceDuration(Long autoAdvanceDuration) {
        this.autoAdvanceDurationSubject.onNext(autoAdvanceDuration);
    }

    Observable<Long> getAutoAdvanceDuration() {
        return this.autoAdvanceDurationSubject;
    }

    Observable<String> getCardTitle() {
        return this.titleSubject;
    }

    /**
     * true goes to onDisplay and false goes to onHide.
     */
    void changeCardVisibility(boolean visible) {
        if (visible) {
            onDisplay();
        }
        else {
            onHide();
        }
    }

    protected abstract long getDefaultAutoAdvanceDuration();

    protected void clearResources() {
        LogUtil.i(tag, LoggingMetaTags.TWC_UI,"clearResources() :: Card is: = " + this);
        // After this, getContext returns null, so later checkViewAndUpdate posts do nothing.
        activity = null;
    }

    @CallSuper
    protected void activityDestroyed(){
    }

    @CallSuper
    protected void activityPaused() {
    }

    @CallSuper
    protected void onActivityCreated() {
    }

    @CallSuper
    protected void activityResumed() {
    }

    public boolean needToShowProgressBar(){
        return true;
    }


    protected void bindViews(View view) {
        // From here on isBound reports true; TomorrowCard uses it to decide whether its views
        // exist yet.
        isViewBound = true;
        LogUtil.i(tag, LoggingMetaTags.TWC_UI,"bindViews() :: rootView = " + view);
    }

    protected void onDisplay() {
        // Stays true until resetUserViewedCard runs; hasUserViewedCard reports it.
        hasViewed = true;
        LogUtil.i(tag, LoggingMetaTags.TWC_UI,"onDisplay() :: Card is: " + this);
    }

    protected void onHide() {
        LogUtil.i(tag, LoggingMetaTags.TWC_UI,"onHide() :: Card is: " + this);
    }

    protected boolean isBound() {
        return isViewBound;
    }

    protected void onStartScrolling() {
        LogUtil.i(tag, LoggingMetaTags.TWC_UI,"onStartScrolling() :: Card is: " + this);
    }

    protected void onStopScrolling(){
        LogUtil.i(tag, LoggingMetaTags.TWC_UI,"onStopScrolling() :: Card is: " + this);
    }

    protected void attachActivityClickListener(View view, Class<? extends Activity> clazz, String analyticsName) {
        // The intent is built through the presenter at click time; when isLastCard marked this
        // card as last, the hosting activity is finished right after the new one is started.
        view.setOnClickListener(v -> {
            getContext().startActivity(presenter.getButtonIntent(clazz, analyticsName, getContext()));
            if(isLastCardInList){
                activity.finish();//This is the last card, user taps the button.. so after taking action close the activity.
            }
        });
    }

    /**
     * Starts listening for data updates
     */
    void registerForDataUpdates() {
        presenter.registerForDataUpdates(this);
    }

    /**
     * Unregisters for data updates.
     */
    void unregisterFormDataUpdates() {
        presenter.unregisterFormDataUpdates();
    }

    /**
     * Only the presenter should be calling this please!
     */
    @Override
    public void updateViews(DataT data) {
        onDataLoaded(data);
    }

    protected abstract void onDataLoaded(DataT data);

    protected abstract void updateUi();

    protected abstract String getCardProgressTitle();

    public boolean hasUserViewedCard() {
        return hasViewed;
    }

    void resetUserViewedCard() {
        hasViewed = false;
    }

    public String getCardId() {
        return config.getSnapshotCardId();
    }

    /**
     * attachActivityClickListener reads this flag on every click, so a change takes effect without
     * reattaching listeners.
     */
    void isLastCard(boolean b) {
        this.isLastCardInList = b;
    }
}
