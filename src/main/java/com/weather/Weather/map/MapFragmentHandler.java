/*
 * Queues view updates for the map landing screen's row of tiles as Handler messages and applies
 * them in handleMessage, on the thread whose Looper the handler was created on. The public methods
 * only build a message, often delayed, that carries a MapViewHolder, a LayerConfig, a view or a
 * string. For MESSAGE_GET_MAP the handler starts an async thumbnail fetch and passes itself as the
 * Receiver. onCompletion then decodes the returned file and posts MESSAGE_SET_BITMAP, and onError
 * posts MESSAGE_SET_BITMAP_ERROR, so images reach views through the same queue. Every message is
 * dropped once the fragment's reference is cleared or the fragment has no activity.
 */
package com.weather.Weather.map;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.weather.Weather.R;
import com.weather.commons.config.ConfigurationManagers;
import com.weather.commons.config.LayerConfig;
import com.weather.dal2.locations.SavedLocation;
import com.weather.dal2.net.Receiver;
import com.weather.util.config.ConfigException;
import com.weather.util.device.LocaleUtil;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;

import java.lang.ref.SoftReference;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Handler that applies map tile updates to the maps fragment's views and receives
 * the fetched static map thumbnails.
 */
public class MapFragmentHandler extends Handler implements Receiver<String, Object> {

    /**
     * The what codes of the messages built below; handleMessage switches on them, and a code with
     * no case goes to the base Handler.
     */
    private static final int MESSAGE_SET_BITMAP = 0;
    private static final int MESSAGE_ADDUPDATE_MAPTILE = 1;
    private static final int MESSAGE_DELETE_RESET_MAPTILE = 2;
    private static final int MESSAGE_SET_TEXT = 3;
    private static final int MESSAGE_GET_MAP = 4;
    private static final int MESSAGE_TRUEPOINT_VISIBILTY = 5;
    private static final int MESSAGE_SET_TEMP = 6;
    private static final int MESSAGE_SET_BITMAP_ERROR = 7;
    private static final int MESSAGE_ADD_MAP_LAYERTILE = 999;

    private static final String TAG = "MapFragmentHandler";
    /**
     * Zoom level used in every static map cache key built for MESSAGE_GET_MAP.
     */
    private static final int MAP_ZOOM = 12;
    /**
     * Decode options shared by every onCompletion call; RGB_565 stores two bytes per pixel with no
     * alpha, half the memory of the default ARGB_8888.
     */
    private static final BitmapFactory.Options options = new BitmapFactory.Options();
    static {
        options.inPreferredConfig = Bitmap.Config.RGB_565;
    }

    /* Use SoftReferences so we don't hold the fragment strongly */
    private final SoftReference<MapsFragment> fragmentHolder;

    /**
     * The fragment is held only through a SoftReference, so queued or delayed messages do not keep
     * it alive; once the reference is cleared, handleMessage and the resize listener do nothing.
     */
    public MapFragmentHandler(MapsFragment fragment) {
        fragmentHolder = new SoftReference<>(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
        // The fragment is resolved again for each message; a null fragment drops the message
        // silently, while a null activity logs and then drops it.
        final MapsFragment fragment = fragmentHolder.get();
        if (fragment != null) {
            Activity activity = fragment.getActivity();
            // Tile width divisor for portrait layouts, passed to getLayoutParams; that method has
            // a worked example.
            final double thumbnailsNum = 2.3d; // number of thumbnails across the screen width
            if (activity == null) {
                Log.e(TAG, "Got null activity in MapFragmentHandler.handleMessage");
            } else {
                switch (msg.what) {
                case MESSAGE_SET_BITMAP:
                    // Posted by setBitmap from onCompletion; the holder carries the decoded bitmap
                    // and its target view, and nothing is applied once the fragment has no view.
                    MapViewHolder mapViewHolder = (MapViewHolder) msg.obj;
                    if (mapViewHolder != null && fragment.getView() !=null) {
                        if(mapViewHolder.bitmap != null) {
                            mapViewHolder.view.setImageBitmap(mapViewHolder.bitmap);
                            mapViewHolder.view.setLoading(false);
                        }
                    }
                    break;

                case MESSAGE_ADDUPDATE_MAPTILE:
                    // arg1 is the tile's position in the mapTileHolder container; getChildAt
                    // returns null when no child sits at that position yet.
                    ViewGroup locTileViews = (ViewGroup)activity.findViewById(R.id.mapTileHolder);
                    if (locTileViews == null) {
                        Log.e(TAG, "Got null locTileViews in MapFragmentHandler.handleMessage");
                    } else {

                        final MapViewHolder mapViewHolder1 = (MapViewHolder) msg.obj;
                        // The child may also be a MapLayerThumbnail, which passes this cast
                        // because it extends StaticMapView.
                        StaticMapView locTileView = (StaticMapView) locTileViews.getChildAt(msg.arg1);
                        // A missing tile is created and inserted without an immediate map request;
                        // its map comes from the size listener set below.
                        if (locTileView == null) {
                            locTileView = new StaticMapView(activity);
                            fragment.initializeStaticMapView(locTileView);
                            // ViewGroup.addView throws for an index above the child count, so
                            // positions past the end are skipped, while an index equal to the
                            // count appends. Example: with two tiles, arg1 2 appends and arg1 3
                            // stops here, adding nothing.
                            if (msg.arg1 > locTileViews.getChildCount()) {
                                break;
                            }
                            // getLayoutParams returns null once the fragment is gone, and the new
                            // tile is then discarded.
                            LayoutParams viewParams = getLayoutParams(thumbnailsNum);
                            if (viewParams == null) {
                                break;
                            }
                            locTileViews.addView(locTileView, msg.arg1, viewParams);
                        }
                        // in US English, recreate the tile so that it reloads
                        else if (LocaleUtil.isDeviceInUSEnglish()) {
                            // In US English an existing tile is removed and a fresh one is
                            // inserted at the same position, so the new view's size listener
                            // requests its map again.
                            locTileViews.removeViewAt(msg.arg1);
                            locTileView = new StaticMapView(activity);
                            fragment.initializeStaticMapView(locTileView);
                            if (msg.arg1 > locTileViews.getChildCount()) {
                                break;
                            }
                            LayoutParams viewParams = getLayoutParams(thumbnailsNum);
                            if (viewParams == null) {
                                break;
                            }
                            locTileViews.addView(locTileView, msg.arg1, viewParams);
                        } else {
                            // In other locales the existing view is kept and its map is requested
                            // at once.
                            getMap(mapViewHolder1.location, mapViewHolder1.locationIndex, locTileView, mapViewHolder1.nickname, false, 0);
                        }
                        // Each resize the tile reports queues another map request, and the key is
                        // built from the view's bitmap size when that request is handled.
                        locTileView.setOnSizeChangedListener(new OnSizeChangedListener() {
                            @Override
                            public void OnResize(View view, int type, int w, int h, int oldw, int oldh) {
                                MapsFragment fragment = fragmentHolder.get();
                                if (fragment != null) {
                                    if (view instanceof StaticMapView) {
                                        final StaticMapView staticMapView = (StaticMapView) view;
                                        // The listener captures mapViewHolder1, so later resizes
                                        // keep fetching for this message's location and nickname.
                                        getMap(mapViewHolder1.location, mapViewHolder1.locationIndex, staticMapView, mapViewHolder1.nickname, false, 0);
                                    }
                                }
                            }
                       });
                    }
                    break;

                case MESSAGE_DELETE_RESET_MAPTILE:
                    ViewGroup locTileViews2 = (ViewGroup)activity.findViewById(R.id.mapTileHolder);
                    // Nothing happens when the container is missing or empty.
                    if(locTileViews2 != null && locTileViews2.getChildCount() > 0) {
                        // Any arg1 of 3 or more removes the last child, whatever position was
                        // passed; smaller values reset the tile at that position in place.
                        if (msg.arg1 >= 3) { // delete the last tile
                            locTileViews2.removeViewAt(locTileViews2.getChildCount() - 1);

                        } else {
                            StaticMapView locTileView = (StaticMapView) locTileViews2.getChildAt(msg.arg1);
                            // An absent tile is created blank. An IndexOutOfBoundsException from
                            // addView, raised when arg1 is past the child count, ends the case
                            // without adding the tile.
                            if (locTileView == null) {
                                locTileView = new StaticMapView(activity);
                                fragment.initializeStaticMapView(locTileView);
                                LayoutParams viewParams = getLayoutParams(thumbnailsNum);
                                if (viewParams == null) {
                                    break;
                                }
                                try {
                                    locTileViews2.addView(locTileView, msg.arg1, viewParams);
                                } catch (IndexOutOfBoundsException e) { // Defensively handle IndexOutOfBoundsException
                                    break;
                                }
                            }
                            else if (locTileView instanceof MapLayerThumbnail) {//if layer thumbnail, replace it with a map tile
                                // A layer thumbnail at this position is swapped for a plain map
                                // tile before the reset.
                                locTileViews2.removeViewAt(msg.arg1);
                                locTileView = new StaticMapView(activity);
                                fragment.initializeStaticMapView(locTileView);
                                LayoutParams viewParams = getLayoutParams(thumbnailsNum);
                                if (viewParams == null) {
                                    break;
                                }
                                locTileViews2.addView(locTileView, msg.arg1, viewParams);
                            }
                            // The tile now at this position is cleared and its loading state
                            // turned off, so it shows no map.
                            locTileView.reset();
                            locTileView.setLoading(false);
                        }
                    }
                    break;

                case MESSAGE_SET_TEXT:
                    // Here arg1 is a view id rather than a position, and obj is the text posted by
                    // setText.
                    TextView view = (TextView)activity.findViewById(msg.arg1);
                    if (view != null && msg.obj != null) {
                        view.setText((CharSequence)msg.obj);
                    }
                    break;

                case MESSAGE_GET_MAP:
                    // Built by getMap. A holder or view that is null ends the case; otherwise the
                    // nickname, location and index are applied to the view before any fetch.
                    MapViewHolder mapViewHolder12 = (MapViewHolder) msg.obj;
                    if(mapViewHolder12 != null && mapViewHolder12.view != null) {
                        if(mapViewHolder12.nickname != null)
                            mapViewHolder12.view.setText(mapViewHolder12.nickname);
                        mapViewHolder12.view.clearImageBitmapIfLocChanged(mapViewHolder12.location);
                        mapViewHolder12.view.setLocation(mapViewHolder12.location, mapViewHolder12.locationIndex);

                        try {
                            // The fetch runs only when the flagship config enables static maps;
                            // otherwise loading is cleared. A ConfigException from reading the
                            // config is logged, and the view keeps its earlier loading state.
                            if(ConfigurationManagers.getInstance().getFlagshipConfig().isStaticMapsEnabled) {
                                mapViewHolder12.view.setLoading(true);
                                if(mapViewHolder12.location != null) {
                                    // The key combines latitude, longitude, the view's bitmap
                                    // width and height, MAP_ZOOM and the timestamp flag. This
                                    // handler is the Receiver, and the holder is the user data
                                    // that onCompletion and onError read back to find the view. A
                                    // null location leaves the view marked as loading.
                                    MapThumbnailCache.get().asyncFetch(new StaticMapCacheKey(
                                            mapViewHolder12.location.getLat(),
                                            mapViewHolder12.location.getLng(),
                                            mapViewHolder12.view.getBitmapWidth(),
                                            mapViewHolder12.view.getBitmapHeight(),
                                            MAP_ZOOM, 0, mapViewHolder12.showTimestamp, 1), this, mapViewHolder12);
                                }
                            }
                            else {
                                mapViewHolder12.view.setLoading(false);
                            }
                        }
                        catch (ConfigException ex){
                            LogUtil.e(TAG, LoggingMetaTags.TWC_GENERAL, ex.getLocalizedMessage());
                        }
                    }
                    break;

                case MESSAGE_TRUEPOINT_VISIBILTY:
                    // arg1 is an ImageView id, and arg2 is a visibility constant passed straight
                    // to setVisibility.
                    ImageView tp = (ImageView)activity.findViewById(msg.arg1);
                    if (tp != null) {
                        tp.setVisibility(msg.arg2);
                    }
                    break;

                case MESSAGE_SET_TEMP:
                    // Posted by setTemp; the temperature is applied only when both the view and
                    // the text are present.
                    MapViewHolder mapViewHolder11 = (MapViewHolder) msg.obj;
                    if(mapViewHolder11.view != null && mapViewHolder11.temp != null)
                        mapViewHolder11.view.setTemp(mapViewHolder11.temp);
                    break;

                case MESSAGE_SET_BITMAP_ERROR:
                    // Posted by setBitmapError from onError; obj is the view itself rather than a
                    // holder.
                    StaticMapView mapView = (StaticMapView)msg.obj;
                    mapView.setError();
                    break;
                case MESSAGE_ADD_MAP_LAYERTILE:

                    // Posted by addUpdateMapLayerTile: whatever tile sits at arg1 is removed, and
                    // a MapLayerThumbnail built from the LayerConfig takes its position.
                    LayerConfig layerConfig = (LayerConfig)msg.obj;
                    final double thumbNailsNum = 2.3d;
                    int index = msg.arg1;
                    ViewGroup locMapMashUpViews = (ViewGroup)activity.findViewById(R.id.mapTileHolder);
                    if(locMapMashUpViews != null){
                        StaticMapView locTileView = (StaticMapView) locMapMashUpViews.getChildAt(index);
                        if (locTileView != null) {
                            locMapMashUpViews.removeViewAt(index);
                        }
                        MapLayerThumbnail mapThumbnailView =
                            new MapLayerThumbnail(activity,layerConfig);
                        fragment.initializeStaticMapView(mapThumbnailView);
                        // getViewParams returns the same params as getLayoutParams; if they are
                        // null because the fragment is gone, the position stays empty after the
                        // removal above.
                        LinearLayout.LayoutParams viewParams = getViewParams(thumbNailsNum);
                        if (viewParams == null){
                            break;
                        }
                        locMapMashUpViews.addView(mapThumbnailView,index,viewParams);
                        // The view is read back from the container, so loading is cleared on the
                        // view that actually sits at that position.
                        StaticMapView view12 = (StaticMapView)locMapMashUpViews.getChildAt(index);

                        if(view12 != null) {
                            view12.setLoading(false);
                        }
                    }
                    break;
                default:
                    super.handleMessage(msg);
                }
            }
        }
    }

    /**
     * Holder that provides the bitmap along with the map view
     */
    private static class MapViewHolder {
        /**
         * One payload type serves several message codes; each sender fills only the fields its
         * case reads and passes null or -1 for the rest. For example, setBitmap sets view, bitmap
         * and showTimestamp, while addUpdateMapTile sets location, index and nickname but no view.
         */
        final StaticMapView view;
        final Bitmap bitmap;
        final String nickname;
        final String temp;
        final SavedLocation location;
        final boolean showTimestamp;
        final int locationIndex;

        MapViewHolder(final @Nullable Bitmap bitmap, final @Nullable StaticMapView view, final @Nullable SavedLocation location, final int locationIndex,
                      final @Nullable String nickname, final @Nullable String temp, final boolean showTimestamp) {
            this.bitmap = bitmap;
            this.view = view;
            this.location = location;
            this.nickname = nickname;
            this.showTimestamp = showTimestamp;
            this.temp = temp;
            this.locationIndex = locationIndex;
        }
    }

    /**
     * Handler.sendMessage can be called from any thread; the bitmap reaches the view only when
     * MESSAGE_SET_BITMAP is handled, and only if the bitmap is non-null.
     */
    public void setBitmap(@Nonnull final StaticMapView view, Bitmap bitmap, final boolean showTimeStamp) {
        sendMessage(obtainMessage(MESSAGE_SET_BITMAP, 0, 0,
                new MapViewHolder(bitmap, view, null, -1, null, null, showTimeStamp)));
    }

    private void setBitmapError(@Nonnull final StaticMapView view) {
        sendMessage(obtainMessage(MESSAGE_SET_BITMAP_ERROR, 0, 0,view));
    }

    public void setTemp(@Nonnull StaticMapView view, String temp) {
        sendMessage(obtainMessage(MESSAGE_SET_TEMP,0,0,new MapViewHolder(null, view, null, -1, null, temp, false)));
    }

    /**
     * isNotPortraitPhone is not put in the message. arg1 carries the tile position, and the layout
     * is chosen later from the orientation at handling time.
     */
    public void addUpdateMapTile(SavedLocation location, int locationIndex, String locationNickName, int index, boolean isNotPortraitPhone,
                                 long delayInMilliSeconds) {
        sendMessageDelayed(obtainMessage(MESSAGE_ADDUPDATE_MAPTILE, index, 0,
                           new MapViewHolder(null, null, location, locationIndex, locationNickName, null, false)),
                           delayInMilliSeconds);
    }

    /**
     * index is the tile position; a value of 3 or more removes the last tile instead of resetting
     * one.
     */
    public void deleteResetMapTile(int index, long delayInMilliSeconds) {
        sendMessageDelayed(obtainMessage(MESSAGE_DELETE_RESET_MAPTILE, index, 0), delayInMilliSeconds);
    }

    /**
     * Even with a delay of 0 the request is queued, so the fetch starts on the handler's thread
     * after messages that are already due.
     */
    public void getMap(@Nullable SavedLocation location, final int locationIndex, @Nullable StaticMapView view, @Nullable String title, boolean showTimestamp, long delayInMilliSeconds) {
        sendMessageDelayed(obtainMessage(MESSAGE_GET_MAP, 0, 0, new MapViewHolder(null, view, location, locationIndex, title, null, showTimestamp)), delayInMilliSeconds);
    }

    /**
     * Landscape uses fixed tile dimensions from resources. Portrait divides the display width,
     * less the tile padding, by thumbnailsNum and truncates the result. Example: width 1080 and
     * padding 60 give 1020 / 2.3 = 443.47, so each tile is 443 px wide with MATCH_PARENT height.
     * Returns null only when the fragment is gone.
     */
    @CheckForNull
    @SuppressWarnings("deprecation")
    //Display.getWidth is deprecated
    private LayoutParams getLayoutParams(double thumbnailsNum) {
        final MapsFragment fragment = fragmentHolder.get();
        LayoutParams p = null;
        if (fragment != null) {
            Resources res = fragment.getResources();
            if (res.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                p = new LayoutParams(res.getDimensionPixelOffset(R.dimen.map_landing_tile_view_width),
                                     res.getDimensionPixelOffset(R.dimen.map_landing_tile_view_landscape_height));
            }
            else {
                WindowManager wm = (WindowManager) fragment.getActivity().getSystemService(Context.WINDOW_SERVICE);
                Display display = wm.getDefaultDisplay();
                // device width - padding
                int thirdOfFragmentWidth = (int) ((display.getWidth() - res.getDimensionPixelOffset(R.dimen.map_landing_tile_padding)) / thumbnailsNum);
                p = new LayoutParams(thirdOfFragmentWidth, LayoutParams.MATCH_PARENT);
            }
        }
        return p;
    }

    /**
     * Public route to the same params; handleMessage uses it when inserting layer thumbnails.
     */
    @CheckForNull
    public LinearLayout.LayoutParams getViewParams(double thumbnailsNum) {
        return getLayoutParams(thumbnailsNum);
    }

    /**
     * id is a TextView resource id, looked up in the activity when the message runs; a missing
     * view or null text is ignored.
     */
    public void setText(int id, String testMessage, long delayInMilliSeconds) {
        sendMessageDelayed(obtainMessage(MESSAGE_SET_TEXT, id, 0, testMessage), delayInMilliSeconds);
    }

    /**
     * index is the tile position the layer thumbnail replaces.
     */
    public void addUpdateMapLayerTile(LayerConfig layerConfig,int index, long delayInMilliSeconds){
        sendMessageDelayed(obtainMessage(MESSAGE_ADD_MAP_LAYERTILE, index,0,layerConfig), delayInMilliSeconds);
    }

    /**
     * Routes a failure back through the queue so handleMessage sets the error state; userData is
     * the MapViewHolder passed to asyncFetch.
     */
    @Override
    public void onError(@Nonnull Throwable thrown,@Nullable Object userData) {
        if (userData != null) {
            MapViewHolder vh = (MapViewHolder) userData;

            if(vh.view != null) {
                setBitmapError(vh.view);
            } else {
                Log.w(TAG, "OnError, error view not provided");
            }
        } else {
            Log.w(TAG, "OnError, null userdata");
        }
    }

    /**
     * Decodes the cached file with the shared RGB_565 options. If decoding fails, the bitmap is
     * null, nothing is posted, and the view keeps its earlier loading state.
     */
    @Override
    public void onCompletion(@Nonnull String filePathToLoad,@Nullable Object userData) {
        MapViewHolder vh = (MapViewHolder) userData;
        Bitmap bitmap = BitmapFactory.decodeFile(filePathToLoad, options);
        if(bitmap != null && vh != null && vh.view != null) {
            setBitmap(vh.view, bitmap, vh.showTimestamp);
        }
    }
}
