package app.wrap;

import adload.LoadCallback;

import adrequest.AdRequestData;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Xml;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;
import api.ParcelableRequest;

import appbar.ToolbarController;

import binder.ParcelSupport;
import binder.RemoteProxy;

import app.bus.ui.BusNumClickCallback;

import checks.NullChecks;

import collections.ListUtils;

import com.obdelix.app.model.BusNumDetail;
import com.obdelix.app.ui.MainFragment;
import com.obdelix.app.ui.SearchDialogFragment;
import com.google.android.gms.internal.ads.D9;
import com.google.android.gms.internal.ads.Hw;
import com.google.android.gms.internal.ads.Lk;
import com.google.android.gms.internal.ads.c9;
import com.google.android.gms.internal.ads.cC;
import com.google.android.gms.internal.ads.nK;
import com.google.android.gms.internal.ads.wd;
import com.google.android.gms.internal.ads.yC;
import com.kakao.adfit.ads.AdListener;

import common.ContextHolder;
import common.DiffState;
import common.TaggedTask;

import databinding.MainFragmentBinding;

import deferred.DeferredHelper;

import descriptors.ClassModel;
import descriptors.ClassifierModel;

import executors.BackgroundExecutors;

import flags.FlagRegistry;

import font.TypefaceApplier;

import app.install.AppUpdateRegistry;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.locks.Lock;

import lazy.ClassResolver;
import lazy.PackageFragment;

import lifecycle.LifecycleDelegate;

import log.AppLog;

import lookup.LookupSource;

import menu.MenuCallback;
import menu.MenuModel;
import menu.SubMenuModel;

import naming.QualifiedName;
import naming.SimpleName;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import packages.FragmentLookup;

import pending.PendingOperation;

import provider.InstanceProvider;

import recycler.ChildBoundsCallback;
import recycler.ItemDiffCallback;
import recycler.ItemLayoutManager;
import recycler.ItemLayoutParams;
import recycler.ListDiffer;

import reflect.ReflectedJavaClass;

import remote.RemoteInvocation;

import result.LoadResult;

import scopes.MemberLookup;

import service.ServiceClient;
import service.ServiceProxy;

import storage.LockHandle;

import tasks.CanceledListener;
import tasks.FailureListener;
import tasks.SuccessListener;
import tasks.TaskCompletion;

import text.CollapsingText;

import vector.VectorImage;
import vector.VectorTarget;

import viewbinding.BindingHolder;

import widget.MenuItemClickHandler;
import widget.OverflowPresenter;
import widget.TaggedRunnable;
import widget.ToolbarItemClickListener;
import widget.WidgetListener;

/**
 * One class serves many roles: kind records which constructor built it, and each method casts
 * target to the type its role expects, so calling a method from another role throws
 * ClassCastException.
 */
public class TaggedDelegate implements InstanceProvider, WidgetListener, ToolbarItemClickListener, cC, MenuCallback, MenuItemClickHandler, LockHandle, AdListener, BusNumClickCallback, SuccessListener, FailureListener, CanceledListener, TypefaceApplier, RemoteInvocation, ChildBoundsCallback {

    // Selects which behaviour this delegate serves; target is interpreted accordingly.
    public final int kind;
    public final Object target;

    public TaggedDelegate(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public TaggedDelegate(ContextWrapper context, int resId, ImageView imageView) {
        this.kind = 23;
        Resources res = context.getResources();
        PorterDuff.Mode createTintMode = VectorImage.DEFAULT_TINT_MODE;
        VectorImage vectorDrawableCompat = null;
        try {
            XmlPullParser parser = res.getXml(resId);
            AttributeSet attrs = Xml.asAttributeSet(parser);
            int type;
            // Skips comments, whitespace and processing instructions before the root element.
            while ((type = parser.next()) != XmlPullParser.START_TAG
                    && type != XmlPullParser.END_DOCUMENT) {
            }
            if (type == XmlPullParser.START_TAG) {
                VectorImage vc = new VectorImage();
                vc.inflate(res, parser, attrs, null);
                vectorDrawableCompat = vc;
            } else {
                // Thrown into the catch below, so a file with no root is logged the same way as a
                // parse error.
                throw new XmlPullParserException("No start tag found");
            }
        } catch (XmlPullParserException e) {
            Log.e("VectorDrawableCompat", "parser error", e);
        } catch (IOException e2) {
            Log.e("VectorDrawableCompat", "parser error", e2);
        }
        this.target = vectorDrawableCompat;
        vectorDrawableCompat.allowCaching = false;
        imageView.setImageDrawable(vectorDrawableCompat);
    }

    public TaggedDelegate(Context context) {
        try {
            this.kind = 18;
            NullChecks.checkParameter(context, "context");
            // 128 is PackageManager.GET_META_DATA; without it metaData is always null.
            android.content.pm.ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128);
            Bundle bundle = applicationInfo.metaData;
            // metaData is null when the manifest has no meta-data entries, and the empty bundle
            // keeps containsKey calls in getSessionsEnabled from failing.
            this.target = bundle == null ? Bundle.EMPTY : bundle;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public TaggedDelegate(Lock lock) {
        this.kind = 11;
        NullChecks.checkParameter(lock, "lock");
        this.target = lock;
    }

    public TaggedDelegate() {
        this.kind = 14;
        // Count of 1: the first signal, onComplete or onError releases all waiters, and later
        // countDown calls have no effect.
        this.target = new CountDownLatch(1);
    }

    public static void requestAd(Context context, AdRequestData adRequest, LoadCallback loadCallback) {
        c9.a(context);
        // The work moves to the background executor only when both flags are true; otherwise the
        // load starts on the caller's thread.
        if (((Boolean) D9.j.q()).booleanValue() && ((Boolean) FlagRegistry.instance.reader.read(c9.Wb)).booleanValue()) {
            BackgroundExecutors.background.execute(new TaggedTask(context, adRequest, loadCallback, 23));
        } else {
            new wd(context, 0, adRequest.payload).m(loadCallback);
        }
    }

    @Override
    public View childAt(int i) {
        return ((ItemLayoutManager) this.target).getChildAtIndex(i);
    }

    @Override
    public int getChildCount() {
        return ((ItemLayoutManager) this.target).getStartPadding();
    }

    @Override
    public int getDecoratedRight(View view) {
        ItemLayoutParams params = (ItemLayoutParams) view.getLayoutParams();
        ((ItemLayoutManager) this.target).getClass();
        // The returned edge includes the margin, e.g. a right edge of 500 with rightMargin 8 gives
        // 508.
        return ItemLayoutManager.rightEdgeOf(view) + params.rightMargin;
    }

    @Override
    public void applyTypeface(Typeface typeface) {
        CollapsingText textHelper = (CollapsingText) this.target;
        if (textHelper.updateTypeface(typeface)) {
            textHelper.recalculate(false);
        }
    }

    @Override
    public Object create() {
        Context context;
        switch (this.kind) {
            case 15:
                // For kind 15 the holder is two levels down, in the target of another
                // TaggedDelegate; other kinds hold it directly.
                ContextHolder holder = ((ContextHolder) ((TaggedDelegate) this.target).target);
                context = holder.context;
                return new AppUpdateRegistry(context);
        }
        ContextHolder holder = ((ContextHolder) this.target);
        return holder.context;
    }

    @Override
    public void accept(Object result, Object obj) {
        try {
            ApiClient client = (ServiceClient) result;
            TaskCompletion completion = (TaskCompletion) obj;
            RemoteProxy proxy = (ServiceProxy) client.getService();
            // Layout the receiver reads: interface token, then a 0/1 presence flag, then the
            // request only when it is non-null.
            Parcel parcelObtain = Parcel.obtain();
            parcelObtain.writeInterfaceToken(proxy.descriptor);
            int tag = ParcelSupport.tag;
            ParcelableRequest request = (ParcelableRequest) this.target;
            if (request == null) {
                parcelObtain.writeInt(0);
            } else {
                parcelObtain.writeInt(1);
                request.writeToParcel(parcelObtain, 0);
            }
            try {
                // Flag 1 is IBinder.FLAG_ONEWAY, so no reply parcel is read and the completion is
                // set to null as soon as the call is sent, without waiting for the remote side.
                proxy.remote.transact(1, parcelObtain, null, 1);
            } finally {
                // Recycled in finally so the parcel goes back to the pool even when transact
                // throws.
                parcelObtain.recycle();
            }
            completion.setResult(null);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public void b(Object r) {
        nK callback = (Lk) this.target;
        LoadResult loadResult = (LoadResult) r;
        // Calls to s1 from here and from w are serialized on the callback's own monitor.
        synchronized (callback) {
            callback.s1(new Hw(20, loadResult));
        }
    }

    @Override
    public void unlock2() {
        ((Lock) this.target).unlock();
    }

    @Override
    public void lock2() {
        ((Lock) this.target).lock();
    }

    @Override
    public void onCloseMenu(MenuModel menu, boolean z) {
        // Closing a submenu closes the whole root menu before the callback is told.
        if (menu instanceof SubMenuModel) {
            ((SubMenuModel) menu).parentMenu.getRootMenu().close(false);
        }
        MenuCallback callback = ((OverflowPresenter) this.target).callback;
        if (callback != null) {
            callback.onCloseMenu(menu, z);
        }
    }

    @Override
    public void signal() {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public void onBusNumClick(View v, BusNumDetail data) {
        NullChecks.checkParameter(v, "v");
        AppLog.debug("클릭 " + data.num);
        SearchDialogFragment this$0 = (SearchDialogFragment) this.target;
        this$0.X();
        this$0.getViewModel().select(data);
    }

    /**
     * Both null counts as the same item, one null fails an assertion, and the diff callback only
     * ever sees two non-null items.
     */
    public boolean areItemsTheSame(int i, int i2) {
        Object obj3 = ((List) ((DiffState) this.target).oldList).get(i);
        Object obj4 = ((List) ((DiffState) this.target).newList).get(i2);
        if (obj3 != null && obj4 != null) {
            return ((ItemDiffCallback) ((ListDiffer) ((DiffState) this.target).differ).config.diffCallback).areItemsTheSame(obj3, obj4);
        }
        if (obj3 != null || obj4 != null) {
            throw new AssertionError();
        }
        return true;
    }

    public boolean areContentsTheSame(int i, int i2) {
        Object o = ((List) ((DiffState) this.target).oldList).get(i);
        Object o2 = ((List) ((DiffState) this.target).newList).get(i2);
        if (o != null && o2 != null) {
            return ((ItemDiffCallback) ((ListDiffer) ((DiffState) this.target).differ).config.diffCallback).areContentsTheSame(o, o2);
        }
        // Unlike areItemsTheSame, a mixed null pair returns false here instead of failing.
        return o == null && o2 == null;
    }

    @Override
    public void onComplete(Object result) {
        ((CountDownLatch) this.target).countDown();
    }

    public VectorTarget getClassDescriptor(String str) {
        return (VectorTarget) ((VectorImage) this.target).state.renderer.targetsByName.get(str);
    }

    public void checkMoveItems(int i, int i2) {
        Object obj3 = ((List) ((DiffState) this.target).oldList).get(i);
        Object obj4 = ((List) ((DiffState) this.target).newList).get(i2);
        // Both items must be non-null at a move.
        if (obj3 == null || obj4 == null) {
            throw new AssertionError();
        }
        Object obj5 = ((ListDiffer) ((DiffState) this.target).differ).config.diffCallback;
    }

    @Override
    public int getRemainingSpace() {
        ItemLayoutManager layoutManager = (ItemLayoutManager) this.target;
        // e.g. width 1080 with end padding 48 leaves 1032.
        return layoutManager.width - layoutManager.getEndPadding();
    }

    @Override
    public int getDecoratedLeft(View view) {
        ItemLayoutParams params = (ItemLayoutParams) view.getLayoutParams();
        ((ItemLayoutManager) this.target).getClass();
        // The margin is subtracted on this side, e.g. a left edge of 40 with leftMargin 8 gives
        // 32.
        return ItemLayoutManager.leftEdgeOf(view) - params.leftMargin;
    }

    public int getNewListSize() {
        return ((List) ((DiffState) this.target).newList).size();
    }

    public int getOldListSize() {
        return ((List) ((DiffState) this.target).oldList).size();
    }

    public Boolean getSessionsEnabled() {
        Bundle bundle = (Bundle) this.target;
        // Returns null when the key is absent, so an unset value can be told apart from an
        // explicit false.
        if (bundle.containsKey("firebase_sessions_enabled")) {
            return Boolean.valueOf(bundle.getBoolean("firebase_sessions_enabled"));
        }
        return null;
    }

    public void removeChildAt(int i) {
        RecyclerView recyclerView = (RecyclerView) this.target;
        View childAt = recyclerView.getChildAt(i);
        // getChildAt returns null for an index past the attached children; removeViewAt still runs
        // for the index.
        if (childAt != null) {
            recyclerView.o(childAt);
            childAt.clearAnimation();
        }
        recyclerView.removeViewAt(i);
    }

    public void reset(LifecycleDelegate delegate) {
        DeferredHelper helper = (DeferredHelper) this.target;
        helper.delegate = delegate;
        // The delegate is set first so queued operations see it; they run in insertion order, then
        // the queue and saved state are dropped.
        Iterator it = ((LinkedList) helper.pendingOperations).iterator();
        while (it.hasNext()) {
            ((PendingOperation) it.next()).run();
        }
        ((LinkedList) helper.pendingOperations).clear();
        helper.savedState = null;
    }

    @Override
    public boolean onSubMenuSelected(MenuModel subMenu) {
        OverflowPresenter presenter = (OverflowPresenter) this.target;
        boolean z = false;
        // A selection on the presenter's own root menu is not forwarded.
        if (subMenu == presenter.menu) {
            return false;
        }
        ((SubMenuModel) subMenu).item.getClass();
        presenter.getClass();
        MenuCallback callback = presenter.callback;
        if (callback != null) {
            return callback.onSubMenuSelected(subMenu);
        }
        return z;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable obj) throws T {
        // The cast is erased, so the original throwable propagates unchanged and checked
        // exceptions need no declaration; callers write "throw rethrow(e)" so the compiler sees
        // the path end.
        throw (T) obj;
    }

    @Override
    public void onAdClicked() {
        AppLog.debug("onAdClicked");
    }

    @Override
    public void onAdFailed(int i) {
        MainFragment fragment = (MainFragment) this.target;
        AppLog.debug("다음 광고 실패 onAdFailed code:" + i + ", isFirstAdView: " + fragment.isDetailLoaded);
        // Only before the first successful load, since onAdLoaded sets isDetailLoaded, and only
        // while the ad view is GONE (8).
        if (!fragment.isDetailLoaded && fragment.Y()) {
            BindingHolder binding = fragment.binding;
            NullChecks.checkNotNull(binding);
            if (((MainFragmentBinding) binding).adView.getVisibility() == 8) {
                // Posted to the current thread's looper, so it runs after the current message
                // finishes.
                new Handler().post(new TaggedRunnable(2, fragment));
            }
        }
    }

    @Override
    public void onAdLoaded() {
        AppLog.debug("다음 광고 성공 onAdLoaded");
        ((MainFragment) this.target).isDetailLoaded = true;
    }

    @Override
    public void onError(Exception exc) {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return ((ToolbarController) this.target).callbackWrapper.callback.onMenuItemSelected(0, item);
    }

    @Override
    public void w(Throwable th) {
        nK callback = (Lk) this.target;
        String message = th.getMessage();
        synchronized (callback) {
            callback.s1(new yC(message, 6));
        }
    }

    /**
     * Nested classes resolve through the outer class's inner scope, recursively; top-level classes
     * resolve in the first package fragment for the parent name. Returns null if any step finds
     * nothing.
     */
    public ClassModel resolveClassDescriptor(ReflectedJavaClass javaClass) {
        NullChecks.checkParameter(javaClass, "javaClass");
        QualifiedName fqName = javaClass.getFqName();
        Class<?> cls = javaClass.klass;
        Class<?> declaringClass = cls.getDeclaringClass();
        ClassModel descriptor = null;
        ReflectedJavaClass outerClass = declaringClass != null ? new ReflectedJavaClass(declaringClass) : null;
        if (outerClass != null) {
            ClassModel outerDescriptor = resolveClassDescriptor(outerClass);
            MemberLookup innerScope = outerDescriptor != null ? outerDescriptor.getInnerScope() : null;
            ClassifierModel classifier = innerScope != null ? innerScope.findClassifier(SimpleName.of(cls.getSimpleName()), LookupSource.FROM_JAVA_LOADER) : null;
            return classifier instanceof ClassModel ? (ClassModel) classifier : descriptor;
        }
        QualifiedName parentName = fqName.parent();
        // A top-level name always has a parent package name, the root included.
        NullChecks.checkExpression(parentName, "fqName.parent()");
        PackageFragment fragment = (PackageFragment) ListUtils.firstOrNull(((FragmentLookup) this.target).getFragments(parentName));
        if (fragment != null) {
            ClassResolver resolver = fragment.context.resolver;
            resolver.getClass();
            descriptor = resolver.resolveClass(SimpleName.of(cls.getSimpleName()), javaClass);
        }
        return descriptor;
    }
}
