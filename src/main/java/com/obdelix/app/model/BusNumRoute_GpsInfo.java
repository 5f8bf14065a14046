/*
 * Pairs a route id with an insertion-ordered map of BusNumRouteGps entries keyed by string; the
 * constructor keeps both references as given.
 */
package com.obdelix.app.model;

import java.util.LinkedHashMap;

public class BusNumRoute_GpsInfo {
	
	public String routeId;
	public LinkedHashMap<String, BusNumRouteGps> gpsList;
	
	public BusNumRoute_GpsInfo(String routeId, LinkedHashMap<String, BusNumRouteGps> gpsList) {
		this.routeId = routeId;
		this.gpsList = gpsList;
	}

}
