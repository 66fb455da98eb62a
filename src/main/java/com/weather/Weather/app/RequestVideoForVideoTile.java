/*
 * Finds one video for the plus-three video tile and reports it through a listener. When the
 * feature configuration selects the local source and the location has a DMA, DMA videos are
 * requested first, and the first one passing the provider and collection checks is reported. If
 * the DMA request fails or no video qualifies, the main editorial feed is requested instead. From
 * that feed the fourth video is chosen when at least four exist, otherwise the first. The chosen
 * video is held in a field that both receivers write.
 */
package com.weather.Weather.app;

import com.google.common.base.Preconditions;
import com.ibm.airlock.common.data.Feature;
import com.weather.Weather.video.playlist.EditorialFeed;
import com.weather.Weather.video.playlist.VideoManager;
import com.weather.airlock.sdk.AirlockManager;
import com.weather.commons.video.Dma;
import com.weather.Weather.video.VideoMessage;
import com.weather.dal2.locations.SavedLocation;
import com.weather.dal2.net.Receiver;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;

import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

class RequestVideoForVideoTile {
   /**
    * Receiver for the DMA request; on failure or when no video qualifies it falls back to the
    * editorial feed with executeInBackground false.
    */
   private final Receiver<List<VideoMessage>, String> dmaVideoReceiver = new DmaVideoListReceiver();
    class EditorialFeedVideoReceiver implements Receiver<List<VideoMessage>, EditorialFeed> {

        @Override
        public void onError(Throwable throwable, EditorialFeed param) {
            LogUtil.d("RequestVideoForVideoTile", LoggingMetaTags.TWC_GENERAL, "error fetching editorial feed for video tile: %s returned feed: %s", throwable, param);
            liftVideo = null;
            videoAvailableListener.onVideoAvailableEvent(liftVideo,false);
        }

        @Override
        public void onCompletion(List<VideoMessage> videoMessages, EditorialFeed feed) {
            // Only the MAIN feed is accepted: a null feed throws NullPointerException and any
            // other feed throws IllegalArgumentException, in either case before the listener is
            // called.
            Preconditions.checkArgument(feed == EditorialFeed.MAIN, "wrong feed type.  expected MAIN, got %s", Preconditions.checkNotNull(feed));
            liftVideo = setLiftVideo(videoMessages);
            // The listener gets alert true even when the list was empty and the video is null.
            videoAvailableListener.onVideoAvailableEvent(liftVideo, true);
        }
    }

    private final Receiver<List<VideoMessage>, EditorialFeed> editorialFeedVideoReceiver = new EditorialFeedVideoReceiver();
    /**
     * Last chosen video, written by both receivers and reset to null on an editorial feed error.
     */
    private VideoMessage liftVideo;
    private final VideoAvailableListener videoAvailableListener;
    private final VideoManager videoManager;

    private class DmaVideoListReceiver implements Receiver<List<VideoMessage>, String> {
        @Override
        public void onError(final Throwable throwable, final String param) {
            LogUtil.d("RequestVideoForVideoTile", LoggingMetaTags.TWC_GENERAL, "error fetching dma feed for video tile: %s : %s", throwable, param);
            fetchVideos(false);
        }

        @Override
        public void onCompletion(final List<VideoMessage> videoMessages, final String feed) {
            // getLiftVideo already notifies the listener when it finds a match, so only the
            // no-match case is handled here.
            liftVideo = getLiftVideo(videoMessages);
            if(liftVideo == null) {
                fetchVideos(false);
            }
        }

        private VideoMessage getLiftVideo(final Iterable<VideoMessage> videoMessages) {
            VideoMessage liftVideo = null;
            for(final VideoMessage videoMessage : videoMessages) {
                final String provider = videoMessage.getProvider();
                final String pcollid = videoMessage.getCollectionId();
                // The first message passing both checks wins, and later ones are not examined.
                if(isValidProvider(provider) && isValidPcollid(pcollid)) {
                    liftVideo = videoMessage;
                    videoAvailableListener.onVideoAvailableEvent(liftVideo, true);
                    break;
                }
            }
            return liftVideo;
        }

        private boolean isValidProvider(final String provider) {
            // Lower-cases with the default locale, then requires the substring "twc"; empty
            // providers are rejected.
            return !provider.isEmpty() && provider.toLowerCase(Locale.getDefault()).contains("twc");
        }

        private boolean isValidPcollid(final String pcollid) {
            // Rejects the two forecast collection ids regardless of case; a null id passes,
            // because equalsIgnoreCase returns false for null.
            return !"forecast".equalsIgnoreCase(pcollid) && !"forecast/national".equalsIgnoreCase(pcollid);
        }
    }

    interface VideoAvailableListener {
        /**
         * alert is true when a fetch succeeded and false after an editorial feed error; the video
         * may be null in either case.
         */
        void onVideoAvailableEvent(final VideoMessage liftVideo, final boolean alert);
    }

    RequestVideoForVideoTile(VideoAvailableListener videoAvailableListener) {
        this(videoAvailableListener, VideoManager.getInstance());
    }

    /**
     * Lets the video manager be supplied instead of taken from VideoManager.getInstance.
     */
    RequestVideoForVideoTile (final VideoAvailableListener videoAvailableListener, final VideoManager videoManager) {
        this.videoAvailableListener = videoAvailableListener;
        this.videoManager = videoManager;
    }
    /**
     * Reads the videoSource option from the "headsup.Top Video" feature. With no configuration,
     * nothing is requested and the listener is never called.
     */
    void fetchVideosAirlock(final boolean executeInBackground, final SavedLocation currentLocation) {
        final Feature feature = AirlockManager.getInstance().getFeature("headsup.Top Video");
        final JSONObject config = feature.getConfiguration();
        if (config != null) {
            final String source = config.optString("videoSource", "");
            if ("LOCAL".equals(source)) {
                // Both a location and its DMA are needed to build the Dma key from the country
                // code and DMA; otherwise the editorial feed is used.
                if (currentLocation != null && currentLocation.getDma() != null) {
                    videoManager.requestDmaVideos(dmaVideoReceiver, executeInBackground, new Dma(currentLocation.getCountryCode(), currentLocation.getDma()), null);
                } else {
                    fetchVideos(executeInBackground);
                }
            } else {
                fetchVideos(executeInBackground);
            }
        }
    }

    void fetchVideos(boolean executeInBackground) {
        videoManager.requestProgrammedVideos(editorialFeedVideoReceiver, executeInBackground, EditorialFeed.MAIN);
    }

    /**
     * Prefers index 3, the fourth video, when the list has at least four entries. With one to
     * three entries it takes the first, and with an empty or null list it returns null. Example: a
     * list of 5 gives element 3, a list of 2 gives element 0. It only returns the choice, and the
     * caller assigns the field.
     */
    public VideoMessage setLiftVideo(List<VideoMessage> videoMessageList) {
        VideoMessage liftVideo = null;
        if (videoMessageList != null) {
            final int liftVideoDefaultPosition = 3;
            if (videoMessageList.size() >= 4) {
                liftVideo = videoMessageList.get(liftVideoDefaultPosition);
            }
            else if (!videoMessageList.isEmpty()) {
                liftVideo = videoMessageList.get(0);
            }
        }
        return liftVideo;
    }
}
