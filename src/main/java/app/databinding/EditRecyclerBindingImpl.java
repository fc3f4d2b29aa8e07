/*
 * Binds the upload-style screen's title bar, text field and list into the fields that
 * UploadBinding holds, and evaluates no binding expressions. mapBindings fills a four-slot array:
 * slot 0 holds the root LinearLayout, and slots 1–3 come from the id table at the bottom. The
 * private constructor hands those slots to the parent in its parameter order. mDirtyFlags, guarded
 * by the object's lock, is set by markDirty and cleared by executeBindings, and hasPendingBindings
 * reports whether it is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.dhs.tennis.R;

import elledor.zsw.smartsport.widget.TitleBar;

public class EditRecyclerBindingImpl extends UploadBinding  {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags;

    public EditRecyclerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private EditRecyclerBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Parent order is EditText, RecyclerView, TitleBar, so slots are passed as 2, 3, 1. For
        // example, mEditText maps to slot 2 and becomes the first view argument.
        super(component, root, 0, (EditText) bindings[2], (RecyclerView) bindings[3], (TitleBar) bindings[1]);
        this.mDirtyFlags = -1L;

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);

        // The flag was already nonzero, so this call matters mainly for requestRebind, which
        // schedules the executeBindings call that later clears the flag.
        this.markDirty();
    }

    public void markDirty() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    // View ids mapped to their slot in the bindings array
    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.mTitleBar, 1);
        sViewsWithIds.put(R.id.mEditText, 2);
        sViewsWithIds.put(R.id.mRecyclerView, 3);
    }
}
