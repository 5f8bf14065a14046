/*
 * Holds dust-information state for a district: a LiveData for district values, plus plain fields
 * for all-district data, a cached copy of it, one district's info and its name.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.obdelix.app.model.mise.SeoulDustGuAllData;
import com.obdelix.app.model.mise.SeoulDustGuInfo;

public final class DustInfoViewModel extends ViewModel {
    public final MutableLiveData guLiveData = new MutableLiveData();
    public SeoulDustGuAllData guAllData;
    public SeoulDustGuAllData guAllDataCache;
    public SeoulDustGuInfo guInfo;

    public String guName;
}
