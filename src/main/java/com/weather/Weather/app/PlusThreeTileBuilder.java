/*
 * Collects tile settings through chained setters, each storing one value and returning the same
 * builder, and build passes them all to the PlusThreeTile constructor. Unset fields keep defaults:
 * type DATAPOINT, size SMALL, null references and 0 for ints, which the tile reads as having no
 * text resource. A builder can be reused, and each build makes a new tile from the builder's
 * current values.
 */
package com.weather.Weather.app;

import android.app.Activity;
import android.content.Intent;

import com.weather.Weather.analytics.Attribute;
import com.weather.Weather.video.VideoMessage;

import java.util.Map;

class PlusThreeTileBuilder {

    /**
     * DATAPOINT unless setType is called.
     */
    private PlusThreeTile.TileType type = PlusThreeTile.TileType.DATAPOINT;
    private String thumbnailUrl;
    private int iconResId;
    private int iconArrow;
    private int backgroundResId;
    private String textLeft;
    private String textRight;
    /**
     * 0 by default, which getTextLeft and getTextRight treat as no resource, so the literal texts
     * are used instead.
     */
    private int textIdLeft;
    private int textIdRight;
    private Class<? extends Activity> activityClass;
    private String moduleId;
    private VideoMessage video;
	private String tileLocalyticsName;
	private String tileAdParamFam;
	private String tileAdParamCh;
    private String localyticsTileToBeRecorded;
    /**
     * Stored as given with no copy, and the constructor also keeps the reference, so every tile
     * built from this builder shares the same map object.
     */
    private Map<Attribute, String> localyticsMapToBeRecorded;
    private Intent intent;
    private String extra;
    /**
     * SMALL unless setTileSize is called; setting null makes build throw NullPointerException
     * through the constructor's checkNotNull.
     */
    private PlusThreeTile.TileSize tileSize = PlusThreeTile.TileSize.SMALL;
	private String tableDataType;
	private int tableColumns;

	public PlusThreeTileBuilder setType(final PlusThreeTile.TileType type) {
        this.type = type;
        return this;
    }

    public PlusThreeTileBuilder setIntent(final Intent intent) {
        this.intent = intent;
        return this;
    }

    public PlusThreeTileBuilder setExtra(final String extra) {
        this.extra = extra;
        return this;
    }

    PlusThreeTileBuilder setThumbnailUrl(final String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
        return this;
    }

    PlusThreeTileBuilder setIconResId(final int iconResId) {
        this.iconResId = iconResId;
        return this;
    }

    PlusThreeTileBuilder setIconArrow(final int iconArrow) {
        this.iconArrow = iconArrow;
        return this;
    }

    PlusThreeTileBuilder setBackgroundResId(final int backgroundResId) {
        this.backgroundResId = backgroundResId;
        return this;
    }


    PlusThreeTileBuilder setTextLeft(final String textLeft) {
        this.textLeft = textLeft;
        return this;
    }

    PlusThreeTileBuilder setTextRight(final String textRight) {
        this.textRight = textRight;
        return this;
    }

    PlusThreeTileBuilder setTextIdLeft(final int textId) {
        this.textIdLeft = textId;
        return this;
    }

    PlusThreeTileBuilder setTextIdRight(final int textId) {
        this.textIdRight = textId;
        return this;
    }

    PlusThreeTileBuilder setActivityClass(final Class<? extends Activity> activityClass) {
        this.activityClass = activityClass;
        return this;
    }

    public PlusThreeTileBuilder setModuleId(final String moduleId) {
        this.moduleId = moduleId;
        return this;
    }

    public PlusThreeTileBuilder setVideo(final VideoMessage videoMessage) {
        this.video = videoMessage;
        return this;
    }


    PlusThreeTileBuilder setLocalyticsTileToBeRecorded(String tileToBeRecorded) {
        this.localyticsTileToBeRecorded = tileToBeRecorded;
        return this;
    }

    PlusThreeTileBuilder setTileSize(final PlusThreeTile.TileSize tileSize) {
        this.tileSize = tileSize;
        return this;
    }

    PlusThreeTileBuilder setLocalyticsMapToBeRecorded(Map<Attribute, String> map) {
        this.localyticsMapToBeRecorded = map;
        return this;
    }

    PlusThreeTileBuilder setTableDataType(String tableDataType) {
		this.tableDataType = tableDataType;
		return this;
	}
    
    /**
     * Stored as tableColumns and returned by the tile's getTableColumns.
     */
    PlusThreeTileBuilder setTableNoOfColumns(int tableColumns) {
        this.tableColumns = tableColumns;
		return this;
	}

	PlusThreeTileBuilder setTileAdParamFam(String famName) {
		this.tileAdParamFam = famName;
		return this;
	}

	PlusThreeTileBuilder setTileAdParamCh(String channelName) {
		this.tileAdParamCh = channelName;
		return this;
	}

	PlusThreeTileBuilder setTileLocalyticsName(final String tileName) {
        this.tileLocalyticsName = tileName;
		return this;
	}

	/**
	 * Arguments must follow the constructor's parameter order exactly. Many are Strings or ints,
	 * so swapping two of them still compiles and silently mixes up values such as textIdLeft and
	 * textIdRight.
	 */
	public PlusThreeTile build() {
        return new PlusThreeTile(type, thumbnailUrl, iconResId, textLeft, textRight, textIdLeft,
                textIdRight, activityClass, moduleId, video, tileLocalyticsName,
                localyticsTileToBeRecorded, localyticsMapToBeRecorded, intent, iconArrow, extra,
                tableDataType, backgroundResId, tileSize, tableColumns, tileAdParamFam, tileAdParamCh);
    }
}
