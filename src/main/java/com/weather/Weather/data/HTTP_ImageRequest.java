/*
 * Downloads the resource at a URL on a background thread, saves its bytes into an app-private file
 * named by the caller, then reports to an optional PostHandler. Call setHandler before go, because
 * go passes the current handler to the new thread. stop halts the thread it last started. On
 * success the handler's run receives the string "completed"; on any exception its error receives
 * -1 and the exception message.
 */
package com.weather.Weather.data;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HTTP_ImageRequest
{
	private String url = "";
	private String filename = "";
		
	private GetThread			mThread = null;
	private PostHandler 		mHandler;
	private Context mContext = null;
	
	public HTTP_ImageRequest(Context c, String url, String strFilename) {
		this.mContext = c;
		this.url = url;
		this.filename = strFilename;
	}
	
	public void setHandler(PostHandler h) {
		mHandler = h;
	}
	
	public void setUrl(String url) {
		this.url = url;
	}
	
	public void go()
	{		 
		// Each call starts a fresh thread with the current url, filename and handler, and replaces
		// mThread, so stop reaches only the newest one.
		mThread = new GetThread(url, filename, mHandler, this,mContext);
		mThread.start();
	}
	
	public void stop()
	{
		// Stop Thread
		try {
			if (mThread != null)
				mThread.stop();
		}
		catch (Exception e) {
			
		}
	}
		
	static class GetThread extends Thread
	{
		private String					strUrl = "";
		private String strFilename = "";
		private Context context = null;

		private PostHandler		handler = null;
		
		public GetThread(String url, String filename, PostHandler h, HTTP_ImageRequest hst,Context cxt) {
			strUrl = url;
			handler = h;
			strFilename = filename;
			context = cxt;
		}
		
		public void run()
		{
			try {
				// Open a URL connection.
				URL url = new URL(strUrl);				
				HttpURLConnection connection = (HttpURLConnection) url.openConnection();
				
				// Set URL connection properties.
				connection.setDoInput(true);
				connection.setDoOutput(true);				
				connection.setRequestMethod("GET");
				connection.setRequestProperty("Content-type", "text/plain;charset=ISO-8859-1");
				connection.setRequestProperty("Accept", 	  "image/png;image/jpeg;image/gif");
				
				// Connect.
				connection.connect();
				
				// Get response as a stream.
				byte[] baBuffer = new byte[8192];
				int iRead;
																		
				// Get input stream 
				InputStream inStream = connection.getInputStream();				

				// Save to local disk
				FileOutputStream fileOutStream = context.openFileOutput(strFilename, 0);
				
				// Copies 8 KB chunks until read returns -1 at end of stream.
				for (;;) {
					// Read buffer.
					iRead = inStream.read(baBuffer);
					if (iRead <= 0) break;
					
					if (iRead > 0) {
						// Write to file output stream						
						fileOutStream.write(baBuffer, 0, iRead);						
					}						
				}
								
				// Close the input stream.
				inStream.close();							
				
				fileOutStream.flush();
				fileOutStream.close();
				baBuffer = null;				
				
				connection.disconnect();

				// Pass response to post handler.
				if (handler != null)
					handler.run("completed");
				
			}
			catch (Exception e) {
				// Pass error string to post handler.
				if (handler != null)
					handler.error(-1, e.getMessage());				
			}				
		}
		
	}
	
	/**
	 * Its methods are package-private, so concrete subclasses must sit in this package; callbacks
	 * run on the download thread.
	 */
	public static abstract class PostHandler {
		void status(String status) {	}
		void error(int errorCode, String description) {	}
		
		abstract void run(String response);
	}

	
}
