/*
 * Builds a callout panel from the argument Bundle. The title comes from a string resource with an
 * optional name appended, followed by an optional legend layout, an optional description with a
 * leading icon, and an optional list of titled lines shown through WatchWarningListAdapter. Each
 * optional part is hidden when its argument is absent: a null string or array, or 0 for the
 * legend. The close button removes this fragment in a fragment transaction.
 */
package com.weather.Weather.map.webmap;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.weather.Weather.R;

public final class GeoCalloutDialogFragment extends Fragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Arguments must be set before the view is created. A missing int key reads as 0, so title
        // is required, because getString(0) fails to resolve.
        Bundle bundle = getArguments();
        int title = bundle.getInt("title");
        String overLayName = bundle.getString("name");
        int legend = bundle.getInt("legend");
        int icon = bundle.getInt("icon");
        String description = bundle.getString("description");
        String[] descriptions = bundle.getStringArray("descriptions");
        String[] descriptionTitles = bundle.getStringArray("descriptionTitles");

        LinearLayout v = (LinearLayout) inflater.inflate(R.layout.fragment_geo_callout, container, false);

        TextView viewTitle = (TextView) v.findViewById(R.id.geo_callout_title);
        String titleString = v.getResources().getString(title);
        // With a title of "Alert" and a name of "Flood", the title reads "Alert Flood".
        if (overLayName != null) {
            titleString += " " + overLayName;
        }
        viewTitle.setText(titleString);

        View closeBtn = v.findViewById(R.id.geo_callout_close_btn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fm = getFragmentManager();
                fm.beginTransaction().remove(GeoCalloutDialogFragment.this).commit();
            }
        });

        ViewGroup typeSpecificContainer = (ViewGroup) v.findViewById(R.id.gc_type_specific_content);
        // Inflating with a root attaches the layout to typeSpecificContainer and returns that
        // container, so the later findViewById on content searches the new children.
        View content = inflater.inflate(R.layout.web_map_geo_callout, typeSpecificContainer);


        LinearLayout legendHolder = (LinearLayout) v.findViewById(R.id.legend);
        if (legend != 0) {
            // legend is a layout resource id inflated without a parent, so its root's layout_
            // attributes are dropped before addView.
            legendHolder.addView(inflater.inflate(legend, null));
        } else {
            legendHolder.setVisibility(View.GONE);
        }


        TextView viewDescription = (TextView) content.findViewById(R.id.descrip);

        if (description != null) {
            viewDescription.setText(description);
            // An icon of 0 means no drawable; the icon only appears when there is a description,
            // and it sits to the left of the text.
            if (icon != 0) {
                viewDescription.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
            }
        } else {
            viewDescription.setVisibility(View.GONE);
        }

        ListView alertList = (ListView) v.findViewById(R.id.ww_list_view);
        // Only descriptions is checked; descriptionTitles is passed on as given and is expected to
        // line up with it.
        if (descriptions != null) {
            WatchWarningListAdapter alertAdapter = new WatchWarningListAdapter(getActivity());
            alertList.setAdapter(alertAdapter);
            alertAdapter.dataUpdated(descriptionTitles, descriptions);
        } else {
            alertList.setVisibility(View.GONE);
        }

        return v;
    }

}
