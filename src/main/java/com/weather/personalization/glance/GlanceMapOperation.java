package com.weather.personalization.glance;

import android.content.Context;

import com.weather.commons.facade.WeatherAlertUtil;
import com.weather.commons.glance.provider.GlanceAlert;
import com.weather.commons.glance.provider.GlanceListItem;
import com.weather.commons.glance.provider.GlanceProductType;
import com.weather.dal2.locations.SavedLocation;

import java.util.List;

/**
 * Maps a flat row list over the bundles. Each bundle gives one location row, then its alerts, or
 * one enable row if it has none. Example: A(2), B(0), C(1) gives rows A, a0, a1, B, enable, C, c0,
 * a total of 7.
 */
public class GlanceMapOperation {
    private final List<GlanceLocationAlertsBundle> alertsBundles;


    private final Context context;


    public GlanceMapOperation(final List<GlanceLocationAlertsBundle> alertsBundles, Context context) {
        this.alertsBundles = alertsBundles;
        this.context = context;


    }

    /**
     * Takes a row position and returns the location of the bundle owning it. Returns null for -1
     * or past the last bundle.
     */
    public SavedLocation getLocation(final int positionInMap) {

        SavedLocation location = null;
        if (positionInMap != -1) {
            final int locationsBeforePosition = locationBeforePosition(positionInMap);
            if (locationsBeforePosition < alertsBundles.size()) {        //prevent going beyond the scope of collection
                location = alertsBundles.get(locationsBeforePosition).getLocation();
            }
        }

        return location;


    }

    /**
     * In list positions, alert i of a bundle is at base + 1 + i. The base adds max(alerts, 1) for
     * each earlier bundle. In the example, c0 is at 3 + 1 + 0 = 4. Returns null for -1 or when no
     * bundle matches.
     */
    public GlanceAlert getGlanceAlert(final int alertListPosition) {
        GlanceAlert glanceAlert=null;
        if (alertListPosition != -1) {
            int totalBase = 0;
            for (GlanceLocationAlertsBundle bundle : alertsBundles) {
                final List<GlanceAlert> alerts = bundle.getAlerts();
                if (alertListPosition >= totalBase && alertListPosition <= totalBase + alerts.size()) {
                    return alerts.get(alertListPosition - totalBase-1);
                } else {
                    if (alerts.isEmpty()) {
                        totalBase++;      //an arbitrary count for the location item need to make room for
                    } else {
                        totalBase = totalBase + alerts.size();        //anything that gets past the alert limit and into a new location
                    }
                }
            }
        }

        return glanceAlert;

    }

    /**
     * Position 0 is never removed. The alert is deleted from the bundle's own list; remove(Object)
     * drops the first equal element.
     */
    GlanceListItem removeAlertItem(final int alertListPosition) {
        GlanceListItem glanceAlert=null;


        if (alertListPosition > 0) {
            int totalBase = 0;
            for (GlanceLocationAlertsBundle bundle : alertsBundles) {
                final List<GlanceAlert> alerts = bundle.getAlerts();
                if (alertListPosition > totalBase && alertListPosition <= totalBase + Math.max(alerts.size(), 1)) {
                    // Nothing is removed from an empty bundle. The result is the product type for
                    // the bundle's location, or null.
                    if(alerts.isEmpty()){
                        SavedLocation location = bundle.getLocation();
                        if(location!=null){
                            GlanceProductType productType=  WeatherAlertUtil.getAlertProductType(context, location);
                            return productType;
                        }
                        return glanceAlert;

                    }else{
                        glanceAlert= alerts.get(alertListPosition-totalBase-1);    //-1 each time for each location marker
                        alerts.remove(glanceAlert);
                        return glanceAlert;
                    }
                } else {
                    if (alerts.isEmpty()) {
                        totalBase++;      //an arbitrary count for the location item need to make room for
                    } else {
                        totalBase = totalBase + alerts.size();        //anything that gets past the alert limit and into a new location
                    }
                }
            }

        }

           return glanceAlert;
    }


    /**
     * A row is a location row when the rows of all earlier bundles add up to exactly its position.
     * In the example, 3 and 5.
     */
    public boolean isLocationType(final int positionInMap) {
        /*
            look how many you are from the position you are on and from the locations collection
            and from the current count we had
         */
        boolean isLocationType = false;

        if (positionInMap == 0) {
            isLocationType = true;

        } else {
            int totalBase = 0;
            for (GlanceLocationAlertsBundle bundle : alertsBundles) {
                final List<GlanceAlert> alerts = bundle.getAlerts();

                totalBase += 1;                 //an arbitrary count for the location item need to make room for

                totalBase = totalBase + alerts.size();        //anything that gets past the alert limit and into a new location

                if (alerts.isEmpty()) {   // add blank alert row as have a message dialog in alert
                    totalBase++;
                }

                if (totalBase > positionInMap) { //if this number is greater than positionInMap then it is the one we are looking for so stop
                    break;
                }

                if ( totalBase == positionInMap) {
                    isLocationType = true;
                    break;
                }
            }

        }

        return isLocationType;
    }


    /**
     * A row is an enable row when it is the last row of a bundle with no alerts. In the example,
     * row 4.
     */
    public boolean isAlertEnableType(final int positionInMap) {
        /*
            look how many you are from the position you are on and from the locations collection
            and from the current count we had
         */
        boolean isAlertEnableType = false;

        int totalBase = 0;
        for (GlanceLocationAlertsBundle bundle : alertsBundles) {
            final List<GlanceAlert> alerts = bundle.getAlerts();

            totalBase += 1;                 //an arbitrary count for the location item need to make room for

            totalBase = totalBase + alerts.size();        //anything that gets past the alert limit and into a new location

            if (alerts.isEmpty()) {   // add blank alert row as have a message dialog in alert
                totalBase++;
            }

            if (totalBase > positionInMap + 1) { //if this number is greater than positionInMap then it is the one we are looking for so stop
                break;
            }

            if ((totalBase == positionInMap + 1) && alerts.isEmpty()) { //the last row of a location without alerts is its enable row
                isAlertEnableType = true;
                break;
            }
        }

        return isAlertEnableType;
    }

    /**
     * @return returns the count of how many location markers we have seen before this position
     */
    public int locationBeforePosition(final int positionInMap) {
        /*
            look how many you are from the position you are on and from the locations collection
            and from the current count we had
         */
        int locationsBeforePosition = 0;


        if (positionInMap > -1) {

            int totalBase = 0;
            for (GlanceLocationAlertsBundle bundle : alertsBundles) {

                final List<GlanceAlert> alerts = bundle.getAlerts();

                totalBase += 1;                 //an arbitrary count for the location item need to make room for
                totalBase = totalBase + alerts.size();        //anything that gets past the alert limit and into a new location

                if (alerts.isEmpty()) {   // add blank alert row as have a message dialog in alert
                    totalBase++;
                }

                if (totalBase <= positionInMap) {
                    locationsBeforePosition += 1;
                } else {      // base to be count it
                    break;
                }
            }

        } else {
            locationsBeforePosition = positionInMap;
        }


        return locationsBeforePosition;

    }



    /**
     * Row position minus the location rows up to and including its own. In the example, row 6
     * gives 6 - 2 = 4.
     */
    public int getAlertListPosition(final int positionInMap) {
        return positionInMap - locationBeforePosition(positionInMap);
    }

    /**
     * Counts one location row per bundle plus max(alerts, 1) rows.
     */
    public int getSize() {
        int size = alertsBundles.size();

        for (GlanceLocationAlertsBundle alertsBundle : alertsBundles) {

            List<GlanceAlert> alerts = alertsBundle.getAlerts();
            if (alerts.isEmpty()) {
                size++;

            } else {
                size += alerts.size();
            }
        }

        return size;
    }
}
