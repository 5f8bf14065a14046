/*
 * Gson binding for one measurement entry: a name, a value, and date text under MESURE_DT and its
 * _EN, _CN and _JP keys. All are kept exactly as the JSON string supplies them.
 */
package com.obdelix.app.model.mise;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Weather {

    @SerializedName("MSRIEM_NM")
    @Expose
    public String mSRIEMNM;
    @SerializedName("MESURE_DT")
    @Expose
    public String mESUREDT;
    @SerializedName("MESURE_VALUE")
    @Expose
    public String mESUREVALUE;
    @SerializedName("MESURE_DT_EN")
    @Expose
    public String mESUREDTEN;
    @SerializedName("MESURE_DT_CN")
    @Expose
    public String mESUREDTCN;
    @SerializedName("MESURE_DT_JP")
    @Expose
    public String mESUREDTJP;

}
