/*
 * Feeds a RecyclerView with one row per VideoMessage, plus one trailing loading row while the
 * loading flag is set. The item count and the view type both come from the list size and that
 * flag, so setLoading and setVideoList send the matching notify calls when they change. Each video
 * row holder loads its thumbnail asynchronously through Picasso into a Target owned by that
 * holder, and cancels that load when bound again or recycled. Row clicks go to an optional
 * listener with the position, share clicks go to a SimpleUrlSharer, and one selected position is
 * highlighted.
 */
package com.weather.Weather.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.weather.Weather.R;
import com.weather.beacons.analytics.Analytics;
import com.weather.beacons.targeting.BeaconTargetingParam;
import com.weather.commons.analytics.LocalyticsHandler;
import com.weather.commons.share.ShareSimpleUrlSupport;
import com.weather.commons.share.ShareableUrl;
import com.weather.commons.share.SimpleUrlSharer;
import com.weather.commons.video.ThumbnailSize;
import com.weather.commons.video.VideoMessage;
import com.weather.util.TwcPreconditions;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * Provides video list items, plus an optional trailing loading item, to a RecyclerView.
 */
public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoListViewHolder> {

    private static final String SHARE_URL_FORMAT = "http://www.weather.com%s";
    private static final String TAG = "VideoListAdapter";
    private final Context adapterContext;
    private final SimpleUrlSharer videoSharer;
    /**
     * Starts as an empty immutable list, so counts and lookups work before any list is set.
     */
    private List<VideoMessage> videoList = ImmutableList.of();
    private OnItemClickListener onItemClickListener;
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private static final int VIDEO_VIEW = 0, LOADING_VIEW = 1;
    /**
     * When true, one extra loading row is counted after the last video.
     */
    private boolean isLoading;
    /**
     * Highlighted position; -1, or any negative value, means no row is selected.
     */
    private int selection = -1;

    interface OnItemClickListener {
        void onItemClick(final int position);
    }

    /**
     * Constructor.
     *
     * @param context the current context
     */
    VideoListAdapter(final Context context, @Nullable final String playlistOrCollectionId) {
        adapterContext = Preconditions.checkNotNull(context);
        // The anonymous subclass appends the playlist or collection id to the share URL and sends
        // analytics when a share happens.
        videoSharer = new SimpleUrlSharer(context, new ShareSimpleUrlSupport(context, R.string.share_subject_template_, R.string.share_message_template_,
                R.string.share_twitter_template_, R.string.video_share_chooser_title, SHARE_URL_FORMAT) {
            @Override
            public CharSequence getUrl(final ShareableUrl shareable) {
                CharSequence urlString = super.getUrl(shareable);
                // With an id of "abc" the query "?pl=abc" is added; a null id leaves the URL from
                // the superclass unchanged.
                if (playlistOrCollectionId != null) {
                    urlString = urlString + "?pl=" + playlistOrCollectionId;
                }
                LogUtil.i(TAG, LoggingMetaTags.TWC_VIDEOS, "videoSharer: share url=%s", urlString);
                return urlString;
            }

            @Override
            public void fireBeacon(final ShareableUrl shareable) {
                // The cast holds for shares started from this adapter, which only ever pass a
                // VideoMessage to the sharer.
                VideoMessage videoMessage = (VideoMessage) shareable;
                // video analytics
                Map<BeaconTargetingParam, String> beaconParameters = new EnumMap<BeaconTargetingParam, String>(BeaconTargetingParam.class);
                beaconParameters.put(BeaconTargetingParam.VIDEO, videoMessage.getTitle());
                beaconParameters.put(BeaconTargetingParam.VIDEO_ID, videoMessage.getId());
                Analytics.trackAction(adapterContext.getResources().getString(R.string.beacon_video_share), beaconParameters);

                // Localytics
                LocalyticsHandler.getInstance().getLocalyticsVideo2SummaryRecorder().recordShare(videoMessage);
                LocalyticsHandler.getInstance().getLocalyticsVideo2DetailRecorder().recordShare(videoMessage);
            }
        });
    }

    void setOnItemClickListener(final OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    void selectPosition(final int newSelectionPosition) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_VIDEOS, "changing selection from %s to %s", selection, newSelectionPosition);
        // Re-selecting the same position sends no notification. Moving from 2 to 4 redraws rows 2
        // and 4, while moving from -1 to 3 redraws only row 3, because negative positions are
        // skipped.
        if (this.selection != newSelectionPosition) {
            final int oldSelection = this.selection;
            this.selection = newSelectionPosition;
            if (oldSelection >= 0) {
                notifyItemChanged(oldSelection);
            }
            if (this.selection >= 0) {
                notifyItemChanged(this.selection);
            }
        }
    }

    @SuppressWarnings("PMD.UseVarargs")
    @Override
    public VideoListViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final VideoListViewHolder result;
        // Any unknown view type falls through to the video row layout.
        switch(viewType){
            case LOADING_VIEW:
                result = new LoadingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.video_list_item_loading, parent, false));
                break;
            case VIDEO_VIEW:
            default:
                result = new VideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.video_list_item, parent, false));
        }
        return result;
    }

    @Override
    public void onBindViewHolder(final VideoListViewHolder holder, final int position) {
        // Binding is delegated so each holder type decides what to draw for its position.
        holder.onBindViewHolder(position);
    }

    @Override
    public void onViewRecycled(VideoListViewHolder holder) {
        // Lets the video holder cancel its pending thumbnail load when its view is reused.
        holder.onViewRecycled();
    }

    @Override
    public int getItemCount() {
        // With 5 videos and loading on, the count is 6; the extra row is the loading item at index
        // 5.
        int result = videoList.size();
        if (isLoading) {
            result++;
        }
        return result;
    }

    @Override
    public int getItemViewType(final int position) {
        // Every position past the end of the video list is the loading row; with 5 videos,
        // position 5 is LOADING_VIEW.
        return position >= videoList.size() ? LOADING_VIEW : VIDEO_VIEW;
    }

    public void setLoading(final boolean newIsLoading) {
        // Must run on the main thread, since it changes the count the RecyclerView reads and
        // notifies it right away.
        TwcPreconditions.checkOnMainThread();

        // Comparing counts before and after the flag change tells whether the loading row
        // appeared, disappeared or stayed.
        final int oldCount = getItemCount();
        this.isLoading = newIsLoading;
        final int newCount = getItemCount();

        // With 5 videos, turning loading off goes from 6 to 5 and removes index 5, while turning
        // it on inserts index 5. Setting the same value sends nothing.
        if (newCount < oldCount) {
            notifyItemRemoved(oldCount -1);
        } else if (newCount > oldCount) {
            notifyItemInserted(newCount -1);
        }
    }

    /**
     * @param newVideoList the list of {@link VideoMessage}s this adapter will present
     */
    void setVideoList(final List<VideoMessage> newVideoList) {
        TwcPreconditions.checkOnMainThread();
        // Copies the list into an ImmutableList, so later changes to the caller's list do not
        // reach the adapter; a null list fails the null check.
        videoList = ImmutableList.copyOf(Preconditions.checkNotNull(newVideoList));
        // A new list ends any loading state, so the loading row goes away along with the full
        // refresh.
        isLoading = false;
        notifyDataSetChanged();
    }

    /**
     * Base RecyclerView ViewHolder class. Extending classes should implement the onBindViewHolder method and pass a View containing each list item into the superclass
     * constructor. Use onBindViewHolder to set the contents of the itemView to return Views associated with different position integer inputs.
     */
    static abstract class VideoListViewHolder extends RecyclerView.ViewHolder {

        /**
         * Constructor.
         *
         * @param itemView the {@link View} associated with this ViewHolder
         */
        protected VideoListViewHolder(final View itemView) {
            super(itemView);
        }

        /**
         * Called from the adapter's onBindViewHolder with the adapter position to draw.
         */
        abstract void onBindViewHolder(final int position);

        /**
         * Called when the RecyclerView recycles this holder's view, before the view is reused.
         */
        abstract void onViewRecycled();
    }

    class VideoViewHolder extends VideoListViewHolder {

        final TextView titleTextView;
        final ImageView thumbnailImageView;
        final View shareView;
        final TextView durationView;
        final View progressBar;
        final HolderTarget target;

        VideoViewHolder(final View itemView) {
            super(Preconditions.checkNotNull(itemView));
            titleTextView = (TextView) itemView.findViewById(R.id.text_title);
            thumbnailImageView = (ImageView) itemView.findViewById(R.id.video_row_thumbnail);
            shareView = itemView.findViewById(R.id.video_row_share_icon_touch);
            durationView = (TextView) itemView.findViewById(R.id.video_row_thumbnail_duration);
            progressBar = itemView.findViewById(R.id.video_row_thumbnail_progress);
            final TypedValue typedValue = new TypedValue();
            // Reads the icon alpha from a dimension resource as a float through TypedValue and
            // applies it to the share icon.
            shareView.getContext().getResources().getValue(R.dimen.twcBlackIconAlpha, typedValue, true);
            final float alphaValue = typedValue.getFloat();
            shareView.setAlpha(alphaValue);
            // One target per holder for its lifetime, reused by every bind.
            target = new HolderTarget();

            // Set once here; the listener looks up the holder's position at click time, so it
            // stays correct after the holder is bound to other rows.
            itemView.setOnClickListener(new ViewOnClickListener());
        }

        @Override
        void onViewRecycled(){
            LogUtil.d(TAG, LoggingMetaTags.TWC_VIDEOS, "onViewRecycled: cancelling picasso load for holder=%s, view=%s", this, thumbnailImageView);
            Picasso.with(adapterContext).cancelRequest(thumbnailImageView);
        }

        @Override
        void onBindViewHolder(final int position) {
            // Positions past the list only log a warning and leave the row's views as they were.
            if (position >= videoList.size()) {
                LogUtil.w(TAG, LoggingMetaTags.TWC_VIDEOS, "Can't bind position %s, list size is %s", position, videoList.size());
            } else {
                final VideoMessage videoMessage = videoList.get(position);
                titleTextView.setText(videoMessage.getTeaserTitle());
                // The progress bar is shown until the target reports a loaded or failed bitmap.
                progressBar.setVisibility(View.VISIBLE);
                LogUtil.d(TAG, LoggingMetaTags.TWC_VIDEOS, "onBindViewHolder: cancelling any picasso load for holder=%s, view=%s", this, thumbnailImageView);
                // Cancels any earlier load for this image view, so a slow image for a previous
                // position does not land in a reused row.
                Picasso.with(adapterContext).cancelRequest(thumbnailImageView);

                final String url = videoMessage.getThumbnailUrl(ThumbnailSize.MEDIUM);
                LogUtil.d(TAG, LoggingMetaTags.TWC_VIDEOS, "starting image load url=%s, into position=%s, view=%s", url, position, thumbnailImageView);
                // Only used to label the target's log lines with the URL and position of the
                // current load.
                target.setTransients(url, position);
                Picasso.with(adapterContext).load(url)//
                        .placeholder(R.color.video_list_item_loading)//
                        .error(R.color.video_list_item_failed)//
                        .config(Bitmap.Config.RGB_565)//
                        .into(target);
                final boolean selected = position == selection;
                LogUtil.v(TAG, LoggingMetaTags.TWC_VIDEOS, "setting itemView=%s to selected=%s", itemView, selected);
                // The selected state is set on every bind, so a reused view never keeps the
                // highlight of its previous row.
                itemView.setSelected(selected);
                // Live videos show a live label instead of a duration.
                if (videoMessage.isLive()) {
                    durationView.setText(R.string.video_live);
                } else {
                    durationView.setText(videoMessage.getDuration());
                }

                // A new listener on each bind captures this bind's videoMessage, so the share
                // button always shares the row it is on.
                shareView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        LogUtil.d(TAG, LoggingMetaTags.TWC_VIDEOS, "clicked. position=%s, v=%s, holder=%s, videoMessage=%s",//
                                position, v, v.getTag(), videoMessage);
                        videoSharer.share(videoMessage);
                    }
                });
            }
        }

        private class ViewOnClickListener implements View.OnClickListener {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Uses the holder's current position, not the one passed to onBindViewHolder.
                    onItemClickListener.onItemClick(getPosition());
                }
            }
        }

        /**
         * The fact that this is a non-static (and therefore hidden from the interface) inner class of {@link VideoViewHolder} is crucial. It ensures that when {@link Picasso} is
         * used to perform an async image load, it successfully uses the most recent ViewHolder to decide what to do with the eventual result of the image load, rather than
         * using a ViewHolder associated with a different index in this RecyclerView.
         */
        @SuppressWarnings("PMD.AvoidInstanceofChecksInCatchClause")
        private class HolderTarget implements Target {
            private String url;
            private int position;

            @Override
            public void onBitmapLoaded(final Bitmap bitmap, final Picasso.LoadedFrom from) {
                LogUtil.d(TAG, LoggingMetaTags.TWC_VIDEOS, "onBitmapLoaded loading image url=%s, into position=%s, view=%s", url, position, thumbnailImageView);
                // Showing the bitmap also hides the progress bar, ending the loading shown on
                // bind.
                thumbnailImageView.setImageBitmap(bitmap);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onBitmapFailed(final Drawable errorDrawable) {
                LogUtil.d(TAG, LoggingMetaTags.TWC_VIDEOS, "onBitmapFailed loading image url=%s, into position=%s, view=%s", url, position, thumbnailImageView);
                // Shows the error drawable, which comes from the error color set on the request,
                // and hides the progress bar the same way as a success.
                thumbnailImageView.setImageDrawable(errorDrawable);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPrepareLoad(final Drawable placeHolderDrawable) {
                LogUtil.d(TAG, LoggingMetaTags.TWC_VIDEOS, "onPrepareLoad loading image url=%s, into position=%s, view=%s", url, position, thumbnailImageView);
                // Shows the placeholder color while the load runs; the progress bar stays visible.
                thumbnailImageView.setImageDrawable(placeHolderDrawable);
            }

            /**
             * Updates the values logged by the callbacks; it does not affect which view receives
             * the image.
             */
            void setTransients(final String newUrl, final int newPosition) {
                url = newUrl;
                position = newPosition;
            }
        }
    }

    /**
     * Holder for the trailing loading row, whose layout needs no data from the list.
     */
    static class LoadingViewHolder extends VideoListViewHolder {
        LoadingViewHolder(View itemView) {
            super(Preconditions.checkNotNull(itemView));
        }

        @Override
        void onViewRecycled() {
            // do nothing
        }

        @Override
        void onBindViewHolder(int position) {
            // do nothing -- there's nothing to bind in a progress bar.
        }
    }
}
