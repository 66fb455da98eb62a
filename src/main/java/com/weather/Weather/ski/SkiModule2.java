/*
 * Feed module that shows the top ski resort's name, snow depth and snow condition, or an
 * invalid-data panel when there is nothing to show. createView inflates the layout, binds the
 * views and wires the all-resorts link. updateUi then fills or hides the content from a SkiFacade.
 * Data arrives through the two Otto subscriber methods, which pass a facade or null to
 * setModuleData. The click handlers record analytics and a partner event before starting the
 * resort list or the resort details screen.
 */
package com.weather.Weather.ski;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.squareup.otto.Subscribe;
import com.weather.Weather.R;
import com.weather.Weather.feed.Module;
import com.weather.commons.analytics.feed.ClickableLocalyticsModuleHandler;
import com.weather.commons.analytics.ski.SkiTags;
import com.weather.commons.config.ModuleConfig;
import com.weather.commons.facade.SkiFacade;
import com.weather.commons.facade.SkiFacadeUnavailableEvent;
import com.weather.Weather.partner.PartnerUtil;
import com.weather.commons.ui.fonts.TextViewWithFont;
import com.weather.dal2.weatherconnections.CachingSkiResortWeatherDataFetcher;
import com.weather.util.DataUnits;
import com.weather.util.UnitType;

import de.infonline.lib.IOLEventType;

public class SkiModule2 extends Module<SkiFacade> {

    private LinearLayout contentContainer;
    private TextViewWithFont resortName;
    private TextViewWithFont snowValue;
    private TextViewWithFont snowFraction;
    private TextViewWithFont snowType;
    private RelativeLayout invalidData;
    private SkiModuleLocalyticsRecorder skiModuleLocalyticsRecorder;
    /**
     * Kept here as well as passed to the superclass, so the click listeners can record button
     * clicks.
     */
    ClickableLocalyticsModuleHandler localyticsHandler;

    public SkiModule2(Context context, ModuleConfig moduleConfig, Handler moduleHandler, ClickableLocalyticsModuleHandler localyticsHandler) {
        super(context, moduleConfig, moduleHandler, localyticsHandler);
        this.localyticsHandler = localyticsHandler;
    }

    /**
     * Must run before updateUi, because it assigns every view field that updateUi touches.
     */
    @Override
    protected View createView(final ViewGroup container) {
        final View view = LayoutInflater.from(context).inflate(R.layout.layout_ski_module2, container, false);

        contentContainer = (LinearLayout)view.findViewById(R.id.content_container);
        resortName = (TextViewWithFont)view.findViewById(R.id.mod_data1);
        snowValue = (TextViewWithFont)view.findViewById(R.id.top_snow);
        snowFraction = (TextViewWithFont)view.findViewById(R.id.top_snow_fraction);
        snowType = (TextViewWithFont)view.findViewById(R.id.snow_type);
        invalidData = (RelativeLayout)view.findViewById(R.id.invalid_data);
        TextViewWithFont allResorts = (TextViewWithFont)view.findViewById(R.id.view_all_resorts);

        // One recorder per created view, shared by the all-resorts handler and the content click
        // handler.
        skiModuleLocalyticsRecorder = new SkiModuleLocalyticsRecorder();

        allResorts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                localyticsHandler.recordButtonClick();
                skiModuleLocalyticsRecorder.recordModuleClickLocalytics(SkiTags.SkiValues.CLICKED_ON_ALL_RESORTS.getName());
                PartnerUtil.getInstance().logEvent(IOLEventType.ViewAppeared, "twc_news_aa_1-1-1-2-2-1-2-1", TAG);
                startActivity(SkiResortSuggestionsListActivity.class);            }
        });

        return view;
    }

    @Override
    protected void updateUi(SkiFacade currentData) {

        // A null facade and a facade with no resorts both lead to the invalid-data panel in the
        // else branch.
        if (currentData != null && currentData.getTotalNumberOfResorts() > 0) {

            invalidData.setVisibility(View.GONE);
            contentContainer.setVisibility(View.VISIBLE);

            final int selectedResort = currentData.getTopResort();
            final String resortKey = currentData.getSkiResortKey(selectedResort);

            // Replaced on each update, so the captured resort index and key always match the
            // resort currently shown.
            contentContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    localyticsHandler.recordButtonClick();
                    skiModuleLocalyticsRecorder.recordModuleClickLocalytics(SkiTags.SkiValues.VIEWED_LOCAL_RESORTS.getName());
                    PartnerUtil.getInstance().logEvent(IOLEventType.ViewAppeared, "twc_news_aa_1-1-1-2-2-1-2-1", TAG);
                    // Requests the resort's weather data before the details screen opens. The
                    // screen receives only the index, under resort_index.
                    CachingSkiResortWeatherDataFetcher.getInstance().request(resortKey, false);
                    Intent data = new Intent(context, SkiDetailsActivity.class);
                    data.putExtra("resort_index", selectedResort);
                    context.startActivity(data);
                }
            });

            resortName.setText(currentData.getResortName(selectedResort));
            int snow = currentData.getSnowValue(selectedResort);
            // A negative snow value shows "--" with no unit. Zero or more shows the number, with
            // inches for English units and centimetres otherwise, read at update time. For
            // example, 12 with metric units shows 12 and the centimetres abbreviation.
            if (snow >= 0) {
                snowValue.setText(String.valueOf(snow));
                snowFraction.setText(DataUnits.getCurrentUnitType() == UnitType.ENGLISH ? R.string.inches_abbreviation : R.string.centimeters_abbreviation);
            }
            else {
                snowValue.setText("--");
                snowFraction.setText("");
            }
            snowType.setText(currentData.getSnowCondition(selectedResort));

        } else {
            invalidData.setVisibility(View.VISIBLE);
            contentContainer.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onReceiveData(SkiFacade skiFacade) {
        // An empty facade is passed on as null, the same value the unavailable event sends, so
        // both paths show the invalid-data panel.
        setModuleData(skiFacade.getTotalNumberOfResorts() == 0 ? null : skiFacade);
    }

    @Subscribe
    public void onReceiveData(SkiFacadeUnavailableEvent skiFacade) {
        // Unavailable data clears the module in the same way.
        setModuleData(null);
    }

}
