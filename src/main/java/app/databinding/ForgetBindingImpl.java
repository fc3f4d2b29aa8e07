/*
 * Fills ActivityForgetBinding's fields from the activity_forget view tree. mapBindings collects
 * views into an eight-slot array using viewIdIndex, with slot 0 as the LinearLayout root, and the
 * private constructor casts each slot to its type. Because no variables are bound, executeBindings
 * only clears dirtyFlags, which invalidateAll sets and hasPendingBindings reads.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dhs.tennis.R;

import elledor.zsw.baselibrary.widget.text.StateButton;
import elledor.zsw.smartsport.widget.TitleBar;

public class ForgetBindingImpl extends ActivityForgetBinding {
    // Maps view ids to their index in the bindings array
    @Nullable
    private static final SparseIntArray viewIdIndex = new SparseIntArray();
    private long dirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        // Slots 1 to 7 follow layout ids, and slot 0 is reserved for the root, so the array needs
        // 8 entries.
        viewIdIndex.put(R.id.mTitleBar, 1);
        viewIdIndex.put(R.id.mEtPhone, 2);
        viewIdIndex.put(R.id.mEtCode, 3);
        viewIdIndex.put(R.id.mTvCode, 4);
        viewIdIndex.put(R.id.mEtPass, 5);
        viewIdIndex.put(R.id.mIvShow, 6);
        viewIdIndex.put(R.id.mTvConfirm, 7);
    }

    public ForgetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, null, viewIdIndex));
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    private ForgetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot order is not parameter order. Slot 3 (mEtCode) goes first as etCode, slot 2
        // (mEtPhone) goes third as etPhone, and slot 7 (mTvConfirm) becomes the StateButton
        // btnConfirm.
        super(bindingComponent, view, 0, (EditText) bindings[3], (EditText) bindings[5], (EditText) bindings[2], (ImageView) bindings[6], (TitleBar) bindings[1], (TextView) bindings[4], (StateButton) bindings[7]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The root's tag is cleared first, then setRootTag ties the view to this binding so the
        // binding can later be looked up from the view.
        setRootTag(view);
        // Marks the binding dirty and requests the first rebind pass once every field is assigned.
        invalidateAll();
    }
}
