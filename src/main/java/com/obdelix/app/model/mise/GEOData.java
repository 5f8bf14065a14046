/*
 * Gson wrapper whose JSON "rows" array becomes citylist, which stays null if the key is absent.
 */
package com.obdelix.app.model.mise;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GEOData {

    @SerializedName("rows")
    @Expose
    public List<City> citylist = null;

}
