/*
 * Read-only source of a current Location and a selected City.
 */
package com.pelveza.taotu.support.location;

import com.pelveza.taotu.bean.Location;

public interface LocationProvider {
	public Location getLocation();
	public City getSelectedCity();
}
