/*
 * Keeps the user's saved places as a sorted list built from newline-separated preference lines,
 * each parsed into a location object. When only active places are wanted, inactive ones are held
 * aside but still appended when the list is written back, so a filtered load does not lose them.
 * The home entry is tracked separately, and sorting puts it at the top.
 */
package com.weather.Weather.utils;

import java.util.ArrayList;
import java.util.Collections;

public class StringPlaces
{
    ArrayList<StringLocation> mLocations;
    StringLocation mHomeLocation = null;
    String mInactives = null;
    private ArrayList<StringLocation> mInactiveList;

    public StringPlaces(String prefs, boolean activeOnly)
    {
        String[] strTemp = prefs.split("\n");
        mLocations = new ArrayList<StringLocation>(strTemp.length);
        ArrayList<StringLocation> inactives = new ArrayList<StringLocation>(strTemp.length);

        for(int i = 0; i < strTemp.length; i++) {
            // Blank lines, such as the empty piece after a trailing newline, are skipped.
            if(strTemp[i].length() > 0) {
                StringLocation sl = new StringLocation(strTemp[i]);
                // inactive entries are kept aside so they are still written back
                if(!activeOnly || !sl.isInactive())
                    mLocations.add(sl);
                else
                    inactives.add(sl);

                // Home is tracked even when that entry is inactive and set aside. In that case
                // getHomePosition returns -1.
                if(sl.isHome())
                    mHomeLocation = sl;
            }
        }
        Collections.sort(mLocations);
        mInactives = list2String(inactives);
        mInactiveList = inactives;
    }

    public String list2String(ArrayList<StringLocation> list)
    {
        if(list == null)
            return "";

        String results = "";
        for(int i = 0; i < list.size(); i++) {
            StringLocation sl = list.get(i);
            results += sl.getPreferencesString() + "\n";
        }
        return results;
    }


    public String getPreferencesString() {
        // Active entries come first, then the cached inactive text, and each line ends with a
        // newline.
        return list2String(mLocations) + mInactives;
    }

    public StringLocation getLocation(int index) {
        return mLocations.get(index);
    }

    public int addLocation(StringLocation newloc) {
        // An object already in the list, or any entry with the same ID, is not added again and its
        // existing index is returned. Otherwise the index comes from the list after re-sorting.
        int index = find(newloc);
        if(index < 0) {
            mLocations.add(newloc);
            Collections.sort(mLocations);
            index = mLocations.indexOf(newloc);
        }
        return index;
    }

    public int find(StringLocation newloc) {
        int index = mLocations.indexOf(newloc);
        if(index < 0) {
            for(int i = 0; i < mLocations.size(); i++) {
                if(mLocations.get(i).mLocID.compareTo(newloc.getLocationID()) == 0) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    public int size() {
        return mLocations.size();
    }

    public void remove(int location) {
        mLocations.remove(location);
    }

    public void setHome(int location) {
        if(mHomeLocation != null)
            mHomeLocation.setHome(false);
        mHomeLocation = mLocations.get(location);
        mHomeLocation.setHome(true);
        Collections.sort(mLocations);
        // The cached inactive text is rebuilt because the previous home may be an inactive entry
        // whose flag was just cleared.
        mInactives = list2String(mInactiveList);
    }

    public int getHomePosition() {
        return mLocations.indexOf(mHomeLocation);
    }


}
