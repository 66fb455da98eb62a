/*
 * Turns a list of AlertSettingsRepresentation into rows that show each alert's title and localized
 * on or off text. getView builds a row from the alert_list_display layout and then gives the row's
 * text container a resource id looked up by position, so rows made from the same layout get
 * different ids. The list can be swapped with setAlertsList, and count, item and row lookups all
 * read whichever list is current.
 */
package com.weather.Weather.alertcenter.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.common.base.Preconditions;
import com.weather.Weather.R;
import com.weather.Weather.alertcenter.AlertSettingsRepresentation;

import java.util.List;

public class NotificationSubscriptionListAdapter extends BaseAlertAdapter {

    /**
     * Not final because setAlertsList replaces it; the constructor rejects null through
     * checkNotNull.
     */
    private List<AlertSettingsRepresentation> alertsList;
    private final Context context;
    private final LayoutInflater inflater;

    NotificationSubscriptionListAdapter(final Context context, List<AlertSettingsRepresentation> alertsList) {
        this.context = Preconditions.checkNotNull(context);
        this.alertsList = Preconditions.checkNotNull(alertsList);
        this.inflater = LayoutInflater.from(context);
    }

    private void setNumberedLayoutIds(final ViewGroup viewToBeNumbered, final int position) {
        // Position 3 looks up the id resource named my_alerts_layout_3 in the app package;
        // getIdentifier returns 0 when no such resource exists, and 0 is then set as the id.
        viewToBeNumbered.setId(context.getResources().getIdentifier("my_alerts_layout_" + position, "id", context.getPackageName()));
    }

    @Override
    public int getCount() {
        return alertsList.size();
    }

    @Override
    public AlertSettingsRepresentation getItem(int position) {
        return alertsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change when the list is replaced or reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final AlertSettingsRepresentation alertData = alertsList.get(position);
        final View view = createView(inflater, parent, R.layout.alert_list_display);

        alertData.getType();

        final TextView title = view.findViewById(R.id.alert_title);
        title.setText(alertData.getTitle());

        final String alertON = context.getString(R.string.settings_alerts_on);
        final String alertOFF = context.getString(R.string.settings_alerts_off);
        // Chooses between the two localized strings from the alert's enabled flag.
        final String isAlertOnText = alertData.isEnabled() ? alertON : alertOFF;

        final TextView isAlertOn = view.findViewById(R.id.is_alert_on_text);
        isAlertOn.setText(isAlertOnText);

        // Give each row's container an id numbered by position, since every row
        // comes from the same layout file "alert_list_display"
        final ViewGroup parentOfNumbered = (ViewGroup) isAlertOn.getParent();
        setNumberedLayoutIds(parentOfNumbered, position);

        return view;
    }

    /**
     * Replaces the list that getCount, getItem and getView read from.
     */
    public void setAlertsList(List<AlertSettingsRepresentation> alertsList) {
        this.alertsList = alertsList;
    }
}
