/*
 * Describes a native color palette as steps, each with an RGBA color whose channels are floats
 * from 0 to 1, and sends them to the native palette through a command queue. Entries come either
 * from Entry objects or from a JSON array of {step, color} objects with channels from 0 to 255.
 * Both paths fill a contiguous JNA structure array and pass it, with its count, to the same native
 * set-entries call. An empty input makes no native call. destroy frees the native palette once,
 * also when reached from finalize.
 */
package com.weather.pangea.renderer.v2;

import com.sun.jna.Pointer;
import com.sun.jna.ptr.PointerByReference;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Palette {
	
	public static class Color {
		
		public final float alpha;
		public final float blue;
		public final float green;
		public final float red;
		
		public Color(float red, float green, float blue, float alpha) {
			this.red = red;
			this.green = green;
			this.blue = blue;
			this.alpha = alpha;
		}
		
		/**
		 * Splits an ARGB int with Android's Color helpers and scales each channel to 0..1; for
		 * example 0xFF00FF00 gives alpha 1, red 0, green 1, blue 0.
		 */
		public Color(int color) {
			this.red = android.graphics.Color.red(color) / 255f;
			this.green = android.graphics.Color.green(color) / 255f;
			this.blue = android.graphics.Color.blue(color) / 255f;
			this.alpha = android.graphics.Color.alpha(color) / 255f;
		}
	}
	
	public static class Entry {
		
		public final Color color;
		public final float step;
		
		public Entry(float step, Color color) {
			this.step = step;
			this.color = color;
		}
	}
	
	public enum Kind {
		INTERPOLATED(0),
		STEPPED(1);
		
		/**
		 * The integer that the native palette calls receive for this kind.
		 */
		final int value;
		
		Kind(int value) {
			this.value = value;
		}
	}
	
	final Pointer handle;
	private final AtomicBoolean destroyed = new AtomicBoolean(false);
	
	Palette(Pointer handle) {
		this.handle = handle;
	}
	
	public void changeKind(RendererCommandQueue queue, Kind kind) {
		Bridge.checkError(Bridge.INSTANCE.pangea_palette_change_kind(handle, queue.handle, kind.value),
				"could not change palette kind");
	}
	
	public void decodeJSON(RendererCommandQueue queue, String paletteString) throws JSONException {
		JSONArray paletteJSON = new JSONArray(paletteString);
		int entriesCount = paletteJSON.length();
		if (entriesCount == 0) {
			return;
		}
		
		Bridge.PaletteEntryByReference entries = new Bridge.PaletteEntryByReference();
		// toArray lays out entriesCount structures in one block of native memory, with entries as
		// the first of them, so passing entries hands over the whole array.
		Bridge.PaletteEntry[] entriesValues = (Bridge.PaletteEntry[]) entries.toArray(entriesCount);
		JSONObject entryJSON;
		JSONObject colorJSON;
		
		for (int i = 0; i < entriesCount; i++) {
			// Each array item has to be a JSON object, or getJSONObject throws JSONException; a
			// missing step defaults to 0.
			entryJSON = paletteJSON.getJSONObject(i);
			entriesValues[i].step = (float) entryJSON.optDouble("step", 0);
			colorJSON = entryJSON.optJSONObject("color");
			
			if (colorJSON != null) {
				// Channels are divided by 255, so red 255 becomes 1.0 and 128 about 0.502. A
				// missing alpha defaults to 255, fully opaque, and a missing red, green or blue
				// defaults to 0.
				entriesValues[i].r = (float) (colorJSON.optDouble("red", 0) / 255);
				entriesValues[i].g = (float) (colorJSON.optDouble("green", 0) / 255);
				entriesValues[i].b = (float) (colorJSON.optDouble("blue", 0) / 255);
				entriesValues[i].a = (float) (colorJSON.optDouble("alpha", 255) / 255);
			} else {
				// An entry with no color object becomes opaque black.
				entriesValues[i].r = 0;
				entriesValues[i].g = 0;
				entriesValues[i].b = 0;
				entriesValues[i].a = 1;
			}
		}
		
		final size_t count = new size_t(entriesCount);
		Bridge.checkError(Bridge.INSTANCE.pangea_palette_set_entries(handle, queue.handle, entries, count),
				"could not decode JSON palette");
	}
	
	public void destroy() {
		if (!destroyed.getAndSet(true)) {
			Bridge.checkError(Bridge.INSTANCE.pangea_renderer_destroy_palette(new PointerByReference(handle)),
					"could not destroy the palette");
		}
	}
	
	@Override
	protected void finalize() throws Throwable {
		destroy();
		super.finalize();
	}
	
	public void setEntries(RendererCommandQueue queue, Entry[] entriesArray) {
		int entriesCount = entriesArray.length;
		if (entriesCount == 0) {
			return;
		}
		
		Bridge.PaletteEntryByReference entries = new Bridge.PaletteEntryByReference();
		Bridge.PaletteEntry[] entriesValues = (Bridge.PaletteEntry[]) entries.toArray(entriesCount);
		Entry entry;
		
		for (int i = 0; i < entriesCount; i++) {
			entry = entriesArray[i];
			// Values are copied as they are, with no scaling, since Color already stores channels
			// in 0..1.
			entriesValues[i].step = entry.step;
			entriesValues[i].r = entry.color.red;
			entriesValues[i].g = entry.color.green;
			entriesValues[i].b = entry.color.blue;
			entriesValues[i].a = entry.color.alpha;
		}
		
		final size_t count = new size_t(entriesCount);
		Bridge.checkError(Bridge.INSTANCE.pangea_palette_set_entries(handle, queue.handle, entries, count),
				"could not set palette entries");
	}
	
}
