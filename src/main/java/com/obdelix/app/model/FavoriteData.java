/*
 * Models a saved favourite that is either a bus number alone or a bus number at a station, and
 * converts it to and from text. toString joins the two parts' own strings with '#', and
 * setStringToData splits on '#' to rebuild them. If there is no '#', it falls back to the
 * bus-number-only form when the text holds BusNum.SPLIT_CODE.
 */
package com.obdelix.app.model;

public class FavoriteData {

	static public int TYPE_BUSNUM = 0;
	static public int TYPE_STATION_AND_BUSNUM = 1;
	static public String SPLIT_BUS_AND_STATION = "#";

	/**
	 * Selects which fields are read. TYPE_BUSNUM reads only busnum, and TYPE_STATION_AND_BUSNUM
	 * reads both. The no-argument constructor leaves it at 0, which equals TYPE_BUSNUM with a null
	 * busnum.
	 */
	public int type;

	public BusNum busnum;
	public Station station;

	public FavoriteData() {
		busnum = null;
		station = null;
	}

	public FavoriteData(BusNum busnum) {
		this.station = null;
		this.type = TYPE_BUSNUM;
		this.busnum = busnum;
	}

	public FavoriteData(BusNum busnum, Station station) {
		this.type = TYPE_STATION_AND_BUSNUM;
		this.busnum = busnum;
		this.station = station;
	}

	public String getUIViewString() {
		if (type == TYPE_BUSNUM)
			return busnum.num;
		else if (type == TYPE_STATION_AND_BUSNUM) {
			// Station name and bus number on two lines with CRLF, e.g. "Main St\r\n(100)".
			return station.name + "\r\n" + "(" + busnum.num + ")";
		} else
			return null;
	}

	// Fills this object from its stored string form; returns this, or null if parsing fails
	public FavoriteData setStringToData(String receivedStr) {

		if (receivedStr.contains(SPLIT_BUS_AND_STATION)) {
			String[] splitStr = receivedStr.split(SPLIT_BUS_AND_STATION);
			// split drops trailing empty strings, so text like "a#" yields one element and returns
			// this before type or fields are set.
			if (splitStr == null || splitStr.length <= 1)
				return this;

			this.type = TYPE_STATION_AND_BUSNUM;
			busnum = new BusNum().setStringToData(splitStr[0]);
			station = new Station().setStringToData(splitStr[1]);
			// A failed parse of either part makes the whole result null.
			if (busnum == null || station == null)
				return null;

		} else if (receivedStr.contains(BusNum.SPLIT_CODE)) {
			busnum = new BusNum().setStringToData(receivedStr);
			this.type = TYPE_BUSNUM;
			if (busnum == null)
				return null;

		} else return null;

		return this;
	}

	@Override
	public String toString() {

		if(type == TYPE_BUSNUM)
			return busnum.toString();
		else if (type == TYPE_STATION_AND_BUSNUM){
			return busnum.toString() + SPLIT_BUS_AND_STATION + station.toString();
		} else
			return null;
	}
}
