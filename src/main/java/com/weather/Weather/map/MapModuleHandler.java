/*
 * Loads a map thumbnail for a saved location and shows it in a fixed-aspect-ratio image view.
 * getBitmap asks MapThumbnailCache for the file, and the inner receiver decodes it, trims it and
 * posts it to this handler as message 0. handleMessage then sets the bitmap on the view on the
 * handler's looper thread. setImageView has to be called before results arrive; until then a
 * result is passed to the base Handler and the view is not updated.
 */
package com.weather.Weather.map;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.common.base.Preconditions;
import com.weather.commons.ui.FixedAspectRatioImageView;
import com.weather.dal2.locations.SavedLocation;
import com.weather.dal2.net.Receiver;
import com.weather.util.TwcPreconditions;

public class MapModuleHandler extends Handler {

    /**
     * Created once per handler and passed to every fetch, so each result comes back to this
     * handler's message queue.
     */
    private final Receiver<String, Void> handleReceiver;

    /**
     * Null until setImageView runs; handleMessage checks it, but setImageDrawable and the
     * receiver's aspect-ratio call do not.
     */
    private FixedAspectRatioImageView view;

    // shared decode options for all map thumbnails
    private static final BitmapFactory.Options options = new BitmapFactory.Options();

    static {
        // own temp buffer for decoding
        options.inTempStorage = new byte[32*1024];

        // RGB_565 stores 16 bits per pixel and has no alpha channel, so decoded thumbnails take
        // half the memory of ARGB_8888.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
    }


    public MapModuleHandler() {
        super();
        this.handleReceiver = new PassBitmapToHandlerReceiver();
    }

    public void setImageView(FixedAspectRatioImageView view) {
        TwcPreconditions.checkOnMainThread();
        this.view = Preconditions.checkNotNull(view, "View may not be null");
    }

    @Override
    public void handleMessage(Message msg) {
        // Message 0 is the only code handled here. Its obj may be null after an error or a failed
        // decode, which clears the image.
        if(msg.what == 0 && view != null) {
            Bitmap bitmap = (Bitmap)msg.obj;
            view.setImageBitmap(bitmap);
        } else {
            super.handleMessage(msg);
        }
    }

    private static StaticMapCacheKey getStaticMapCacheKey(SavedLocation savedLocation, int width, int height, int scale, boolean forHeroView){
        // Zoom is fixed at 11 for every thumbnail; only the location, size, scale and hero flag
        // vary the key.
        return StaticMapCacheKey.getKey(savedLocation.getLat(), savedLocation.getLng(), width, height, 11, 0, forHeroView, scale);
    }

    /**
     * A null location fetches nothing and posts no message. Otherwise the result arrives later
     * through handleReceiver.
     */
    public void getBitmap(SavedLocation savedLocation, int width, int height, int scale, boolean forHeroView) {
        if (savedLocation != null) {
            StaticMapCacheKey thumbnailMapKey = getStaticMapCacheKey(savedLocation, width, height, scale, forHeroView);

            MapThumbnailCache thumbnailCache = MapThumbnailCache.getInstance();
            thumbnailCache.asyncFetch(thumbnailMapKey, handleReceiver, null);
        }
    }

    public void setImageDrawable(Drawable drawable) {
        view.setImageDrawable(drawable);
    }


    private class PassBitmapToHandlerReceiver implements Receiver<String, Void> {
        @Override
        public void onError(Throwable t, Void userData) {
            Log.w("MapModuleHandler", "onError: " + t.getClass().getSimpleName() + ": " + t.getMessage());
            // Posts message 0 with a null bitmap, so a failed fetch clears the view instead of
            // leaving the old image.
            MapModuleHandler.this.sendMessageDelayed(MapModuleHandler.this.obtainMessage(0, null), 0L);
        }

        @Override
        public void onCompletion(String filename, Void userData) {
            Bitmap bitmap = null;

            try {
                // decodeFile returns null when the file cannot be decoded; the trim step is then
                // skipped and null is posted.
                bitmap = BitmapFactory.decodeFile(filename, options);
                if( bitmap != null) {
                    // crop the upper part so height/width is about 0.7401
                    int cmHeight = bitmap.getHeight();
                    int cmWidth = bitmap.getWidth();
                    // Example: a 1000x1000 map gives a kept height of (int)(1000*0.7401...) = 740
                    // and yClip = 260, so rows 260 to 999 are kept and the top 260 are dropped.
                    int displayedMapHeight=(int)(cmWidth*0.7401129943502824);
                    int yClip= cmHeight-displayedMapHeight;

                    if(yClip>0){
                        bitmap = Bitmap.createBitmap(bitmap,0,yClip,cmWidth,cmHeight-yClip);
                    } else { // map is not taller than the target ratio: use its own aspect ratio
                        // Example: a 1000x600 map gives yClip = 600 - 740 = -140, so it is not
                        // cropped and the view takes a 1000:600 ratio.
                        view.setAspectRatio(bitmap.getWidth(), bitmap.getHeight());
                    }
                }
            } catch(OutOfMemoryError oome) {
                // If the crop runs out of memory after a successful decode, bitmap still holds the
                // uncropped image and that is posted.
                Log.w("MapModuleHandler", "onCompletion, could not load bitmap file: " + oome.getClass().getSimpleName() + ": " + oome.getMessage());
            }

            // Posted on every path, even when bitmap is null.
            MapModuleHandler.this.sendMessageDelayed(MapModuleHandler.this.obtainMessage(0, bitmap), 0L);

        }
    }
}
