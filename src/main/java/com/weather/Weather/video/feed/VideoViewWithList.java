/*
 * Shows a RecyclerView of videos, either as a feed of cards or as a plain list of rows, and moves
 * one shared video player between a card, a draggable picture-in-picture container and a
 * full-screen container. bindViewsOnCreate binds the toolbar and list, and for feeds also the pip
 * controller and several scroll listeners. setPlaylistOrCollection must run after it, because it
 * creates the layout manager and adapter that card lookup and selection rely on. Every mode change
 * ends in reparentTo, which rebinds the player presenter to the VideoPlayerView inside the target
 * view, and in onVideoModeChanged, which tells the fragment and the analytics bus. Pip, visibility
 * and busy-lock state is only created when isFeed is true.
 */
package com.weather.Weather.video.feed;

import android.content.Context;
import android.content.res.Resources;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.weather.Weather.R;
import com.weather.Weather.news.ui.toolbar.RecyclerViewToolbarScrollListener;
import com.weather.Weather.news.ui.toolbar.ToolbarPresenter;
import com.weather.Weather.news.ui.toolbar.ToolbarView;
import com.weather.Weather.video.BaseVideoFragment;
import com.weather.Weather.video.LoadMoreOnScrollListener;
import com.weather.Weather.video.Loader;
import com.weather.Weather.video.TransitionalReason;
import com.weather.Weather.video.VideoListModel;
import com.weather.Weather.video.VideoPresenter;
import com.weather.Weather.video.VideoView;
import com.weather.Weather.video.drag.DraggableViewLayout;
import com.weather.Weather.video.holders.VideoCardRowHolder;
import com.weather.Weather.video.videoplayerview.VideoPlayerView;
import com.weather.commons.analytics.LocalyticsHandler;
import com.weather.commons.analytics.video.PipActionPositionValue;
import com.weather.commons.analytics.video.VideoAnalyticsBus;
import com.weather.commons.analytics.video.event.VideoModeChangeEvent;
import com.weather.commons.analytics.video.event.WelcomeCardDismissEvent;
import com.weather.commons.video.VideoPlayerMode;
import com.weather.commons.video.VideoUtil;
import com.weather.util.android.bundle.MutableBundle;
import com.weather.util.device.LocaleUtil;
import com.weather.util.log.LogUtil;

import java.util.ArrayList;

import static com.google.common.base.Preconditions.checkNotNull;
import static com.weather.util.log.LoggingMetaTags.TWC_VIDEOS;

/**
 * VideoView showing a list (or feed) of videos.
 *
 * The main video <code>VideoPlayerView</code> gets reparented into different containers (card, pip, full screen)
 * when the player mode changes.
 */
public class VideoViewWithList extends VideoView implements PipPositionProvider, PipVisibilityTracker {

    /**
     * Chooses between the feed layout and the row layout. Feed mode adds the pip controller, a
     * toolbar that hides on scroll, card visibility tracking, the busy lock and the feed adapter.
     */
    private final boolean isFeed;
    private final BaseVideoFragment baseVideoFragment;
    private final VideoAnalyticsBus analytics;

    private RecyclerView recyclerView;
    private VideoListAdapter listAdapter;
    private PlayerModeTransitioner playerModeTransitioner;
    private LinearLayoutManager layoutManager;

    private ToolbarView toolbarView;

    private DraggableViewLayout pipController;
    /**
     * Saved in bindViewsOnCreate before any mode change. changeToPipMode puts these back after
     * full screen has replaced them with MATCH_PARENT params.
     */
    private PercentRelativeLayout.LayoutParams originalPipLayoutParams;
    /**
     * Saved alongside the pip layout params, because full-screen mode sets the container's
     * elevation to 0 and pip mode must restore it.
     */
    private float originalPipElevation;
    /**
     * May stay null. When set, it is passed to the feed adapter and receives pause and resume
     * calls.
     */
    private ArrayList<ContentFeedItem> extraFeedItems;
    private RecyclerViewToolbarScrollListener recyclerViewToolbarScrollListener;
    /**
     * Only created in feed mode by setPlaylistOrCollection. Until then, both visibility refresh
     * methods do nothing.
     */
    private VisibilityScrollListener visibilityScrollListener;
    /**
     * Reports whether the feed is busy. While it is busy, selectAndShowVideoItem skips its
     * automatic scroll unless the scroll is forced.
     */
    private FeedBusyScrollListener feedBusyScrollListener;

    public VideoViewWithList(final BaseVideoFragment baseVideoFragment, VideoPresenter videoPresenter, VideoAnalyticsBus analytics, boolean isFeed) {
        super(baseVideoFragment, videoPresenter);
        this.baseVideoFragment = baseVideoFragment;
        this.analytics = analytics;
        this.isFeed = isFeed;
    }

    /**
     * The feed adapter receives this reference when setPlaylistOrCollection builds it, so call
     * this first for the items to appear.
     */
    public void setExtraFeedItems(ArrayList<ContentFeedItem> extraFeedItems){
        this.extraFeedItems = extraFeedItems;
    }

    /**
     * Rejects null. The transitioner is handed to the adapter and used by the mode-change methods,
     * so set it before setPlaylistOrCollection.
     */
    public void setPlayerModeTransitioner(PlayerModeTransitioner playerModeTransitioner) {
        this.playerModeTransitioner = checkNotNull(playerModeTransitioner);
    }

    @Override
    protected void bindViewsOnCreate(View bindFragmentView) {
        super.bindViewsOnCreate(bindFragmentView);
        bindFragmentView = checkNotNull(bindFragmentView);
        // If there is no activity, the method returns early and leaves the toolbar, list and pip
        // fields unset.
        final AppCompatActivity activity = (AppCompatActivity) getActivity();
        if(activity == null){
            LogUtil.d("VideoViewWithList", TWC_VIDEOS, "bindViewsOnCreate with null activity");
            return;
        }

        //toolbar
        toolbarView = new ToolbarView(activity, checkNotNull(bindFragmentView.findViewById(R.id.toolbar)));

        // An optional title can be passed in the fragment arguments under this key. Without it,
        // the toolbar keeps its current title.
        if (baseVideoFragment.getArguments() != null && baseVideoFragment.getArguments().containsKey("com.weather.Weather.video.BaseVideoFragment.toolbarTitle")) {
            toolbarView.setTitle(baseVideoFragment.getArguments().getString("com.weather.Weather.video.BaseVideoFragment.toolbarTitle"));
        }
        ActionBar actionBar = activity.getSupportActionBar();

        if (actionBar != null) {
            // In Germany the home button is an image.
            // Get the padding right and make sure that the hit target is big enough.
            if (LocaleUtil.isDeviceInGermanyGerman()) {
                ImageView homeIcon = (ImageView) bindFragmentView.findViewById(android.R.id.home);
                if (homeIcon != null) {
                    Resources mResources = activity.getResources();
                    // Uses the small dock padding on the left and the extra-large padding on the
                    // right to widen the image button's touch area.
                    int smallDockPaddingSide = mResources.getDimensionPixelOffset(R.dimen.dock_padding_side);
                    int extraLargePadding = mResources.getDimensionPixelOffset(R.dimen.dock_padding_side_xl);
                    homeIcon.setPadding(smallDockPaddingSide, 0, extraLargePadding, 0);
                }
                actionBar.setLogo(R.drawable.button_back_white);
                // The title is cleared because the logo stands in for it. setToolbarTitle also
                // skips titles under the same locale check.
                toolbarView.setTitle("");
            }

            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        recyclerView = checkNotNull(bindFragmentView.findViewById(R.id.list));

        if(isFeed){
            // Adds video_feed_top_padding to both the top and the bottom padding. The addition
            // builds on the current values, so each call adds the amount again.
            adjustTopRecyclerViewPadding();
            pipController = checkNotNull(bindFragmentView.findViewById(R.id.drag_video_container));

            // This listener moves the toolbar in response to list scrolling. The callback below
            // only reacts once the toolbar has finished moving.
            recyclerViewToolbarScrollListener = new RecyclerViewToolbarScrollListener(new ToolbarPresenter(toolbarView));
            toolbarView.setListener(new ToolbarView.Callback() {
                @Override
                public void onRetracting(float translationY) {
                    //toolbar update handled by RecyclerViewToolbarScrollListener, only here in case desired
                }

                @Override
                public void onExtending(float translationY) {
                    //toolbar update handled by RecyclerViewToolbarScrollListener, only here in case desired
                }

                // Once the toolbar is fully shown or hidden, card visibility is recomputed, since
                // the visibility listener is built with the toolbar view.
                @Override
                public void onExtended() {
                    LogUtil.d("VideoViewWithList", TWC_VIDEOS, "shown");
                    updateAllVisibility();
                }

                @Override
                public void onRetracted() {
                    LogUtil.d("VideoViewWithList", TWC_VIDEOS, "hidden");
                    updateAllVisibility();
                }
            });
            // Brings the toolbar in line with its current state right after the listener is
            // attached.
            toolbarView.updateState();

            recyclerView.setHasFixedSize(false);
            recyclerView.setItemAnimator(null);
            recyclerView.addOnScrollListener(recyclerViewToolbarScrollListener);
            recyclerView.addOnScrollListener(new ScrollDetector(getVideoPresenter().getVideoPlayerPresenter()));

            // Captured here, before the pip controller or full-screen mode change them, so pip
            // geometry and elevation can be restored later.
            FrameLayout videoContainer = getVideoContainer();
            originalPipLayoutParams = (PercentRelativeLayout.LayoutParams) videoContainer.getLayoutParams();
            originalPipElevation = ViewCompat.getElevation(videoContainer);

            // Every corner settle of the pip is reported to three listeners: one for the player
            // presenter, one for analytics and one for drag detection.
            pipController.addCornerSettleListener(new PipCornerListenerForPlayer(getVideoPresenter().getVideoPlayerPresenter(), this));
            pipController.addCornerSettleListener(new PipCornerListenerForAnalytics(analytics));
            pipController.addCornerSettleListener(new DragPipDetector(getVideoPresenter().getVideoPlayerPresenter()));

            // Constructed with a 5000L window. Its isBusy result drives feedIsLocked.
            feedBusyScrollListener = new FeedBusyScrollListener(5000L);
            recyclerView.addOnScrollListener(feedBusyScrollListener);
        }
    }

    /**
     * Does nothing until setPlaylistOrCollection has created the visibility listener, which
     * happens only in feed mode.
     */
    private void updateAllVisibility() {
        if(visibilityScrollListener !=null) {
            visibilityScrollListener.updateAllVisibility(recyclerView);
        }
    }

    private void adjustTopRecyclerViewPadding() {
        int paddingDimen = (int)recyclerView.getContext().getResources().getDimension(R.dimen.video_feed_top_padding);
        recyclerView.setPadding(
                recyclerView.getPaddingLeft(),
                recyclerView.getPaddingTop() + paddingDimen,
                recyclerView.getPaddingRight(),
                recyclerView.getPaddingBottom() +paddingDimen);
    }

    @Override
    protected void setPlaylistOrCollection(Context context, String requestedPlaylistOrCollectionId, VideoListAdapter.OnItemClickListener onClickVideo, Loader loader, VideoShareListener videoShareListener) {
        // The layout manager is created here rather than at bind time, so getCardViewAt and
        // selection scrolling only work after this call.
        layoutManager = new LinearLayoutManager(context);
        if(isFeed) {
            visibilityScrollListener = new VisibilityScrollListener(layoutManager, toolbarView.toolbar);
            recyclerView.addOnScrollListener(visibilityScrollListener);
        }

        // Passed to LoadMoreOnScrollListener, which asks the loader for more items as the list
        // nears its end.
        final int visibleThreshold = 5;//5 views after current
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addOnScrollListener(new LoadMoreOnScrollListener(layoutManager, loader, visibleThreshold));

        // Localytics
        recyclerView.addOnScrollListener(new LocalyticsOnScrollListener());

        // attach the drag to swipe
        OnVideoItemSwipedListener onSwipe = new OnVideoItemSwipedListener() {
            @Override
            public void onSwiped(int position) {
                // After the adapter handles the swipe, the toolbar listener receives an idle
                // scroll state. It then re-evaluates the toolbar as it would at the end of a
                // scroll.
                listAdapter.onSwiped(position);
                recyclerViewToolbarScrollListener.onScrollStateChanged(recyclerView, RecyclerView.SCROLL_STATE_IDLE);
            }
        };
        // Swipe-to-dismiss is attached in both modes, and reports to the adapter through onSwipe.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ManuallyTriggerDismissSwiper(onSwipe));
        itemTouchHelper.attachToRecyclerView(recyclerView);

        if(isFeed){
            WelcomeCardDismissActionCallback welcomeCardCallback = new WelcomeCardDismissActionCallback() {
                @Override
                public void manuallyDismissed() {
                    // The welcome-card dismiss event carries true for a manual dismissal and false
                    // for an automatic one.
                    analytics.publish(new WelcomeCardDismissEvent(true));
                }

                @Override
                public void automaticallyDismissed() {
                    analytics.publish(new WelcomeCardDismissEvent(false));
                }
            };

            // The feed adapter gets the player presenter, extra items and welcome-card callback,
            // but no item click listener. Only the row adapter below uses onClickVideo.
            listAdapter = VideoListAdapter.feedAdapter(
                    context,
                    requestedPlaylistOrCollectionId,
                    playerModeTransitioner,
                    welcomeCardCallback,
                    extraFeedItems,
                    getVideoPresenter().getVideoPlayerPresenter(),
                    videoShareListener);
        } else {
            listAdapter = VideoListAdapter.rowAdapter(context, requestedPlaylistOrCollectionId, playerModeTransitioner, videoShareListener);
            listAdapter.setOnItemClickListener(onClickVideo);
        }

        recyclerView.setAdapter(listAdapter);
    }

    @Override
    protected void setLoading(final boolean setTo) {
        // Deferred through the RecyclerView's message queue, so the adapter changes on the UI
        // thread after the current pass instead of immediately.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                listAdapter.setLoading(setTo);
            }
        });
    }

    @Override
    protected void setOrientation(boolean isLandscape) {
        toolbarView.setOrientation(isLandscape);
        // Landscape hides the list entirely, leaving the screen to the player. Portrait shows it
        // again and forces a fresh layout.
        recyclerView.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
        recyclerView.invalidate();
        recyclerView.requestLayout();
        if(isFeed) {
            pipController.invalidate();
            pipController.requestLayout();
            //release the feed lock after an orientation change
            if(feedBusyScrollListener!=null){
                // Releases the busy lock, so the next selection after rotating can scroll the feed
                // again.
                feedBusyScrollListener.clearBusy();
            }
        }
    }

    @Override
    protected void setToolbarTitle(CharSequence toolbarTitle) {
        //does not set title in Germany, where the logo is shown instead
        if(!LocaleUtil.isDeviceInGermanyGerman()) {
            toolbarView.setTitle(toolbarTitle);
        }
    }

    /**
     * Returns the card only when its holder is a VideoCardRowHolder that reports itself visible.
     * It returns null when the card has no view, is another holder type, or is not visible.
     */
    public View getVisibleCardViewAt(int position) {
        View cardRequested = getCardViewAt(position);

        boolean visible=false;
        if(cardRequested!=null){
            RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(cardRequested);
            if(viewHolder instanceof VideoCardRowHolder){
                visible = ((VideoCardRowHolder)viewHolder).isVisible();
            }
        }
        return visible ? cardRequested : null;
    }

    public View getCardViewAt(final int index) {
        // Converts the video index to the adapter's view index, then looks it up in the layout
        // manager. The result is null when no view is laid out at that position.
        int viewIndex = listAdapter.getViewIndexForVideo(index);
        LogUtil.d("VideoViewWithList", TWC_VIDEOS, "getCardViewAt: %d", viewIndex);
        return layoutManager.findViewByPosition(viewIndex);
    }

    public void onVideoModeChanged(VideoPlayerMode videoPlayerMode){
        // The fragment hears about the mode first, then a VideoModeChangeEvent goes to the
        // analytics bus.
        baseVideoFragment.onVideoModeChanged(videoPlayerMode);
        analytics.publish(new VideoModeChangeEvent(videoPlayerMode));
    }

    public void changeToCardMode(View view){
        VideoUtil.debug("VideoViewWithList", "changeToCardMode");
        // If the pip currently controls the player, the card switch starts by animating the pip
        // out. Otherwise the switch to the card happens immediately.
        if(pipController.hasControl()){//the video is currently showing in the pip
            pipController.animateOut(view);
        } else {//video is already full screen or on card
            changePipControllerToCardMode(view);
        }
    }

    /**
     * Steps in order: tell the transitioner, release the pip without the full-screen flag, hide
     * the container, notify the presenter, rebind the player into the card, and report CARD mode.
     */
    void changePipControllerToCardMode(View view){
        VideoUtil.debug("VideoViewWithList", "changePipControllerToCardMode");
        playerModeTransitioner.completedChangeToCard();
        pipController.releaseControl(false);
        getVideoContainer().setVisibility(View.GONE);
        getVideoPresenter().getVideoPlayerPresenter().playerMovedToCard();
        reparentTo(view, new TransitionalReason("Move video from pip to card"));
        onVideoModeChanged(VideoPlayerMode.CARD);
    }

    public void closePip(){
        // Animates the pip out with USER_CLOSED_PIP, which reaches the corner listeners registered
        // in bindViewsOnCreate.
        pipController.animateOut(PipCornerListenerForPlayer.USER_CLOSED_PIP);
    }

    public void changeToPipMode(){
        VideoUtil.debug("VideoViewWithList", "changeToPipMode");
        FrameLayout videoContainer = getVideoContainer();
        videoContainer.setVisibility(View.VISIBLE);
        // Restores the layout params and elevation saved at bind time, undoing full-screen's
        // MATCH_PARENT params and zero elevation.
        videoContainer.setLayoutParams(originalPipLayoutParams);
        ViewCompat.setElevation(videoContainer, originalPipElevation);
        FrameLayout videoPlayerLayout = getVideoPlayerViewInPip();
        // The player is rebound into the pip's player view before the pip controller takes control
        // of the container.
        reparentTo(videoPlayerLayout, new TransitionalReason("Move video from card to pip"));
        pipController.takeControl();

        onVideoModeChanged(VideoPlayerMode.PIP);
    }

    public void changeToFullScreenLandscapeMode(){
        VideoUtil.debug("VideoViewWithList", "changeToFullScreenLandscapeMode");
        // Passes true, whereas the card switch passes false when releasing control.
        pipController.releaseControl(true);

        PercentRelativeLayout.LayoutParams lp = new PercentRelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        FrameLayout videoContainer = getVideoContainer();
        videoContainer.setVisibility(View.VISIBLE);
        // Replacing the params with MATCH_PARENT makes the container fill its parent. The
        // translation reset below clears the offset left by dragging.
        videoContainer.setLayoutParams(lp);//need to remove constraints put in place by pip controller
        // Must reset the translation, because the pip controller also manages translation.
        videoContainer.setTranslationY(0);
        ViewCompat.setElevation(videoContainer,0);
        FrameLayout videoPlayerViewLayout = getVideoPlayerViewInPip();
        // Full screen reuses the player view inside the pip container, now stretched to fill the
        // screen, so the target is the same as in pip mode.
        reparentTo(videoPlayerViewLayout, new TransitionalReason("Move video to pip"));

        onVideoModeChanged(VideoPlayerMode.FULLSCREEN_LANDSCAPE);
    }

    public void movePlayingVideoToAnotherCard(View newCard){
        VideoUtil.debug("VideoViewWithList", "movePlayingVideoToAnotherCard viewMovingTo:%s", newCard);
        // Moves the player between cards without changing mode, so no mode change is reported.
        reparentTo(newCard, new TransitionalReason("Move video from card to card"));
    }

    private void reparentTo(View cardView, TransitionalReason transitionReason) {
        // The target view must contain a view with id videoPlayerView. If either the target or
        // that child is missing, checkNotNull throws a NullPointerException.
        cardView = checkNotNull(cardView);//view whose playerView to move to.
        VideoUtil.debug("VideoViewWithList", "snapVideoContainerTo %s because of %s", cardView, transitionReason);
        VideoPlayerView videoPlayerView = checkNotNull((VideoPlayerView) cardView.findViewById(R.id.videoPlayerView));
        getVideoPresenter().getVideoPlayerPresenter().rebindVideoPlayerTo(videoPlayerView, transitionReason);
    }

    @Override
    protected void setVideoListModel(VideoListModel newVideoListModel) {
        // The adapter is only replaced when the new model differs from the adapter's current list,
        // so an identical reload leaves the list untouched.
        if(!newVideoListModel.isNewVideoListSameAsOldVideoList(listAdapter.getAdapterUtil().getVideoList())) {
            listAdapter.setVideoList(newVideoListModel, playerModeTransitioner);
        }
    }

    @Override
    public void advancedVideoPlayPositionTo(int newPosition) {
        playerModeTransitioner.advancedVideoPlayPositionTo(newPosition);
    }

    @Override
    protected void selectAndShowVideoItem(int newSelectionPosition, boolean forceSmoothScroll) {
        // The lock is read once, so logging and the scroll decision below see the same value.
        boolean feedIsLocked = feedIsLocked();
        // -1 means no video selected
        if(newSelectionPosition == -1){
            LogUtil.d("VideoViewWithList", TWC_VIDEOS, "selectAndShowVideoItem: select NONE_SELECTED");
            listAdapter.selectPosition(-1);
        } else {
            // Video indexes and list indexes differ, so the video position is translated before it
            // is used for scrolling and selection.
            int actualPosition = listAdapter.getListIndexForVideoIndex(newSelectionPosition);
            // When the feed is locked and the scroll is not forced, the list stays still, but the
            // selection below is still updated.
            if(!forceSmoothScroll && feedIsLocked){
                //only scroll if forced or not locked
                LogUtil.d("VideoViewWithList", TWC_VIDEOS, "selectAndShowVideoItem: no auto scroll. playingVideoIndex=%s",newSelectionPosition);
            } else {
                LogUtil.d("VideoViewWithList", TWC_VIDEOS, "selectAndShowVideoItem: scroll to listIndex=%d, forceScroll=%s, feedIsLocked=%s, playingVideoIndex=%s", actualPosition, forceSmoothScroll, feedIsLocked, newSelectionPosition);
                // The first selection jumps straight to the item, and later ones animate. For
                // example, if nothing is selected and video 3 maps to list index 4, the list jumps
                // to 4 at once. If something is already selected, the list smooth-scrolls to 4.
                boolean unselected = listAdapter.getSelection() == -1;
                if(unselected){//just start - jump to current playing video
                    LogUtil.d("VideoViewWithList", TWC_VIDEOS, "selectAndShowVideoItem: first scroll to %d", actualPosition);
                    recyclerView.getLayoutManager().scrollToPosition(actualPosition);
                } else {
                    LogUtil.d("VideoViewWithList", TWC_VIDEOS, "selectAndShowVideoItem: scroll to %d", actualPosition);
                    recyclerView.getLayoutManager().smoothScrollToPosition(recyclerView, null, actualPosition);
                }
            }
            // Runs in every non-negative case, after any scroll, so the highlighted item matches
            // the playing video.
            listAdapter.selectPosition(actualPosition);
        }
    }

    private boolean feedIsLocked() {
        // A list without a busy listener, such as the row list, is never locked.
        return feedBusyScrollListener!=null && feedBusyScrollListener.isBusy();
    }

    @Override
    public void onSaveInstanceState(MutableBundle mutableBundle) {
        // toolbarView stays null when binding returned early, so saving and restoring are skipped
        // in that case.
        if(toolbarView!=null) {
            toolbarView.save(mutableBundle);
        }
    }

    @Override
    public void onRestoreState(MutableBundle mutableBundle) {
        if(toolbarView!=null) {
            toolbarView.restore(mutableBundle);
        }
    }

    public void post(Runnable runnable){
        // Unlike the adapter updates in setLoading, this waits 100 ms before running the task on
        // the list's queue.
        recyclerView.postDelayed(runnable, 100);
    }

    @Override
    public PipActionPositionValue getPosition() {
        // Reports the corner the pip currently sits in, converted to its analytics value.
        return pipController.getCurrentCorner().getAnalyticsValue();
    }

    @Override
    public boolean isPipVisible() {
        return pipController.isDraggableViewVisible();
    }

    @Override
    public void aboutToPlayInitialVideo(int playingPosition) {
        if(isFeed){
            //give a chance to RecyclerView to prepopulate all visible children so visibility tracking worked correctly
            //for tapping to bring up feed
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    LogUtil.d("VideoViewWithList", TWC_VIDEOS, "force update visibility");
                    forceUpdateVisibility();
                }
            });
        }
    }

    private void forceUpdateVisibility() {
        if(visibilityScrollListener!=null){
            visibilityScrollListener.updateAllVisibility(recyclerView);
        }
    }

    public DraggableViewLayout getPipController(){
        return pipController;
    }

    @Override
    protected VideoPlayerView getVideoPlayerViewInPip() {
        return videoPlayerViewInPip;
    }

    public void pause() {
        // Forwards pause to each extra feed item. It does nothing when no extra items were set,
        // and resume below mirrors it.
        if(extraFeedItems!=null) {
            for(ContentFeedItem contentFeedItem : extraFeedItems) {
                contentFeedItem.pause();
            }
        }
    }

    public void resume() {
        if(extraFeedItems!=null) {
            for (ContentFeedItem contentFeedItem : extraFeedItems) {
                contentFeedItem.resume();
            }
        }
    }

    /**
     * Records a scroll with the Localytics video detail recorder each time the user starts
     * dragging the list. Settling and idle states are ignored.
     */
    private static class LocalyticsOnScrollListener extends RecyclerView.OnScrollListener{
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                LocalyticsHandler.getInstance().getLocalyticsVideo2DetailRecorder().recordIsScrolled();
            }
        }
    }
}
