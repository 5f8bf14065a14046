/*
 * Wraps a single MiseFragment reference in an immutable holder.
 */
package app.bus.ui;

import com.obdelix.app.ui.MiseFragment;

public final class MiseFragmentHolder {

    public final MiseFragment fragment;

    public MiseFragmentHolder(MiseFragment fragment) {
        this.fragment = fragment;
    }
}
