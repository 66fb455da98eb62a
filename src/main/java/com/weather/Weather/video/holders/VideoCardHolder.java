/*
 * Fills one video feed card from its bound item: a short-form date, a playlist label chosen by a
 * fixed decision table, and a divider shown only when both appear. Clicks on the thumbnail and on
 * the playlist label are forwarded to the VideoStarter. A Picasso target swaps the thumbnail image
 * and the play icon as the image loads. super.onBindViewHolder runs first, and the rest of the
 * binding reads boundVideoMessage afterwards.
 */
package com.weather.Weather.video.holders;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Lists;
import com.squareup.picasso.Picasso;
import com.weather.Weather.R;
import com.weather.Weather.video.feed.VideoListAdapter;
import com.weather.Weather.video.feed.VideoMessageListItem;
import com.weather.commons.video.VideoMessage;
import com.weather.commons.video.VideoUtil;
import com.weather.commons.video.dsx.Playlist;
import com.weather.util.app.AbstractTwcApplication;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;

import java.util.List;

/**
 * This is a {@link VideoRowHolder} for showing cards in the feed. A card has the teaser
 * image, a time stamp and a playlist link.
 */
public class VideoCardHolder extends VideoRowHolder {
    private final ImageView thumbnailPlayImageView;
    private final TextView playlistOrCollectionTextView;
    private final TextView timeStampTextView;
    private final View dividerView;
    private final VideoListAdapter.VideoStarter videoStarter;
    /**
     * Saved on each bind so that the playlist click listener, which runs later, reports the index
     * from the most recent bind.
     */
    private int videoIndex;

    /**
     * Each view lookup goes through checkNotNull, so a card layout that lacks one of these ids
     * fails here at construction, not later during binding.
     */
    public VideoCardHolder(final VideoListAdapter videoListAdapter, final View itemView, final VideoListAdapter.VideoStarter videoStarter) {
        super(videoListAdapter, Preconditions.checkNotNull(itemView));
        thumbnailPlayImageView = Preconditions.checkNotNull((ImageView) itemView.findViewById(R.id.thumbnail_play_iv));
        playlistOrCollectionTextView = Preconditions.checkNotNull((TextView) itemView.findViewById(R.id.playlist_or_collection_tv));
        timeStampTextView = Preconditions.checkNotNull((TextView) itemView.findViewById(R.id.timestamp_tv));
        dividerView = Preconditions.checkNotNull(itemView.findViewById(R.id.video_date_divider));
        this.videoStarter = videoStarter;
    }

    @Override
    public void onBindViewHolder(final int adapterPosition, final int videoIndex, final VideoMessageListItem boundVideoItem) {
        super.onBindViewHolder(adapterPosition, videoIndex, Preconditions.checkNotNull(boundVideoItem));
        this.videoIndex = videoIndex;
        // Grab a playlist or collection text, and set the divider visibility
        final String currentListId = videoListAdapter.getPlaylistOrCollectionId();
        // A null result means the card shows no playlist label.
        final Playlist playlist = getPlaylistOrCollectionText(boundVideoMessage, currentListId);
        final String playlistTitle = playlist == null ? null : playlist.getTitle();

        final String dateText = VideoUtil.convertLastModifiedDateToShortFormat(AbstractTwcApplication.getRootContext(), boundVideoMessage.getLastModifiedDate());
        // The divider separates the date from the playlist, so it is shown only when both exist; a
        // card with a date but no playlist title hides it.
        dividerView.setVisibility(playlistTitle != null && dateText != null ? View.VISIBLE : View.GONE);
        // Set up the time stamp under the thumbnail image view
        if (dateText != null) {
            timeStampTextView.setText(dateText);
            timeStampTextView.setVisibility(View.VISIBLE);
        } else {
            timeStampTextView.setVisibility(View.GONE);
        }
        // Set up the playlist name under the thumbnail image view
        if (playlistTitle != null) {
            playlistOrCollectionTextView.setText(playlistTitle);
            playlistOrCollectionTextView.setVisibility(View.VISIBLE);
            // The listener captures this bind's playlist, so a click opens the playlist that was
            // shown when the card was bound.
            makePlaylistClickable(playlist);
        } else {
            playlistOrCollectionTextView.setVisibility(View.GONE);
        }

        // The listener reads boundVideoMessage when the click happens, not when it is registered.
        thumbnailImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                playVideoInsideCardOnClick();
            }
        });
    }

    /**
     * Returns the percentage of itemView that the bound item reports as visible, and logs it with
     * the teaser title.
     */
    public int updateVisibility() {
        final int visibility = boundVideoItem.getVisibilityPercents(itemView);
        LogUtil.d("VideoCardHolder", LoggingMetaTags.TWC_VIDEOS, "updateVisibility: visibility=%s, video=%s", visibility, boundVideoItem.getVideo().getTeaserTitle());
        return visibility;
    }

    public boolean isVisible() {
        return boundVideoItem.isVisible();
    }

    /**
     * The bound item keeps the visibility flag, and isVisible reads it back from there.
     */
    public void setVisibility(final boolean visible) {
        boundVideoItem.updateVisibility(visible, itemView);
        LogUtil.d("VideoCardHolder", LoggingMetaTags.TWC_VIDEOS, "setVisibility: visible=%s, video=%s", visible, boundVideoItem.getVideo().getTeaserTitle());
    }

    private void playVideoInsideCardOnClick() {
        LogUtil.d("VideoCardHolder", LoggingMetaTags.TWC_VIDEOS, "playVideoInsideCardOnClick");
        videoStarter.userClickedVideoOnCard(boundVideoMessage, itemView);
    }

    private void makePlaylistClickable(final Playlist playlist) {
        playlistOrCollectionTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                LogUtil.d("VideoCardHolder", LoggingMetaTags.TWC_VIDEOS, "onClick %s", playlist);
                // videoIndex is read at click time, but the id and title come from the playlist
                // captured at bind time.
                videoStarter.userClickedPlaylist(videoIndex, boundVideoMessage, playlist.getId(), playlist.getTitle());
            }
        });
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        // Clears the old playlist title so a recycled card does not briefly show it before the
        // next bind.
        playlistOrCollectionTextView.setText(null);
        playlistOrCollectionTextView.requestLayout();
    }

    /**
     * Chooses which playlist to show, leaving out the list the feed is already showing
     * (currentPlaylistOrCollectionId), and returns null when no label should appear.
     */
    private Playlist getPlaylistOrCollectionText(VideoMessage video, String currentPlaylistOrCollectionId) {
        ImmutableList<Playlist> videoPlaylistList = video.getPlaylists().getPlaylists();
        String collectionId = video.getCollectionId();
        String collectionTitle = video.getCollectionTitle();

        String playlistId = video.getPlaylistId();
        String playlistName = video.getPlaylistTitle();
        List<Playlist> tmpPlaylist = Lists.newArrayList();

        // The video's own playlist goes first, and only when both its id and its title are
        // present; the entries from getPlaylists follow.
        if (playlistId != null && playlistName != null) {
            tmpPlaylist.add(new Playlist(playlistId, playlistName));
        }

        tmpPlaylist.addAll(videoPlaylistList);
        // Remove the dupes
        final ImmutableList<Playlist> dedupePlaylist = ImmutableSet.copyOf(tmpPlaylist).asList();

        LogUtil.d("VideoCardHolder", LoggingMetaTags.TWC_VIDEOS, "currentListId=%s, playlistId=%s, playlistName=%s, collectionId=%s, collectionTitle=%s, playlists=%s, dedupePlaylist=%s",
                currentPlaylistOrCollectionId, playlistId, playlistName, collectionId, collectionTitle, videoPlaylistList, dedupePlaylist);

        Playlist decision = null;

        int numOfPlaylist = dedupePlaylist.size();
        // With no playlists, both branches return null; only the log message differs.
        if (numOfPlaylist == 0) {
            if (collectionId.equals(currentPlaylistOrCollectionId)) {
                decision = null; //case 1
                LogUtil.d("VideoCardHolder", LoggingMetaTags.TWC_VIDEOS, "decision (case 1) = return null");
            } else {
                decision = null; //case 2
                LogUtil.d("VideoCardHolder", LoggingMetaTags.TWC_VIDEOS, "decision (case 2) = return null because no collection title guarantee");
            }
        } else if (numOfPlaylist == 1) {
            // With one playlist, it is returned only when its id differs from the current list and
            // equals the video's collection id. For example, with current list "A", collection "B"
            // and a sole playlist "B", case 4 returns playlist "B".
            if (dedupePlaylist.get(0).getId().equals(currentPlaylistOrCollectionId)) {
                decision = null; //case 3
                LogUtil.d("VideoCardHolder", LoggingMetaTags.TWC_VIDEOS, "decision (case 3) = return null because no collection title");
            } else if (dedupePlaylist.get(0).getId().equals(collectionId)) {
                decision = dedupePlaylist.get(0); //case 4
                LogUtil.d("VideoCardHolder", LoggingMetaTags.TWC_VIDEOS, "decision (case 4) = return playlist: %s", playlistName);
            } else {
                decision = null;  //case 5
                LogUtil.d("VideoCardHolder", LoggingMetaTags.TWC_VIDEOS, "decision (case 5) = return null");
            }
        } else if (numOfPlaylist > 1) {
            // With two or more playlists, the first is skipped only when it is the list already
            // shown. With current list "A", the list [A, C] gives C (case 6) and [C, A] gives C
            // (case 7).
            if (dedupePlaylist.get(0).getId().equals(currentPlaylistOrCollectionId)) {
                decision = dedupePlaylist.get(1); //case 6
                LogUtil.d("VideoCardHolder", LoggingMetaTags.TWC_VIDEOS, "decision (case 6) = return video's 2nd playlist: %s", dedupePlaylist.get(1));
            } else {
                decision = dedupePlaylist.get(0); //case 7
                LogUtil.d("VideoCardHolder", LoggingMetaTags.TWC_VIDEOS, "decision (case 7) = return video's 1st playlist: %s", dedupePlaylist.get(0));
            }
        } else {
            decision = null;
            LogUtil.d("VideoCardHolder", LoggingMetaTags.TWC_VIDEOS, "decision (case 8) = any other don't-care state");
        }
        return decision;
    }

    @Override
    public HolderTarget getHolderTarget() {
        // Each call builds a new target bound to this holder's views.
        return new VideoCardHolderTarget();
    }

    /**
     * url and position are used only in log messages. They let a maintainer tell which image load
     * landed in which card.
     */
    private class VideoCardHolderTarget implements HolderTarget {
        private String url;
        private int position;

        @Override
        public void setTransients(final String url, final int position) {
            this.url = url;
            this.position = position;
        }

        @Override
        public void onBitmapLoaded(final Bitmap bitmap, final Picasso.LoadedFrom from) {
            LogUtil.d("VideoCardHolderTarget", LoggingMetaTags.TWC_VIDEOS, "onBitmapLoaded loading image url=%s, into position=%s, view=%s", url, position, thumbnailImageView);
            thumbnailImageView.setImageBitmap(bitmap);
            thumbnailPlayImageView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onBitmapFailed(final Drawable errorDrawable) {
            LogUtil.d("VideoCardHolderTarget", LoggingMetaTags.TWC_VIDEOS, "onBitmapFailed loading image url=%s, into position=%s, view=%s", url, position, thumbnailImageView);
            // On failure, the error drawable is shown, but the card still shows the play icon and
            // hides the progress bar, just as on success.
            thumbnailImageView.setImageDrawable(errorDrawable);
            thumbnailPlayImageView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPrepareLoad(final Drawable placeHolderDrawable) {
            LogUtil.d("VideoCardHolderTarget", LoggingMetaTags.TWC_VIDEOS, "onPrepareLoad loading image url=%s, into position=%s, view=%s", url, position, thumbnailImageView);
            // The play icon stays hidden while the placeholder is shown, until the load succeeds
            // or fails. The progress bar is not changed here.
            thumbnailImageView.setImageDrawable(placeHolderDrawable);
            thumbnailPlayImageView.setVisibility(View.GONE);
        }
    }
}
