/*
 * Gson binding for one region row, with every key kept as a string and unset keys left null.
 */
package com.obdelix.app.model.mise;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class City {

    @SerializedName("DSTRCT_CODE")
    @Expose
    public String dSTRCTCODE;
    @SerializedName("MARK_Y")
    @Expose
    public String mARKY;
    @SerializedName("MARK_X")
    @Expose
    public String mARKX;
    @SerializedName("PM10_CAI")
    @Expose
    public String pM10CAI;
    @SerializedName("PM25_CAI")
    @Expose
    public String pM25CAI;
    @SerializedName("O3_CAI")
    @Expose
    public String o3CAI;
    @SerializedName("NO2_CAI")
    @Expose
    public String nO2CAI;
    @SerializedName("CO_CAI")
    @Expose
    public String cOCAI;
    @SerializedName("SO2_CAI")
    @Expose
    public String sO2CAI;
    @SerializedName("GEO_NAME")
    @Expose
    public String gEONAME;
    @SerializedName("CAI")
    @Expose
    public String cAI;

    /**
     * Labels and values run together with no separators, e.g. "cOCAI: 1sO2CAI: 2pM10CAI: ..."; a
     * null field prints as "null".
     */
    @Override
    public String toString() {
        return "cOCAI: "+cOCAI+"sO2CAI: "+sO2CAI+"pM10CAI: "+pM10CAI+"gEONAME: "+gEONAME+"dSTRCTCODE: "+dSTRCTCODE+"mARKY: "+mARKY+"mARKX: "+mARKX+"o3CAI: "+o3CAI+"cAI: "+cAI+"pM25CAI: "+pM25CAI+"nO2CAI: "+nO2CAI;
    }
}
