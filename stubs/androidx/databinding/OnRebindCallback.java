/*
 * Stand-in for androidx.databinding.OnRebindCallback (androidx.databinding:databinding-runtime, not served).
 * Written from its caller, the sign-in screen, which animates its layout before each rebind.
 */
package androidx.databinding;

/**
 * Told about each pass of ViewDataBinding.executePendingBindings. A false from onPreBind cancels the pass.
 */
public abstract class OnRebindCallback<T extends ViewDataBinding> {

    public boolean onPreBind(T binding) {
        return true;
    }

    public void onCanceled(T binding) {
    }

    public void onBound(T binding) {
    }
}
