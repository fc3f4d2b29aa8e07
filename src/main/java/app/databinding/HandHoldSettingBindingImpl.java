/*
 * Concrete binding for a settings screen. It locates views under the root LinearLayout and passes
 * nine of them to ActivityInitializeBinding. It keeps the root, a content layout and two included
 * item bindings for itself. The constructor maps the views, wraps the includes and marks the
 * binding dirty; executeBindings binds nothing and only clears the flag.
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

import elledor.zsw.baselibrary.widget.text.StateButton;
import elledor.zsw.smartsport.widget.TitleBar;

public class HandHoldSettingBindingImpl extends ActivityInitializeBinding  {

    /**
     * Ids map to slots 4 to 12. Slots 0 to 3 are not in the map and hold the root, the content
     * layout and the two include roots.
     */
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    static {
        VIEW_ID_MAP.put(R.id.mTitleBar, 4);
        VIEW_ID_MAP.put(R.id.mLLRole, 5);
        VIEW_ID_MAP.put(R.id.mTvRole, 6);
        VIEW_ID_MAP.put(R.id.mLLHand, 7);
        VIEW_ID_MAP.put(R.id.mTvHand, 8);
        VIEW_ID_MAP.put(R.id.mLLHould, 9);
        VIEW_ID_MAP.put(R.id.mTvHold, 10);
        VIEW_ID_MAP.put(R.id.mTvInfo, 11);
        VIEW_ID_MAP.put(R.id.mTvConfirm, 12);
    }
    @NonNull
    private final LinearLayout mRootLayout;
    @NonNull
    private final LinearLayout mLayoutContent;
    @Nullable
    private final ItemTextViewBinding mIncludeA;
    @Nullable
    private final ItemTextViewBinding mIncludeB;
    private long mDirtyFlags = -1L;

    public HandHoldSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots, 0 to 12, and no include-layout table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, VIEW_ID_MAP  ));
    }

    private HandHoldSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass order differs from slot order: slot 7, id mLLHand, comes first, and slot 12,
        // id mTvConfirm, is cast to StateButton.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[5]
                , (TitleBar) bindings[4]
                , (StateButton) bindings[12]
                , (TextView) bindings[8]
                , (TextView) bindings[10]
                , (TextView) bindings[11]
                , (TextView) bindings[6]
        );
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mLayoutContent = (LinearLayout) bindings[1];
        this.mLayoutContent.setTag(null);
        // An include slot may be empty, so its binding field is left null instead of binding a
        // missing view.
        Object v_a = bindings[2];
        this.mIncludeA = v_a != null ? ItemTextViewBinding.bind((View) v_a) : null;
        Object v_b = bindings[3];
        this.mIncludeB = v_b != null ? ItemTextViewBinding.bind((View) v_b) : null;
        setRootTag(root);
        markDirty();
    }

    public void markDirty() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }
}
