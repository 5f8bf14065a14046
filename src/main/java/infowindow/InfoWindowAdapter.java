/*
 * Only view changes after construction: it starts null and then holds the view made most recently.
 * The fragment, context and type stay fixed.
 */
package infowindow;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * The info window of a map's markers: which screen it is for (type 23 the route map, 24 the
 * nearby-stops map) and the view it last made. mapcallback.MapListenerStub makes the view.
 */
public final class InfoWindowAdapter {
    public final Fragment fragment;
    public final Context context;
    public final int type;
    public View view;

    public InfoWindowAdapter(Fragment fragment, Context context, int type) {
        this.fragment = fragment;
        this.context = context;
        this.type = type;
    }
}
