/*
 * Performs an HTTP GET on a background thread and hands the whole response body, as a string, to
 * an optional PostHandler. Query variables arrive as a prebuilt string or as a map, which the
 * constructor joins into key=value pairs separated by &, URL-encoding values as UTF-8 but leaving
 * keys as they are. go appends them after ? and starts the thread. stop disconnects the connection
 * the thread stored in mConnection, then stops the thread. Failures reach error with -1 and the
 * exception message.
 */
package com.weather.Weather.data;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class HTTP_Request
{
	private String 			url; 
	private String 			variables; 
	
	private GetThread			mThread = null;
	private PostHandler 		handler;
	
	private HttpURLConnection   mConnection;
	
	public HTTP_Request(String url, String variables) {
		this.url = url;
		this.variables = "";
		
		if (variables != null)
			this.variables = variables;
	}
	
	/**
	 * For a map holding city mapped to "New York" this yields city=New+York; pair order follows
	 * the map's iteration order.
	 */
	public HTTP_Request(String url, Map<String, String> variables) {
		this.url = url;
		this.variables = "";
		
		try {
			if (variables != null) {
				StringBuilder	b = new StringBuilder();
				Set<String>		keys = variables.keySet();
				Iterator<String> i = keys.iterator();
				while(i.hasNext()) {
					String key = i.next();
					b.append(key);
					b.append("=");
					b.append(URLEncoder.encode(variables.get(key), "UTF-8"));
					
					if (i.hasNext()) 
						b.append("&");
				}
				
				this.variables = b.toString();
			}
		}
		catch (UnsupportedEncodingException e) {
			Log.e("HTTP_Request", "Unsupported Encoding Exception");
		}
	}	
	
	public HTTP_Request(String url) {
		this(url, (Map<String, String>)null);
	}
		
	public void setHandler(PostHandler h) {
		handler = h;
	}
	
	/**
	 * An empty variables string leaves url unchanged; otherwise the query follows a ? separator.
	 */
	public void go()
	{
		if (!variables.equals(""))
			url += "?" + variables;
		
		mThread = new GetThread(url, handler);
		mThread.start();
	}
	
	public void stop()
	{
		// Stop Thread
		try {
			if (mThread != null)
			{
				if (mConnection != null)
					mConnection.disconnect();
				
				mThread.stop();
			}
		}
		catch (Exception e) {
			
		}
	}
		
	/**
	 * Inner rather than static, so it can store its connection in the enclosing request's
	 * mConnection, where stop finds it.
	 */
	class GetThread extends Thread
	{
		private String					strUrl = "";

		private PostHandler		handler = null;
		
		public GetThread(String url, PostHandler h) {
			strUrl = url;
			handler = h;
		}
		
		public void run()
		{
			try {
				// Open a URL connection.
				URL url = new URL(strUrl);				
				mConnection = (HttpURLConnection) url.openConnection();
				
				// Set URL connection properties.
				mConnection.setDoInput(true);
				mConnection.setDoOutput(true);				
				mConnection.setRequestMethod("GET");
				mConnection.setRequestProperty("Content-type", "text/plain;charset=ISO-8859-1");
				mConnection.setRequestProperty("Accept", 	  "text/xml; application/xml; text/plain");
				
				// Connect.
				mConnection.connect();
				
				// Get response as a stream.
				ByteArrayOutputStream  baos = new ByteArrayOutputStream();
				byte[] baBuffer = new byte[8192];
				int    iRead;
				String strResponse;
																		
				// Get input stream 
				InputStream inStream = mConnection.getInputStream();				

				// Collects the body in memory, 8 KB per read, until read returns -1; toString then
				// decodes it with the platform default charset.
				for (;;) {
					// Read buffer.
					iRead = inStream.read(baBuffer);
					if (iRead <= 0) break;
					
					if (iRead > 0) {
						// Write to byte array output stream
						baos.write(baBuffer, 0, iRead);						
					}						
				}
				
				// Get the URL string.
				strResponse = baos.toString();
				
				// Close the input stream.
				inStream.close();
				
				// Disconnect.
				mConnection.disconnect();				
				
				// Pass response to post handler.
				if (handler != null)
					handler.run(strResponse);
				
			}
			catch (Exception e) {
				// Pass error string to post handler.
				if (handler != null)
					handler.error(-1, e.getMessage());				
			}				
		}
	}
		

	/**
	 * Concrete with empty methods, so callers override only the callbacks they need; these run on
	 * the request thread.
	 */
	public static class PostHandler {
		public void status(String status) {	}
		public void error(int errorCode, String description) {	}
		
		public void run(String response) {	}
	}
	
}
