/*
 * Shows a scrolling list that interleaves saved locations with their weather alerts, using
 * GlanceMapOperation to turn each flat adapter position into a location row, an alert row, or an
 * enable row. Each location heads its own block: its alerts follow it, or, when it has none, a
 * single enable row follows instead. getItemViewType picks one of three holders, and
 * onBindViewHolder fills that holder from the bundle list held by GlanceMapOperation; removeItem
 * edits the same list before notifying the view. Location rows share one map image, scaled once in
 * the constructor and shifted per row by a matrix. Clicks either go to the presenter or start a
 * product activity.
 */
package com.weather.personalization.glance;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.common.base.Preconditions;
import com.weather.commons.facade.GlanceUtil;
import com.weather.commons.facade.WeatherAlertUtil;
import com.weather.commons.glance.provider.GlanceAlert;
import com.weather.commons.glance.provider.GlanceProductType;
import com.weather.commons.glance.provider.GlanceTooltipIntroducer;
import com.weather.commons.locations.LocationManager;
import com.weather.commons.push.AlertResponseField;
import com.weather.dal2.locations.CurrentLocationChangeEvent;
import com.weather.dal2.locations.SavedLocation;
import com.weather.personalization.glance.ui.WGAlertCardView;

import java.util.List;

class GlanceLocationAlertItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * View type codes returned by getItemViewType; onCreateViewHolder inflates a location row for
     * any value other than 1 or 2.
     */
    private static final int ALERT_ENABLE_TYPE = 2;
    private static final int LOCATION_TYPE = 0;
    private static final int ALERT_ITEM_TYPE = 1;
    private final int locationImageHeight;
    /**
     * One scale factor for the shared map background, computed once from the screen width and the
     * row height and applied on both axes.
     */
    private final float scale;
    private final WGAlertCardView.AlertStatusChangeListener alertStatusChangeListener;
    /**
     * Cleared on the first bind of position 1, so the tooltip attempt happens at most once per
     * adapter instance.
     */
    private boolean shouldShowToolTip = true;
    private final GlanceMapOperation glanceMapOperation;
    private final WeatherGlancePresenter weatherGlancePresenter;

    GlanceLocationAlertItemAdapter(List<GlanceLocationAlertsBundle> alertsLocationList, Context context, WGAlertCardView.AlertStatusChangeListener alertStatusChangeListener, WeatherGlancePresenter presenter) {
        super();
        this.context = context;
        this.alertStatusChangeListener = alertStatusChangeListener;
        // GlanceMapOperation keeps the given list itself rather than a copy, so removals made
        // through it change the caller's bundles as well.
        glanceMapOperation = new GlanceMapOperation(alertsLocationList, context);
        locationImageHeight = context.getResources().getDimensionPixelSize(R.dimen.weatherglance_location_image_height);
        // Must run after locationImageHeight is set, because calculateScale reads it.
        scale = calculateScale();
        this.weatherGlancePresenter =presenter;
    }

    GlanceMapOperation getGlanceMapOperation() {
        return glanceMapOperation;
    }

    /**
     * Takes the adapter position of an alert row and converts it to an alert-list index. The data
     * is changed before the RecyclerView is notified, so getItemCount already returns the new
     * count.
     */
    void removeItem(final int position)
    {
        glanceMapOperation.removeAlertItem(glanceMapOperation.getAlertListPosition(position));
        notifyItemRemoved(position);
    }

    /**
     * Scales the map so its width fills the screen, then enlarges it further if the scaled height
     * is shorter than eleven location-row heights. Example: a 1080 px screen, a 540x800 map and
     * 200 px rows give scaleX 2 and a scaled height of 1600; 11 x 200 = 2200 exceeds that, so the
     * result is 2200 / 800 = 2.75. Without a drawable, the width scale falls back to 1.
     */
    private float calculateScale() {
        Drawable drawable = context.getResources().getDrawable(R.drawable.map); //actual image
        int drawableWidth = (drawable != null) ? drawable.getIntrinsicWidth() : -1;
        int drawableHeight = ((drawable != null) ? drawable.getIntrinsicHeight() : -1);
        float scaleX = context.getResources().getDisplayMetrics().widthPixels;
        if (drawableWidth == -1) {
            scaleX = 1;
        } else {
            scaleX /= drawableWidth;
        }

        float scaleY = scaleX;
        Float locationMapHeight = 11.0f * locationImageHeight;
        if (locationMapHeight > drawableHeight * scaleY) {
            scaleY = locationMapHeight / drawableHeight;
        }
        return scaleY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;
        if (viewType == ALERT_ITEM_TYPE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_weatherglance_alert, parent, false);
            viewHolder = new WGAlertItemHolder(view);
        } else if (viewType == ALERT_ENABLE_TYPE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_weatherglance_alert_enable, parent, false);
            viewHolder = new WGAlertEnableItemHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_weatherglance_location, parent, false);
            viewHolder = new WGLocationItemHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == ALERT_ITEM_TYPE) {
            // The alert index is the adapter position minus the location blocks that end before
            // it. With rows location, alert, alert, location, enable, position 2 maps to index 2.
            final int alertListPosition = glanceMapOperation.getAlertListPosition(position);
            final WGAlertItemHolder alertItemHolder = (WGAlertItemHolder) holder;
            final GlanceAlert alert = glanceMapOperation.getGlanceAlert(alertListPosition);
            Preconditions.checkNotNull(alert);
            // Clears any listener left on the recycled switch so that the setChecked call below
            // does not fire it.
            alertItemHolder.notifySwitch.setOnCheckedChangeListener(null);
            alertItemHolder.notifySwitch.setChecked(GlanceUtil.isAlertActive(alert, glanceMapOperation.getLocation(position)));
            alertItemHolder.alertCardView.setSwitchEvent(position);
            populateAlertItemHolder(alertItemHolder, alert);
            setNumberedAlertCardIds(alertItemHolder.alertCardView, position);

            // Position 1 is the first row under the first location. The notify-switch tooltip is
            // tried first, and the details tooltip is shown only when the notify tooltip was not.
            if (shouldShowToolTip && position == 1) {
                shouldShowToolTip = false;
                View notifyView = alertItemHolder.alertCardView.findViewById(R.id.alert_item_notification_switch);
                boolean notifyShown = GlanceTooltipIntroducer.showNotifyTooltip(context, notifyView);
                if (!notifyShown) {
                    View detailView = alertItemHolder.alertCardView.findViewById(R.id.detail_weather_glance);
                    GlanceTooltipIntroducer.showDetailsTooltip(context, detailView);
                }
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GlanceTooltipIntroducer.onGlanceDetailsClicked();
                    // Makes the alert's location current, marked as user selected, before the
                    // product screen starts; the presenter hears of the selection after the start
                    // call.
                    LocationManager.getLocationManager().setCurrentLocation(alert.getSavedLocation(), "GlanceLocationAlertItemAdapter", CurrentLocationChangeEvent.Cause.USER_SELECTED);
                    Intent intent = ProductTypeActivityMap.getActivityClassByProductType(context, alert.getProductType());
                    intent.putExtra(AlertResponseField.PRODUCT.getName(), alert.getProductType().getProductName());
                    // The location code extra is added only when the alert has a saved location,
                    // while the product extra is always set.
                    if (alert.getSavedLocation() != null) {
                        intent.putExtra(AlertResponseField.LOCATION_CODE.getName(), alert.getSavedLocation().getKeyTypeCountry());
                    }
                    context.startActivity(intent);
                    weatherGlancePresenter.glanceAlertItemSelected(alert);
                }
            });


        } else if (holder.getItemViewType() == ALERT_ENABLE_TYPE) {
            // An enable row sits directly after its location row, so position - 1 points at that
            // location's header.
            final SavedLocation location = glanceMapOperation.getLocation(position - 1);
            final WGAlertEnableItemHolder alertItemHolder = (WGAlertEnableItemHolder) holder;
            GlanceProductType alert = WeatherAlertUtil.getAlertProductType(context, location);

            // When the location has a product type, the row shows a card with a notify switch.
            // When it is null, the row shows the no-notification layout, tells the presenter there
            // is no content, and makes the detail link open current conditions for the location.
            if (alert != null) {
                alertItemHolder.noContentLayout.setVisibility(View.VISIBLE);
                alertItemHolder.noContentText.setVisibility(View.VISIBLE);
                alertItemHolder.noNotificationLayout.setVisibility(View.GONE);
                alertItemHolder.alertName.setText(alert.getName());
                alertItemHolder.alertDescription.setText(alert.getDescription());
                alertItemHolder.notifySwitch.setOnCheckedChangeListener(null);

                if (GlanceUtil.isAlertActive(alert, glanceMapOperation.getLocation(position))) {
                    alertItemHolder.notifySwitch.setChecked(true);
                } else {
                    alertItemHolder.notifySwitch.setChecked(false);
                }

                alertItemHolder.noNotificationLayout.setVisibility(View.GONE);
                alertItemHolder.alertCardView.setSwitchEvent(position);
                alertItemHolder.alertIcon.setImageResource(alert.getIcon());
                alertItemHolder.alertCardView.setGlanceAlert(alert);
                alertItemHolder.alertCardView.setAlertStatusChangeListener(alertStatusChangeListener);
            } else {
                alertItemHolder.noContentLayout.setVisibility(View.GONE);
                alertItemHolder.noNotificationLayout.setVisibility(View.VISIBLE);
                alertItemHolder.noContentText.setVisibility(View.GONE);

                weatherGlancePresenter.setNoContentDisplay(true);
                alertItemHolder.detailWeatherGlance.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        weatherGlancePresenter.clickedOnViewCurrentCondition(location);
                    }
                });
            }

            setNumberedAlertCardIds(alertItemHolder.alertCardView, position);

        } else {

            final WGLocationItemHolder locationItemHolder = (WGLocationItemHolder) holder;
            locationItemHolder.locationBackGroundImage.setVisibility(View.VISIBLE);
            final SavedLocation savedLocation = glanceMapOperation.getLocation(position);
            Preconditions.checkNotNull(savedLocation);
            locationItemHolder.locationItem.setText(savedLocation.getActiveAndFollowMeName(false));
            // The follow-me marker appears only when this location is the follow-me location and
            // is also in the top row.
            if (savedLocation.equals(LocationManager.getLocationManager().getFollowMeLocation()) && position == 0) {
                locationItemHolder.followMeLocationImage.setVisibility(View.VISIBLE);
            } else {
                locationItemHolder.followMeLocationImage.setVisibility(View.GONE);
            }

            locationItemHolder.locationBackGroundImage.setImageMatrix(calculateImageMatrix(position));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    weatherGlancePresenter.clickedOnViewCurrentCondition(savedLocation);

                }
            });
            // The container of every bound location row gets the non_toolbar_layout id on each
            // bind.
            ViewGroup parent = (ViewGroup) locationItemHolder.locationBackGroundImage.getParent();
            parent.setId(R.id.non_toolbar_layout);

        }
    }

    /**
     * Every location row uses the same map image, shifted up by the number of location blocks
     * ending before the row times the row height, so each row shows its own vertical band.
     * Example: position 3, after one finished block with 200 px rows, is shifted by -200 px. The
     * translation is applied after scaling, so it is measured in on-screen pixels.
     */
    private Matrix calculateImageMatrix(int position) {
        Matrix shaderMatrix = new Matrix();
        shaderMatrix.setScale(scale, scale);
        shaderMatrix.postTranslate(0, (-glanceMapOperation.locationBeforePosition(position) * locationImageHeight));
        return shaderMatrix;
    }

    @Override
    public int getItemCount() {
        // One row per location plus its alert count, or plus one enable row when the location has
        // no alerts.
        return glanceMapOperation.getSize();
    }

    @Override
    public int getItemViewType(int position) {
        // Location is tested first, then enable; a position matching neither check is an alert
        // row.
        return glanceMapOperation.isLocationType(position) ? LOCATION_TYPE : glanceMapOperation.isAlertEnableType(position) ? ALERT_ENABLE_TYPE : ALERT_ITEM_TYPE;
    }

    /**
     * Viewed alerts get a light gray card and unviewed alerts a white one; the timestamp text is
     * built from the alert's received time.
     */
    private void populateAlertItemHolder(WGAlertItemHolder alertItemHolder, GlanceAlert alert) {
        alertItemHolder.alertCardView.setCardBackgroundColor(alert.isViewed() ? context.getResources().getColor(R.color.gray_f5) : Color.WHITE);
        alertItemHolder.alertIcon.setImageResource(alert.getIconId());
        alertItemHolder.alertName.setText(alert.getProductType().getTitleResId());
        alertItemHolder.alertDescription.setText(alert.getText());
        alertItemHolder.alertCardView.setGlanceAlert(alert);
        alertItemHolder.alertCardView.setAlertStatusChangeListener(alertStatusChangeListener);
        alertItemHolder.alertTiming.setText(GlanceTimestampUtil.getGlanceTimeString(context, alert.getReceived()));

    }

    /**
     * Ids are looked up by resource name, and getIdentifier yields 0 when no alert_card_item_N id
     * exists. Cards at position 10 or later keep whatever id they already had.
     */
    private void setNumberedAlertCardIds(WGAlertCardView alertCardView, int position) {
        // the first ten cards each get their own numbered view id
        if (position < 10) {
            final int cardId = context.getResources().getIdentifier("alert_card_item_" + position, "id", context.getPackageName());
            alertCardView.setId(cardId);
        }
    }

    /**
     * Caches the alert row's child views once per inflated view, so binding does not repeat the
     * findViewById lookups.
     */
    private static class WGAlertItemHolder extends RecyclerView.ViewHolder {
        WGAlertCardView alertCardView;
        SwitchCompat notifySwitch;
        ImageView alertIcon;
        TextView alertName;
        TextView alertTiming;
        TextView alertDescription;

        WGAlertItemHolder(View itemView) {
            super(itemView);
            alertCardView = (WGAlertCardView) itemView.findViewById(R.id.alert_card_item);
            notifySwitch = (SwitchCompat) itemView.findViewById(R.id.alert_item_notification_switch);
            alertIcon = (ImageView) itemView.findViewById(R.id.icon);
            alertName = (TextView) itemView.findViewById(R.id.id_item_name);
            alertTiming = (TextView) itemView.findViewById(R.id.time_stamp);
            alertDescription = (TextView) itemView.findViewById(R.id.alert_message);
        }
    }

    /**
     * Holds both the card variant and the no-notification variant of the enable row; binding
     * switches between them by visibility.
     */
    static class WGAlertEnableItemHolder extends RecyclerView.ViewHolder {
        WGAlertCardView alertCardView;
        View noContentLayout;
        View noNotificationLayout;
        TextView noContentText;
        SwitchCompat notifySwitch;
        ImageView alertIcon;
        TextView alertName;
        TextView alertDescription;
        TextView detailWeatherGlance;

        WGAlertEnableItemHolder(View itemView) {
            super(itemView);
            alertCardView = (WGAlertCardView) itemView.findViewById(R.id.alert_card_item);
            noContentLayout = itemView.findViewById(R.id.no_content_layout);
            noNotificationLayout = itemView.findViewById(R.id.no_notification_layout);
            noContentText = (TextView) itemView.findViewById(R.id.no_content_text);
            notifySwitch = (SwitchCompat) itemView.findViewById(R.id.alert_item_notification_switch);
            alertIcon = (ImageView) itemView.findViewById(R.id.icon);
            alertName = (TextView) itemView.findViewById(R.id.id_item_name);
            alertDescription = (TextView) itemView.findViewById(R.id.alert_message);
            detailWeatherGlance = (TextView) itemView.findViewById(R.id.detail_weather_glance);

        }
    }

    static class WGLocationItemHolder extends RecyclerView.ViewHolder {
        ImageView locationBackGroundImage;
        TextView locationItem;
        ImageView followMeLocationImage;

        WGLocationItemHolder(View itemView) {
            super(itemView);
            locationBackGroundImage = (ImageView) itemView.findViewById(R.id.background_image);
            locationItem = (TextView) itemView.findViewById(R.id.location_item);
            followMeLocationImage = (ImageView) itemView.findViewById(R.id.follow_me_image);
        }
    }

}
