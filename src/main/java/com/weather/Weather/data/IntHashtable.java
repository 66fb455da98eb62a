package com.weather.Weather.data;

import java.util.Hashtable;

/** 
 * Integer-keyed hash table class that accepts primitive int keys
 * in addition to Integer keys.
 */
public class IntHashtable<F> extends Hashtable<Integer, F> {
	private static final long	serialVersionUID	= 6385021155304338924L;

	/**
	 * Constructor for integer-hashed Hastables
	 * @param size size of the hashtble, in bins.
	 */
	public IntHashtable(int size) {
		super(size);
	}

	/**
	 * Hashing with an integer.
	 * @param i
	 *            the key of the hash value
	 * @param f
	 *            the content of the hash value
	 */
	void put(int i, F f) {
		// Boxes the key and delegates to Hashtable, which rejects a null f with
		// NullPointerException.
		put(new Integer(i), f);
	}

	F get(int i) {
		return get(new Integer(i));
	}

}
