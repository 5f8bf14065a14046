/*
 * Wraps an inflated mise_sv_dust view and finds its three text views; bind is the only way in.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.obdelix.app.R;

/** View binding of layout mise_sv_dust: a Seoul district's dust summary. */
public final class MiseSvDustBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView dustDetail;
    public final TextView dustGrade;
    public final TextView mainPollutant;

    private MiseSvDustBinding(View root) {
        // The root must be a LinearLayout, or this cast throws before the lookups.
        rootView = (LinearLayout) root;
        dustDetail = RequiredViews.find(root, R.id.dust_detail);
        dustGrade = RequiredViews.find(root, R.id.dust_grade);
        mainPollutant = RequiredViews.find(root, R.id.main_pollutant);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Called by MiseSvBinding for its dust summary; a missing id here fails that whole binding.
     */
    public static MiseSvDustBinding bind(View root) {
        return new MiseSvDustBinding(root);
    }
}
