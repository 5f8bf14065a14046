/*
 * Fragment result callback for the main screen. It reads a favourite position from the result
 * bundle, refreshes the favourite icon and the bottom favourites, and opens the chosen favourite
 * when one was picked.
 */
package app.bus.ui;

import android.os.Bundle;

import com.obdelix.app.ui.MainFragment;
import util.AppLog;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FavoriteResultListener implements Function2 {
    public final MainFragment fragment;

    public FavoriteResultListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object requestKey, Object result) {
        Bundle bundle = (Bundle) result;
        MainFragment fragment = this.fragment;
        int position = bundle.getInt("key_favorite_position");
        String msg = " setFragmentResultListener it " + position + "  ";
        AppLog.log(msg);
        fragment.updateFavoriteIcon();
        fragment.setupBottomFavorites();
        // A value of -1 or lower means nothing was chosen, so only the refresh runs; 0 and above
        // are opened.
        if (position > -1) {
            fragment.onFavoriteClick(position);
        }
        return Unit.INSTANCE;
    }
}
