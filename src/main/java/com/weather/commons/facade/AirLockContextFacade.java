package com.weather.commons.facade;

/**
 * A wrapper around all the objects that AirLock Vendor classes will need.
 */
public class AirLockContextFacade {

	private PlusThreeFacade plusThreeFacade;
	
	/**
	 * The facade is stored unchecked, so a null argument is later returned as null.
	 */
	public AirLockContextFacade(PlusThreeFacade plusThreeFacade) {
		this.plusThreeFacade = plusThreeFacade;
	}

	public PlusThreeFacade getPlusThreeFacade() {
		return plusThreeFacade;
	}
	
	
}
