/*
 * Stand-in for androidx.databinding.ViewDataBinding (androidx.databinding:databinding-runtime, not served).
 * Written from its callers: the binding classes in com.albenix.sleepstyle.binding and the screens that use them.
 */
package androidx.databinding;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the bindings. A binding holds the views of one inflated layout and writes its variables into them.
 * A change (a new variable, or a property change of an observed model) sets dirty bits in the subclass and
 * asks for a rebind, which runs executeBindings once on the main thread; executePendingBindings runs it at once.
 */
public abstract class ViewDataBinding extends BaseObservable {

    private static Handler mainHandler;

    private final View root;

    /** One listener per observed slot ("local field"), null while the slot observes nothing. */
    private final PropertyListener[] listeners;

    private final List<OnRebindCallback> rebindCallbacks = new ArrayList<>();

    private final Runnable rebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                rebindPending = false;
            }
            executePendingBindings();
        }
    };

    private boolean rebindPending;

    private boolean executing;

    // Calls no overridable method: the subclass's fields are set after this returns.
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
        this.listeners = new PropertyListener[localFieldCount];
    }

    public abstract boolean hasPendingBindings();

    public abstract void invalidateAll();

    public abstract boolean setVariable(int variableId, Object value);

    /** Called when the model observed in the slot changes; returns true when a view depends on it. */
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    public View getRoot() {
        return root;
    }

    public void addOnRebindCallback(OnRebindCallback listener) {
        rebindCallbacks.add(listener);
    }

    /** Writes the pending changes into the views now. */
    public void executePendingBindings() {
        if (executing) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        executing = true;
        try {
            List<OnRebindCallback> callbacks = new ArrayList<>(rebindCallbacks);
            boolean canceled = false;
            for (OnRebindCallback callback : callbacks) {
                canceled |= !callback.onPreBind(this);
            }
            if (canceled) {
                for (OnRebindCallback callback : callbacks) {
                    callback.onCanceled(this);
                }
                return;
            }
            executeBindings();
            for (OnRebindCallback callback : callbacks) {
                callback.onBound(this);
            }
        } finally {
            executing = false;
        }
    }

    /** Stops observing every model, so no later change reaches this binding. */
    public void unbind() {
        for (int i = 0; i < listeners.length; i++) {
            unregister(i);
        }
    }

    /** Schedules one executePendingBindings on the main thread; further requests before it runs are merged. */
    protected void requestRebind() {
        synchronized (this) {
            if (rebindPending) {
                return;
            }
            rebindPending = true;
        }
        synchronized (ViewDataBinding.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(rebindRunnable);
    }

    /** Makes the slot observe the given model (or nothing for null) instead of the one it observed. */
    protected void updateRegistration(int localFieldId, Observable observable) {
        PropertyListener current = listeners[localFieldId];
        if (current != null && current.target == observable) {
            return;
        }
        unregister(localFieldId);
        if (observable != null) {
            PropertyListener listener = new PropertyListener(this, localFieldId, observable);
            listeners[localFieldId] = listener;
            observable.addOnPropertyChangedCallback(listener);
        }
    }

    private void unregister(int localFieldId) {
        PropertyListener listener = listeners[localFieldId];
        if (listener != null) {
            listeners[localFieldId] = null;
            listener.target.removeOnPropertyChangedCallback(listener);
        }
    }

    /** Marks the view as the root of this binding. Nothing in the app looks a binding up from its view. */
    protected void setRootTag(View view) {
    }

    /**
     * Collects the views of a layout: slot 0 is the root, slot N the view tagged "binding_N", and the views
     * whose ids are in viewsWithIds go to the slot given there. The views inside a nested binding root (a
     * view tagged "layout/...", such as an included layout) belong to that layout's own binding.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, true, bindings, viewsWithIds);
        return bindings;
    }

    private static void mapBindings(View view, boolean isRoot, Object[] bindings, SparseIntArray viewsWithIds) {
        Object tag = view.getTag();
        String name = tag instanceof String ? (String) tag : "";
        int index = -1;
        if (isRoot) {
            index = 0;
        } else if (name.startsWith("binding_")) {
            index = Integer.parseInt(name.substring("binding_".length()));
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (!(view instanceof ViewGroup) || (!isRoot && name.startsWith("layout/"))) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            mapBindings(group.getChildAt(i), false, bindings, viewsWithIds);
        }
    }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                (DataBindingComponent) bindingComponent);
    }

    protected static boolean getFromArray(boolean[] arr, int index) {
        return arr != null && index >= 0 && index < arr.length && arr[index];
    }

    protected static int getBuildSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    /** Layouts included with a binding of their own; none of the app's layouts has one. */
    public static class IncludedLayouts {
    }

    /** Forwards the property changes of one observed model to its binding, which it does not keep alive. */
    private static final class PropertyListener extends Observable.OnPropertyChangedCallback {

        private final WeakReference<ViewDataBinding> binding;

        private final int localFieldId;

        private final Observable target;

        PropertyListener(ViewDataBinding binding, int localFieldId, Observable target) {
            this.binding = new WeakReference<>(binding);
            this.localFieldId = localFieldId;
            this.target = target;
        }

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            ViewDataBinding owner = binding.get();
            if (owner == null) {
                sender.removeOnPropertyChangedCallback(this);
            } else if (owner.listeners[localFieldId] == this && owner.onFieldChange(localFieldId, sender, propertyId)) {
                owner.requestRebind();
            }
        }
    }
}
