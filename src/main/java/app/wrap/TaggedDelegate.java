/*
 * Binds one object to many unrelated callback interfaces, with the integer kind chosen at
 * construction and target holding the object that behaviour works on, such as a lock, a latch, a
 * parsed vector drawable, a manifest metadata bundle, a RecyclerView layout manager, diff state, a
 * menu presenter or a fragment. Each method casts target to the type it needs, so calling a method
 * that does not match the constructor's target throws ClassCastException. Of all the methods, only
 * zza branches on kind. The other methods rely on the caller pairing the right kind and target.
 */
package app.wrap;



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

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.SubMenuBuilder;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import appbar.ToolbarController;

import app.bus.ui.BusNumClickCallback;

import com.devs.vectorchildfinder.VectorDrawableCompat;
import com.obdelix.app.model.BusNumDetail;
import com.obdelix.app.ui.MainFragment;
import com.obdelix.app.ui.SearchDialogFragment;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.service.zai;
import com.google.android.gms.common.internal.service.zap;
import com.google.android.gms.dynamic.LifecycleDelegate;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.internal.CollapsingTextHelper;
import com.google.android.material.resources.CancelableFontCallback;
import com.google.android.play.core.appupdate.internal.zzaf;
import com.google.android.play.core.appupdate.zzc;
import com.kakao.adfit.ads.AdListener;

import common.ContextHolder;
import common.DiffState;

import databinding.MainFragmentBinding;

import deferred.DeferredHelper;



import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.locks.Lock;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClass;
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaPackageFragmentProvider;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageScope;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;
import kotlin.reflect.jvm.internal.impl.storage.SimpleLock;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import pending.PendingOperation;

import recycler.ChildBoundsCallback;


import util.AppLog;

import widget.OverflowPresenter;
import widget.TaggedRunnable;

public class TaggedDelegate implements zzaf, Toolbar.OnMenuItemClickListener, ActionMenuView.OnMenuItemClickListener, MenuPresenter.Callback, MenuItem.OnMenuItemClickListener, SimpleLock, AdListener, BusNumClickCallback, OnSuccessListener, OnFailureListener, OnCanceledListener, CancelableFontCallback.ApplyFont, RemoteCall, ChildBoundsCallback {

    // Selects which behaviour this delegate serves; target is interpreted accordingly.
    public final int kind;
    /**
     * Never reassigned after construction, and shared by all methods, each of which reads it as
     * its own expected type.
     */
    public final Object target;

    /**
     * Performs no checks: the caller must pass a target whose type matches the methods used for
     * that kind, for example kind 15 in zza expects another TaggedDelegate whose target is a
     * ContextHolder.
     */
    public TaggedDelegate(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Inflates the vector drawable at resId from its XML, keeps it (or null after a logged parse
     * error) as target under kind 23, and shows it in imageView.
     */
    public TaggedDelegate(ContextWrapper context, int resId, ImageView imageView) {
        this.kind = 23;
        Resources res = context.getResources();
        PorterDuff.Mode createTintMode = VectorDrawableCompat.DEFAULT_TINT_MODE;
        VectorDrawableCompat vectorDrawableCompat = null;
        try {
            XmlPullParser parser = res.getXml(resId);
            AttributeSet attrs = Xml.asAttributeSet(parser);
            int type;
            // The empty body is deliberate: tokens before the first element, such as whitespace or
            // comments, are skipped until a start tag or the end of the document.
            while ((type = parser.next()) != XmlPullParser.START_TAG
                    && type != XmlPullParser.END_DOCUMENT) {
            }
            if (type == XmlPullParser.START_TAG) {
                VectorDrawableCompat vc = new VectorDrawableCompat();
                vc.inflate(res, parser, attrs, null);
                vectorDrawableCompat = vc;
            } else {
                // Throwing here routes a document with no element through the same logging catch
                // as a parse error, leaving the drawable null.
                throw new XmlPullParserException("No start tag found");
            }
        } catch (XmlPullParserException e) {
            Log.e("VectorDrawableCompat", "parser error", e);
        } catch (IOException e2) {
            Log.e("VectorDrawableCompat", "parser error", e2);
        }
        this.target = vectorDrawableCompat;
        // after a logged parse error the image view is left without a drawable
        if (vectorDrawableCompat != null) {
            // Set on the same instance that findPathByName later reads named paths from.
            vectorDrawableCompat.setAllowCaching(false);
        }
        imageView.setImageDrawable(vectorDrawableCompat);
    }

    /**
     * Reads the application's manifest meta-data (128 is PackageManager.GET_META_DATA) under kind
     * 18. A missing bundle becomes Bundle.EMPTY, so getSessionsEnabled never sees a null target.
     */
    public TaggedDelegate(Context context) {
        try {
            this.kind = 18;
            Intrinsics.checkNotNullParameter(context, "context");
            android.content.pm.ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128);
            Bundle bundle = applicationInfo.metaData;
            this.target = bundle == null ? Bundle.EMPTY : bundle;
        } catch (Throwable undeclared) {
            // NameNotFoundException from getApplicationInfo is checked; rethrow lets it escape
            // unchanged even though the constructor declares nothing.
            throw rethrow(undeclared);
        }
    }

    /**
     * Kind 11: lock and unlock forward to this lock. A null lock fails here at once, not at the
     * first lock call.
     */
    public TaggedDelegate(Lock lock) {
        this.kind = 11;
        Intrinsics.checkNotNullParameter(lock, "lock");
        this.target = lock;
    }

    /**
     * Kind 14: onSuccess, onFailure and onCanceled each count the latch down, so the first task
     * outcome of any kind releases waiters. Later counts have no effect once the count is zero.
     */
    public TaggedDelegate() {
        this.kind = 14;
        this.target = new CountDownLatch(1);
    }

    @Override
    public View getChildAt(int index) {
        return ((RecyclerView.LayoutManager) this.target).getChildAt(index);
    }

    @Override
    public int getParentStart() {
        // Paired with getParentEnd, this bounds the horizontal area inside the layout manager's
        // padding.
        return ((RecyclerView.LayoutManager) this.target).getPaddingLeft();
    }

    @Override
    public int getChildEnd(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        ((RecyclerView.LayoutManager) this.target).getClass();
        // Outer edge including decoration insets and margin: a decorated right of 200 with
        // rightMargin 8 gives 208.
        return ((RecyclerView.LayoutManager) this.target).getDecoratedRight(view) + params.rightMargin;
    }

    @Override
    public void apply(Typeface typeface) {
        // Receives the loaded font and hands it to the text helper held as target.
        CollapsingTextHelper textHelper = (CollapsingTextHelper) this.target;
        // setCollapsedTypeface recalculates only when the typeface changed.
        textHelper.setCollapsedTypeface(typeface);
    }

    @Override
    public Object zza() {
        Context context;
        // Kind 15 unwraps one extra level and returns a new zzc built on the context. Every other
        // kind treats target itself as the ContextHolder and returns its context.
        switch (this.kind) {
            case 15:
                ContextHolder holder = ((ContextHolder) ((TaggedDelegate) this.target).target);
                context = holder.context;
                return new zzc(context);
        }
        ContextHolder holder = ((ContextHolder) this.target);
        return holder.context;
    }

    /**
     * Writes the TelemetryData target into a parcel behind the service's interface token, then
     * sends it as transaction 1 with flag 1 (IBinder.FLAG_ONEWAY), so no reply parcel is passed.
     */
    @Override
    public void accept(Object result, Object obj) {
        try {
            zap client = (zap) result;
            TaskCompletionSource completion = (TaskCompletionSource) obj;
            zai proxy = (zai) client.getService();
            Parcel data = Parcel.obtain();
            data.writeInterfaceToken(proxy.asBinder().getInterfaceDescriptor());
            TelemetryData request = (TelemetryData) this.target;
            // Presence flag: 0 for a null request, else 1 followed by the request's own fields,
            // which the receiving side reads in that order.
            if (request == null) {
                data.writeInt(0);
            } else {
                data.writeInt(1);
                request.writeToParcel(data, 0);
            }
            try {
                proxy.asBinder().transact(1, data, null, 1);
            } finally {
                // Recycled whether transact returns or throws.
                data.recycle();
            }
            // Only reached once transact returns. A RemoteException is rethrown through rethrow
            // and leaves the completion source unset.
            completion.setResult(null);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public void unlock() {
        ((Lock) this.target).unlock();
    }

    @Override
    public void lock() {
        ((Lock) this.target).lock();
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        // Closing a submenu also closes its root menu, passing false, before the presenter's
        // callback is told.
        if (menu instanceof SubMenuBuilder) {
            ((SubMenuBuilder) menu).getRootMenu().close(false);
        }
        MenuPresenter.Callback callback = ((OverflowPresenter) this.target).callback;
        if (callback != null) {
            // The presenter's callback may be unset, in which case the close is handled here
            // alone.
            callback.onCloseMenu(menu, allMenusAreClosing);
        }
    }

    @Override
    public void onCanceled() {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public void onBusNumClick(View v, BusNumDetail data) {
        // Only v is checked; data is dereferenced for logging, so a null data fails there.
        Intrinsics.checkNotNullParameter(v, "v");
        AppLog.debug("클릭 " + data.num);
        SearchDialogFragment fragment = (SearchDialogFragment) this.target;
        // The dialog is dismissed before the selected route is passed to its view model.
        fragment.dismiss();
        fragment.getViewModel().selectRoute(data);
    }

    /**
     * Both null counts as the same item, one null as two different items, and the diff callback
     * only ever sees two non-null items.
     */
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        Object oldItem = ((List) ((DiffState) this.target).oldList).get(oldItemPosition);
        Object newItem = ((List) ((DiffState) this.target).newList).get(newItemPosition);
        if (oldItem != null && newItem != null) {
            // With both items present, the decision belongs to the item callback configured on the
            // diff state.
            return ((DiffUtil.ItemCallback) ((DiffState) this.target).config.getDiffCallback()).areItemsTheSame(oldItem, newItem);
        }
        if (oldItem != null || newItem != null) {
            return false;
        }
        return true;
    }

    /**
     * Same null rule as areItemsTheSame. Both positions must lie within getOldListSize and
     * getNewListSize respectively.
     */
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Object oldItem = ((List) ((DiffState) this.target).oldList).get(oldItemPosition);
        Object newItem = ((List) ((DiffState) this.target).newList).get(newItemPosition);
        if (oldItem != null && newItem != null) {
            return ((DiffUtil.ItemCallback) ((DiffState) this.target).config.getDiffCallback()).areContentsTheSame(oldItem, newItem);
        }
        return oldItem == null && newItem == null;
    }

    @Override
    public void onSuccess(Object result) {
        ((CountDownLatch) this.target).countDown();
    }

    /**
     * Requires the kind-23 drawable; when parsing failed, target is null and this call throws
     * NullPointerException.
     */
    public VectorDrawableCompat.VFullPath findPathByName(String pathName) {
        return (VectorDrawableCompat.VFullPath) ((VectorDrawableCompat) this.target).getTargetByName(pathName);
    }

    /**
     * Fails with AssertionError when either item at the given positions is null, and otherwise
     * does nothing.
     */
    public void checkMoveItems(int oldItemPosition, int newItemPosition) {
        Object oldItem = ((List) ((DiffState) this.target).oldList).get(oldItemPosition);
        Object newItem = ((List) ((DiffState) this.target).newList).get(newItemPosition);
        if (oldItem == null || newItem == null) {
            throw new AssertionError();
        }
    }

    @Override
    public int getParentEnd() {
        RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager) this.target;
        // Right edge inside padding: a width of 1080 with right padding 32 gives 1048.
        return layoutManager.getWidth() - layoutManager.getPaddingRight();
    }

    @Override
    public int getChildStart(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        ((RecyclerView.LayoutManager) this.target).getClass();
        // Outer left edge including margin: a decorated left of 16 with leftMargin 8 gives 8.
        return ((RecyclerView.LayoutManager) this.target).getDecoratedLeft(view) - params.leftMargin;
    }

    public int getNewListSize() {
        return ((List) ((DiffState) this.target).newList).size();
    }

    public int getOldListSize() {
        return ((List) ((DiffState) this.target).oldList).size();
    }

    /**
     * Three states: null when the key is absent, so callers can tell "not set" apart from an
     * explicit false. The key exists only when the manifest meta-data declares it.
     */
    public Boolean getSessionsEnabled() {
        Bundle bundle = (Bundle) this.target;
        if (bundle.containsKey("firebase_sessions_enabled")) {
            return Boolean.valueOf(bundle.getBoolean("firebase_sessions_enabled"));
        }
        return null;
    }

    public void removeChildAt(int index) {
        RecyclerView recyclerView = (RecyclerView) this.target;
        // The index may hold no child; the detach notice and animation clearing are skipped then,
        // but removeViewAt still runs.
        View childAt = recyclerView.getChildAt(index);
        if (childAt != null) {
            // The child is reported as detached and its animation cleared before it leaves the
            // view tree.
            recyclerView.onChildDetachedFromWindow(childAt);
            childAt.clearAnimation();
        }
        recyclerView.removeViewAt(index);
    }

    /**
     * Installs the delegate first, then replays queued operations in insertion order, so
     * operations that read helper.delegate find it set.
     */
    public void reset(LifecycleDelegate delegate) {
        DeferredHelper helper = (DeferredHelper) this.target;
        helper.delegate = delegate;
        Iterator it = ((LinkedList) helper.pendingOperations).iterator();
        while (it.hasNext()) {
            ((PendingOperation) it.next()).run();
        }
        ((LinkedList) helper.pendingOperations).clear();
        // The queue is emptied so no operation runs twice, and saved state is dropped since it has
        // now been replayed or is no longer needed here.
        helper.savedState = null;
    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder subMenu) {
        OverflowPresenter presenter = (OverflowPresenter) this.target;
        boolean z = false;
        // The presenter's own menu is not forwarded and reports false. Other submenus go to the
        // callback, and with no callback the result is false.
        if (subMenu == presenter.menu) {
            return false;
        }
        ((SubMenuBuilder) subMenu).getItem().getClass();
        presenter.getClass();
        MenuPresenter.Callback callback = presenter.callback;
        if (callback != null) {
            return callback.onOpenSubMenu(subMenu);
        }
        return z;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T erases to Throwable, so the cast never fails and the original exception propagates
        // unchanged. The RuntimeException return type lets callers write throw rethrow(...), which
        // satisfies definite assignment of final fields in constructors.
        throw (T) thrown;
    }

    @Override
    public void onAdClicked() {
        AppLog.debug("onAdClicked");
    }

    @Override
    public void onAdFailed(int errorCode) {
        MainFragment fragment = (MainFragment) this.target;
        AppLog.debug("다음 광고 실패 onAdFailed code:" + errorCode + ", isFirstAdView: " + fragment.isLoaded);
        // Only before the first successful load, since onAdLoaded sets isLoaded, and only
        // while the ad view is GONE (8).
        if (!fragment.isLoaded && fragment.isAdded()) {
            ViewBinding binding = fragment.viewBinding;
            // isAdded is checked first. The binding must then be non-null or checkNotNull throws.
            Intrinsics.checkNotNull(binding);
            if (((MainFragmentBinding) binding).adContainer.getVisibility() == 8) {
                // Posted to a Handler on the calling thread's looper, so the runnable runs after
                // this callback returns.
                new Handler().post(new TaggedRunnable(2, fragment));
            }
        }
    }

    @Override
    public void onAdLoaded() {
        AppLog.debug("다음 광고 성공 onAdLoaded");
        ((MainFragment) this.target).isLoaded = true;
    }

    @Override
    public void onFailure(Exception exception) {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Menu clicks reach the wrapped window callback as onMenuItemSelected with feature id 0
        // (Window.FEATURE_OPTIONS_PANEL).
        return ((ToolbarController) this.target).callbackWrapper.getWrapped().onMenuItemSelected(0, item);
    }

    /**
     * Nested classes resolve through their declaring classes: for A.B.C the recursion reaches
     * top-level A, finds it in the package fragment for A's package, then finds B in A's
     * inner-class scope and C in B's. Any failed step yields null.
     */
    public ClassDescriptor resolveClassDescriptor(ReflectJavaClass javaClass) {
        Intrinsics.checkNotNullParameter(javaClass, "javaClass");
        FqName fqName = javaClass.getFqName();
        Class<?> cls = javaClass.getElement();
        Class<?> declaringClass = cls.getDeclaringClass();
        ClassDescriptor descriptor = null;
        ReflectJavaClass outerClass = declaringClass != null ? new ReflectJavaClass(declaringClass) : null;
        if (outerClass != null) {
            ClassDescriptor outerDescriptor = resolveClassDescriptor(outerClass);
            MemberScope innerScope = outerDescriptor != null ? outerDescriptor.getUnsubstitutedInnerClassesScope() : null;
            ClassifierDescriptor classifier = innerScope != null ? innerScope.getContributedClassifier(Name.identifier(cls.getSimpleName()), NoLookupLocation.FROM_JAVA_LOADER) : null;
            // A classifier that is missing, or is not a ClassDescriptor, returns descriptor, which
            // is still null here.
            return classifier instanceof ClassDescriptor ? (ClassDescriptor) classifier : descriptor;
        }
        FqName parentName = fqName.parent();
        Intrinsics.checkNotNullExpressionValue(parentName, "fqName.parent()");
        // Only the first package fragment for the parent name is searched. With no fragment, the
        // result stays null.
        LazyJavaPackageFragment fragment = (LazyJavaPackageFragment) CollectionsKt.firstOrNull(((LazyJavaPackageFragmentProvider) this.target).getPackageFragments(parentName));
        if (fragment != null) {
            LazyJavaPackageScope resolver = fragment.getMemberScope().getJavaScope$descriptors_jvm();
            resolver.getClass();
            descriptor = resolver.findClassifierByJavaClass$descriptors_jvm(javaClass);
        }
        return descriptor;
    }
}
