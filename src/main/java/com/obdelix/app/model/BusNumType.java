/*
 * Holds an integer type id, 0 by default, and a name taken from the constructor's tag or left
 * empty.
 */
package com.obdelix.app.model;

public class BusNumType {
	
	public int type_id = 0;
	public String type_name = "";
	
	public BusNumType() {
		type_name = "";
	}
	
	public BusNumType(int mapIndex, String tag) {
		type_name = tag;
	}
}
