/*
 * Holds air-quality screen state: a LiveData of areas, which getItems reads back as a list, plus
 * plain fields for CAI, geo and weather data.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.obdelix.app.model.mise.CAIData;
import com.obdelix.app.model.mise.GEOData;
import com.obdelix.app.model.mise.Weather;

import java.util.List;

public final class AirQualityViewModel extends ViewModel  {
    public final MutableLiveData liveData = new MutableLiveData();
    public CAIData caiInfo;
    
    /**
     * The areas held in liveData (Kotlin reads them as items).
     */
    public final List<String> getItems() {
        // Unchecked cast of the LiveData value; returns null while nothing has been posted.
        return (List)liveData.getValue();
    }
    public GEOData geoInfo;
    public List<Weather> weathers;
}
