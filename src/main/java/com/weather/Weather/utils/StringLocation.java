/*
 * Holds one saved place (ID, display name, coordinates, and home and inactive flags) and converts
 * it to and from a semicolon-separated preference line. Sorting puts a home entry first and orders
 * the rest by display name.
 */
package com.weather.Weather.utils;

public class StringLocation implements Comparable<StringLocation> {
	String mDisplayName;
	String mLocID;
	boolean mHome = false;
	boolean mInactive = false;
	double mLat;
	double mLong;

	public StringLocation() {
		mDisplayName = "The Weather Channel";
		mLocID = "30339";
		mLat = 0.0;
		mLong = 0.0;
	}

	public StringLocation(String string) {
		ParsePreferenceLocation(string);
	}

	// format: id;name;lat;long[;home|;inactive]
	public void ParsePreferenceLocation(String string) {
		
		// Fields are applied in order and any parse error is swallowed. "123;Office;abc" keeps the
		// ID and name, while latitude keeps its earlier value. When parsing into an existing
		// object, the flags can only be set here, never cleared.
		try {
			String[] strTemp = string.split(";");
			if (strTemp.length > 0)
				mLocID = strTemp[0];
			if (strTemp.length > 1)
				mDisplayName = strTemp[1];
			if (strTemp.length > 2) {
				mLat = Double.parseDouble(strTemp[2]);
			}
			if (strTemp.length > 3) {
				mLong = Double.parseDouble(strTemp[3]);
			}
			// The fifth and sixth fields are read, so "id;name;lat;long;home;inactive" comes back as
			// both home and inactive.
			if (strTemp.length > 4 && strTemp[4].equalsIgnoreCase("home")) {
				mHome = true;
			}
			if ((strTemp.length > 4 && strTemp[4].equalsIgnoreCase("inactive"))
					|| (strTemp.length > 5 && strTemp[5].equalsIgnoreCase("inactive"))) {
				mInactive = true;
			}
		} catch (Exception e) {
		}
	}

	public String getPreferencesString() {
		// Coordinates print in Java's default double format, so 33.9 becomes "33.9". The flags
		// follow in home-then-inactive order, which the parser reads back.
		String ret = mLocID + ";" + mDisplayName + ";" + mLat + ";" + mLong;
		if (mHome)
			ret += ";home";
		if (mInactive)
			ret += ";inactive";
		return ret;
	}

	public boolean isHome() {
		return mHome;
	}

	public boolean isInactive() {
		return mInactive;
	}

	public void setHome(boolean val) {
		mHome = val;
	}

	public void setInActive(boolean val) {
		mInactive = val;
	}

	@Override
	public int compareTo(StringLocation another)
			throws ClassCastException {
		if (!(another instanceof StringLocation))
			throw new ClassCastException("A StringLocation object expected.");

		// The receiver being home is checked before the other side, so a home entry sorts ahead of
		// every other entry regardless of name.
		if (isHome()) {
			return -1;
		}
		if (another.isHome()) {
			return 1;
		}

		return mDisplayName.compareTo(another.mDisplayName);
	}

	public String getLocationID() {
		return mLocID;
	}

	public String getDisplayName() {
		return mDisplayName;
	}

	public void setDisplayName(String name) {
		mDisplayName = name;
	}

	public void setLocationID(String id) {
		mLocID = id;
	}

	public void setLatitude(double id) {
		mLat = id;
	}

	public void setLongitude(double id) {
		mLong = id;
	}

	public double getLatitude() {
		return mLat;
	}

	public double getLongitude() {
		return mLong;
	}

}
