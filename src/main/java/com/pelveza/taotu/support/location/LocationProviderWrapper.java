/*
 * Passes getLocation through to the wrapped provider but keeps its own selected city, which
 * setCity writes and getSelectedCity returns; the city is null until set.
 */
package com.pelveza.taotu.support.location;

import android.support.annotation.NonNull;

import com.pelveza.taotu.bean.Location;

public class LocationProviderWrapper implements LocationProvider {
	City city;
	LocationProvider mBase;
	
	public LocationProviderWrapper(LocationProvider base){
		mBase = base;
	}

	@NonNull
	public void setCity(City city) {
		this.city = city;
	}
	
	@Override
	public Location getLocation() {
		return mBase.getLocation();
	}

	@Override
	public City getSelectedCity() {
		return city;
	}
}
