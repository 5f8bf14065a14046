/*
 * Receives the subway timetable reply and turns it into the two direction lists on screen.
 * onResponse and onFailure both reduce the outcome to a list, which is empty when nothing usable
 * arrived, and post showTimes to the main looper. showTimes splits the list and calls fill once
 * per list; fill marks the next train and queues the scroll.
 */
package callback;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obdelix.app.model.SubwayStationTime;
import com.obdelix.app.model.TimeTableResult;
import com.obdelix.app.ui.TimeFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.bus.ui.TimeFragmentRunnable;
import app.bus.ui.TimeItemAdapter;
import databinding.TimeFragmentBinding;
import kotlin.jvm.internal.Ref;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import util.AppLog;

/**
 * Retrofit callbacks of the app's screens, told apart by kind. Kind 16 is TimeFragment's subway
 * timetable: the reply's times are split by direction (updnLine "1" into recyclerFirst, the
 * others into recyclerSecond), the first train after now is marked and scrolled to, and the
 * progress bar is hidden. The lists are filled on the main thread.
 */
public final class ApiCallback implements Callback<SubwayStationTime> {
    public final int kind;
    /**
     * Must be a TimeFragment, because showTimes casts it without a check.
     */
    public final Object target;

    public ApiCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onResponse(Call<SubwayStationTime> call, Response<SubwayStationTime> response) {
        SubwayStationTime body = response.body();
        // A null body, as for an error reply, or a null result list becomes an empty list, so the
        // screen still leaves its loading state.
        List<TimeTableResult> times = body != null && body.getResultList() != null ? body.getResultList() : new ArrayList<>();
        new Handler(Looper.getMainLooper()).post(() -> showTimes(times));
    }

    @Override
    public void onFailure(Call<SubwayStationTime> call, Throwable t) {
        AppLog.logError(this, "subwayTime failed: " + t);
        // A failure also posts an empty list, which hides the progress bar and leaves both lists
        // without rows.
        new Handler(Looper.getMainLooper()).post(() -> showTimes(new ArrayList<>()));
    }

    private void showTimes(List<TimeTableResult> times) {
        TimeFragment fragment = (TimeFragment) target;
        // The reply may come after the screen was left.
        if (!fragment.isSafe()) {
            return;
        }
        TimeFragmentBinding binding = fragment.getBinding();
        binding.progress.setVisibility(View.GONE);
        List<TimeTableResult> first = new ArrayList<>();
        List<TimeTableResult> second = new ArrayList<>();
        // An updnLine of "1" goes to the first list; any other value, null included, goes to the
        // second, so "2" ends up in the second list.
        for (TimeTableResult time : times) {
            ("1".equals(time.getUpdnLine()) ? first : second).add(time);
        }
        // One clock reading serves both lists, so both are compared against the same minute.
        Calendar now = Calendar.getInstance();
        fill(fragment, binding.recyclerFirst, first, now, 0);
        fill(fragment, binding.recyclerSecond, second, now, 1);
    }

    private static void fill(TimeFragment fragment, RecyclerView recycler, List<TimeTableResult> times, Calendar now, int kind) {
        // element starts at 0 and stays 0 when no time qualifies, so the runnable then gets the
        // first row.
        Ref.IntRef next = new Ref.IntRef();
        int hour = now.get(Calendar.HOUR_OF_DAY);
        int minute = now.get(Calendar.MINUTE);
        for (int i = 0; i < times.size(); i++) {
            String hm = times.get(i).getArvlHm();
            // Only the first qualifying time is marked; the break leaves later entries as they
            // were.
            if (hm != null && TimeFragment.isTimeAfter(hm, hour, minute)) {
                times.get(i).setColorTime(true);
                next.element = i;
                break;
            }
        }
        recycler.setAdapter(new TimeItemAdapter(fragment, times));
        // Posted so that it runs after the adapter has been set; a kind of 0 or 1 tells it which
        // list this is.
        recycler.post(new TimeFragmentRunnable(fragment, next, kind));
    }
}
