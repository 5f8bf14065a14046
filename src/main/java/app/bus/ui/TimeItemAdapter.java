/*
 * Shows a timetable list: one row for each entry, in list order.
 */
package app.bus.ui;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obdelix.app.R;
import com.obdelix.app.model.TimeTableResult;
import com.obdelix.app.ui.TimeFragment;

import java.util.List;

import itembinding.ItemTimeBinding;

/**
 * The times of one direction of the subway timetable (TimeFragment), one row each; the next train
 * (isColorTime) stands out.
 */
public final class TimeItemAdapter extends RecyclerView.Adapter<TimeItemViewHolder> {
    public final TimeFragment fragment;
    public final List<TimeTableResult> times;

    public TimeItemAdapter(TimeFragment fragment, List<TimeTableResult> times) {
        this.fragment = fragment;
        // The list is kept by reference, so a change to it shows only after the adapter is
        // notified.
        this.times = times;
    }

    @Override
    public TimeItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TimeItemViewHolder(fragment, ItemTimeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(TimeItemViewHolder holder, int position) {
        TimeTableResult time = times.get(position);
        // A null value and any value of five characters or fewer are shown unchanged. Longer
        // values are cut, so 05:32:10 becomes 05:32.
        String hm = time.getArvlHm();
        // "HH:mm:ss" is shown as "HH:mm"
        holder.binding.timeText.setText(hm != null && hm.length() > 5 ? hm.substring(0, 5) : hm);
        // Colour and weight are set on both branches, because a recycled holder would otherwise
        // keep the highlight of an earlier next-train row.
        boolean next = time.isColorTime();
        holder.binding.timeText.setTextColor(ContextCompat.getColor(holder.itemView.getContext(),
                next ? R.color.colorPrimary : R.color.text_normal));
        holder.binding.timeText.setTypeface(null, next ? Typeface.BOLD : Typeface.NORMAL);
    }

    @Override
    public int getItemCount() {
        // The row count follows the list, so an empty list shows no rows.
        return times.size();
    }
}
