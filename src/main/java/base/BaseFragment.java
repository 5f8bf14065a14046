/*
 * Subclasses supply createBinding. Callers reach views through viewBinding or getBinding, which
 * are null before onCreateView and after onDestroy, so isSafe is the check to make before touching
 * views.
 */
package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/**
 * A fragment whose view is a view binding: createBinding builds it in onCreateView, and it is
 * dropped in onDestroy, after the lifecycle's ON_DESTROY observers (which release views through it)
 * have run.
 */
public abstract class BaseFragment<B extends ViewBinding> extends Fragment {
    /**
     * This is public, so code outside the class can read it; it is null outside the span from
     * onCreateView to onDestroy.
     */
    public B viewBinding;

    public abstract B createBinding(LayoutInflater inflater, ViewGroup container);

    public B getBinding() {
        return viewBinding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewBinding = createBinding(inflater, container);
        // createBinding must not return null, because its root becomes the fragment's view.
        return viewBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        viewBinding = null;
    }

    /** True while the fragment is added and holds its binding. */
    public boolean isSafe() {
        return isAdded() && viewBinding != null;
    }

    /**
     * Nothing happens when the fragment has no context, for example when it is detached.
     */
    public void makeToast(String message) {
        if (getContext() != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
