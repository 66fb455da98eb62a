/*
 * Supplies composed map thumbnails as files from a single app-wide FileCache. On a miss, the
 * loader fetches a base static map and the WSI capability (cipher, valid time, formatted time) in
 * parallel. It then draws a grid of WSI tiles over the base map's canvas, stamps the time on hero
 * maps and returns the image as PNG bytes for the cache to store. Callers get only the cached file
 * name, through a Receiver.
 */
package com.weather.Weather.map;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;
import com.weather.Weather.R;
import com.weather.Weather.app.FlagshipApplication;
import com.weather.dal2.cache.FileCache;
import com.weather.dal2.cache.FileCacheLoader;
import com.weather.dal2.cache.LanguageDependentCaches;
import com.weather.dal2.net.Receiver;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class MapThumbnailCache {
    /**
     * Created eagerly when the class loads, so the FileCache exists before the first fetch.
     */
    private static MapThumbnailCache instance = new MapThumbnailCache();

    private final FileCache<StaticMapCacheKey> cache;

    private MapThumbnailCache() {
    	MapThumbnailCacheLoader loader = new MapThumbnailCacheLoader();
        cache = FileCache.create(loader, 60, 15, "MapThumbnails", FileCache.FileCacheDirectory.APP_DIR);
        // The cache is registered with the language-dependent caches, which the tile keys'
        // language field relates to.
        LanguageDependentCaches.getInstance().add(cache.getLoadingCache());
    }

    public static MapThumbnailCache getInstance() {
        return instance;
    }
    
    public <UserDataT> void asyncFetch(StaticMapCacheKey key, Receiver<String, UserDataT> receiver, UserDataT data) {
        // Non-blocking; the receiver gets the cached file's name or an error.
        cache.asyncFetch(key, false, receiver, data);
    }

    private static class MapThumbnailCacheLoader extends FileCacheLoader<StaticMapCacheKey> {

        @Override
        public InputStream getContents(StaticMapCacheKey request) throws Exception {

            // A new pool of 10 threads is made for each load and shut down in the finally block.
            ListeningExecutorService executor =
                    MoreExecutors.listeningDecorator(
                            Executors.newFixedThreadPool(10));
            try {

                LogUtil.d("MapThumbnailCache", LoggingMetaTags.TWC_UI, "getContents key: %s", request);

                // Runs alongside the base-map fetch; its cipher and valid time are needed before
                // any tile key can be built.
                ListenableFuture<Object> wsiCapabiliityF = executor.submit(new WsiCapibilityCallableToGetCipherAndValidTime());

                TmsTile centerTile = new TmsTile(request.getLat(),request.getLong(), request.getZoom());

                LogUtil.d("MapThumbnailCache", LoggingMetaTags.TWC_UI, "centerTile=%s", centerTile);

                // Integer division by the 256-pixel tile size: a width of 600 gives 2 tile columns
                // and a width under 256 gives none.
                final int tilesX = request.getWidth()/256;
                final int tilesY = request.getHeight()/256;
                
                final int tilesAbove, tilesBelow;
                // With an even count the center tile cannot sit in the middle, so the extra row
                // goes to one side based on the point's pixel offset in its tile. Example: tilesY
                // = 4 and pixelY = 100 give 2 above and 1 below, plus the center row, making 4.
                if(tilesY%2==0) {
                    int half = tilesY/2;
                    if(centerTile.getPixelY() < 128) {
                        tilesAbove = half;
                        tilesBelow = half-1;
                    } else/*pixelY>=128*/ {
                        tilesAbove = half-1;
                        tilesBelow = half;
                    }
                } else {
                    // Odd count: tilesY = 3 gives 1 above and 1 below.
                    tilesAbove=(tilesY-1)/2;
                    tilesBelow=tilesAbove;
                }
                
                final int tilesLeft, tilesRight;
                if(tilesX%2==0) {
                    int half = tilesX/2;
                    // Example: tilesX = 2 and pixelX = 200 give 1 column right and 0 left. A
                    // pixelX of exactly 128 puts the extra column on the left.
                    if(centerTile.getPixelX() > 128) {
                        tilesRight = half;
                        tilesLeft = half-1;
                    } else/*pixelX<= 128*/ {
                        tilesRight = half-1;
                        tilesLeft = half;
                    }
                } else {
                    tilesRight = (tilesX-1)/2;
                    tilesLeft = tilesRight;
                }
                
                // The base map is requested with a key derived from the center tile and the four
                // counts, not with the caller's key.
                final StaticMapCacheKey requestKey = StaticMapCacheKey.getRecenteredKey(centerTile, request, tilesAbove, tilesBelow, tilesLeft, tilesRight);

                ListenableFuture<Object> smF = executor.submit(new StaticMapCallable(requestKey, tilesY, tilesX));
                List<ListenableFuture<Object>> initList = new ArrayList<ListenableFuture<Object>>(2);
                initList.add(smF);
                initList.add(wsiCapabiliityF);
                // allAsList keeps input order, so index 0 is the base map and index 1 the
                // capability. get blocks until both finish and fails if either fails.
                ListenableFuture<List<Object>> initF = Futures.allAsList(initList);
                List<Object> list = initF.get();

                Bitmap bitmap = (Bitmap)list.get(0);
                // The tile callables all draw into this one canvas, which needs the mutable bitmap
                // StaticMapCallable returns.
                Canvas c = new Canvas(bitmap);
                WsiCapibilityCallableToGetCipherAndValidTime.WsiCapabilityHolder wsiCapability =
                    (WsiCapibilityCallableToGetCipherAndValidTime.WsiCapabilityHolder)list.get(1);


                Context context = FlagshipApplication.getRootContext();
                Resources res = context.getResources();

                // i: column from the left, j: row counted from the top
                int i=0;
                // i counts columns from the left. j is reset to the bottom row for each column and
                // moves up as y grows. Example: tilesY = 3 maps y = cy-1, cy, cy+1 to rows 2, 1,
                // 0, so a larger y is drawn higher.
                int j=0;
                List<Callable<Object>> toFetch = new ArrayList<Callable<Object>>(tilesY * tilesX);
                for(int x = centerTile.getX()-tilesLeft; x <= centerTile.getX()+tilesRight; x++) {
                    j=tilesY-1;
                    for(int y = centerTile.getY()-tilesBelow; y <= centerTile.getY()+tilesAbove; y++) {
                        // The cipher and valid time are part of each tile key, so a new valid time
                        // produces new keys and fresh tiles.
                        WsiStaticMapCacheKey key1 = new WsiStaticMapCacheKey(x, y, request.getZoom(), wsiCapability.cipher, wsiCapability.validTime);
                        toFetch.add(new WsiStaticMapTileCallable(key1, c, x, y, j, i));
                        j--;
                    }
                    i++;
                }

                // invokeAll waits for every tile. get then rethrows the first tile failure,
                // wrapped in ExecutionException, which aborts the load.
                for (Future<Object> f : executor.invokeAll(toFetch)) {
                    f.get();
                }
                executor.shutdown();

                // Only hero maps get the time stamp.
                if(request.isHero()) {
                    final Paint p = new Paint();

                    String date = wsiCapability.formattedTime;
                    p.setTextSize(res.getDimension(R.dimen.wsi_stamp_text_size));
                    final float textWidth = p.measureText(date);
                    final float roundedCornerDiam = res.getDimension(R.dimen.wsi_stamp_rounded_corner_diam);
                    final float margin = res.getDimension(R.dimen.wsi_stamp_margin);
                    final float textRectMargin = res.getDimension(R.dimen.wsi_stamp_text_rect_margin);

                    final int mapWidth = bitmap.getWidth();
                    // The stamp box is right-aligned margin pixels from the bitmap's right edge.
                    // Its bottom is margin pixels above the requested height, not the bitmap
                    // height. Its height is text size minus the font's bottom metric plus an inner
                    // margin on each side.
                    RectF dateRect = new RectF(mapWidth-(margin+textWidth+2f*textRectMargin),
                            request.getHeight()-(margin+p.getTextSize() - p.getFontMetrics().bottom+2f*textRectMargin),
                            mapWidth-margin,
                            request.getHeight()-margin);

                    p.setColor(Color.GRAY);
                    p.setAlpha(200);
                    c.drawRoundRect(dateRect, roundedCornerDiam, roundedCornerDiam, p);

                    p.setAlpha(255);
                    p.setTextAlign(Paint.Align.LEFT);
                    p.setColor(Color.WHITE);
                    // The text's left edge is placed so the text ends one inner margin inside the
                    // box, and its baseline sits one inner margin above the box bottom.
                    c.drawText(date, mapWidth-margin-textRectMargin-textWidth,
                            request.getHeight()-margin-textRectMargin, p);
                }

                ByteArrayOutputStream fos = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value 100 has no effect here.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);


                return new ByteArrayInputStream(fos.toByteArray());
            }
            catch (Exception e) {
                Log.e("MapThumbnailCache", "unexpected", e);
                // Rethrown after logging so the file cache sees the load fail.
                throw e;
            }
            finally {
                // Also runs on the error path, so the pool's threads are released when a fetch
                // throws.
                executor.shutdown();
            }


        }
    }
}
