/*
 * Holds one station row's nineteen views, found by the caller and stored as final public fields.
 * The fields form left and right sets, each with express and non-express containers and station
 * and status text, plus the name text, two circles and two frames.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.obdelix.lib.widget.VerticalTextView;

/** View binding of layout route_train_item (one station of a subway line); BusRouteAdapter looks its views up. */
public final class RouteTrainItemBinding implements ViewBinding {
    /**
     * root is what getRoot returns; rootLayout is a separate LinearLayoutCompat, and the
     * constructor does not require the two to differ.
     */
    public final LinearLayoutCompat root;
    public final ImageView leftCircle;
    public final ImageView rightCircle;
    public final LinearLayoutCompat expressLeftContainer;
    public final LinearLayoutCompat expressRightContainer;
    public final LinearLayoutCompat leftContainer;
    public final LinearLayoutCompat rightContainer;
    public final TextView nameText;
    public final VerticalTextView expressLeftStation;
    public final VerticalTextView expressLeftStatus;
    public final VerticalTextView expressRightStation;
    public final VerticalTextView expressRightStatus;
    public final VerticalTextView leftStation;
    public final VerticalTextView leftStatus;
    public final VerticalTextView rightStation;
    public final VerticalTextView rightStatus;
    public final LinearLayoutCompat rootLayout;
    public final FrameLayout viewFirst;
    public final FrameLayout viewSecond;

    /**
     * Nineteen arguments come in by position, eight of them VerticalTextViews and five
     * LinearLayoutCompats, so a swapped pair compiles and silently binds, say, leftStatus to the
     * right side; check the order against the field list.
     */
    public RouteTrainItemBinding(LinearLayoutCompat root, ImageView leftCircle, ImageView rightCircle,
            LinearLayoutCompat expressLeftContainer, LinearLayoutCompat expressRightContainer,
            LinearLayoutCompat leftContainer, LinearLayoutCompat rightContainer, TextView nameText,
            VerticalTextView expressLeftStation, VerticalTextView expressLeftStatus,
            VerticalTextView expressRightStation, VerticalTextView expressRightStatus, VerticalTextView leftStation,
            VerticalTextView leftStatus, VerticalTextView rightStation, VerticalTextView rightStatus,
            LinearLayoutCompat rootLayout, FrameLayout viewFirst, FrameLayout viewSecond) {
        this.root = root;
        this.leftCircle = leftCircle;
        this.rightCircle = rightCircle;
        this.expressLeftContainer = expressLeftContainer;
        this.expressRightContainer = expressRightContainer;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.nameText = nameText;
        // Express text views are assigned in left station, left status, right station, right
        // status order, matching the parameters.
        this.expressLeftStation = expressLeftStation;
        this.expressLeftStatus = expressLeftStatus;
        this.expressRightStation = expressRightStation;
        this.expressRightStatus = expressRightStatus;
        // The non-express text views follow the same order, so each side's station comes before
        // its status.
        this.leftStation = leftStation;
        this.leftStatus = leftStatus;
        this.rightStation = rightStation;
        this.rightStatus = rightStatus;
        this.rootLayout = rootLayout;
        // viewFirst and viewSecond are both FrameLayouts, and only their order tells them apart.
        this.viewFirst = viewFirst;
        this.viewSecond = viewSecond;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return root;
    }
}
