package com.weather.Weather.data;

public class VirtualEarthTileSystem {
  	
	// Private data members.
	private double EarthRadius   =  6378137;
	/**
	 * At ±85.05112878 degrees the Mercator y reaches the map edge, so clipping there keeps the map
	 * square.
	 */
	private double MinLatitude   = -85.05112878;
	private double MaxLatitude   =  85.05112878; 
	private double MinLongitude  = -180;
	private double MaxLongitude  =  180; 
	
	// Clips a number to the specified minimum and maximum values.
	private static double Clip(double n, double minValue, double maxValue) {
		return Math.min(Math.max(n, minValue), maxValue);
	}	
	
	// Calculates the side-length of the map in pixels.
	public static long MapSize(int levelOfDetail) {
		long lResult;
		lResult = 256 << levelOfDetail;
		// The shift runs in int, so level 23 wraps negative; keeping the low 32 bits unsigned
		// restores 2147483648. Level 1 gives 512; level 24 and above give wrong sizes.
		return lResult << 32 >>> 32;
	}
	
	// Determines the ground resolution (in meters per pixel) at a specified
	// latitude and level of detail.
	public double GroundResolution(double latitude, int levelOfDetail) {		
		latitude = Clip(latitude, MinLatitude, MaxLatitude);
		// Meters of ground per pixel: at the equator, level 1, 2π·6378137/512 ≈ 78271.5 m.
		return Math.cos(latitude * Math.PI / 180) * 2 * Math.PI * EarthRadius / MapSize(levelOfDetail);		
	}
	
	// Determines the map scale at a specified latitude, level of detail,
	// and screen resolution.
	public double MapScale(double latitude, int levelOfDetail, int screenDpi) {
		// Multiplying by dots per inch and dividing by 0.0254 meters per inch gives the scale
		// denominator.
		return GroundResolution(latitude, levelOfDetail) * screenDpi / 0.0254;
	}	
	
	// Converts a point from pixel XY coordinates at a specified level of detail
	// into latitude/longitude WGS-84 coordinates (in degrees).
	public VirtualEarthPoint PixelXYToLatLong(int pixelX, int pixelY, int levelOfDetail) {
		double mapSize = 256.0 * Math.pow(2.0, levelOfDetail);
		double e = Math.exp((0.5 - pixelY / mapSize) * 4.0 * Math.PI);
		
		double latitude = Math.asin((e - 1.0) / (e + 1.0)) * 180.0 / Math.PI;
		double longitude = pixelX * 360.0 / mapSize - 180.0;
		
        // Pixels outside the map are not rejected; only the resulting coordinates are clipped.
        latitude = Clip(latitude, MinLatitude, MaxLatitude);
        longitude = Clip(longitude, MinLongitude, MaxLongitude);
        
		VirtualEarthPoint vep = new VirtualEarthPoint(latitude, longitude);
		return vep;
	}		
	
	
	// Converts a point from latitude/longitude WGS-84 coordinates (in degrees)
	// into pixel XY coordinates at a specified level of detail.
	public VirtualEarthPoint LatLongToPixelXY(double latitude, double longitude, int levelOfDetail) {
		latitude = Clip(latitude, MinLatitude, MaxLatitude);
		longitude = Clip(longitude, MinLongitude, MaxLongitude);
		
		double x = (longitude + 180) / 360;
		double sinLatitude = Math.sin(latitude * Math.PI / 180);
		double y = 0.5 - Math.log((1 + sinLatitude) / (1 - sinLatitude)) / (4 * Math.PI);
		
		long mapSize = MapSize(levelOfDetail);
		
		// Adding 0.5 rounds to nearest; clipping keeps the edge case longitude 180 on the last
		// pixel. Level 1, longitude 0: 0.5·512+0.5 truncates to 256.
		int pixelX = (int)Clip(x * mapSize + 0.5, 0, mapSize - 1);
		int pixelY = (int)Clip(y * mapSize + 0.5, 0, mapSize - 1);
		VirtualEarthPoint vep = new VirtualEarthPoint(pixelX, pixelY);
		return vep;
	}	

	
	// Converts a point from latitude/longitude WGS-84 coordinates (in degrees)
	// into a Tile XY coordinates at a specified level of detail.
	public VirtualEarthPoint LatLongToTileXY(double latitude, double longitude, int levelOfDetail) {
		latitude = Clip(latitude, MinLatitude, MaxLatitude);
		longitude = Clip(longitude, MinLongitude, MaxLongitude);
		
		double x = (longitude + 180) / 360;
		double sinLatitude = Math.sin(latitude * Math.PI / 180);
		double y = 0.5 - Math.log((1 + sinLatitude) / (1 - sinLatitude)) / (4 * Math.PI);
		
		long mapSize = MapSize(levelOfDetail);
		
		int pixelX = (int)Clip(x * mapSize + 0.5, 0, mapSize - 1);
		int pixelY = (int)Clip(y * mapSize + 0.5, 0, mapSize - 1);
		
		// Tiles are 256 pixels square.
		int tileX = pixelX / 256;
		int tileY = pixelY / 256;
		
		VirtualEarthPoint vep = new VirtualEarthPoint(tileX, tileY);
		return vep;
		
	}
	
	// Converts pixel XY coordinates into a Tile XY coordinates.
	public VirtualEarthPoint PixelXYToTileXY(int pixelX, int pixelY) {
		int tileX = pixelX / 256;
		int tileY = pixelY / 256;
		
		VirtualEarthPoint vep = new VirtualEarthPoint(tileX, tileY);		
		return vep;
	}	
	
	// Converts tile XY coordinates to a quadkey at a specified level of detail.
	public String TileXYToQuadKey(int tileX, int tileY, int levelOfDetail) {
		// One digit per level, highest bit first; digit = x bit + 2·y bit. tileX 3, tileY 5, level
		// 3 gives "213"; level 0 gives "".
		StringBuilder quadKey = new StringBuilder();
        for (int i = levelOfDetail; i > 0; i--)
        {
            char digit = '0';
            int mask = 1 << (i - 1);
            if ((tileX & mask) != 0)
            {
                digit++;
            }
            if ((tileY & mask) != 0)
            {
                digit++;
                digit++;
            }
            quadKey.append(digit);
        }
        return quadKey.toString();		
	}
	
	
}
