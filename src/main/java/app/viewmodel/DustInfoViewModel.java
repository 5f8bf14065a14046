package app.viewmodel;

import androidx.lifecycle.C_2;
import androidx.lifecycle.ViewModel;

import com.obdelix.app.model.mise.SeoulDustGuAllData;
import com.obdelix.app.model.mise.SeoulDustGuInfo;

/**
 * Public mutable fields with no checks; any holder can replace them.
 */
public final class DustInfoViewModel extends ViewModel {
    public final C_2 guLiveData = new C_2();
    public SeoulDustGuAllData guAllData;
    public SeoulDustGuAllData guAllDataCache;
    public SeoulDustGuInfo guInfo;

    public String guName;
}
