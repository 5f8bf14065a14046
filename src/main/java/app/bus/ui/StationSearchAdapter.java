/*
 * Binds a list of station search results to rows that show each station's name and short stop id,
 * and wires each row's tap to a shared click listener. Rows are inflated and bound by hand, so a
 * layout lacking either text view fails when the row is created.
 */
package app.bus.ui;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdelix.app.R;
import com.obdelix.app.model.StationSearchName;

import java.util.ArrayList;

import databinding.ListStationSearchItemBinding;
import listener.StationClickListener;

public final class StationSearchAdapter extends RecyclerView.Adapter {
    /**
     * Must be set before the adapter is used; getItemCount and binding read it with no null check.
     */
    public ArrayList<StationSearchName> items;
    public StationClickListener listener;

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Holders always come from onCreateViewHolder below, so the cast holds.
        StationSearchViewHolder holder = (StationSearchViewHolder) viewHolder;
        StationSearchName stationSearchName = items.get(position);
        StationClickListener listener = this.listener;

        ListStationSearchItemBinding binding = holder.binding;
        binding.textStationSearchItemName.setText(stationSearchName.name);
        String shortId = stationSearchName.shortBstopid;
        // A null or empty stop id is shown as an empty string, so a row with a null id displays
        // blank.
        if (shortId == null || shortId.length() == 0) {
            shortId = "";
        } else {
            shortId = stationSearchName.shortBstopid;
        }
        binding.textStationSearchItemBstopid.setText(shortId);
        // The listener captures the item and position at bind time, and the root layout covers the
        // whole row, so tapping anywhere reports that station.
        binding.rootLayout.setOnClickListener(new ResultClickListener(listener, stationSearchName, position, 1));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_station_search_item, parent, false);
        LinearLayout layout = (LinearLayout) inflate;
        // missingId tracks the lookup in progress, so the exception names whichever view was not
        // found first.
        int missingId = R.id.text_station_search_item_bstopid;
        TextView bstopidView = ViewBindings.findChildViewById(inflate, R.id.text_station_search_item_bstopid);
        if (bstopidView != null) {
            missingId = R.id.text_station_search_item_name;
            TextView nameView = ViewBindings.findChildViewById(inflate, R.id.text_station_search_item_name);
            if (nameView != null) {
                // The root layout is passed twice, as the binding's root and as rootLayout.
                return new StationSearchViewHolder(new ListStationSearchItemBinding(layout, layout, bstopidView, nameView));
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
