/*
 * Builds the activity_verify binding from a LinearLayout root. mapBindings places mProgressBar,
 * mTvCell and mTvConfirm at slots 1 to 3 as viewIds directs. The private constructor casts them
 * into progressBar, cellText and confirmText. The layout binds no data, so rebinding only sets and
 * clears a dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dhs.tennis.R;

import elledor.zsw.baselibrary.view.magic.MagicProgressBar;

public class ActivityVerifyBindingImpl extends ActivityVerifyBinding {

    @Nullable
    private static final SparseIntArray viewIds;
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout rootLayout;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.mProgressBar, 1);
        viewIds.put(R.id.mTvCell, 2);
        viewIds.put(R.id.mTvConfirm, 3);
    }

    public ActivityVerifyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0 plus the three IDs.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIds));
    }

    public void markDirty() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private ActivityVerifyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and parameter order agree here: 1 goes to progressBar, 2 to cellText and 3 to
        // confirmText.
        super(bindingComponent, root, 0
            , (MagicProgressBar) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        // The root is cast to LinearLayout, so changing the layout's root type breaks this cast.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        markDirty();
    }

}
