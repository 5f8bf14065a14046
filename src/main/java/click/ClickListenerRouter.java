/*
 * Pops the navigation back stack of the fragment held in target whenever the view is clicked.
 */
package click;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

/**
 * Click handlers of the app's screens, told apart by kind. Kind 4 is the subway timetable's
 * toolbar back: it leaves the screen.
 */
public final class ClickListenerRouter implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickListenerRouter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // target must be a Fragment inside a navigation host; otherwise the cast or
        // findNavController throws.
        NavHostFragment.findNavController((Fragment) target).popBackStack();
    }
}
