package app.ui;

import O2.h;

import W4.k_2;

import android.content.DialogInterface;
import android.util.Log;

import callback.DialogCallback;

import com.obdelix.app.ui.MiseFragment;
import com.obdelix.ichbus.MainActivity;

import java.util.List;

import app.install.j_2;

import s3.o_2;

/**
 * Kind 0 completes an update through the manager, kind 1 picks an area, and any other kind
 * forwards to DialogCallback.
 */
public final class UpdateDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;
    public UpdateDialogClickListener(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String str;
        switch (this.kind) {
            case 0:
                int i = MainActivity.STATIC_ID;
                r3.d_2 manager = (r3.d_2) ((k_2) this.target).getValue();
                String packageName = manager.c.getPackageName();
                j_2 service = manager.a;
                o_2 connection = service.a;
                // Without a connection, code -9 is logged at error level and reported, and nothing
                // is posted.
                if (connection == null) {
                    Object[] objArr = {-9};
                    F0.a_2 logger = j_2.e;
                    logger.getClass();
                    if (Log.isLoggable("PlayCore", 6)) {
                        Log.e("PlayCore", F0.a_2.f(logger.b, "onError(%d)", objArr));
                    }
                    A3.b_2.l(new q2.k_2(-9));
                    return;
                }
                j_2.e.e("completeUpdate(%s)", new Object[]{packageName});
                h completion = new h();
                // The completion h is handed in twice. The inner task is wrapped by the outer one,
                // which is posted on the connection's handler.
                r3.f_2 inner = new r3.f_2(service, completion, completion, packageName, 1);
                r3.f_2 outer = new r3.f_2(connection, completion, completion, inner, 2);
                connection.a().post(outer);
                return;
            case 1:
                MiseFragment fragment = (MiseFragment) this.target;
                j5.k_2.f(fragment, "this$0");
                List list = (List) fragment.getMainViewModel().getAreaList();
                if (list != null) {
                    // which indexes the area list; a null list leaves str null before the k_2.c
                    // call.
                    str = (String) list.get(which);
                } else {
                    str = null;
                }
                j5.k_2.c(str);
                fragment.selectArea(str);
                dialog.cancel();
                return;
            default:
                ((DialogCallback) this.target).onDialogClick();
                return;
        }
    }
}
