/*
 * Bridges a RadioGridGroup change to TimeFragment: every change, whatever its id, triggers one
 * loadSubwayTimes call. That call takes no argument, so the fragment has to read the chosen day
 * type from its own state.
 */
package callbacks;

import com.obdelix.app.ui.TimeFragment;
import com.obdelix.lib.widget.RadioGridGroup;

import radiogrid.OnCheckedChangeListener;

/** TimeFragment's day-type listener: another day type loads that day's timetable. */
public final class TimeFragmentCheckedListener implements OnCheckedChangeListener {
    public final TimeFragment fragment;

    public TimeFragmentCheckedListener(TimeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGridGroup group, int checkedId) {
        fragment.loadSubwayTimes();
    }
}
