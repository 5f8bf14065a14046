/*
 * Gson binding for one station record. Each field receives the JSON key named in its
 * @SerializedName. @Expose keeps the field when Gson is built to exclude fields without that
 * annotation. Every value stays a string, including the numeric-looking ones, so callers parse
 * numbers themselves and must handle null when a key is absent.
 */
package com.obdelix.app.model.mise;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CAIData {

    @SerializedName("DSTRCT_CODE")
    @Expose
    public String dSTRCTCODE;
    @SerializedName("MSRSTN_CODE")
    @Expose
    public String mSRSTNCODE;
    @SerializedName("MSRSTN_NM")
    @Expose
    public String mSRSTNNM;
    @SerializedName("MSRSTN_NM_EN")
    @Expose
    public String mSRSTNNMEN;
    @SerializedName("MSRSTN_NM_CN")
    @Expose
    public String mSRSTNNMCN;
    @SerializedName("MSRSTN_NM_JP")
    @Expose
    public String mSRSTNNMJP;
    @SerializedName("MSRSTN_LA")
    @Expose
    public String mSRSTNLA;
    @SerializedName("MSRSTN_LO")
    @Expose
    public String mSRSTNLO;
    @SerializedName("CAI")
    @Expose
    public String cAI;
    @SerializedName("PM10_VALUE")
    @Expose
    public String pM10VALUE;
    @SerializedName("PM25_VALUE")
    @Expose
    public String pM25VALUE;
    @SerializedName("O3_VALUE")
    @Expose
    public String o3VALUE;
    @SerializedName("NO2_VALUE")
    @Expose
    public String nO2VALUE;
    @SerializedName("CO_VALUE")
    @Expose
    public String cOVALUE;
    @SerializedName("SO2_VALUE")
    @Expose
    public String sO2VALUE;

}
