/*
 * Picks up to three home-screen tiles for a location from the weather data in a PlusThreeFacade,
 * trying tile kinds in a fixed priority order. Callers supply data through the constructor or
 * setData. They can also give a content mode through setContentMode and a pending rain alert
 * through setRainAlert, then call calculateTiles, which fills a fresh list through a new
 * PlusThreeTileGenerator. Each create helper appends at most one tile, and only while the list
 * holds fewer than three, and returns whether it added one. calculateTiles feeds those results
 * into later choices, such as whether radar and video are shown, and getDefaultTile returns the
 * hourly forecast table on its own.
 */
package com.weather.Weather.app;

import android.content.Context;

import com.weather.Weather.map.interactive.pangea.RadarMapActivity;
import com.weather.Weather.winterstorm.WinterStormUtil;
import com.weather.airlock.sdk.AirlockManager;
import com.weather.baselib.R;
import com.weather.baselib.util.date.TwcDateFormatter;
import com.weather.commons.analytics.home.PlusThreeTags;
import com.weather.commons.facade.ContentModeFacade;
import com.weather.commons.facade.CurrentWeatherFacade;
import com.weather.commons.facade.PlusThreeFacade;
import com.weather.Weather.video.VideoMessage;
import com.weather.dal2.locations.SavedLocation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * When the first tile in Plus 3 has the following condition, we will add subsequent tiles according to these rules
 */
class PlusThreeFallback {
    private PlusThreeFacade plusThreeFacade;
    private SavedLocation currentLocation;
    /**
     * Rain alert text set by setRainAlert; null means no pending alert, and calculateTiles resets
     * it to null once startTime has passed.
     */
    private String precipType;
    /**
     * Alert start in epoch milliseconds, compared against the current time taken from new Date().
     */
    private long startTime;
    /**
     * May stay null, in which case isHybridOrSevere reads as false.
     */
    private ContentModeFacade contentModeFacade;
    private final Context context;
    /**
     * Snapshot taken from plusThreeFacade.getCurrentData() whenever the facade is set, so it
     * changes only through the constructor or setData.
     */
    private CurrentWeatherFacade currentData;

    PlusThreeFallback(PlusThreeFacade plusThreeFacade, Context context, SavedLocation currentLocation) {
        this.plusThreeFacade = plusThreeFacade;
        this.currentData = plusThreeFacade.getCurrentData();
        this.currentLocation = currentLocation;
        this.context = context;
    }

    /**
     * Replaces the data source and location between calculations; the context, any rain alert and
     * any content mode are kept.
     */
    void setData(PlusThreeFacade plusThreeFacade, SavedLocation currentLocation) {
        this.plusThreeFacade = plusThreeFacade;
        this.currentData = plusThreeFacade.getCurrentData();
        this.currentLocation = currentLocation;
    }

    void setContentMode(ContentModeFacade contentModeFacade) {
        this.contentModeFacade = contentModeFacade;
    }

    /**
     * Returns true only when a tile was appended; a null collection or one already holding three
     * tiles returns false without asking the generator. forNow is passed through, so
     * calculateTiles can try a current tile first and a later one second.
     */
    boolean createSevereThunderStormTile(Collection<PlusThreeTile> tiles, PlusThreeTileGenerator tileGenerator, boolean forNow) {
        boolean hasThunderStorm = false;
        if (tiles != null && tiles.size() < 3) {
            final PlusThreeTile t = tileGenerator.getSevereThunderStormTile(plusThreeFacade.getDailyData(), currentLocation, forNow);
            if (t != null) {
                hasThunderStorm = true;
                tiles.add(t);
            }
        }
        return hasThunderStorm;
    }

    boolean createRadarTile(Collection<PlusThreeTile> tiles, PlusThreeTileGenerator tileGenerator) {
        boolean hasRadar = false;
        if (tiles != null && tiles.size() < 3) {
            final PlusThreeTile t = tileGenerator.getRadarTile(plusThreeFacade.getPrecip(), context);
            if (t != null) {
                tiles.add(t);
                hasRadar = true;
            }
        }
        return hasRadar;
    }

    boolean createDrivingDifficultyTile(Collection<PlusThreeTile> tiles, PlusThreeTileGenerator tileGenerator) {
        boolean hasDDI = false;
        // The feature check runs after the size test, so it is skipped once three tiles exist.
        if (tiles != null && tiles.size() < 3 && hasDDIModule()) {
            final PlusThreeTile t = tileGenerator.getDrivingDifficultyTile(plusThreeFacade.getDrivingDifficulty());
            if(t != null) {
                tiles.add(t);
                hasDDI = true;
            }
        }
        return hasDDI;
    }

    /**
     * Reads the Airlock feature "modules.Road Conditions" on each call.
     */
    private boolean hasDDIModule() {
        return AirlockManager.getInstance().getFeature("modules.Road Conditions").isOn();
    }

    private boolean createWinterStormCentralTile(Collection<PlusThreeTile> tiles, boolean forNow, PlusThreeTileGenerator generator) {
        boolean hasTile = false;
        // The winter storm switch is checked before the collection, so with it off nothing is
        // added however much room is left.
        if (WinterStormUtil.isWinterStormEnabled()) {
            if (tiles != null && tiles.size() < 3) {
                PlusThreeTile t = generator.getWinterStormCentralTile(context, forNow, plusThreeFacade.getWinterStorm());
                if (t != null) {
                    hasTile = true;
                    tiles.add(t);
                }
            }
        }
        return hasTile;
    }

    /**
     * Radar is skipped only when lightning and rain tiles were both added and the content mode is
     * hybrid or severe; any other combination allows it.
     */
    boolean shouldAddRadarTile(boolean isThunderstorm, boolean isRain) {
        return !(isThunderstorm && isRain && isHybridOrSevere());
    }

    /**
     * Hybrid or severe mode always permits video; otherwise video is refused only when lightning,
     * rain and radar tiles all appeared, so (true, true, false) still returns true.
     */
    boolean shouldShowVideoTile(boolean isThunderstorm, boolean isRain, boolean isRadar) {
        if (isHybridOrSevere()) {
            return true;
        } else {
            return !(isThunderstorm && isRain && isRadar);
        }
    }

    private boolean isHybridOrSevere() {
        return contentModeFacade != null && contentModeFacade.isHybridOrSevere();
    }

    /**
         1. Create Lightning tile
         2. Create Rain tile
         3. Create Radar tile
         4. Create Winter Storm, Severe Thunderstorm, Significant Change and Snow Accumulation tiles
         5. Create No Significant Change Tile
         6. Create Driving Difficulty Tile
         7. Create Video tile, replacing the third tile if already full
         8. Create Feels Like, Sunrise Sunset and Tomorrow Forecast tiles
         9. Create Hourly forecast table if no other tile was added
         10. Don't add more than 3 tiles
         */
    List<PlusThreeTile> calculateTiles(VideoMessage topVideo, boolean hasVideoTile) {

        List<PlusThreeTile> tiles = new ArrayList<>();
        PlusThreeTileGenerator tileGenerator = new PlusThreeTileGenerator();
        PlusThreeTile t;

        boolean isLightningAlert = false;
        t = tileGenerator.getLightningTile(plusThreeFacade.getLightning());

        if (t != null) {
            isLightningAlert = true;
            tiles.add(t);
        }

        boolean isRainAlert = false;

        if (precipType != null) {
            long currentTime = new Date().getTime();
            // Clearing precipType makes later calls skip the alert without repeating the time
            // test.
            if (startTime < currentTime) {
                precipType = null; //don't continue to display expired alert
            } else if (currentLocation != null && currentLocation.equals(FlagshipApplication.getInstance()
                                                                                            .getLocationManager()
                                                                                            .getFollowMeLocation())) {
                // Reached only when the location equals the follow-me location; the tile shows the
                // alert text on the left and the start time, formatted in the device's default
                // time zone, on the right, and opens the radar map.
                isRainAlert = true;
                String dispTime = TwcDateFormatter.formathmma(new Date(startTime), TimeZone.getDefault());
                t = PlusThreeTile.builder()
                                 .setIconResId(R.drawable.twc_ic_alerts_rain)
                                 .setIconArrow(R.drawable.twc_ic_ab_forward_black_material)
                                 .setTextLeft(precipType)
                                 .setTextRight(dispTime)
                                 .setActivityClass(RadarMapActivity.class)
                                 .setLocalyticsTileToBeRecorded(PlusThreeTags.HomeScreenPlusThreeValues.PLUS_THREE_REAL_TIME_RAIN_TILE.getName())
                                 .build();

                tiles.add(t);
            }
        }

        boolean isRadarAlert = false;

        // isLightningAlert and isRainAlert reflect tiles actually added above, so the radar
        // decision depends on what the list already holds.
        if (shouldAddRadarTile(isLightningAlert, isRainAlert)) {
            isRadarAlert = createRadarTile(tiles, tileGenerator);
        }

        boolean hasWinterStormTile = false;
        // First pass asks for a current winter storm tile; a second pass with forNow false runs
        // after snow accumulation, and only if this one added nothing.
        hasWinterStormTile = createWinterStormCentralTile(tiles, true, tileGenerator);

        // Set when a severe thunderstorm, significant change or snow accumulation tile is added;
        // winter storm tiles do not set it. It later suppresses the no-significant-change tile.
        boolean hasSessionTile = false;

        boolean isThunderstorm = false;

        isThunderstorm = createSevereThunderStormTile(tiles, tileGenerator, true);
        if (isThunderstorm) {
            hasSessionTile = true;
        }

        // Significant change is skipped when a rain alert tile is present, and when current data
        // is missing, because its sky code is needed.
        if (!isRainAlert && currentData != null && tiles.size() < 3) {// Check current condition to be a rain or not
            t = tileGenerator.getSignificantChangeTile(plusThreeFacade.getPrecip(), currentLocation, plusThreeFacade.getHourlyData(),
                    currentData.getSkyCode());

            if (t != null) {
                hasSessionTile = true;
                tiles.add(t);
            }
        }

        if (tiles.size() < 3) {

            t = tileGenerator.getSnowAccumulationTile(context, plusThreeFacade.getWinterStorm());
            if (t != null) {
                hasSessionTile = true;
                tiles.add(t);
            }
        }

        if (!hasWinterStormTile) {
            createWinterStormCentralTile(tiles, false, tileGenerator);
        }

        // Second attempt, for a later thunderstorm tile, made only when no current one was found.
        if (!isThunderstorm) {
            if (createSevereThunderStormTile(tiles, tileGenerator, false)) {
                hasSessionTile = true;
            }
        }

        // Used only as a calm fallback, when there is no rain alert and no thunderstorm,
        // significant change or snow accumulation tile.
        if (!isRainAlert && !hasSessionTile && tiles.size() < 3) {
            t = tileGenerator.getNoSignificantChangeTile(plusThreeFacade.getHourlyData(), currentData, currentLocation);
            if (t != null) {
                tiles.add(t);
            }
        }

        if (tiles.size() < 3) {
            createDrivingDifficultyTile(tiles, tileGenerator);
        }

        if (hasVideoTile && shouldShowVideoTile(isLightningAlert, isRainAlert, isRadarAlert)) {
            t = tileGenerator.getVideoTile(topVideo);
            if (t != null) {
                // With three tiles the third is dropped, so the total stays at three. With fewer,
                // the video is appended after the existing tiles and the filler steps below use
                // only the remaining room.
                if (tiles.size() == 3) {// Replace the third tile with the video tile if already have 3 tiles.
                    tiles.remove(2);
                }
                tiles.add(t);
            }
        }

        // Filler tiles follow, each added only while room remains.
        if (tiles.size() < 3) {
            t = tileGenerator.getFeelsLikeTile(currentData);
            if (t != null) {
                tiles.add(t);
            }
        }

        if (tiles.size() < 3) {
            t = tileGenerator.getSunriseSunsetTile(currentLocation, currentData, plusThreeFacade.getDailyData());
            if (t != null) {
                tiles.add(t);
            }
        }

        if (tiles.size() < 3) {
            t = tileGenerator.getTomorrowForecastTile(plusThreeFacade.getDailyData(), currentLocation);
            if (t != null) {
                tiles.add(t);
            }
        }

        // The hourly table is a last resort, tried only when every step above added nothing.
        if (tiles.isEmpty()) {
            t = tileGenerator.getHourlyForecastTableTile(plusThreeFacade.getHourlyData(), currentLocation);
            if (t != null) {
                tiles.add(t);
            }
        }
        return tiles;
    }

    /**
     * Stores the alert for the next calculateTiles call; startTime is in epoch milliseconds, and a
     * start time already past is discarded there.
     */
    void setRainAlert(long startTime, String precipType) {
        this.precipType = precipType;
        this.startTime = startTime;
    }

    /**
     * Builds a fresh generator and returns the same hourly forecast table tile that calculateTiles
     * uses when the list would otherwise be empty.
     */
    PlusThreeTile getDefaultTile() {
        PlusThreeTileGenerator tileGenerator = new PlusThreeTileGenerator();
        return tileGenerator.getHourlyForecastTableTile(plusThreeFacade.getHourlyData(), currentLocation);
    }

}
