/*
 * Binds a plus-three video tile to its view. The inherited binding runs first. The thumbnail is
 * then loaded with Picasso, and the left icon and play-icon visibility are set from the tile's
 * icon resource. When the tile carries a video, a click listener records analytics and starts the
 * video screen. The three views are looked up once in the constructor and are null-checked before
 * every use. The weather controller serves both as the image-loading context and as the context
 * that starts the video screen.
 */
package com.weather.Weather.app;

import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.weather.Weather.video.VideoActivityStarter;
import com.weather.ads2.R;
import com.weather.Weather.analytics.LocalyticsAttributeValues;
import com.weather.Weather.analytics.LocalyticsTags;

/**
 * {@link PlusThreeVideoTileHolder} is the view holder for plus three video tiles.
 */
final class PlusThreeVideoTileHolder extends PlusThreeDatapointTileHolder {

    static final String TAG = PlusThreeVideoTileHolder.class.getName();
    final WeatherController weatherController;
    final PlusThreeAnalyticsRecorder plusThreeAnalyticsRecorder;
    private final ImageView leftIcon;
    private final ImageView videoImage;
    private final ImageView playIcon;

    /**
     * @param weatherController             context used to load images and start the video activity
     * @param tileHolder                    the view that holds the tile text and image data
     * @param plusThreeAnalyticsRecorder    records analytics
     */
    PlusThreeVideoTileHolder(WeatherController weatherController, View tileHolder, PlusThreeAnalyticsRecorder plusThreeAnalyticsRecorder) {
        super(weatherController, tileHolder, plusThreeAnalyticsRecorder, "");
        this.weatherController = weatherController;
        this.plusThreeAnalyticsRecorder = plusThreeAnalyticsRecorder;
        // Each lookup yields null when the layout lacks that id, which is why setTile and
        // setPlusThreeDataPointTileData check these fields before using them.
        leftIcon = (ImageView) tileHolder.findViewById(R.id.icon_left);
        videoImage = (ImageView) tileHolder.findViewById(R.id.image);
        playIcon = (ImageView) tileHolder.findViewById(R.id.icon_play);
    }

    /**
     * Sets the UI of the tile in the recycler views with the data in the tile object.
     * Sets the click/tap listener action for the tiles.
     * @param tile represents a tile in the recycler view that we wish to update
     */
    @Override
    public void setTile(final PlusThreeTile tile) {
        super.setTile(tile);
        setPlusThreeDataPointTileData(tile);

        if (null != videoImage) {
            // A view that has not been laid out yet reports zero width or height, so a resize is
            // requested only when both are positive. For example, a 0x0 view before its first
            // layout pass takes the else branch and loads the image at its natural size.
            if (videoImage.getWidth() > 0 && videoImage.getHeight() > 0) {
                // Skipping the memory cache means each bind loads the thumbnail again rather than
                // reusing a bitmap held in memory; the placeholder shows until it arrives.
                Picasso.with(weatherController).load(tile.getThumbnailUrl()).skipMemoryCache()
                        .placeholder(2130837921)
                        .resize(videoImage.getWidth(), videoImage.getHeight())
                        .into(videoImage);
            } else {
                Picasso.with(weatherController).load(tile.getThumbnailUrl()).skipMemoryCache()
                        .placeholder(2130837921)
                        .into(videoImage);
            }
        }

        // Tiles without a video get no click listener from this method.
        if (tile.getVideo() != null) {
            String playListId = tile.getVideo().getPlaylistId();
            // The playlist id takes precedence, and the collection id is used only when the
            // playlist id is null; the value is captured once at bind time for use in the click.
            final String playlistOrCollectionId = (playListId != null) ? playListId :  tile.getVideo().getCollectionId();
            tileHolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both analytics calls run on every tap, before the video screen is started.
                    plusThreeAnalyticsRecorder.recordLocalytics(tile.getLocalyticsTileToBeRecorded());
                    plusThreeAnalyticsRecorder.recordBarAnalytics(tile, weatherController);
                    // Opens the tile's video by uuid within the chosen playlist or collection,
                    // tagging the launch with the plus-three click start method and position on
                    // the front page.
                    VideoActivityStarter.start(
                            TAG,
                            weatherController,
                            "top",
                            tile.getVideo().getUuid(),
                            playlistOrCollectionId,
                            "plusthree",
                            LocalyticsTags.ScreenName.FRONT_PAGE,
                            LocalyticsAttributeValues.AttributeValue.VIDEO_START_METHOD_PLUS_3_CLICK,
                            LocalyticsAttributeValues.AttributeValue.VIDEO_ATTEMPT_POSITION_PLUS_THREE);
                }
            });
        }
    }

    @Override
    protected void setPlusThreeDataPointTileData(PlusThreeTile tile) {
        super.setPlusThreeDataPointTileData(tile);
        if (null != leftIcon) {
            int icon = tile.getIconResId();
            leftIcon.setImageResource(icon);
            // The play icon is shown for every icon except the one resource id compared here and
            // hidden for that one; nothing changes when playIcon or leftIcon is null.
            if (icon != 2130838229 && null != playIcon) {
                playIcon.setVisibility(View.VISIBLE);
            } else if (null != playIcon) {
                playIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns the image view found in the constructor, which is null if the layout has no view
     * with that id.
     */
    public ImageView getThumbnail() {
        return videoImage;
    }
}
