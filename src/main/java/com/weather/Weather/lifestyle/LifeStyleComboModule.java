/*
 * Shows a horizontal row of lifestyle cells in the main feed: cold and flu, allergy, tides, run,
 * ski and breathing. A bundle of facades arrives over the Otto bus, and an Airlock feature
 * configuration lists which cells appear and in what order. updateUi reads that list and passes it
 * with the bundle to the inner adapter. The adapter binds one cell per name, and each per-cell
 * setter fills in the title, dial, description and click target, or falls back to the no-data
 * layout. createView must run before updateUi, because it builds the adapter and injects the
 * privacy manager single that updateUi subscribes to. The cold and flu cell shows content only
 * after that subscription reports an exempt privacy policy.
 */
package com.weather.Weather.lifestyle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.weather.Weather.R;
import com.weather.Weather.app.FlagshipApplication;
import com.weather.Weather.boat.BoatAndBeachMainActivity;
import com.weather.Weather.boat.hero.BoatAndBeachHeroPresenter;
import com.weather.Weather.breathing.BreathingMainActivity;
import com.weather.Weather.feed.Module;
import com.weather.Weather.flu.ColdAndFluV2MainActivity;
import com.weather.Weather.flu.ColdFluMainActivity;
import com.weather.Weather.pollen.AllergyMainActivity;
import com.weather.Weather.run.RunMainActivity;
import com.weather.Weather.ski.SkiResortSuggestionsListActivity;
import com.weather.Weather.ui.AllergyDialView;
import com.weather.Weather.util.ScreenUtils;
import com.weather.airlock.sdk.AirlockManager;
import com.weather.baselib.model.weather.DailyTideWeather;
import com.weather.Weather.analytics.LocalyticsRecorder;
import com.weather.commons.analytics.feed.MainFeedLocalyticsModuleHandler;
import com.weather.commons.config.ModuleConfig;
import com.weather.commons.facade.AllergyTypes;
import com.weather.commons.facade.DailyTideFacade;
import com.weather.commons.facade.HourlyRunData;
import com.weather.commons.facade.HourlyRunWeatherFacade;
import com.weather.commons.facade.LifeStyleComboFacadeBundle;
import com.weather.commons.facade.LifeStyleComboUnavailableEvent;
import com.weather.commons.facade.PollenFacade;
import com.weather.commons.facade.RunWeather;
import com.weather.commons.facade.SkiFacade;
import com.weather.privacy.manager.PrivacyManager;
import com.weather.privacy.PrivacyPolicy;
import com.weather.util.app.AbstractTwcApplication;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Feed module whose data type is the lifestyle facade bundle, and a null bundle stands for "no
 * data".
 */
public class LifeStyleComboModule extends Module<LifeStyleComboFacadeBundle> {

    /**
     * Created in createView. updateUi dereferences it without a null check, so it depends on
     * createView having run first.
     */
    private ComboModuleAdapter comboModuleAdapter;
    private RecyclerView comboRecyclerView;
    /**
     * Cast to Activity in showViews and hideViews, so the module must be built with an Activity
     * context.
     */
    private final Context context;
    private RelativeLayout invalidData;
    /**
     * Kept so createView can hand its feed summary recorder to the adapter, which records which
     * cell was tapped.
     */
    private final MainFeedLocalyticsModuleHandler localyticsHandler;
    /**
     * Subscription from the most recent updateUi call. It is disposed before each new one and in
     * destroy, so only the latest data's callback can rebind the adapter.
     */
    private Disposable observingHasExemptPolicy;
    /**
     * Static, so one value is shared by every instance of the module. In the code shown, only the
     * exempt-policy subscription writes it, and it writes true.
     */
    private static boolean showColdAndFlu;

    /**
     * Filled by LifeStyleComboModule_MembersInjector when createView calls inject on the app
     * component, so it is null until createView has run.
     */
    @Inject
    Single<PrivacyManager> privacyManagerSingle;

    public LifeStyleComboModule(final Context context, final ModuleConfig moduleConfig, final Handler handler, final MainFeedLocalyticsModuleHandler localyticsModuleHandler) {
        super(context, moduleConfig, handler, localyticsModuleHandler);
        localyticsHandler = localyticsModuleHandler;
        this.context = context;
    }

    @Override
    protected View createView(final ViewGroup parent) {
        // Passing false keeps the inflated view out of parent; the base class is left to attach
        // the returned view.
        final View rootView = LayoutInflater.from(context).inflate(R.layout.module_combo_view, parent, false);
        comboRecyclerView = (RecyclerView) rootView.findViewById(R.id.comboRecyclerView);
        comboModuleAdapter = new ComboModuleAdapter(this, localyticsHandler.getFeedSummaryRecorder());
        // Horizontal layout so the cells sit side by side. onBindViewHolder sizes each one to a
        // fraction of the screen width.
        final RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        comboRecyclerView.setLayoutManager(mLayoutManager);
        comboRecyclerView.setItemAnimator(new DefaultItemAnimator());
        comboRecyclerView.setAdapter(comboModuleAdapter);
        invalidData = (RelativeLayout) rootView.findViewById(R.id.invalid_data);
        // Injection happens here rather than in the constructor, so privacyManagerSingle is only
        // usable after the view has been created.
        FlagshipApplication.getInstance().getAppDiComponent().inject(this);
        return rootView;
    }

    @Override
    protected void updateUi(final LifeStyleComboFacadeBundle currentData) {
        // A null bundle is what the unavailable event delivers, and it swaps the cell list for the
        // invalid-data layout.
        if (currentData == null) {
            hideViews();
        } else {
            showViews();
            // The order of names in the server's "module" array becomes the cell order, because
            // the adapter's position indexes this list directly.
            final List<String> comboElementList = new ArrayList<>();
            final JSONObject featuresConfigurationFromServer = AirlockManager.getInstance().getFeature("modules.Lifestyle").getConfiguration();
            // Samsung devices take their list from a separate feature, and the default feature's
            // configuration read above goes unused on them. If the chosen configuration or its
            // "module" array is missing, the list stays empty and the adapter shows no cells.
            if (AbstractTwcApplication.isSamsung()) {
                final JSONObject fc = AirlockManager.getInstance().getFeature("modules.Lifestyle Samsung").getConfiguration();
                if (fc != null) {
                    final JSONArray jArray = fc.optJSONArray("module");
                   if(jArray != null) {
                       for (int i = 0; i < jArray.length(); i++) {
                           final String elementName = jArray.optString(i);
                           if (elementName != null) {
                               comboElementList.add(elementName);
                           }
                       }
                   }
                }
            } else if(featuresConfigurationFromServer != null){
                final JSONArray jArray = featuresConfigurationFromServer.optJSONArray("module");
                if(jArray != null) {
                    for (int i = 0; i < jArray.length(); i++) {
                        final String elementName = jArray.optString(i);
                        if (elementName != null) {
                            comboElementList.add(elementName);
                        }
                    }
                }
            }
            // First binding. The cold and flu cell shows its no-data state here unless
            // showColdAndFlu is already true.
            comboModuleAdapter.updateData(currentData, comboElementList);


            // Drops the callback from an earlier update, so a late privacy answer cannot rebind
            // the adapter with stale data.
            if (observingHasExemptPolicy != null) {
                observingHasExemptPolicy.dispose();
            }
            // Asks the privacy manager whether the EXEMPT policy applies. onErrorReturnItem turns
            // any upstream error into false, so a failed lookup behaves like "not exempt".
            observingHasExemptPolicy = privacyManagerSingle.flatMap(privacyManager -> privacyManager.hasPolicy(PrivacyPolicy.EXEMPT)).onErrorReturnItem(false).
                    subscribe(hasPolicy -> {
                        // Only a true answer changes anything: it sets the shared flag and repeats
                        // the same updateData call. notifyDataSetChanged then rebinds every cell,
                        // and the cold and flu cell now shows content.
                        if (hasPolicy) {
                            showColdAndFlu = true;
                            comboModuleAdapter.updateData(currentData, comboElementList);
                        }
                    }, throwable -> {
                        LogUtil.w(TAG, LoggingMetaTags.TWC_PRIVACY, "Error while retrieving user Geo location ");
                    });
        }
    }

    @Override
    public void destroy() {
        // Disposing here stops the privacy callback from touching the adapter after the module is
        // torn down; setting null keeps a later updateUi from disposing it twice.
        if (observingHasExemptPolicy != null) {
            observingHasExemptPolicy.dispose();
            observingHasExemptPolicy = null;
        }
        super.destroy();
    }


    /**
     * Otto delivers each new lifestyle bundle here, and the bundle is handed to the base class as
     * this module's data.
     */
    @Subscribe
    public void onReceiveData(final LifeStyleComboFacadeBundle lifeStyleComboFacadeBundle){
        setModuleData(lifeStyleComboFacadeBundle);
    }

    /**
     * Otto delivers the unavailable event here. It becomes null module data, the same value
     * updateUi treats as the cue to hide the cells.
     */
    @Subscribe
    public void onReceiveData(LifeStyleComboUnavailableEvent noDataState) {
        setModuleData(null);
    }

    /**
     * runOnUiThread runs at once when already on the main thread and posts otherwise, so
     * visibility changes are safe from whichever thread updateUi runs on.
     */
    private void showViews() {
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                comboRecyclerView.setVisibility(View.VISIBLE);
                invalidData.setVisibility(View.GONE);
            }
        });
    }
    private void hideViews(){
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                comboRecyclerView.setVisibility(View.GONE);
                invalidData.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * Binds one cell per configured element name against the current bundle. The bundle and list
     * are replaced together in updateData and read on every bind.
     */
    private static class ComboModuleAdapter extends RecyclerView.Adapter<ComboModuleAdapter.MyViewHolder> {

        final LocalyticsRecorder feedSummaryRecorder;
        private List<String> elementList;
        /**
         * Back reference used only to get the module's context when binding.
         */
        private final LifeStyleComboModule comboModule;
        private LifeStyleComboFacadeBundle comboModuleFacade;

        ComboModuleAdapter(final LifeStyleComboModule lifeStyleComboModule, final LocalyticsRecorder feedSummaryRecorder) {
            this.comboModule = lifeStyleComboModule;
            this.feedSummaryRecorder = feedSummaryRecorder;
        }

        /**
         * Replaces both the bundle and the name list, then rebinds every cell. The list is kept by
         * reference rather than copied.
         */
        public void updateData(final LifeStyleComboFacadeBundle data, final List<String> comboElementList) {
            comboModuleFacade = data;
            elementList = comboElementList;
            notifyDataSetChanged();
        }


        /**
         * Holds one cell's views. itemContainer carries the data layout and itemNoDataState the
         * fallback, and showElement toggles between them.
         */
        static class MyViewHolder extends RecyclerView.ViewHolder {

            final TextView itemTitle;
            final AllergyDialView dialView;
            final TextView itemDescription;
            final TextView arrowText;
            final ImageView tideDirection;
            final LinearLayout itemContainer;
            final LinearLayout itemNoDataState;

            MyViewHolder(final View itemView) {
                super(itemView);

                itemTitle = (TextView) itemView.findViewById(R.id.itemTitle);
                dialView = (AllergyDialView) itemView.findViewById(R.id.dialView);
                itemDescription = (TextView) itemView.findViewById(R.id.itemDescription);
                arrowText = (TextView) itemView.findViewById(R.id.itemArrowText);
                tideDirection = (ImageView) itemView.findViewById(R.id.tideDirection);
                itemContainer = (LinearLayout) itemView.findViewById(R.id.itemContainer);
                itemNoDataState = (LinearLayout) itemView.findViewById(R.id.itemNoDataState);
            }


            void setOnItemClicked(final View.OnClickListener onItemClicked) {
                itemView.setOnClickListener(onItemClicked);
            }
        }


        @Override
        public MyViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

            final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.module_combo_cell_view, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            final Context viewContext = comboModule.getContext();
            // With no bundle, the cell is left as inflated. An empty list never reaches here,
            // since getItemCount is then 0.
            if (comboModuleFacade != null && elementList != null && !elementList.isEmpty()) {


                float screenWidth;

                // Small screens use a fixed width from resources instead of the measured screen
                // width.
                if(viewContext.getResources().getBoolean(R.bool.is_screen_small))
                    screenWidth = (int) viewContext.getResources().getDimension(R.dimen.combo_small_screen_width);
                else
                    screenWidth = ScreenUtils.getScreenWidth(viewContext);

                final TypedValue outValue = new TypedValue();
                // The maximum number of visible cells is stored as a float resource, so fractional
                // values show a partly visible last cell as a scroll hint.
                viewContext.getResources().getValue(R.dimen.number_of_combo_elements, outValue, true);
                final float maxElements = outValue.getFloat();
                // Cells whose facade is missing are not counted, so the cells that have data share
                // the width. Example: names [allergy, goRun, boatAndBeach, ski] with no tide
                // facade gives 3. With a maximum of 4 and a 1080 px screen, min(4, 3) = 3 and each
                // cell is 1080 / 3 = 360 px wide.
                int potentialElements = elementList.size();
                // Only these three names are discounted. A missing facade for ski, breathing or
                // cold and flu still counts toward the width.
                if (elementList.contains("boatAndBeach") && comboModuleFacade.getDailyTideFacade() == null) {
                    potentialElements--;
                }
                if (elementList.contains("goRun") && comboModuleFacade.getHourlyRunWeatherFacade() == null) {
                    potentialElements--;
                }
                if (elementList.contains("allergy") && comboModuleFacade.getPollenFacade() == null) {
                    potentialElements--;
                }

                final float numberOfElements = Math.min(maxElements, potentialElements);
                holder.itemContainer.getLayoutParams().width = (int) (screenWidth / numberOfElements);
                // The Airlock flag hides the description line on every cell, and is checked again
                // on each bind.
                if (AirlockManager.getInstance().getFeature("lifestylemodule.ComboModuleDisableLegends").isOn()) {
                    holder.itemDescription.setVisibility(View.GONE);
                } else {
                    holder.itemDescription.setVisibility(View.VISIBLE);
                }

                // Dispatches on the name at this position. An unrecognised name leaves the cell
                // with only the width and description visibility set above.
                switch (elementList.get(position)) {
                    case "coldAndFlu":
                        setColdAndFluModule(holder, viewContext);
                        break;
                    case "allergy":
                        setAllergyModule(holder, viewContext);
                        break;
                    case "boatAndBeach":
                        setTideModule(holder, viewContext);
                        break;
                    case "goRun":
                        setRWIModule(holder, viewContext);
                        break;
                    case "ski":
                        setSkiModule(holder, viewContext);
                        break;
                    case "breathing":
                        setBreathingModule(holder, viewContext);
                        break;
                }
            }
        }

        /**
         * Sets disabled defaults first, then replaces the dial with today's breathing index when
         * the pollen facade has one. Example: an amount of 7 animates the dial to 0.7, coloured by
         * getMaxColorForBreathing(7).
         */
        private void setBreathingModule(final MyViewHolder holder, final Context context) {
            holder.itemTitle.setText(context.getString(R.string.combo_breathing_title));
            // Reset to an empty grey dial before any data is applied, because a recycled holder
            // may still show the previous cell's progress.
            holder.dialView.animateProgress(0, null, context.getResources().getColor(R.color.allergy_no_data_color));
            holder.dialView.updateData(R.drawable.ic_percent_breathing_disabled, (int) context.getResources().getDimension(R.dimen.gorun_overview_dial_image_width));
            holder.arrowText.setText(context.getString(R.string.combo_breathing_arrow));
            holder.itemDescription.setText(context.getString(R.string.combo_breathing_legend));
            if (comboModuleFacade.getPollenFacade() != null) {
                final PollenFacade.AllergyWrapper breathingIndex = comboModuleFacade.getPollenFacade().getBreathingIndex(0);
                if (breathingIndex != null) {
                    showElement(holder, true, false);
                    final Resources resources = context.getResources();
                    int color = context.getResources().getColor(AllergyUtil.getMaxColorForBreathing(breathingIndex.amount));
                    holder.dialView.animateProgress(breathingIndex.amount / 10.0f, resources.getIntArray(R.array.breathing_colors_array), color);
                    holder.setOnItemClicked(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            feedSummaryRecorder.putValue(ComboLocalyticsAttributes.CLICKED_ON, ComboLocalyticsAttributes.GORUN.getName());
                            context.startActivity(new Intent(context, BreathingMainActivity.class));
                        }
                    });
                } else {
                    showElement(holder, false, false);
                }
            } else {
                showElement(holder, false, false);
            }
        }


        /**
         * Unlike the other setters, the ski cell always shows its data layout. When no resort data
         * exists it shows a no-data description instead of the no-data layout.
         */
        private void setSkiModule(final MyViewHolder holder, final Context context) {
            holder.itemTitle.setText(context.getString(R.string.combo_ski_title));
            holder.dialView.animateProgress(0, null, context.getResources().getColor(R.color.allergy_no_data_color));
            holder.dialView.updateData(R.drawable.ic_ski_combo_disabled, (int) context.getResources().getDimension(R.dimen.lifestyle_dial_image_width));
            holder.arrowText.setText(context.getString(R.string.combo_ski_arrow));
            showElement(holder, true, false);
            final SkiFacade skiData = comboModuleFacade.getSkiData();
            // getTopResort returns an index that is passed back to getResortName, so the
            // description is the top resort's name.
            if (skiData != null && skiData.getTotalNumberOfResorts() > 0) {
                final int selectedResort = skiData.getTopResort();
                final String resortName = skiData.getResortName(selectedResort);
                holder.itemDescription.setText(resortName);
                holder.setOnItemClicked(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        feedSummaryRecorder.putValue(ComboLocalyticsAttributes.CLICKED_ON, ComboLocalyticsAttributes.SKI.getName());
                        context.startActivity(new Intent(context, SkiResortSuggestionsListActivity.class));
                    }
                });
            } else {
                holder.itemDescription.setText(context.getString(R.string.ski_resort_no_data_available));
                // Clears any listener left on a recycled holder, so tapping a ski cell without
                // data opens nothing.
                holder.setOnItemClicked(null);
            }
        }


        /**
         * Uses the first entry of the filtered hourly run list for the dial. Example: a short run
         * index of 8 fills the dial to 0.8, coloured by that hour's index colour.
         */
        private void setRWIModule(final MyViewHolder holder, final Context context) {
            final HourlyRunWeatherFacade hourlyRunWeatherFacade = comboModuleFacade.getHourlyRunWeatherFacade();
            if (hourlyRunWeatherFacade == null) {
                showElement(holder, false, false);
            } else {
                final HourlyRunData runData = new HourlyRunData(hourlyRunWeatherFacade, null);
                final List<RunWeather> filteredHourlyList = hourlyRunWeatherFacade.getFilteredHourlyList();
                // An empty filtered list shows the no-data layout, even though the run facade
                // exists.
                if (filteredHourlyList.isEmpty()){
                    showElement(holder, false, false);
                }else {
                    showElement(holder, true, false);
                    final RunWeather runWeather = filteredHourlyList.get(0);
                    if (runWeather != null) {
                        final int runIndex = runWeather.getShortRunIndex();
                        final Resources resources = context.getResources();
                        holder.dialView.animateProgress(runIndex / 10.0f, resources.getIntArray(R.array.breathing_colors_array), runWeather.getIndexDescColor());
                        // Icon and label resource ids are looked up by name through LifestyleUtils
                        // instead of R constants.
                        final int dialDrawableId = LifestyleUtils.getGoRunResourceId(context, "ic_gorun", "drawable");
                        holder.dialView.updateData(dialDrawableId, (int) context.getResources().getDimension(R.dimen.lifestyle_dial_image_width));
                        final HourlyRunData.RunCondition runCondition = runData.getCurrentRunWeatherNarrative();
                        // With no current narrative, the description is left as it was; it is not
                        // cleared.
                        if (runCondition != null) {
                            holder.itemDescription.setText(AllergyUtil.getNarrativeText(runCondition, context));
                        }
                        holder.itemTitle.setText(LifestyleUtils.getGoRunResourceId(context, "combo_rwi_label", "string"));
                        holder.arrowText.setText(LifestyleUtils.getGoRunResourceId(context, "combo_rwi_times", "string"));
                        holder.setOnItemClicked(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                feedSummaryRecorder.putValue(ComboLocalyticsAttributes.CLICKED_ON, ComboLocalyticsAttributes.GORUN.getName());
                                context.startActivity(new Intent(context, RunMainActivity.class));
                            }
                        });
                    }
                }
            }

        }

        /**
         * Shows the first tide after now, with its direction arrow, and picks the dial icon from
         * the tide level that AllergyUtil derives. The cell stays clickable even when no future
         * tide is found, and then the dial and description are not set in this call.
         */
        private void setTideModule(final MyViewHolder holder, final Context context) {
            final DailyTideFacade dailyTideFacade = comboModuleFacade.getDailyTideFacade();
            if (dailyTideFacade != null) {
                showElement(holder, true, true);
                holder.itemTitle.setText(context.getString(R.string.combo_tides_title));
                holder.arrowText.setText(R.string.combo_tides_arrow);
                // Stays 0 when no listed tide is at or before now, and that 0 is what goes to
                // calculateNextTideTimePassedInfo as the previous tide time.
                long lastTideTimeMs = 0;
                final long nowTimeMs = Calendar.getInstance().getTimeInMillis();
                // Only the first tide after now is shown; earlier ones just track the last tide time.
                for (final DailyTideWeather tideWeather : dailyTideFacade.getDailyTideList()) {
                    // Tide type "L" marks a low tide. Any other type is passed on as not low.
                    final boolean isNextTideLow = "L".equals(tideWeather.getTideType());
                    final Long dateInMS = tideWeather.getValidTimeLocal().getDateInMS();
                    if (dateInMS == null) {
                        continue;
                    }
                    final long nextTideTimeMs = dateInMS.longValue();
                    // Example: tides at 06:00 and 12:00 with now at 10:00. 06:00 is recorded as
                    // the last tide, and 12:00 is the next tide that gets drawn.
                    if (dateInMS <= nowTimeMs) {
                        lastTideTimeMs = nextTideTimeMs;
                        continue;
                    }
                    final float timePassed = AllergyUtil.calculateNextTideTimePassedInfo(nowTimeMs, nextTideTimeMs, lastTideTimeMs);
                    // Besides returning the level, this call is given the arrow image and
                    // description view to update. Passing null leaves out whatever view that
                    // argument would otherwise fill.
                    final BoatAndBeachHeroPresenter.TideLevel tideLevel = AllergyUtil.updateTideView(context, timePassed, isNextTideLow, null, holder.tideDirection, holder.itemDescription);
                    holder.dialView.animateProgress(0, null, context.getResources().getColor(R.color.allergy_no_data_color));
                    switch (tideLevel) {
                        case LOW:
                            holder.dialView.updateData(R.drawable.ic_low_tide_disabled, (int) context.getResources().getDimension(R.dimen.lifestyle_dial_image_width));
                            break;
                        case HIGH:
                            holder.dialView.updateData(R.drawable.ic_high_tide_disabled, (int) context.getResources().getDimension(R.dimen.lifestyle_dial_image_width));
                            break;
                        default:
                            holder.dialView.updateData(R.drawable.ic_ebb_flow_disabled, (int) context.getResources().getDimension(R.dimen.lifestyle_dial_image_width));
                            break;
                    }
                    // Stops after the first future tide, so later tides in the list are ignored.
                    break;
                }
                holder.setOnItemClicked(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        feedSummaryRecorder.putValue(ComboLocalyticsAttributes.CLICKED_ON, ComboLocalyticsAttributes.BOAT_AND_BEACH.getName());
                        context.startActivity(new Intent(context, BoatAndBeachMainActivity.class));
                    }
                });
            } else {
                showElement(holder, false, false);
            }
        }

        /**
         * Shows today's largest allergy contributor, and its type is passed on when the cell is
         * tapped.
         */
        private void setAllergyModule(final MyViewHolder holder, final Context context) {
            final PollenFacade pollenFacade = comboModuleFacade.getPollenFacade();
            showElement(holder, true, false);
            if (pollenFacade != null) {
                holder.itemTitle.setText(context.getString(R.string.allergy_title));
                holder.arrowText.setText(R.string.combo_allergy_arrow);
                final PollenFacade.AllergyWrapper allergyWrapper = pollenFacade.getTodayMaxAllergyContributor();
                if (allergyWrapper != null) {
                    // Scaled amount runs as a 0 to 1 fraction of the dial. Example: 0.45 picks
                    // getMaxPollenAndMoldColor(45).
                    final float scaledAmount = allergyWrapper.getScaledAmount();
                    final int majorContributor = allergyWrapper.allergyTypes.getValue();
                    holder.dialView.setProgress(scaledAmount);
                    final Resources resources = context.getResources();
                    // Breathing contributors are coloured from their raw amount, and pollen and
                    // mold from the scaled amount multiplied by 100, truncated to an int.
                    int color = context.getResources().getColor(allergyWrapper.allergyTypes == AllergyTypes.BREATHING ? AllergyUtil.getMaxColorForBreathing(allergyWrapper.amount)
                            : AllergyUtil.getMaxPollenAndMoldColor((int) (100.f * scaledAmount)));
                    holder.dialView.animateProgress(scaledAmount, null, color);
                    holder.dialView.updateData(R.drawable.ic_allergy_disabled, (int) context.getResources().getDimension(R.dimen.lifestyle_dial_image_width));
                    holder.itemDescription.setText(allergyWrapper.description);
                    holder.setOnItemClicked(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            feedSummaryRecorder.putValue(ComboLocalyticsAttributes.CLICKED_ON, ComboLocalyticsAttributes.ALLERGY.getName());
                            final Intent i = new Intent(context, AllergyMainActivity.class);
                            // Passes the contributor's type value so the allergy screen can open
                            // on that type.
                            i.putExtra("allergy_key", majorContributor);
                            context.startActivity(i);
                        }
                    });
                } else {
                    showElement(holder, false, false);
                }
            } else {
                showElement(holder, false, false);
            }
        }

        /**
         * Shows static text and a disabled icon, with no facade data. The content only appears
         * once the exempt policy has set showColdAndFlu.
         */
        private void setColdAndFluModule(final MyViewHolder holder, final Context context) {
            if(!showColdAndFlu) {
                showElement(holder, false, false);
            } else {
                showElement(holder, true, false);
                holder.itemTitle.setText(context.getString(R.string.cold_flu_title_text));
                holder.arrowText.setText(context.getString(R.string.combo_cold_flu_arrow));
                holder.itemDescription.setText(context.getString(R.string.generic_cold_flu_legend));
                holder.dialView.animateProgress(0f, null, context.getResources().getColor(R.color.allergy_no_data_color));
                holder.dialView.updateData(R.drawable.ic_cold_flu_disabled, (int) context.getResources().getDimension(R.dimen.lifestyle_dial_image_width));
                holder.setOnItemClicked(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        feedSummaryRecorder.putValue(ComboLocalyticsAttributes.CLICKED_ON, ComboLocalyticsAttributes.COLD_AND_FLU.getName());
                        // The Airlock flag is read at tap time, so switching it changes which
                        // screen opens without a rebind.
                        if (AirlockManager.getInstance().getFeature("bespoke.ColdFlu").isOn()) {
                            context.startActivity(new Intent(context, ColdAndFluV2MainActivity.class));
                        } else {
                            context.startActivity(new Intent(context, ColdFluMainActivity.class));
                        }
                    }
                });
            }
        }

        /**
         * Shows the data layout or the no-data layout, and shows the tide arrow only for the tide
         * cell. A cell without data also loses its click listener, so a recycled holder cannot
         * keep one from a previous binding.
         */
        private void showElement(MyViewHolder holder, boolean showData, boolean isTides) {
            holder.itemContainer.setVisibility(showData ? View.VISIBLE : View.GONE);
            holder.itemNoDataState.setVisibility(showData ? View.GONE : View.VISIBLE);
            holder.tideDirection.setVisibility(isTides ? View.VISIBLE : View.GONE);
            if (!showData) {
                holder.setOnItemClicked(null);
            }
        }


        @Override
        public int getItemCount() {
            // A null or empty name list means no cells at all; otherwise there is one cell per
            // configured name, including names the switch does not handle.
            return elementList == null || elementList.isEmpty() ? 0 : elementList.size();
        }
    }
}
