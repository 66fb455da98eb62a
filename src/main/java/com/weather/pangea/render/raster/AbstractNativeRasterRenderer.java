/*
 * Keeps one TimeRasterDisplay per RequestTime for a single product, creating displays lazily
 * through the subclass's createDisplay and pushing bounds, product info and opacity to every
 * display it holds. Callers choose the shown and the prefetched time through setTimes; until a
 * subclass calls markInitialized those choices are only stored, and markInitialized then creates
 * and shows or prefetches them. A display can only be created once a listener and a product info
 * are set. Removing a time destroys its display and clears the visible or prefetch slot that
 * pointed at it.
 */
package com.weather.pangea.render.raster;

import com.weather.pangea.annotations.Beta;
import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.geom.ScreenBounds;
import com.weather.pangea.model.tile.ProductInfo;
import com.weather.pangea.util.ObjectUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static com.weather.pangea.internal.Preconditions.checkArgument;
import static com.weather.pangea.internal.Preconditions.checkNotNull;
import static com.weather.pangea.internal.Preconditions.checkState;

/**
 * Base class for managing the rendering of raster tiles for a single ProductInfo and run time on a per-time basis.
 * @param <TimeDisplayT> the type of display to use for a single time.
 */
@Beta
public abstract class AbstractNativeRasterRenderer<TimeDisplayT extends TimeRasterDisplay> implements NativeRasterRenderer {
    /**
     * Concurrent map, so it can be iterated while entries are added or removed; a display lives
     * here from getOrCreateDisplay until removeTime destroys it.
     */
    private final Map<RequestTime, TimeDisplayT> timeDisplayMap = new ConcurrentHashMap<>();

    private ProductInfo currentProductInfo;
    private RequestTime visibleTime;
    private RequestTime prefetchTime;
    private long currentTime = -1;
    private float opacity = 1f;
    private boolean visible = true;
    private NativeRasterRendererListener listener;
    private boolean initialized;
    private ScreenBounds currentBounds;

    @Override
    public void update(LatLngBounds screenBounds, int levelOfDetail) {
        // The level of detail travels inside this ScreenBounds to every existing display, and the
        // value is kept so displays created later in getOrCreateDisplay start with the current
        // viewport.
        currentBounds = new ScreenBounds(screenBounds, levelOfDetail);
        for(TimeDisplayT timeDisplay : timeDisplayMap.values()) {
            timeDisplay.setBounds(currentBounds);
        }
    }

    @Override
    public void destroy() {
        for(TimeDisplayT timeDisplay : timeDisplayMap.values()) {
            timeDisplay.destroy();
        }
    }

    @Override
    public void setTimes(RequestTime visibleTime, RequestTime prefetchTime) {
        if(initialized) {
            setVisibleTime(visibleTime);
            // A prefetch time equal to the visible one becomes null, so one display is never both
            // shown and prefetched; the visible time is applied first so setPrefetchTime can see
            // it. Example: with A visible and B prefetched, setTimes(B, C) hides A and shows B,
            // then leaves B shown and prefetches C.
            prefetchTime = ObjectUtils.equalsWithNull(visibleTime, prefetchTime) ? null : prefetchTime;
            setPrefetchTime(prefetchTime);
        } else {
            // Before initialization no display is touched; markInitialized applies these stored
            // times later.
            this.visibleTime = visibleTime;
            this.prefetchTime = prefetchTime;
        }
    }

    private void setPrefetchTime(RequestTime prefetchTime) {
        if(!ObjectUtils.equalsWithNull(prefetchTime, this.prefetchTime)) {
            // The old prefetch display is not hidden when it has just become the visible time, or
            // it would hide what setVisibleTime showed.
            if((this.prefetchTime != null) && !this.prefetchTime.equals(visibleTime)) {
                getOrCreateDisplay(this.prefetchTime).hide();
            }
            this.prefetchTime = prefetchTime;
            if(this.prefetchTime != null) {
                getOrCreateDisplay(this.prefetchTime).prefetch();
            }
        }
    }

    private void setVisibleTime(RequestTime visibleTime) {
        if(!ObjectUtils.equalsWithNull(visibleTime, this.visibleTime)) {
            if(this.visibleTime != null) {
                getOrCreateDisplay(this.visibleTime).hide();
            }
            this.visibleTime = visibleTime;
            if(this.visibleTime != null) {
                getOrCreateDisplay(this.visibleTime).show();
            }
        }
    }

    @Override
    public void removeTime(RequestTime time) {
        // Clearing the visible and prefetch slots means a later setTimes does not create a fresh
        // display for the removed time only to hide it.
        TimeRasterDisplay display = timeDisplayMap.remove(time);
        if(display != null) {
            display.destroy();
        }
        if(time.equals(visibleTime)) {
            visibleTime = null;
        }
        if(time.equals(prefetchTime)) {
            prefetchTime = null;
        }
    }

    @Override
    public void onZoomBegin() {
    }

    @Override
    public void onZoomEnd() {
    }

    @Override
    public void setProductInfo(ProductInfo productInfo) {
        checkNotNull(productInfo, "productInfo cannot be null");
        currentProductInfo = productInfo;
        for(TimeDisplayT display : timeDisplayMap.values()) {
            display.setProductInfo(productInfo);
        }
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    /**
     * Creates a display for the given time with the specified settings.
     * @param runTime the run+time to create the display for.
     * @param listener the listener for the display.
     * @param productInfo the product info for the display.
     * @return the newly created display.
     */
    protected abstract TimeDisplayT createDisplay(RequestTime runTime, NativeRasterRendererListener listener, ProductInfo productInfo);

    private TimeRasterDisplay getOrCreateDisplay(RequestTime runTime) {
        // Both checks fail before any display is made without a listener or product info; a new
        // display is stored and handed the last bounds, if update has run.
        checkState(listener != null, "Cannot use renderer until listener has been set");
        checkState(currentProductInfo != null, "Cannot display a time without a product info");
        TimeRasterDisplay displaySet = timeDisplayMap.get(runTime);
        if(displaySet == null) {
            displaySet = createDisplay(runTime, listener, currentProductInfo);
            ((Map) timeDisplayMap).put(runTime, displaySet);
            if(currentBounds != null) {
                displaySet.setBounds(currentBounds);
            }
        }
        return displaySet;
    }

    @Override
    public boolean isTimeLoaded(RequestTime requestTime) {
        TimeRasterDisplay display = timeDisplayMap.get(requestTime);
        return (display != null) && display.isLoaded();
    }

    @Override
    public void show() {
        visible = true;
        // Restores the stored opacity on every display, since hide set them all to zero without
        // changing that value.
        updateDisplaysOpacity(getOpacity());
    }

    @Override
    public void hide() {
        visible = false;
        updateDisplaysOpacity(0.f);
    }

    @Override
    public void setListener(NativeRasterRendererListener listener) {
        checkNotNull(listener, "listener cannot be null");
        this.listener = listener;
    }

    @Override
    public long getCurrentTime() {
        return currentTime;
    }

    @Override
    public long getDisplayTime() {
        return currentTime;
    }

    @Override
    public void setCurrentTime(long currentTime, long exactTime) {
        this.currentTime = currentTime;
    }

    @Override
    public void removeTime(long time) {
        // Matches on getTime alone, so every run of the given time is destroyed and removed
        // through the iterator, which the ConcurrentHashMap entry set supports.
        Iterator<Map.Entry<RequestTime, TimeDisplayT>> it = timeDisplayMap.entrySet().iterator();
        while(it.hasNext()) {
            Map.Entry<RequestTime, TimeDisplayT> entry = it.next();
            RequestTime displayTime = entry.getKey();
            if(displayTime.getTime() == time) {
                entry.getValue().destroy();
                it.remove();
            }
        }

        if((visibleTime != null) && (visibleTime.getTime() == time)) {
            visibleTime = null;
        }
        if((prefetchTime != null) && (prefetchTime.getTime() == time)) {
            prefetchTime = null;
        }
    }

    @Override
    public float getOpacity() {
        return opacity;
    }

    @Override
    public void setOpacity(float opacity) {
        // While hidden, the new value is only stored and reaches the displays on the next show.
        checkArgument(opacity >= 0 && opacity <= 1, "opacity must be between 0.0 and 1.0");
        this.opacity = opacity;
        if (isVisible()) {
            updateDisplaysOpacity(opacity);
        }
    }

    /**
     * Marks the renderer as fully initialized, and updates the renderer as needed after creation.
     */
    protected void markInitialized(){
        initialized = true;
        // Creates the displays for times stored by setTimes before initialization, so the listener
        // and product info must already be set.
        if(visibleTime != null) {
            getOrCreateDisplay(visibleTime).show();
        }
        if(prefetchTime != null) {
            getOrCreateDisplay(prefetchTime).prefetch();
        }
    }

    protected Iterable<TimeDisplayT> getDisplays() {
        return timeDisplayMap.values();
    }

    private void updateDisplaysOpacity(float opacity) {
        for(TimeDisplayT display : timeDisplayMap.values()) {
            display.setOpacity(opacity);
        }
    }
}
