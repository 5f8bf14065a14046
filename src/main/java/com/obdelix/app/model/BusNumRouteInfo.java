/*
 * Holds route details as public text fields, each starting as an empty string, so a reader never
 * meets null unless a caller assigns one.
 */
package com.obdelix.app.model;

public class BusNumRouteInfo {
	public String sBusLicense = "";
    public String sPreliminary = "";
    public String sNumberOfruns = "";
    public String sInterval = "";
    public String sStartingFirst = "";
    public String sStartingLast = "";
    public String sEndpointFirst = "";
    public String sEndpointLast = "";
    public String sStartStation = "";	// 기점 정류장
    public String sEndStation = "";		// 종점 정류장
    public String sBusCompany = "";
    public String sBusCompanyPhonenum = "";    
}
