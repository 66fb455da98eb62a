/*
 * Describes one tile on a screen of weather tiles: its type and size, texts, icons, target
 * activity or intent, video, analytics and ad values, plus table or alert data that is attached
 * after construction. Instances come from PlusThreeTileBuilder, and after construction only the
 * type, left text, position and attached data change. getLayoutId resolves a layout resource from
 * a type-by-size table, and getTileHeight picks a height in dp from resource sizes read once when
 * the class loads. compareTo moves small and unknown-size video tiles behind all other tiles when
 * a list of tiles is sorted.
 */
package com.weather.Weather.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import com.google.common.base.Preconditions;
import com.google.common.collect.HashBasedTable;
import com.google.common.collect.Table;
import com.weather.Weather.analytics.Attribute;
import com.weather.commons.facade.DailyWeatherFacade;
import com.weather.commons.facade.HourlyWeatherFacade;
import com.weather.commons.facade.TurboWeatherAlertFacade;
import com.weather.Weather.video.VideoMessage;
import com.weather.util.app.AbstractTwcApplication;

import java.util.Map;

public class PlusThreeTile implements Comparable<PlusThreeTile> {

    private final String thumbnailUrl;
    private final int iconResId;
    private final int iconArrow;
	/**
	 * Not final because SetAlertTileleftText replaces it after construction; getTextLeft still
	 * prefers textIdLeft whenever that is non-zero.
	 */
	private String textLeft;
    private final String textRight;
    /**
     * A text id of 0 means no string resource, so getTextLeft and getTextRight fall back to the
     * literal texts.
     */
    private final int textIdLeft;
    private final int textIdRight;
    private final Class<? extends Activity> activityClass;
    private final String moduleId;
    private final VideoMessage video;
	private final String tileLocalyticsName;
	private final String tileAdParamFam;
	private final String tileAdParamCh;
    private String localyticsTileToBeRecorded;
    private final Map<Attribute, String> localyticsMapToBeRecorded;
    private final Intent intent;
    private final String extra;
    private final TileSize tileSize;
    private final int backgroundResId;
    /**
     * Mutable only so fallbackToDataPoint can turn a TABLE tile into a DATAPOINT tile.
     */
    private TileType type;
	private final String tableDataType;
	/**
	 * The hourly and daily data are null until one of the setTableData overloads runs; hasData
	 * checks only these two fields.
	 */
	private HourlyWeatherFacade hourlyWeather;
	private DailyWeatherFacade dailyWeather;
	private final int tableColumns;
    /**
     * Stays -1 until setTilePosition is called.
     */
    private int tilePosition = -1;
    private TurboWeatherAlertFacade turboWeatherAlertFacade;

    PlusThreeTile(TileType type, final String thumbnailUrl, final int iconResId, final String textLeft, final String textRight, final int textIdLeft,
                  final int textIdRight, final Class<? extends Activity> activityClass, final String moduleId,
                  final VideoMessage video, final String tileLocalyticsName, final String localyticsTileToBeRecorded,
                  final Map<Attribute, String> localyticsMapToBeRecorded, final Intent intent, final int iconArrow, final String extra,

                  final String tableDataType, final int backgroundResId, final TileSize tileSize, final int tableColumns, final String tileAdParamFam, final String tileAdParamCh) {
        this.type = type;
        this.thumbnailUrl = thumbnailUrl;
        this.iconResId = iconResId;
        this.iconArrow = iconArrow;
        this.backgroundResId = backgroundResId;
        this.textLeft = textLeft;
        this.textRight = textRight;
        this.textIdLeft = textIdLeft;
        this.textIdRight = textIdRight;
        this.activityClass = activityClass;
        this.moduleId = moduleId;
        this.video = video;
        this.tileLocalyticsName = tileLocalyticsName;
        this.localyticsTileToBeRecorded = localyticsTileToBeRecorded;
        this.localyticsMapToBeRecorded = localyticsMapToBeRecorded;
        this.intent = intent;
        this.extra = extra;
        this.tableDataType = tableDataType;
        // checkNotNull throws NullPointerException for a null size, so getLayoutId, getTileHeight
        // and the sort check can use tileSize without null checks.
        this.tileSize = Preconditions.checkNotNull(tileSize);
        this.tableColumns = tableColumns;
        this.tileAdParamFam = tileAdParamFam;
        this.tileAdParamCh = tileAdParamCh;
    }

    static enum TileType {DATAPOINT, VIDEO, TABLE, RADAR, GRAPH, ALERT }

    static enum TileSize {XLARGE, LARGE, SMALL, UNKNOWN }

    public static PlusThreeTileBuilder builder() {
        return new PlusThreeTileBuilder();
    }

    public int getIconResId() {
        return iconResId;
    }

    TileSize getTileSize() {
        return tileSize;
    }

    int getBackgroundResId() {
        return backgroundResId;
    }


    /**
     * Maps a (type, size) pair to a layout resource. GRAPH has no rows, so getLayoutId always
     * resolves GRAPH tiles in its switch.
     */
    static Table<TileType, TileSize, Integer> layoutVariants = HashBasedTable.create();
    static {
        layoutVariants.put(TileType.DATAPOINT, TileSize.SMALL, R.layout.small_tile);
        layoutVariants.put(TileType.DATAPOINT, TileSize.LARGE, R.layout.small_tile);
        layoutVariants.put(TileType.DATAPOINT, TileSize.XLARGE, R.layout.small_tile);
        layoutVariants.put(TileType.DATAPOINT, TileSize.UNKNOWN, R.layout.small_tile);

        layoutVariants.put(TileType.TABLE, TileSize.SMALL, R.layout.small_tile);
        layoutVariants.put(TileType.TABLE, TileSize.LARGE, R.layout.small_tile);
        layoutVariants.put(TileType.TABLE, TileSize.XLARGE, R.layout.small_tile);
        layoutVariants.put(TileType.TABLE, TileSize.UNKNOWN, R.layout.small_tile);

        layoutVariants.put(TileType.VIDEO, TileSize.SMALL, 2130969055);
        layoutVariants.put(TileType.VIDEO, TileSize.LARGE, R.layout.video_tile_4x4);
        layoutVariants.put(TileType.VIDEO, TileSize.XLARGE, R.layout.video_tile_6x4);
        layoutVariants.put(TileType.VIDEO, TileSize.UNKNOWN, R.layout.wide_tile);

        layoutVariants.put(TileType.RADAR, TileSize.SMALL, R.layout.small_tile);
        layoutVariants.put(TileType.RADAR, TileSize.LARGE, R.layout.video_tile_4x4);
        layoutVariants.put(TileType.RADAR, TileSize.XLARGE, R.layout.video_tile_6x4);
        layoutVariants.put(TileType.RADAR, TileSize.UNKNOWN, R.layout.small_tile);

        layoutVariants.put(TileType.ALERT, TileSize.SMALL, R.layout.small_tile);
        layoutVariants.put(TileType.ALERT, TileSize.LARGE, R.layout.small_tile);
        layoutVariants.put(TileType.ALERT, TileSize.XLARGE, R.layout.small_tile);
        layoutVariants.put(TileType.ALERT, TileSize.UNKNOWN, R.layout.small_tile);
    }

    /**
     * On a table miss, VIDEO gets wide_tile, GRAPH gets tab_tile_graph and any other type gets
     * small_tile. Example: a GRAPH LARGE tile misses and gets tab_tile_graph, while a RADAR LARGE
     * tile hits and gets video_tile_4x4.
     */
    public int getLayoutId() {
        final Integer layoutId = layoutVariants.get(type, tileSize);
        int returnId = R.layout.small_tile;
        if (layoutId != null) {
            returnId = layoutId;
        } else {
            switch (type) {
                case VIDEO:
                    returnId = R.layout.wide_tile;
                    break;
                case GRAPH:
                    returnId = R.layout.tab_tile_graph;
                    break;
            }
        }
        return returnId;
    }

    TileType getTileType() {
        return type;
    }


    int getIconArrow() {
        return iconArrow;
    }

    /**
     * A non-zero resource id wins over the literal text, and the result is "" rather than null
     * when neither is set.
     */
    String getTextLeft(final Context context) {
        String leftText = "";
        if (textIdLeft != 0) {
            leftText = context.getResources().getString(textIdLeft);
        } else if (textLeft != null) {
            leftText = textLeft;
        }
        return leftText;
    }

    public Intent getIntent() {
        return intent;
    }

    public String getExtra() {
        return extra;
    }

    /**
     * Same rule as getTextLeft: a non-zero textIdRight wins, then textRight, otherwise "".
     */
    String getTextRight(final Context context) {
        String rightText = "";
        if (textIdRight != 0) {
            rightText = context.getResources().getString(textIdRight);
        } else if (textRight != null) {
            rightText = textRight;
        }
        return rightText;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    Class<? extends Activity> getActivityClass() {
        return activityClass;
    }

    public String getModuleId() {
        return moduleId;
    }

    public VideoMessage getVideo() {
        return video;
    }

    String getTileLocalyticsName() {
        return tileLocalyticsName;
    }

    public String getTileAdParamFam(){return tileAdParamFam;}

    public String getTileAdParamCh(){return tileAdParamCh;}

    String getLocalyticsTileToBeRecorded() {
        return localyticsTileToBeRecorded;
    }

    Map<Attribute, String> getLocalyticsMapToBeRecorded() {
        return localyticsMapToBeRecorded;
    }

    public HourlyWeatherFacade getHourlyWeather() {
        return hourlyWeather;
    }

    public DailyWeatherFacade getDailyWeather() {
        return dailyWeather;
    }

    public int getTableColumns() {
        return tableColumns;
    }

    /**
     * The overload is chosen by the argument's static type, so a bare null argument does not
     * compile as ambiguous.
     */
    void setTableData(final HourlyWeatherFacade hourlyWeather) {
        this.hourlyWeather = hourlyWeather;
    }

    void setTableData(final DailyWeatherFacade dailyWeather) {
        this.dailyWeather = dailyWeather;
    }

    void setAlertData(final TurboWeatherAlertFacade turboWeatherAlertFacade) {
        this.turboWeatherAlertFacade = turboWeatherAlertFacade;
    }

    /**
     * Counts only hourly or daily table data; alert data set through setAlertData does not make
     * this true.
     */
    boolean hasData() {
        return hourlyWeather != null || dailyWeather != null;
    }

    /**
     * Heights are in dp. For SMALL and UNKNOWN the type decides: a SMALL TABLE tile gets
     * TABLE_TILE_HEIGHT, but after fallbackToDataPoint the same tile gets DATA_POINT_TILE_HEIGHT.
     * LARGE always gets the table height, and XLARGE gets the tablet height.
     */
    double getTileHeight() {
        switch(tileSize) {
            case SMALL:
            case UNKNOWN:
                return isTableTypeTile() ? TABLE_TILE_HEIGHT : DATA_POINT_TILE_HEIGHT;
            case XLARGE:
                 return TABLET_XLARGE_TILE_HEIGHT;
            case LARGE:
                return TABLE_TILE_HEIGHT;
        }
        // Each of the four sizes returns inside the switch, so this line only runs if no case
        // matches.
        return DATA_POINT_TILE_HEIGHT;
    }

    /**
     * True for TABLE at any size, or for ALERT only at LARGE; an ALERT SMALL tile is not
     * table-type.
     */
    boolean isTableTypeTile() {
        return TileType.TABLE == getTileType() || (TileType.ALERT == getTileType() && TileSize.LARGE == getTileSize());
    }

    private void setTileType(final TileType type) {
        this.type = type;
    }

    /**
     * Only a TABLE tile changes. Its layout stays small_tile because both types map there for
     * every size, but a SMALL or UNKNOWN tile's height drops to the data-point height.
     */
    void fallbackToDataPoint() {
        if (TileType.TABLE == type) {
            setTileType(TileType.DATAPOINT);
        }
    }

    String getTableDataType() {
		return tableDataType;
	}

    void setTilePosition(int tilePosition) {
        this.tilePosition = tilePosition;
    }

    int getTilePosition() {
        return tilePosition;
    }

    TurboWeatherAlertFacade getAlertData() {
        return turboWeatherAlertFacade;
    }

    /**
     * Heights and padding in dp, shared by all tiles.
     */
    static final double TABLE_TILE_HEIGHT;
    static final double DATA_POINT_TILE_HEIGHT;
    static final double TABLET_XLARGE_TILE_HEIGHT;
    static final double TILE_PADDING;

    static {
        // Runs once on first use of the class and reads resources through AbstractTwcApplication's
        // root context, so that context must be available by then.
        final Resources resources = AbstractTwcApplication.getRootContext().getResources();
        final float density = resources.getDisplayMetrics().density;
        // Dividing pixel sizes by density gives dp; for example 300 px at density 2.0 gives 150.0.
        // The table tile height is the table height plus the ordinary tile height.
        TABLE_TILE_HEIGHT = (resources.getDimensionPixelSize(R.dimen.table_tile_height) + resources.getDimensionPixelSize(R.dimen.tile_height)) / density;
        DATA_POINT_TILE_HEIGHT = resources.getDimensionPixelSize(R.dimen.tile_height) / density;
        // The tablet extra-large height is the ordinary tile height plus the extra-large bottom
        // margin.
        TABLET_XLARGE_TILE_HEIGHT = (resources.getDimensionPixelSize(R.dimen.tile_height) + resources.getDimensionPixelSize(R.dimen.xlarge_tile_bottom_margin)) / density;
        TILE_PADDING = resources.getDimensionPixelSize(R.dimen.tile_padding) / density;
    }

    /**
     * Replaces only the literal left text; getTextLeft ignores it while textIdLeft is non-zero.
     */
    void SetAlertTileleftText(String txt) {
        this.textLeft = txt;
    }

    /**
     * Sorts two groups: small or unknown-size video tiles come after all others, and tiles in the
     * same group compare as 0, so a stable sort keeps their existing order.
     */
    @Override
    public int compareTo(PlusThreeTile othertTile) {
        if (shouldSortToBottom(this)) {
            return shouldSortToBottom(othertTile) ? 0 : 1;
        } else if (shouldSortToBottom(othertTile)) {
            return -1;
        } else {
            return 0;
        }
    }

    /**
     * True only for VIDEO tiles of size SMALL or UNKNOWN; LARGE and XLARGE video tiles stay with
     * the other tiles.
     */
    private boolean shouldSortToBottom(PlusThreeTile alertTile) {
        return alertTile.getTileType() == PlusThreeTile.TileType.VIDEO &&
                (alertTile.getTileSize() == TileSize.SMALL || alertTile.getTileSize() == TileSize.UNKNOWN);
    }
}
