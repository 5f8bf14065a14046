/*
 * Binds bus arrival rows for a station dialog in one of two layouts, chosen by the expanded flag
 * given to the constructor. onCreateViewHolder inflates the matching layout and builds its binding
 * by hand, and onBindViewHolder casts the holder back to the same type, so both methods must keep
 * switching on that one flag. Binding reads the selected route from the fragment's shared view
 * model to highlight matching rows. AppVariants switches choose between message text, a compact
 * single line and a two-line timeline. Each row gets a StationBusItemClickListener, with action 0
 * for expanded rows and 1 for simple ones.
 */
package app.bus.ui;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdelix.app.R;
import app.bus.adapter.BusRouteDiffCallback;
import util.StringUtils;
import app.install.AppVariants;
import com.obdelix.app.model.BusNum;
import com.obdelix.app.model.BusNumAtStation;
import com.obdelix.app.model.BusNumDetail;
import com.obdelix.app.ui.StationBusDialogFragment;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import databinding.ItemStationBusNumBinding;
import databinding.ItemStationBusNumMBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class BusNumAtStationAdapter extends ListAdapter<BusNumAtStation, RecyclerView.ViewHolder> {
    /**
     * Fixed for the adapter's life; a holder from one layout bound as the other would fail its
     * cast in onBindViewHolder.
     */
    public final boolean expanded;
    /**
     * Supplies resources, the shared view model's selected route and the click target; simple
     * holders also receive it when created.
     */
    public final StationBusDialogFragment fragment;

    public BusNumAtStationAdapter(StationBusDialogFragment stationBusDialogFragment, boolean expanded) {
        // ListAdapter compares each submitted list through this callback; the 1 is passed on as
        // is.
        super(new BusRouteDiffCallback<BusNumAtStation>(1));
        this.fragment = stationBusDialogFragment;
        this.expanded = expanded;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = getCurrentList().get(position);
        BusNumAtStation station = (BusNumAtStation) item;
        String empty = "";
        boolean expanded = this.expanded;
        // Stays null unless the simple message branch fills it; the expanded branch uses it only
        // as a null fallback.
        String cleaned = null;
        // Default second-line text, kept only when the second stop count is empty and
        // hidesSecondArrival is on.
        String secondText = " - ";
        if (expanded) {
            // Expanded rows always come from StationBusViewHolder, whose owner adapter supplies
            // the list size for the compact-row test and the fragment.
            StationBusViewHolder viewHolder = (StationBusViewHolder) holder;
            BusNumAtStationAdapter adapter = viewHolder.owner;
            int size = adapter.getCurrentList().size();
            StationBusDialogFragment dialogFragment = adapter.fragment;
            // Read once per bind from the LiveData's current value, and may be null.
            BusNum selected = (BusNumDetail) dialogFragment.getShareViewModel().selectedDetailLive.getValue();
            boolean arrivalMessage = AppVariants.usesArrivalMessage();
            ItemStationBusNumMBinding binding = viewHolder.binding;
            if (arrivalMessage) {
                String arrPlanTime = station.arrPlanTime;
                String trimmed;
                String display;
                // trim never returns null, so display is null only for a null arrPlanTime. Spaces
                // go first so spaced forms match the suffix rules, and 번째전역 is replaced before 번째전
                // so it is not cut to 전역. Example: "[3 번째전역]" becomes "3번째전역" and then "3전"; "5분후"
                // becomes "5분".
                if (arrPlanTime != null && (trimmed = StringsKt.trim((CharSequence) arrPlanTime).toString()) != null) {
                    display = StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(trimmed, " ", "", false), "[", "", false),
                            "]", "", false), "번째전역", "전", false), "번째전", "전", false),
                            "분후", "분", false), "초후", "초", false), "(급행)", "급", false);
                } else {
                    display = null;
                }
                binding.num.setText(display);
                // Rows are recycled, so typeface and visibility are set on each path rather than
                // left to the layout defaults.
                binding.num.setTypeface(null, Typeface.NORMAL);
                // In message mode addInfo takes the extra line and the tLine timeline is hidden.
                TextView extra = binding.timeAdd;
                extra.setVisibility(View.VISIBLE);
                extra.setText(station.addInfo);
                binding.tLine.setVisibility(View.GONE);
            } else {
                binding.num.setText(station.num);
                boolean isSelected = Intrinsics.areEqual(selected != null ? selected.route_id : null, station.route_id);
                TextView numView = binding.num;
                int highlighted;
                // A row counts as selected when the selected route's route_id or route_id2 equals
                // this row's route_id; highlighted keeps the outcome for the compact-row test.
                if (!isSelected && !Intrinsics.areEqual(selected != null ? selected.route_id2 : null, station.route_id)) {
                    numView.setTextColor(dialogFragment.getResources().getColor(R.color.text_normal));
                    numView.setTypeface(null, Typeface.NORMAL);
                    highlighted = 0;
                } else {
                    numView.setTextColor(dialogFragment.getResources().getColor(R.color.colorPrimary));
                    numView.setTypeface(null, Typeface.BOLD);
                    highlighted = 1;
                }
                View timeLine = binding.tLine;
                timeLine.setVisibility(View.VISIBLE);
                TextView extra = binding.timeAdd;
                extra.setVisibility(View.GONE);
                String arrPlanTime = station.arrPlanTime;
                // The cleaned times are written back into the list item itself, so a later bind of
                // the same object starts from the cleaned text. Example: "2번째 전" becomes "2전" and
                // "5분후" becomes "5분".
                station.arrPlanTime = arrPlanTime != null ? StringsKt.replace(arrPlanTime, "번째 전", "전", false) : null;
                String arrPlanTime2 = station.arrPlanTime_2;
                station.arrPlanTime_2 = arrPlanTime2 != null ? StringsKt.replace(arrPlanTime2, "번째 전", "전", false) : null;
                String firstTime = station.arrPlanTime;
                station.arrPlanTime = firstTime != null ? StringsKt.replace(firstTime, "후", "", false) : null;
                String secondTime = station.arrPlanTime_2;
                // cleaned is still null here, so a null second time stays null.
                station.arrPlanTime_2 = secondTime != null ? StringsKt.replace(secondTime, "후", "", false) : cleaned;
                // With several buses, some variants show the arrival in one short line
                if (size != 1 && ((AppVariants.hidesSecondArrival() || AppVariants.showsRawSecondArrival()) && highlighted == 0
                        || AppVariants.trimsRouteName() || AppVariants.forcesCompactRow() || AppVariants.prefersCompactRow())) {
                    timeLine.setVisibility(View.GONE);
                    extra.setVisibility(View.VISIBLE);
                    extra.setText(station.arrPlanTime + (TextUtils.isEmpty(station.restBusStopCnt) ? ""
                            : StringUtils.concat("(", station.restBusStopCnt, "전)")));
                }
                // The timeline texts are still filled when the compact line is shown; empty stands
                // in for the stop-count part when restBusStopCnt is empty.
                String firstText = StringUtils.concat(station.arrPlanTime,
                        !TextUtils.isEmpty(station.restBusStopCnt)
                        ? StringUtils.concat(" 후 (", station.restBusStopCnt, "전)") : empty);
                binding.time.setText(firstText);
                TextView second = binding.time2;
                second.setVisibility(View.VISIBLE);
                // With no second stop count, secondText keeps " - " under hidesSecondArrival and
                // otherwise shows arrPlanTime_2 alone; String.valueOf turns a null time into the
                // text "null".
                if (TextUtils.isEmpty(station.restBusStopCnt_2)) {
                    if (!AppVariants.hidesSecondArrival()) {
                        secondText = String.valueOf(station.arrPlanTime_2);
                    }
                } else {
                    // Example: arrPlanTime_2 "8분" and restBusStopCnt_2 "5" give "8분후(5전)"; the 후
                    // removed above is added back here without a space.
                    secondText = station.arrPlanTime_2 + "후(" + station.restBusStopCnt_2 + "전)";
                }
                second.setText(secondText);
            }
            // Action 0 selects the expanded-row handling in StationBusItemClickListener.
            binding.llRoot.setOnClickListener(new StationBusItemClickListener(dialogFragment, station, 0));
        } else {
            // Simple rows carry the fragment directly in their holder instead of the adapter.
            StationBusSimpleViewHolder viewHolder = (StationBusSimpleViewHolder) holder;
            StationBusDialogFragment dialogFragment = viewHolder.fragment;
            BusNum selected = (BusNumDetail) dialogFragment.getShareViewModel().selectedDetailLive.getValue();
            boolean arrivalMessage = AppVariants.usesArrivalMessage();
            ItemStationBusNumBinding binding = viewHolder.binding;
            if (arrivalMessage) {
                // The route number view is hidden in message mode and the time line carries the
                // message.
                binding.num.setVisibility(View.GONE);
                String arrPlanTime = station.arrPlanTime;
                if (arrPlanTime != null) {
                    String trimmed = StringsKt.trim((CharSequence) arrPlanTime).toString();
                    if (trimmed != null) {
                        // cleaned stays null when arrPlanTime is null; otherwise the text is
                        // trimmed and loses spaces and square brackets before the suffix rule.
                        cleaned = StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(trimmed, " ", "", false), "[", "", false), "]", "", false),
                                "번째 전역", "번째 전", false);
                    }
                }
                String text = StringUtils.concat(cleaned, " - ", station.addInfo);
                binding.time.setText(text);
            } else {
                if (AppVariants.trimsRouteName()) {
                    TextView numView = binding.num;
                    String num = station.num;
                    // Drop the bracketed part of the route number
                    int bracket = StringsKt.indexOf(num, '(', 0, false);
                    if (bracket != -1) {
                        num = num.substring(0, bracket);
                    }
                    numView.setText(num);
                } else {
                    binding.num.setText(station.num);
                }
                // Highlighting needs a selected route whose route_id or route_id2 equals this
                // row's route_id.
                if (selected != null
                        && (Intrinsics.areEqual(selected.route_id, station.route_id) || Intrinsics.areEqual(selected.route_id2, station.route_id))) {
                    binding.num.setTextColor(dialogFragment.getResources().getColor(R.color.colorPrimary));
                    binding.num.setTypeface(null, Typeface.BOLD);
                } else {
                    binding.num.setTextColor(dialogFragment.getResources().getColor(R.color.text_normal));
                    binding.num.setTypeface(null, Typeface.NORMAL);
                }
                // Under trimsRouteName, times containing 종료 or 예정 are shown verbatim and break out
                // before any stop-count suffix is added.
                arrival: {
                    if (AppVariants.trimsRouteName()) {
                        String arrPlanTime = station.arrPlanTime;
                        if (arrPlanTime != null && StringsKt.contains(arrPlanTime, "종료", false)) {
                            binding.time.setText(station.arrPlanTime);
                            break arrival;
                        }
                        String plannedTime = station.arrPlanTime;
                        if (plannedTime != null && StringsKt.contains(plannedTime, "예정", false)) {
                            binding.time.setText(station.arrPlanTime);
                            break arrival;
                        }
                    }
                    // Otherwise the stop-count suffix is appended only when restBusStopCnt is
                    // non-empty.
                    binding.time
                            .setText(station.arrPlanTime + (TextUtils.isEmpty(station.restBusStopCnt) ? ""
                            : StringUtils.concat(" 후 (", station.restBusStopCnt, "번째 전)")));
                }
                // time2 starts hidden and each later rule may show it and overwrite its text, so
                // the last matching rule wins: a second stop count, then a raw second time,
                // otherwise a non-empty addInfo.
                binding.time2.setVisibility(View.GONE);
                boolean noSecond = TextUtils.isEmpty(station.restBusStopCnt_2);
                TextView second = binding.time2;
                if (!noSecond) {
                    second.setVisibility(View.VISIBLE);
                    // Example: "8분" and "5" give "8분 후 (5번째 전)".
                    second.setText(station.arrPlanTime_2 + " 후 (" + station.restBusStopCnt_2 + "번째 전)");
                }
                // A non-empty raw second time under showsRawSecondArrival replaces the stop-count
                // text and skips addInfo entirely.
                if (AppVariants.showsRawSecondArrival() && !TextUtils.isEmpty(station.arrPlanTime_2)) {
                    second.setVisibility(View.VISIBLE);
                    second.setText(station.arrPlanTime_2);
                } else {
                    String addInfo = station.addInfo;
                    if (addInfo != null && addInfo.length() != 0) {
                        second.setVisibility(View.VISIBLE);
                        if (AppVariants.appendsDirectionSuffix()) {
                            // The suffix version appends to the second stop count set above,
                            // joined by " - ", or uses addInfo alone when this row has none.
                            String current = noSecond ? "" : second.getText().toString();
                            // Example: existing "8분 후 (5번째 전)" and addInfo "X" give "8분 후 (5번째 전)
                            // - X행"; with no second count it is "X행".
                            second.setText((current.length() != 0 ? current.concat(" - ") : empty) + station.addInfo + "행");
                        } else {
                            second.setText(station.addInfo);
                        }
                    }
                }
            }
            // Action 1 selects the simple-row handling in StationBusItemClickListener.
            binding.llRoot.setOnClickListener(new StationBusItemClickListener(dialogFragment, station, 1));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        boolean expanded = this.expanded;
        if (!expanded) {
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_station_bus_num, viewGroup, false);
            // missingId moves ahead before each lookup, so the exception below names the first
            // required view the layout lacks; the line ImageView is checked but not stored.
            int missingId = R.id.line;
            if (((ImageView) ViewBindings.findChildViewById(itemView, R.id.line)) != null) {
                missingId = R.id.ll_root;
                LinearLayout llRoot = ViewBindings.findChildViewById(itemView, R.id.ll_root);
                if (llRoot != null) {
                    missingId = R.id.time;
                    TextView time = ViewBindings.findChildViewById(itemView, R.id.time);
                    if (time != null) {
                        missingId = R.id.time2;
                        TextView time2 = ViewBindings.findChildViewById(itemView, R.id.time2);
                        if (time2 != null) {
                            missingId = R.id.num;
                            TextView num = ViewBindings.findChildViewById(itemView, R.id.num);
                            if (num != null) {
                                // The inflated root must be a LinearLayout, or this cast fails.
                                ItemStationBusNumBinding binding = new ItemStationBusNumBinding((LinearLayout) itemView, llRoot, time, time2, num);
                                StationBusDialogFragment fragment2 = this.fragment;
                                return new StationBusSimpleViewHolder(fragment2, binding);
                            }
                        }
                    }
                }
            }
            // Reached only when one of the required lookups returned null.
            throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId)));
        }
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_station_bus_num_m, viewGroup, false);
        // Same lookup chain for the expanded layout; time3 is required but is not passed to the
        // binding.
        int missingId = R.id.ll_root;
        LinearLayout llRoot = ViewBindings.findChildViewById(itemView, R.id.ll_root);
        if (llRoot != null) {
            missingId = R.id.tLine;
            LinearLayout tLine = ViewBindings.findChildViewById(itemView, R.id.tLine);
            if (tLine != null) {
                missingId = R.id.time;
                TextView time = ViewBindings.findChildViewById(itemView, R.id.time);
                if (time != null) {
                    missingId = R.id.time2;
                    TextView time2 = ViewBindings.findChildViewById(itemView, R.id.time2);
                    if (time2 != null) {
                        missingId = R.id.time3;
                        if ((TextView) ViewBindings.findChildViewById(itemView, R.id.time3) != null) {
                            missingId = R.id.timeAdd;
                            TextView timeAdd = ViewBindings.findChildViewById(itemView, R.id.timeAdd);
                            if (timeAdd != null) {
                                missingId = R.id.num;
                                TextView num = ViewBindings.findChildViewById(itemView, R.id.num);
                                if (num != null) {
                                    ItemStationBusNumMBinding binding2 = new ItemStationBusNumMBinding((LinearLayout) itemView, llRoot, tLine, time, time2, timeAdd, num);
                                    // The expanded holder keeps this adapter rather than the
                                    // fragment, so bind reaches the list size and fragment through
                                    // it.
                                    return new StationBusViewHolder(this, binding2);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId)));
    }
}
