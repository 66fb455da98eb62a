/*
 * Builds the callout view shown for a tapped map alert from a list of picked objects. getInfoView
 * keeps only the WatchWarning entries and picks the one with the lowest priority number from
 * MapAlertPriorityProvider. It colours the header and sets the title from that warning, then
 * reports the warning's alert id to the optional listener. Colour resources and alert ids come
 * from the MapAlertResourceProvider singleton.
 */
package com.weather.Weather.map.interactive.pangea.overlays.callouts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mapbox.mapboxsdk.maps.MapView;
import com.weather.Weather.R;
import com.weather.Weather.map.interactive.pangea.MapAlertPriorityProvider;
import com.weather.Weather.map.interactive.pangea.MapAlertResourceProvider;
import com.weather.pangea.mapbox.overlays.callouts.CalloutViewFactory;
import com.weather.pangea.model.WatchWarning;

import java.util.ArrayList;
import java.util.List;

public class AlertCalloutViewFactory implements CalloutViewFactory<List<Object>> {
    private final Context context;
    private final MapView mapView;
    private final OnAlertSelectedListener listener;

    public AlertCalloutViewFactory(final Context context, final MapView mapView, final OnAlertSelectedListener listener) {
        this.context = context;
        this.mapView = mapView;
        this.listener = listener;
    }

    @Override
    public View getInfoView(final List<Object> item) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The mapView is passed as the parent only for layout parameters. False keeps the view
        // unattached, since it is handed back to the caller.
        View view = inflater.inflate(R.layout.alert_callout_layout, mapView, false);

        // Entries that are not WatchWarning are dropped. At least one warning must remain, because
        // the priority search starts from the first element.
        List<WatchWarning> warningList = new ArrayList<>(item.size());
        for (Object obj : item) {
            if (obj instanceof WatchWarning) {
                warningList.add((WatchWarning) obj);
            }
        }

        WatchWarning warningToShow = getHighestPriorityWarning(warningList);
        initContent(view, warningToShow);

        MapAlertResourceProvider alertResourceProvider = MapAlertResourceProvider.getInstance();
        String alertId = alertResourceProvider.getMapAlertFromWatchWarning(warningToShow);
        // The listener is optional. Building a callout is what reports the selection, so each call
        // to getInfoView fires it once.
        if (listener != null) {
            listener.onAlertSelected(alertId);
        }

        return view;
    }

    /**
     * The smaller number wins, and the strict comparison keeps the earliest of equal priorities:
     * for priorities 3, 1, 1 the second warning is returned. An empty list throws from get(0).
     */
    private WatchWarning getHighestPriorityWarning(final List<WatchWarning> watchWarnings) {
        int highestPriority = Integer.MAX_VALUE;
        WatchWarning topWarning = watchWarnings.get(0);
        MapAlertPriorityProvider prioritiesProvider = MapAlertPriorityProvider.getInstance();
        for (WatchWarning watchWarning : watchWarnings) {
            int priority = prioritiesProvider.getPriority(watchWarning);
            if (priority < highestPriority) {
                highestPriority = priority;
                topWarning = watchWarning;
            }
        }
        return topWarning;
    }

    private void initContent(final View view, final WatchWarning watchWarning) {
        View header = view.findViewById(R.id.alert_header);
        header.setBackgroundColor(getAlertColor(watchWarning));

        TextView title = (TextView) view.findViewById(R.id.alert_title_text_view);
        title.setText(watchWarning.getDescription());
    }

    private int getAlertColor(final WatchWarning watchWarning) {
        MapAlertResourceProvider alertResourceProvider = MapAlertResourceProvider.getInstance();
        int colorResId = alertResourceProvider.getColorResId(watchWarning);
        // Turns the provider's colour resource id into an ARGB value through the context's
        // resources.
        return context.getResources().getColor(colorResId);
    }

    public interface OnAlertSelectedListener {
        void onAlertSelected(String alertId);
    }
}
