/*
 * Holds the timetable screen's views, found by the caller; the root is private and reached only
 * through getRoot.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obdelix.lib.widget.RadioGridGroup;

/**
 * View binding of layout time_fragment; TimeFragment looks its views up and builds it.
 * recyclerFirst lists the first direction's times, recyclerSecond the second's.
 */
public final class TimeFragmentBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ProgressBar progress;
    public final RadioGridGroup radioDayType;
    public final RecyclerView recyclerFirst;
    public final RecyclerView recyclerSecond;
    public final Toolbar toolbar;

    /**
     * recyclerFirst and recyclerSecond are both RecyclerViews, so swapping them compiles and shows
     * each direction's times in the other list.
     */
    public TimeFragmentBinding(LinearLayout rootView, ProgressBar progress, RadioGridGroup radioDayType,
            RecyclerView recyclerFirst, RecyclerView recyclerSecond, Toolbar toolbar) {
        // Stored as given with no null check; a missing view surfaces only when its field is used.
        this.rootView = rootView;
        this.progress = progress;
        this.radioDayType = radioDayType;
        this.recyclerFirst = recyclerFirst;
        this.recyclerSecond = recyclerSecond;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
