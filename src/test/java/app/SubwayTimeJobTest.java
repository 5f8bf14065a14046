package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdelix.app.R;
import com.obdelix.app.model.BusNumDetail;
import com.obdelix.app.model.Station;
import com.obdelix.app.model.TimeTableResult;
import com.obdelix.app.ui.StationBusDialogFragment;
import com.obdelix.app.ui.TimeFragment;

import java.time.Duration;
import java.time.LocalTime;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.bus.ui.StationBusDialogClickListener;
import app.bus.ui.TimeItemAdapter;
import app.viewmodel.BusListViewModel;
import databinding.TimeFragmentBinding;
import stubserver.StubServer;
import testutil.AppRun;

/**
 * J12, the subway timetable (TimeFragment): the stop panel's timetable control (the one the panel
 * wires in the builds whose timetable is on; this Incheon build links it to the subway app instead)
 * opens the timetable of the selected line's station, both directions, for the checked day type.
 */
@RunWith(RobolectricTestRunner.class)
public class SubwayTimeJobTest {

    /** trains a day in each direction at 주안 in the stub's timetable: weekday, Saturday, Sunday */
    private static final int[] TRAINS = {181, 136, 109};

    /**
     * Set by openTimetable; shown and dayTypeLabel work only after it has run.
     */
    private Activity activity;
    /**
     * Local time just before the timetable is requested, the earliest moment its next-train mark
     * could have been computed.
     */
    private LocalTime opened;

    @After
    public void stopServer() {
        StubServer.stop();
    }

    /** Starts the app, selects line 1001's 주안 and takes the stop panel's timetable control. */
    private TimeFragment openTimetable() throws Exception {
        activity = AppRun.launch(new Intent(Intent.ACTION_MAIN));
        // Route 523 is listed on the start screen; tapping it brings up the stop panel searched
        // for below.
        assertTrue(AppRun.tap(activity, "523"));
        // a user takes a moment before the next tap (a new route's scroll restore waits 100 ms)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        StationBusDialogFragment panel = null;
        // The panel is a child fragment of the current destination; the last
        // StationBusDialogFragment found is used.
        for (Fragment child : shown().getChildFragmentManager().getFragments()) {
            if (child instanceof StationBusDialogFragment) {
                panel = (StationBusDialogFragment) child;
            }
        }
        BusListViewModel viewModel = panel.getShareViewModel();
        BusNumDetail line = new BusNumDetail();
        line.num = "1호선";
        line.route_id = "1001";
        Station station = new Station();
        station.name = "주안";
        station.code = "1001000156";
        // The line detail and the station go straight into the panel's shared view model; the
        // timetable opened below is for this pair, as the title check confirms.
        viewModel.selectedDetailLive.setValue(line);
        viewModel.selectedStationLive.setValue(station);
        AppRun.settle();
        // A further second lets what the new selection posted run before the control is used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        opened = LocalTime.now();
        // Called with a null view, the panel's listener makes TimeFragment the new current
        // destination.
        new StationBusDialogClickListener(panel, 0).onClick(null);
        AppRun.settle();
        return (TimeFragment) shown();
    }

    private Fragment shown() {
        // The current destination is the primary navigation fragment of the nav host's child
        // manager.
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.myNavHostFragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private String dayTypeLabel(int index) {
        // The labels of R.array.time_day_type share the TRAINS order, weekday, Saturday, Sunday,
        // as the counts checked after tapping them show.
        return activity.getResources().getStringArray(R.array.time_day_type)[index];
    }

    @Test
    public void theTimetableShowsBothDirectionsOfTheCheckedDayType() throws Exception {
        TimeFragmentBinding binding = openTimetable().getBinding();
        assertTrue(AppRun.texts(activity).contains("주안 시간표 \n"));
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        // Maps today onto the TRAINS order: Sunday gives 2, Saturday gives 1 and any other day
        // gives 0.
        int today = day == Calendar.SUNDAY ? 2 : day == Calendar.SATURDAY ? 1 : 0;
        assertEquals(today, binding.radioDayType.getCheckedIndex());
        // Progress is hidden once both direction lists are filled.
        assertEquals(View.GONE, binding.progress.getVisibility());
        assertEquals(TRAINS[today], binding.recyclerFirst.getAdapter().getItemCount());
        assertEquals(TRAINS[today], binding.recyclerSecond.getAdapter().getItemCount());
        // The next day type in the cycle: for example, today 2 (Sunday) gives 0, so the weekday
        // lists of 181 trains are loaded.
        int other = (today + 1) % 3;
        assertTrue(AppRun.tap(activity, dayTypeLabel(other)));
        assertEquals(TRAINS[other], binding.recyclerFirst.getAdapter().getItemCount());
        assertEquals(TRAINS[other], binding.recyclerSecond.getAdapter().getItemCount());
    }

    @Test
    public void theNextTrainStandsOutAndIsInView() throws Exception {
        TimeFragmentBinding binding = openTimetable().getBinding();
        // LocalTime.toString starts with HH:mm. The mark was computed between before and after, so
        // each check below uses the bound that holds whenever that happened.
        String before = opened.toString().substring(0, 5);
        String after = LocalTime.now().toString().substring(0, 5);
        for (RecyclerView recycler : new RecyclerView[]{binding.recyclerFirst, binding.recyclerSecond}) {
            List<TimeTableResult> times = ((TimeItemAdapter) recycler.getAdapter()).times;
            // Starting at size means no train is marked, as when all have left.
            int next = times.size();
            for (int i = 0; i < times.size(); i++) {
                if (times.get(i).isColorTime()) {
                    next = i;
                    break;
                }
            }
            // trains up to the marked one had left when the list was made, the marked one had not
            if (next > 0) {
                // Zero-padded HH:mm strings sort in time order, so compareTo works as a time
                // comparison.
                assertTrue(times.get(next - 1).getArvlHm().substring(0, 5).compareTo(after) <= 0);
            }
            if (next < times.size()) {
                assertTrue(times.get(next).getArvlHm().substring(0, 5).compareTo(before) > 0);
                LinearLayoutManager layout = (LinearLayoutManager) recycler.getLayoutManager();
                // The marked train lies within the list's visible positions, so it was scrolled
                // into view.
                assertTrue(layout.findFirstVisibleItemPosition() <= next && next <= layout.findLastVisibleItemPosition());
            }
        }
    }

    @Test
    public void aTimeIsAfterOnlyWhenStrictlyLaterAndItsSecondsDoNotCount() {
        // isTimeAfter is strict: equal minutes give false, and seconds in the string are ignored,
        // so 09:30:59 is not after 9:30.
        assertTrue(TimeFragment.isTimeAfter("09:30", 9, 15));
        assertFalse(TimeFragment.isTimeAfter("09:30", 9, 30));
        assertTrue(TimeFragment.isTimeAfter("10:05", 9, 59));
        assertFalse(TimeFragment.isTimeAfter("08:59", 9, 0));
        assertFalse(TimeFragment.isTimeAfter("09:30:59", 9, 30));
    }

    @Test
    public void aFailedRequestEndsTheWaitWithEmptyLists() throws Exception {
        TimeFragmentBinding binding = openTimetable().getBinding();
        int today = binding.radioDayType.getCheckedIndex();
        // With the stub stopped, the request for the next day type fails.
        StubServer.stop();
        assertTrue(AppRun.tap(activity, dayTypeLabel((today + 1) % 3)));
        // The failure still hides progress and empties both lists instead of keeping the previous
        // day type's trains.
        assertEquals(View.GONE, binding.progress.getVisibility());
        assertEquals(0, binding.recyclerFirst.getAdapter().getItemCount());
        assertEquals(0, binding.recyclerSecond.getAdapter().getItemCount());
    }
}
