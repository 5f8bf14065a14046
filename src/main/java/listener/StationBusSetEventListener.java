/*
 * A tab-selection listener whose unselect and reselect callbacks default to doing nothing, so
 * implementers supply only onTabSelected.
 */
package listener;

import com.google.android.material.tabs.TabLayout;

/** The direction tabs of the stop panel: only a newly selected tab acts. */
public interface StationBusSetEventListener extends TabLayout.OnTabSelectedListener {
    @Override
    default void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    default void onTabReselected(TabLayout.Tab tab) {
    }
}
