/*
 * Mutable holder for either a latitude/longitude pair or an integer X/Y pair. Each constructor
 * sets only one pair. The other pair keeps Java's default of zero.
 */
package com.weather.Weather.data;

public class VirtualEarthPoint {
	
	// Private data members.
	private double mDblLatitude;
	private double mDblLongitude;
	private int    mIntX;
	private int    mIntY;
	
	// Constructors
	public VirtualEarthPoint() {
		mDblLatitude  = 0;
		mDblLongitude = 0;
	}
	public VirtualEarthPoint(double lat, double lon) {
		mDblLatitude  = lat;
		mDblLongitude = lon;
	}		
	/**
	 * Used for pixel or tile coordinates; latitude and longitude stay 0.0 here.
	 */
	public VirtualEarthPoint(int x, int y) {
		mIntX = x;
		mIntY = y;
	}

	
	// Accessors
	public double getLatitude() {
		return mDblLatitude;
	}
	public double getLongitude() {
		return mDblLongitude;
	}	
	public int getX() {
		return mIntX;
	}
	public int getY() {
		return mIntY;
	}	
	
	// Mutators
	public void setLatitude(double lat) {
		mDblLatitude = lat;
	}
	public void setLongitude(double lon) {
		mDblLongitude = lon;
	}	
	public void setX(int x) {
		mIntX = x;
	}
	public void setY(int y) {
		mIntY = y;
	}
	

}
