/*
 * Binds bus route rows into a RecyclerView from either an in-memory list of BusNumDetail or a
 * database Cursor, and the list wins whenever it is non-null. onCreateViewHolder inflates the row
 * and gathers its child views into a binding that BusNumViewHolder holds. onBindViewHolder fills
 * those views from one row, changing the tag, type text and icon according to the running app's
 * package name. Clicks go through ResultClickListener to the BusNumClickCallback in callback.
 * swapCursor replaces the cursor source and closes the previous cursor, so the adapter owns every
 * cursor handed to it.
 */
package app.bus.ui;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdelix.app.R;
import com.obdelix.app.model.BusNumDetail;
import com.obdelix.app.model.TypeToResource;

import java.util.List;
import java.util.Objects;

import app.databinding.RealtimeBusItemBinding;
import util.AppLog;

import kotlin.text.StringsKt;

public final class BusNumAdapter extends RecyclerView.Adapter {
    /**
     * Read only while items is null; set it through swapCursor so the previous cursor gets closed.
     */
    public Cursor cursor;
    /**
     * Read at bind time, so a callback assigned later only reaches rows bound after the change.
     */
    public BusNumClickCallback callback;
    /**
     * When non-null, this list is the only data source, and both the count and the bind ignore the
     * cursor.
     */
    public List items;

    public BusNumAdapter(List list) {
        this.items = list;
    }

    // Item count comes from the list when set, otherwise from the cursor
    @Override
    public final int getItemCount() {
        List list = items;
        if (list != null) {
            return Integer.valueOf(list.size());
        }
        Cursor cursor = this.cursor;
        if (cursor != null) {
            if (cursor != null) {
                return cursor.getCount();
            }
            throw new IllegalStateException("Cursor is not initialized.");
        }
        // With neither source set, the list shows no rows.
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        BusNumViewHolder busNumViewHolder = (BusNumViewHolder) viewHolder;
        // This placeholder is used only when both sources are null.
        BusNumDetail busNumDetail = new BusNumDetail();
        List list = items;
        if (list != null) {
            busNumDetail = (BusNumDetail) list.get(i);
        } else {
            Cursor cursor = this.cursor;
            if (cursor != null) {
                if (cursor == null) {
                    throw new IllegalStateException("Cursor is not initialized.");
                }
                // Fields are read by fixed column index, so the query feeding the cursor must keep
                // this order: route number in column 10, route id in 11, and type, stop and time
                // data in 1 to 9. Column 0 is never read.
                cursor.moveToPosition(i);
                BusNumDetail rowDetail = new BusNumDetail();
                rowDetail.num = cursor.getString(10);
                rowDetail.route_id = cursor.getString(11);
                rowDetail.routeType = cursor.getString(1);
                rowDetail.stStationNm = cursor.getString(2);
                rowDetail.edStationNm = cursor.getString(3);
                rowDetail.stTime = cursor.getString(4);
                rowDetail.edTime = cursor.getString(5);
                rowDetail.term = cursor.getString(6);
                rowDetail.returnStationcode = cursor.getString(7);
                rowDetail.isNoIncheon = cursor.getString(8);
                rowDetail.area = cursor.getString(9);
                busNumDetail = rowDetail;
            }
        }
        BusNumClickCallback clickCallback = callback;
        String num = busNumDetail.num;
        RealtimeBusItemBinding realtimeBusItemBinding = busNumViewHolder.binding;
        TextView tagText = realtimeBusItemBinding.tagText;
        // The tag is hidden first because holders are recycled and an earlier row may have left it
        // visible.
        tagText.setVisibility(View.GONE);
        // Example: the number "700(경기)" becomes "700" and the tag shows 경기. If both region words
        // appear, the second check runs last and its label wins.
        if (StringsKt.contains(num, "경기", false)) {
            num = StringsKt.replace(num, "(경기)", "", false);
            tagText.setVisibility(View.VISIBLE);
            tagText.setText("경기");
        }
        if (StringsKt.contains(num, "서울", false)) {
            num = StringsKt.replace(num, "(서)", "", false);
            tagText.setVisibility(View.VISIBLE);
            tagText.setText("서울");
        }
        LinearLayout root = realtimeBusItemBinding.root;
        // In this build the type label is left as it was, and the icon is chosen by route id
        // instead of route type.
        boolean isSubway = Objects.equals(root.getContext().getPackageName(), "com.obdelix.subway");
        TextView typeText = realtimeBusItemBinding.typeText;
        if (!isSubway) {
            TypeToResource typeToResource = TypeToResource.INSTANCE;
            Context context = typeText.getContext();
            typeText.setText(typeToResource.getRouteToString(context, busNumDetail.routeType));
        }
        boolean isVillage = Objects.equals(AppLog.context.getPackageName(), "com.gangdong.seoulbus_village");
        ImageView routeIcon = realtimeBusItemBinding.routeIcon;
        // These two package names switch from a drawable background to a colour set from route
        // type and area.
        if (!isVillage && !Objects.equals(AppLog.context.getPackageName(), "com.gangdong.gyeonggibus")) {
            TypeToResource typeToResource = TypeToResource.INSTANCE;
            Context context = routeIcon.getContext();
            routeIcon.setBackgroundResource(typeToResource.getTypeToCircleImage(context, Objects.equals(root.getContext().getPackageName(), "com.obdelix.subway") ? busNumDetail.route_id : busNumDetail.routeType));
        } else {
            TypeToResource.INSTANCE.setTypeToCircleColor(busNumDetail.routeType, busNumDetail.area, routeIcon);
            if (Objects.equals(AppLog.context.getPackageName(), "com.gangdong.seoulbus_village")) {
                typeText.setText("");
            } else {
                tagText.setVisibility(View.VISIBLE);
                String isNoIncheon = busNumDetail.isNoIncheon;
                String prefix;
                // Only the three listed values get a prefix. For example, isNoIncheon "인천" with
                // area "A" gives "[인천] A", while any other value gives just the area.
                if (Objects.equals(isNoIncheon, "경기") || Objects.equals(isNoIncheon, "인천") || Objects.equals(isNoIncheon, "서울")) {
                    prefix = "[" + isNoIncheon + "] ";
                } else {
                    prefix = "";
                }
                tagText.setText(prefix + busNumDetail.area);
            }
        }
        realtimeBusItemBinding.numText.setText(num);
        String edStationNm = busNumDetail.edStationNm;
        TextView stationText = realtimeBusItemBinding.stationText;
        // A null or empty end stop shows only the start stop; otherwise the text is "start ~ end".
        if (edStationNm != null && edStationNm.length() != 0) {
            stationText.setText(busNumDetail.stStationNm + " ~ " + busNumDetail.edStationNm);
        } else {
            stationText.setText(busNumDetail.stStationNm);
        }
        // Mode 0 makes the listener pass this row's detail to the callback captured above.
        realtimeBusItemBinding.clickArea.setOnClickListener(new ResultClickListener(clickCallback, busNumDetail, i, 0));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.realtime_bus_item, viewGroup, false);
        // missingId tracks the id that was looked up last, so the exception names the first required view
        // that is missing.
        int missingId = R.id.route_icon;
        ImageView routeIcon = ViewBindings.findChildViewById(itemView, R.id.route_icon);
        if (routeIcon != null) {
            // The inflated root is cast to LinearLayout and passed to the binding twice, once as
            // its root and once among its views.
            LinearLayout root = (LinearLayout) itemView;
            missingId = R.id.clickArea;
            FrameLayout clickArea = ViewBindings.findChildViewById(itemView, R.id.clickArea);
            if (clickArea != null) {
                missingId = R.id.tag_text;
                TextView tagText = ViewBindings.findChildViewById(itemView, R.id.tag_text);
                if (tagText != null) {
                    missingId = R.id.numText;
                    TextView numText = ViewBindings.findChildViewById(itemView, R.id.numText);
                    if (numText != null) {
                        missingId = R.id.stationText;
                        TextView stationText = ViewBindings.findChildViewById(itemView, R.id.stationText);
                        if (stationText != null) {
                            missingId = R.id.typeText;
                            TextView typeText = ViewBindings.findChildViewById(itemView, R.id.typeText);
                            if (typeText != null) {
                                return new BusNumViewHolder(new RealtimeBusItemBinding(root, routeIcon, root, clickArea, tagText, numText, stationText, typeText));
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null; getResourceName turns the last id tried into a
        // readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId)));
    }

    /**
     * The new cursor is stored and notifyDataSetChanged() is called before the old cursor is closed.
     */
    public final void swapCursor(Cursor cursor) {
        Cursor oldCursor = this.cursor;
        this.cursor = cursor;
        // Rows rebind through this.cursor, which already points at the new cursor, so this adapter
        // no longer reads the old one when it is closed. A null argument simply drops the cursor
        // source.
        notifyDataSetChanged();
        if (oldCursor != null) {
            oldCursor.close();
        }
    }
}
