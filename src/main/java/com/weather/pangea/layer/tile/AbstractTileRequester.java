package com.weather.pangea.layer.tile;

import com.weather.pangea.dal.DataProvider;
import com.weather.pangea.dal.ProductDownloadUnit;
import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.dal.TileDownloadCalculator;
import com.weather.pangea.dal.TileDownloadParameters;
import com.weather.pangea.dal.TileDownloadUnit;
import com.weather.pangea.dal.TileReceiver;
import com.weather.pangea.dal.TileRequest;
import com.weather.pangea.dal.TileRequestBuilder;
import com.weather.pangea.dal.TileRequestFilterer;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.geom.ScreenBounds;
import com.weather.pangea.graphics.NativeBuffer;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.tile.internal.ProductTypeGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * The abstract implementation of a {@link RequestSupportTileRequester}
 */
public abstract class AbstractTileRequester implements RequestSupportTileRequester
{
    /**
     * -1 means no time has been set yet; hasInvalidState blocks every request until
     * updateCurrentTime is called.
     */
    protected long currentTime = -1;
    /**
     * Null when there is no next frame.
     */
    protected Long nextTime;
    private ScreenBounds currentScreenBounds;
    private boolean requestIsStale;
    private final TileRequestFilterer<String> filterer;
    private final TileDownloadCalculator downloadCalculator;
    private final String layerId;
    private final Collection<ProductTypeGroup> supportProductGroups;
    protected final ProductTypeGroup primaryProductGroup;
    private final LatLngBounds layerBounds;
    private final DataProvider<NativeBuffer> dataProvider;
    private final TileReceiver<NativeBuffer, String> receiver;

    /**
     * Skips any tile the tile manager already holds for the same tile, product type and request
     * time.
     */
    private static class TileLoadedRequestFilter implements TileRequestFilterer<String>
    {
        private final TileManager tileManager;

        TileLoadedRequestFilter(TileManager tileManager)
        {
            this.tileManager = tileManager;
        }

        @Override
        public boolean isDownloadNeeded(TileDownloadParameters downloadParameters,
                String requesterTag)
        {
            // The requester tag is not consulted.
            return !tileManager.isTileLoaded(downloadParameters.getTile(), downloadParameters
                    .getProductDownloadUnit().getProduct().getType(), downloadParameters
                    .getTileRequestTime().getTime());
        }

    }

    protected AbstractTileRequester(String layerId, TileManager manager,
            DataProvider<NativeBuffer> dataProvider, TileDownloadCalculator downloadCalculator,
            ProductTypeGroup primaryProductGroup,
            Collection<ProductTypeGroup> supportProductGroups,
            TileReceiver<NativeBuffer, String> receiver, LatLngBounds layerBounds)
    {
        Preconditions.checkNotNull(supportProductGroups, "supportProductGroups cannot be null");
        Preconditions.checkNotNull(manager, "tileManager cannot be null");
        Preconditions.checkNotNull(receiver, "receiver cannot be null");
        this.receiver = receiver;
        Preconditions.checkNotNull(layerId, "layerId cannot be null");
        this.layerId = layerId;
        Preconditions.checkNotNull(dataProvider, "dataProvider cannot be null");
        this.dataProvider = dataProvider;
        filterer = new TileLoadedRequestFilter(manager);
        Preconditions.checkNotNull(primaryProductGroup, "primaryProductGroup cannot be null");
        this.primaryProductGroup = primaryProductGroup;
        Preconditions.checkNotNull(downloadCalculator, "downloadCalculator cannot be null");
        this.downloadCalculator = downloadCalculator;
        // Copied and wrapped so later changes to the caller's collection do not alter the support
        // groups.
        this.supportProductGroups = Collections.unmodifiableCollection(new ArrayList<>(
                supportProductGroups));
        Preconditions.checkNotNull(layerBounds, "layerBounds cannot be null");
        this.layerBounds = layerBounds;
    }

    @Override
    public void updateScreenBounds(ScreenBounds bounds)
    {
        Preconditions.checkNotNull(bounds, "bounds cannot be null");
        currentScreenBounds = bounds;
    }

    @Override
    public void updateCurrentTime(long currentTime, Long nextTime)
    {
        this.currentTime = currentTime;
        this.nextTime = nextTime;
    }

    protected boolean isNewTime(long currentTime, Long newNextTime)
    {
        // A null next time never counts as a change: current 100 with next 200, then 100 with
        // null, returns false. Only a different current time or a different non-null next time
        // does.
        boolean hasNewNextTime = newNextTime != null && !newNextTime.equals(this.nextTime);
        return this.currentTime != currentTime || hasNewNextTime;
    }

    @Override
    public void onProductInfoUpdated()
    {

    }

    @Override
    public void requestNewDataIfStale()
    {
        // Stays set until a request actually goes out, so a call made while bounds, time, units or
        // level were missing is retried here.
        if (!requestIsStale)
        {
            return; // only request data if stale
        }
        requestNewData();
    }

    @Override
    public void requestNewData()
    {
        if (hasInvalidState())
        {
            return;
        }

        List<TileDownloadUnit> downloadUnits = getDownloadUnits();
        if (downloadUnits.isEmpty())
        {
            return; // no more products in primary source
        }

        int level = primaryProductGroup.getTargetLevelOfDetail(downloadCalculator,
                                                               currentScreenBounds);
        if (level < 0)
        {
            return; // Target level of detail not found, cannot create tile request.
        }
        // Cleared only after every check above has passed; an early return leaves the request
        // stale.
        requestIsStale = false;

        TileRequest tileRequest = new TileRequestBuilder(layerId, currentScreenBounds)
                .addAllTilesToDownload(downloadUnits).setTargetLevelOfDetail(level)
                .setLayerBounds(layerBounds).build();

        dataProvider.downloadTiles(tileRequest, receiver, filterer, downloadCalculator, "");
    }

    /**
     * Creates a set of requested tiles for the specific animationTime for requesting, each
     * including the matching download units of the support products.
     * 
     * @param animationTime
     *            the time to create the download request for
     * @return The download units for the animation time
     */
    private Collection<TileDownloadUnit> getDownloadUnitsForTime(long animationTime)
    {
        // Each primary unit becomes one tile unit holding the primary unit first, then the support
        // units.
        List<ProductDownloadUnit> primaryDownloadUnits = primaryProductGroup
                .createDownloadRequest(animationTime);

        Collection<TileDownloadUnit> tileUnits = new ArrayList<>(primaryDownloadUnits.size());
        int i = 0;
        for (ProductDownloadUnit units : primaryDownloadUnits)
        {
            List<ProductDownloadUnit> supportUnits = new ArrayList<>(
                    supportProductGroups.size() + 1);
            supportUnits.add(units);
            // Support products are requested at the primary unit's request time rather than at
            // animationTime, so every product in a tile unit shares one time.
            long requestTime = units.getRequestTime().getTime();
            for (ProductTypeGroup supportProduct : supportProductGroups)
            {
                supportUnits.addAll(supportProduct.createDownloadRequest(requestTime));
            }
            Long runTime = units.getRequestTime().getRunTime();
            // The index is the unit's position within this time's list and restarts at 0 on every
            // call.
            tileUnits.add(new TileDownloadUnit(new RequestTime(requestTime, runTime), supportUnits, i));
            i++;
        }
        return tileUnits;
    }

    /**
     * Get the download units based on the time period of events from the primary product and
     * snapshots from other products. This will remove duplicate downloads.
     * 
     * @return The multi-product unit downloads.
     */
    private List<TileDownloadUnit> getDownloadUnits()
    {
        List<TileDownloadUnit> downloadUnits = new ArrayList<>();
        List<Long> rawTimes = getDownloadTimes();
        // Tracks display times already handled so each one is requested once.
        Collection<Long> displayTimes = new HashSet<>(rawTimes.size());
        for (Long rawTime : rawTimes)
        {
            // Several raw times can share a display time, e.g. raw times 100 and 130 both mapping
            // to 120 produce a single set of download units.
            Long displayTime = primaryProductGroup.getTileDisplayTime(rawTime);

            // Some product sources do not have a corresponding tile for the time event.
            if (displayTime != null && displayTimes.add(displayTime))
            {
                downloadUnits.addAll(getDownloadUnitsForTime(displayTime));
            }
        }
        return downloadUnits;
    }

    /**
     * Checks for screen bounds and an initial time update.
     * 
     * @return False if the requester is ready to create a tile request
     */
    private boolean hasInvalidState()
    {
        // Both a screen bounds update and a real time are needed before a request can be built.
        return currentScreenBounds == null || currentTime == -1;
    }

    /**
     * Marks the request as stale awaiting a new request.
     */
    protected void markStale()
    {
        requestIsStale = true;
    }

    /**
     * Gets the list of times that will be used to request data for a specific animation time.
     * 
     * @param animationTime
     *            the animation time to request data for
     * @return the times that will be used to request data
     */
    protected abstract List<Long> getTimesForRequest(long animationTime);

    /**
     * Gets a list of download times to be used as tiles.
     * 
     * @return the current set of download times
     */
    protected abstract List<Long> getDownloadTimes();

    @Override
    public TileRequest createTileRequest(ScreenBounds bounds, long time)
    {
        // Unlike requestNewData, times are used as given, with no display-time mapping or removal
        // of duplicates.
        Collection<TileDownloadUnit> requestDownloadUnits = new ArrayList<>();
        List<Long> times = getTimesForRequest(time);
        for (Long timeToDownload : times)
        {
            requestDownloadUnits.addAll(getDownloadUnitsForTime(timeToDownload));
        }

        int level = primaryProductGroup.getTargetLevelOfDetail(downloadCalculator, bounds);

        // check that there is at least one valid tile to download, and the appropriate level of detail is set
        if (!requestDownloadUnits.isEmpty() && level != -1)
        {
            return new TileRequestBuilder(layerId, bounds).addAllTilesToDownload(
                                                                  requestDownloadUnits)
                    .setTargetLevelOfDetail(level).setLayerBounds(layerBounds).build();
        }
        else
        {
            return null;
        }
    }

    @Override
    public void register()
    {
        // do nothing
    }

    @Override
    public void unregister()
    {
        // do nothing
    }

    @Override
    public DataProvider<NativeBuffer> getDataProvider()
    {
        return dataProvider;
    }

    TileDownloadCalculator getDownloadCalculator()
    {
        return downloadCalculator;
    }

    TileReceiver<NativeBuffer, String> getReceiver()
    {
        return receiver;
    }

    LatLngBounds getLayerBounds()
    {
        return layerBounds;
    }

}
