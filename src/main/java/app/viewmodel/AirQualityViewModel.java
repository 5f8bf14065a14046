package app.viewmodel;

import androidx.lifecycle.C_2;
import androidx.lifecycle.ViewModel;

import com.obdelix.app.model.mise.CAIData;
import com.obdelix.app.model.mise.GEOData;

import java.util.List;

public final class AirQualityViewModel extends ViewModel  {
    public final C_2 liveData = new C_2();
    public List items;
    public CAIData caiInfo;
    
    /**
     * Reads from liveData, not the items field, so the two can differ.
     */
    public final List getItems() {
        return (List)liveData.d();
    }
    public GEOData geoInfo;
}
