/*
 * Renders a datapoint tile with a bar graph of rain intensity across consecutive days taken from
 * the tile's daily forecast. setTile first lets setPlusThreeDataPointTileData pick the days from
 * the selected position carried in the tile's intent. It then maps each DailyWeather to a
 * RainIntensity colour and label and hands the list to the private Graph drawable shown in the
 * tileGraph ImageView. When no days were picked, the graph view is cleared and hidden. The day
 * window in dataList is shared state between those two calls, so setTile relies on the override
 * running first.
 */
package com.weather.Weather.app;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.weather.Weather.R;
import com.weather.baselib.util.units.UnitType;
import com.weather.commons.facade.DailyWeather;
import com.weather.commons.facade.DailyWeatherFacade;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

public class PlusThreeGraphTileHolder extends PlusThreeDatapointTileHolder {
    /**
     * Shared with the inner Graph drawable, which reads colours and dimensions from it while
     * drawing.
     */
    final Resources resources;
    private final ImageView graphView;
    /**
     * Window of up to four days chosen by setPlusThreeDataPointTileData; null when the tile has no
     * daily data or no selected position.
     */
    private List<DailyWeather> dataList;

    /**
     * Extended icon codes, matched against both the day and night codes, that count as heavy only
     * when the scaled amount also exceeds 100.
     */
    private final Set<String> heavyIconExtd = ImmutableSet.of("300", "310", "400", "402", "410", "412", "7200", "7210");
    /**
     * Codes that make a day heavy whenever the amount reaches the 50 band, with no further amount
     * test.
     */
    private final Set<String> veryHeavyIconExtd = ImmutableSet.of("5700", "5710", "4000", "4010", "5709", "5719");
    /**
     * Codes that lift the 25-to-49 band from plain rain to moderate.
     */
    private final Set<String> moderateIconExtd = ImmutableSet.of(
            "1000", "1002", "1010", "1012", "5100", "5110", "5300", "5302", "5310", "5312", "6500", "6503", "6510",
            "6513", "7500", "7503", "7510", "7513", "8100", "8110", "8500", "8510", "1200", "1210", "1240", "1270", "6300", "6303", "6310", "6313", "7300", "7303", "7310", "7313",
            "3700", "3710", "3800", "3810", "6203", "6213", "7203", "7213", "5500", "5509", "3709", "3719", "3809", "3819", "6200", "6210");

    PlusThreeGraphTileHolder(WeatherController controller, View itemView, PlusThreeAnalyticsRecorder recorder, String screenName) {
        super(controller, itemView, recorder, screenName);
        resources = controller.getResources();
        // checkNotNull fails at construction if the layout has no tileGraph view.
        graphView = Preconditions.checkNotNull((ImageView) itemView.findViewById(R.id.tileGraph));
    }

    @Override
    public void setTile(PlusThreeTile t) {
        super.setTile(t);

        setPlusThreeDataPointTileData(t);

        // An empty list would make Graph.draw divide its width by zero, so an empty or null window
        // hides the view instead.
        if (dataList != null && !dataList.isEmpty()) {
            List<RainIntensity> intensityList = new ArrayList<>(dataList.size());
            for (DailyWeather w : dataList) {
                RainIntensity rainIntensity = getRainIntensity(w);
                intensityList.add(rainIntensity);
            }
            graphView.setVisibility(View.VISIBLE);
            graphView.setImageDrawable(new Graph(intensityList));
        } else {
            graphView.setImageDrawable(null);
            graphView.setVisibility(View.GONE);
        }
    }

    /**
     * Converts the day and night precipitation amounts to hundredths of an inch and takes the
     * strongest band that either half reaches. For example, 15 mm in metric units becomes about
     * 0.59 inch, so 59, which reaches 50; with a day icon in veryHeavyIconExtd the result is
     * heavy, otherwise moderate. Null or zero amounts keep the no-rain text and colour.
     */
    private RainIntensity getRainIntensity(DailyWeather w) {
        String desc = resources.getString(R.string.daily_tile_datapoint_no_rain);
        int color = resources.getColor(R.color.daily_no_rain);
        int dayChance = 0;
        int nightChance = 0;
        Double dayPcp = w.getDayPrecipitationAmount();
        Double nightPcp = w.getNightPrecipitationAmount();
        if (w.getUnitType() != UnitType.ENGLISH) {
            // convert rain amount in mm to inches.
            if (dayPcp != null) dayPcp *= 0.03937f;
            if (nightPcp != null) nightPcp *= 0.03937f;
        }

        // The cast truncates, so 0.004 inch becomes 0 and counts as no rain.
        if (dayPcp != null) dayChance = (int) (dayPcp * 100);
        if (nightPcp != null) nightChance = (int) (nightPcp * 100);
        // Bands are tested from the highest down, and the first match wins; 50 or more reaches
        // heavy only through the icon sets.
        if (dayChance >= 50 || nightChance >= 50) {
            if ((heavyIconExtd.contains(w.getDayIconExtended()) && dayChance > 100) ||
                    (veryHeavyIconExtd.contains(w.getDayIconExtended())) ||
                    (heavyIconExtd.contains(w.getNightIconExtended()) && nightChance > 100) ||
                    (veryHeavyIconExtd.contains(w.getNightIconExtended()))) {
                desc = resources.getString(R.string.daily_tile_datapoint_rain_heavy);
                color = resources.getColor(R.color.daily_heavy_rain);
            } else {
                desc = resources.getString(R.string.daily_tile_datapoint_rain_moderate);
                color = resources.getColor(R.color.daily_moderate_rain);
            }
        } else if (dayChance >= 25 || nightChance >= 25) {
            if (moderateIconExtd.contains(w.getDayIconExtended()) || moderateIconExtd.contains(w.getNightIconExtended())) {
                desc = resources.getString(R.string.daily_tile_datapoint_rain_moderate);
                color = resources.getColor(R.color.daily_moderate_rain);
            } else {
                desc = resources.getString(R.string.daily_tile_datapoint_rain);
                color = resources.getColor(R.color.daily_rain);
            }
        } else if ((dayChance > 0 && dayChance < 25) || (nightChance > 0 && nightChance < 25)) {
            desc = resources.getString(R.string.daily_tile_datapoint_rain);
            color = resources.getColor(R.color.daily_rain);
        }
        // formatDay supplies the label drawn above the bar.
        return new RainIntensity(color, desc, w.formatDay());
    }

    @Override
    protected void setPlusThreeDataPointTileData(PlusThreeTile tile) {
        super.setPlusThreeDataPointTileData(tile);

        DailyWeatherFacade dailyWeatherFacade = tile.getDailyWeather();
        // -1 means no selected position. dataList then stays null.
        dataList = null;
        int index = -1;
        if (dailyWeatherFacade != null && !dailyWeatherFacade.dailyWeatherList.isEmpty()) {
            Intent i = tile.getIntent();
            if (i != null) {
                // The extra defaults to -1, so an intent without it leaves dataList null.
                index = i.getIntExtra("com.weather.selectedPosition", index);
                if (index != -1) {
                    // Takes four days. Position 0 takes days 0 to 3. Any other position puts the
                    // selected day second: position 2 gives subList(1, 5), which is days 1 to 4.
                    // Near the end of the list the window shifts back to end at the last day.
                    // Position 0 needs at least 4 entries, or subList throws.
                    if (index == 0) {
                        dataList = dailyWeatherFacade.dailyWeatherList.subList(0, 4);
                    } else {
                        // Example: with ten days and position 8, end is min(11, 10) = 10, so
                        // subList(6, 10) gives days 6 to 9. With three days and position 1, end is
                        // 3 and subList(0, 3) gives a shorter window.
                        int end = Math.min(index + 3, dailyWeatherFacade.dailyWeatherList.size());
                        dataList = dailyWeatherFacade.dailyWeatherList.subList(Math.max(0, end - 4), end);

                    }
                }
            }
        }
    }

    /**
     * Value for one bar: the fill colour, the text drawn inside the bar and the day label drawn
     * above it.
     */
    static class RainIntensity {
        private final int color;
        private final String desc;
        private final String dayTitle;

        RainIntensity(int color, String desc, String dayTitle) {
            this.color = color;
            this.desc = desc;
            this.dayTitle = dayTitle;
        }

        public int getColor() {
            return color;
        }

        public String getDesc() {
            return desc;
        }

        public String getDayTitle() {
            return dayTitle;
        }
    }

    /**
     * Draws one bar per entry side by side, in a band one third of the height that ends
     * bottomMargin above the bottom; the first and fourth bars get rounded outer ends.
     */
    private class Graph extends Drawable {
        Rect graphBounds = new Rect();
        Paint paint;
        Paint textPaint;
        Paint labelPaint;
        List<RainIntensity> rainIntensityList;
        Paint.FontMetrics fontMetrics;
        float textVerticalOffset;

        Graph(Collection<RainIntensity> rainIntensityList) {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);

            textPaint = new Paint();
            textPaint.setColor(resources.getColor(R.color.dark_onlyColor));
            textPaint.setStrokeWidth(1f);
            textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            textPaint.setTextSize(resources.getDimensionPixelSize(R.dimen.daily_tile_data_text_size));
            textPaint.setTextAlign(Paint.Align.CENTER);

            labelPaint = new Paint();
            labelPaint.setColor(resources.getColor(R.color.dark_onlyColor));
            labelPaint.setStrokeWidth(1f);
            labelPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            labelPaint.setTypeface(Typeface.DEFAULT);
            labelPaint.setTextSize(resources.getDimensionPixelSize(R.dimen.daily_tile_data_text_size));
            labelPaint.setTextAlign(Paint.Align.CENTER);

            fontMetrics = textPaint.getFontMetrics();
            // Half the sum of the font's top and bottom is the offset from the baseline to the
            // text's vertical centre; subtracting it in draw centres the description inside each
            // bar.
            textVerticalOffset = (fontMetrics.bottom + fontMetrics.top) / 2f;

            // Copied, so later changes to the caller's collection do not affect drawing.
            this.rainIntensityList = ImmutableList.copyOf(rainIntensityList);
        }

        @Override
        public void draw(Canvas canvas) {

            Rect bounds = getGraphBounds();
            int boundsHeight = bounds.height();
            // leftOffset starts as the side margin and advances by one bar width per entry, so
            // inside the loop it marks the current bar's left edge; the same dimension also sizes
            // the rounded ends.
            int leftOffset = resources.getDimensionPixelSize(R.dimen.daily_tile_data_graph_width);
            int rightOffset = resources.getDimensionPixelSize(R.dimen.daily_tile_data_graph_width);
            int bottomMargin = resources.getDimensionPixelSize(R.dimen.daily_tile_data_graph_margin);
            int textBottomMargin = resources.getDimensionPixelSize(R.dimen.daily_tile_data_text_margin);
            int height = boundsHeight / 3;
            int bottom = boundsHeight - bottomMargin;
            int top = bottom - height;
            // Example: 400 px wide with a 20 px offset and four entries gives (400 - 40) / 4 = 90
            // px per bar.
            int width = (bounds.width() - leftOffset * 2) / rainIntensityList.size();

            int count = 0;
            for (RainIntensity rainIntensity : rainIntensityList) {
                paint.setColor(rainIntensity.getColor());

                // Round the left end of the first bar and the right end of the fourth bar
                if (count == 0) {
                    // The rectangle starts at twice the offset, and a half ellipse in the box from
                    // the offset to three times the offset fills the left end. With offset 20 and
                    // width 90, the rectangle spans 40 to 110 and the arc box spans 20 to 60.
                    canvas.drawRect(leftOffset * 2, top, leftOffset + width, bottom, paint);
                    RectF rect = new RectF(leftOffset, top, leftOffset * 3, bottom);
                    canvas.drawArc(rect, 90, 180, false, paint);
                } else if (count == 3) {
                    // Mirrors the first bar: the rectangle stops one offset short of the right
                    // edge, and a half ellipse starting at 270 degrees rounds the right end.
                    canvas.drawRect(leftOffset, top, leftOffset + width - rightOffset, bottom, paint);
                    RectF rect = new RectF(leftOffset + width - rightOffset * 2, top, leftOffset + width, bottom);
                    canvas.drawArc(rect, 270, 180, false, paint);
                } else {
                    canvas.drawRect(leftOffset, top, leftOffset + width, bottom, paint);
                }

                // Evaluates to leftOffset plus half the width, which is the bar's horizontal
                // centre, using integer division.
                float intensityTextX = (leftOffset * 2 + width) / 2;
                float intensityTextY = (top + bottom) / 2;
                canvas.drawText(rainIntensity.getDesc(), intensityTextX, intensityTextY - textVerticalOffset, textPaint);
                // The day label sits textBottomMargin above the top of the bar.
                canvas.drawText(rainIntensity.getDayTitle(), intensityTextX, top - textBottomMargin, labelPaint);
                leftOffset += width;
                count++;
            }
        }

        private Rect getGraphBounds() {
            graphBounds.set(getBounds());
            // Insets the top and bottom by the bar paint's stroke width, rounded.
            graphBounds.inset(0, Math.round(paint.getStrokeWidth()));
            return graphBounds;
        }

        /**
         * setAlpha and setColorFilter change only the bar paint; the text paints keep their own
         * settings.
         */
        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter cf) {
            paint.setColorFilter(cf);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
