/*
 * RecyclerView adapter that shows an immutable list of VideoMessage rows, plus one trailing
 * loading row while isLoading is set. Positions below the list size are video rows and the one
 * extra position is the loading row. One index is kept as the selection and drawn through
 * View.setSelected. Video rows load thumbnails with Picasso into a per-holder Target, cancelling
 * earlier loads on rebind and on recycle. The share icon goes through a SimpleUrlSharer whose
 * fireBeacon override records share analytics, and row taps are forwarded to the listener.
 * setLoading and setVideoList must run on the main thread.
 */
package com.weather.Weather.video2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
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
import com.weather.commons.video2.ThumbnailSize;
import com.weather.commons.video2.VideoMessage;
import com.weather.util.TwcPreconditions;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoListViewHolder> {

    private static final String TAG = "VideoListAdapter";
    /**
     * Passed to ShareSimpleUrlSupport as the share URL format, with one %s slot.
     */
    private static final String SHARE_URL_FORMAT = "http://www.weather.com%s";
    private static final int VIDEO_VIEW = 0;
    private static final int LOADING_VIEW = 1;

    /**
     * Starts empty, so the count is 0 until setVideoList runs; the list is replaced as a whole,
     * never changed in place.
     */
    private List<VideoMessage> videoList = ImmutableList.of();
    /**
     * -1 means no row is selected; rows compare their bound position against this value.
     */
    private int selection = -1;
    private OnItemClickListener onItemClickListener;
    /**
     * When true, the count grows by exactly one trailing loading row.
     */
    private boolean isLoading;

    private final Context adapterContext;
    private final SimpleUrlSharer videoSharer;


    interface OnItemClickListener {
        void onItemClick(int position);
    }

    void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    VideoListAdapter(Context context) {
        // The context must not be null; it is kept for resources and for Picasso.
        adapterContext = Preconditions.checkNotNull(context);
        videoSharer = new SimpleUrlSharer(context, new ShareSimpleUrlSupport(
                context,
                R.string.share_subject_template_,
                R.string.share_message_template_,
                R.string.share_twitter_template_,
                R.string.video_share_chooser_title,
                SHARE_URL_FORMAT) {

            // Track the video beacon for analytics
            @Override
            public void fireBeacon(ShareableUrl shareable) {
                // The cast relies on this sharer only being given VideoMessage objects, which the
                // share-icon click passes.
                VideoMessage videoMessage = (VideoMessage) shareable;
                Map<BeaconTargetingParam, String> beaconParameters = new EnumMap<>(BeaconTargetingParam.class);
                beaconParameters.put(BeaconTargetingParam.VIDEO, videoMessage.getTitle());
                beaconParameters.put(BeaconTargetingParam.VIDEO_ID, videoMessage.getId());
                Analytics.trackAction(adapterContext.getResources().getString(R.string.beacon_video_share), beaconParameters);
                // After the beacon, the share is recorded in both the summary and detail recorders
                // of the shared handler.
                LocalyticsHandler.getInstance().getLocalyticsVideo2SummaryRecorder().recordShare(videoMessage);
                LocalyticsHandler.getInstance().getLocalyticsVideo2DetailRecorder().recordShare(videoMessage);
            }});
    }

    void selectPosition(int position) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_VIDEOS, "changing selection from %s to %s", selection, position);
        // Passing the current selection does nothing. Going from 2 to 5 redraws rows 2 and 5, from
        // -1 to 3 redraws only 3, and passing -1 clears the highlight.
        if (selection != position) {
            int oldSelection = selection;
            selection = position;
            if (oldSelection >= 0) {
                notifyItemChanged(oldSelection);
            }
            if (selection >= 0) {
                notifyItemChanged(selection);
            }
        }
    }

    @Override
    public VideoListAdapter.VideoListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        VideoListAdapter.VideoListViewHolder holder;
        // Any view type other than LOADING_VIEW gets a video row.
        switch (viewType){
            case LOADING_VIEW:
                View loadingView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.video2_list_item_loading, parent, false);
                holder = new VideoListAdapter.LoadingViewHolder(loadingView);
                break;
            default:
                View videoView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.video2_list_item, parent, false);
                holder = new VideoListAdapter.VideoViewHolder(videoView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(VideoListViewHolder holder, int position) {
        // Delegates to the holder so each row type binds itself.
        holder.onBindViewHolder(position);
    }

    @Override
    public void onViewRecycled(VideoListViewHolder vh) {
        vh.onViewRecycled();
    }

    @Override
    public int getItemCount(){
        // For example, 10 videos while loading gives 11 rows.
        int size = videoList.size();
        if (isLoading){
            ++size;
        }
        return size;
    }

    @Override
    public int getItemViewType(int position){
        // Every position at or past the list size is the loading row.
        if (position >= videoList.size()){
            return LOADING_VIEW;
        }
        return VIDEO_VIEW;

    }

    public void setLoading(boolean isLoading){
        TwcPreconditions.checkOnMainThread();
        // Comparing the counts before and after notifies only the trailing row. With 10 videos,
        // setLoading(true) goes 10→11 and inserts at 10; setLoading(false) goes 11→10 and removes
        // 10; no change sends no notification.
        final int oldSize = getItemCount();
        this.isLoading = isLoading;
        final int newSize = getItemCount();

        if (newSize < oldSize){
            notifyItemRemoved(oldSize - 1);
        } else if (newSize > oldSize){
            notifyItemInserted(newSize - 1);
        }
    }

    void setVideoList(List<VideoMessage> messages) {
        TwcPreconditions.checkOnMainThread();
        // The copy keeps later changes to the caller's list out of the adapter; a null list or a
        // null element throws.
        videoList = ImmutableList.copyOf(Preconditions.checkNotNull(messages));
        // Clears loading without its own notification, because the full refresh redraws every row.
        isLoading = false;
        notifyDataSetChanged();
    }

    /**
     * Base holder that lets the adapter hand binding and recycling to each row type.
     */
    abstract static class VideoListViewHolder extends RecyclerView.ViewHolder {

        abstract void onBindViewHolder(int position);

        abstract void onViewRecycled();

        protected VideoListViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The loading row has no data, so binding and recycling do nothing.
     */
    static class LoadingViewHolder extends VideoListViewHolder {

        LoadingViewHolder(View itemView) {
            super(Preconditions.checkNotNull(itemView));
        }

        @Override
        void onViewRecycled(){

        }

        @Override
        void onBindViewHolder(int position) {

        }

    }

    /**
     * Inner class, so it reads the adapter's list, selection, context and sharer directly.
     */
    class VideoViewHolder extends VideoListViewHolder {
        final TextView titleTextView;
        final ImageView thumbnailImageView;
        final View shareView;
        final View gradientView;
        final TextView durationView;
        final View progressBar;
        /**
         * One target per holder, reused on every bind of that holder.
         */
        final VideoViewHolder.HolderTarget target;

        VideoViewHolder(View itemView) {
            super(Preconditions.checkNotNull(itemView));
            titleTextView = (TextView) itemView.findViewById(R.id.text_title);
            thumbnailImageView = (ImageView) itemView.findViewById(R.id.video_row_thumbnail);
            shareView = itemView.findViewById(R.id.video_row_share_icon_touch);
            gradientView = itemView.findViewById(R.id.video_row_thumbnail_gradient);
            durationView = (TextView)itemView.findViewById(R.id.video_row_thumbnail_duration);
            progressBar = itemView.findViewById(R.id.video_row_thumbnail_progress);
            target = new VideoViewHolder.HolderTarget();
            itemView.setOnClickListener(new VideoViewHolder.ViewOnClickListener());
        }

        @Override
        void onViewRecycled(){
            LogUtil.d(TAG, LoggingMetaTags.TWC_VIDEOS, "onViewRecycled: cancelling picasso load for holder=%s, view=%s", this, thumbnailImageView);
            Picasso.with(adapterContext).cancelRequest(thumbnailImageView);
        }

        @Override
        void onBindViewHolder(final int position) {
            // A position beyond the list is logged and the row keeps whatever it showed before.
            if (position >= videoList.size()){
                LogUtil.w(TAG, LoggingMetaTags.TWC_VIDEOS, "Can't bind position %s, list size is %s", position, videoList.size());
                return;
            }
            final VideoMessage videoMessage = videoList.get(position);
            titleTextView.setText(videoMessage.getTeaserTitle());
            // The spinner shows and the gradient hides until a target callback reports the image.
            progressBar.setVisibility(View.VISIBLE);
            gradientView.setVisibility(View.INVISIBLE);
            LogUtil.d(TAG, LoggingMetaTags.TWC_VIDEOS, "onBindViewHolder: cancelling any picasso load for holder=%s, view=%s",this, thumbnailImageView);
            Picasso.with(adapterContext).cancelRequest(thumbnailImageView);
            String url = videoMessage.getThumbnailUrl(ThumbnailSize.MEDIUM);
            LogUtil.d(TAG, LoggingMetaTags.TWC_VIDEOS, "starting image load url=%s, into position=%s, view=%s",url, position, thumbnailImageView);
            // Stores the url and position only so the target's log lines can name them.
            target.setTransients(url, position);
            Picasso.with(adapterContext).load(url)
                    .placeholder(R.color.video_list_item_loading)
                    .error(R.color.video_list_item_failed)
                    .config(Bitmap.Config.RGB_565)
                    .into(target);

            boolean isSelected = false;
            // The highlight is recomputed on each bind, so recycled views don't keep a stale
            // selected state.
            if (position == selection){
                isSelected = true;
            }
            LogUtil.v(TAG, LoggingMetaTags.TWC_VIDEOS, "setting itemView=%s to selected=%s", itemView, isSelected);
            itemView.setSelected(isSelected);

            // Live videos show the live label instead of a duration.
            if(videoMessage.isLive()) {
                durationView.setText(R.string.video_live);
            } else {
                durationView.setText(videoMessage.getDuration());
            }


            // A new listener on each bind captures this row's video and replaces the one from any
            // earlier bind.
            shareView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.d(TAG, LoggingMetaTags.TWC_VIDEOS, "clicked. position=%s, v=%s, holder=%s, videoMessage=%s", position, v, v.getTag(), videoMessage);
                    videoSharer.share(videoMessage);
                }
            });
        }

        private class ViewOnClickListener implements View.OnClickListener {

            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read at click time, not taken from the last bind.
                    onItemClickListener.onItemClick(VideoViewHolder.this.getPosition());
                }
            }
        }

        /**
         * On success or failure the callback shows the gradient and hides the spinner; the
         * placeholder callback leaves the spinner up.
         */
        private class HolderTarget implements Target {
            private String url;
            private int position;
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                LogUtil.d(TAG, LoggingMetaTags.TWC_VIDEOS, "onBitmapLoaded loading image url=%s, into position=%s, view=%s", url, position, thumbnailImageView);
                thumbnailImageView.setImageBitmap(bitmap);
                gradientView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                LogUtil.d(TAG, LoggingMetaTags.TWC_VIDEOS, "onBitmapFailed loading image url=%s, into position=%s, view=%s", url, position, thumbnailImageView);
                thumbnailImageView.setImageDrawable(errorDrawable);
                gradientView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
                LogUtil.d(TAG, LoggingMetaTags.TWC_VIDEOS, "onPrepareLoad loading image url=%s, into position=%s, view=%s", url, position, thumbnailImageView);
                thumbnailImageView.setImageDrawable(placeHolderDrawable);

            }
            /**
             * Set before each load; the values only feed the log lines.
             */
            void setTransients(String url, int position) {
                this.url = url;
                this.position = position;
            }
        }
    }
}
