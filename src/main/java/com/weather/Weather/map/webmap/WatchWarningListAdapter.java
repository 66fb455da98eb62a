/*
 * Adapter that shows parallel arrays of titles and descriptions as rows of white text. dataUpdated
 * stores copies of both arrays and notifies the list. getCount then follows the titles array, and
 * getView reads both arrays at the same position. Until the first dataUpdated call, the list is
 * empty.
 */
package com.weather.Weather.map.webmap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weather.Weather.R;

import java.util.Arrays;

import javax.annotation.CheckForNull;

public class WatchWarningListAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private String[] descriptionTitles;
    private String[] descriptions;
    private Context context;

    public WatchWarningListAdapter(Context context) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The row count comes from titles alone, so descriptions must hold at least as many
        // entries, or getView throws ArrayIndexOutOfBoundsException.
        return descriptionTitles == null ? 0 : descriptionTitles.length;
    }

    @Override
    public Object getItem(int position) {
        // Rows expose no item object; the position itself serves as the row id.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, @CheckForNull View convertView, ViewGroup parent) {
        // Recycled views are reused as they are, so text and color are set again on every bind.
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.geo_callout_ww_list_item, parent, false);
        }
        TextView title = (TextView) view.findViewById(R.id.geo_callout_ww_title);
        title.setTextColor(context.getResources().getColor(android.R.color.white));
        title.setText(descriptionTitles[position]);
        TextView descrip = (TextView) view.findViewById(R.id.geo_callout_ww_desc);
        descrip.setTextColor(context.getResources().getColor(android.R.color.white));
        descrip.setText(descriptions[position]);
        return view;
    }

    public void dataUpdated(String[] titles, String[] descriptions) {
        // Copying keeps later changes to the caller's arrays from altering the rows until the next
        // update; passing a null array throws NullPointerException.
        descriptionTitles = Arrays.copyOf(titles, titles.length);
        this.descriptions = Arrays.copyOf(descriptions, descriptions.length);
        this.notifyDataSetChanged();
    }

}
