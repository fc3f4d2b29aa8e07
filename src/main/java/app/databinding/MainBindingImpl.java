/*
 * Creates a MainBinding from the inflated main layout. mapBindings fills an eight-slot array using
 * the id table below, and the private constructor hands the slots to the inherited fields. The
 * dirty flag starts a first rebind, which has nothing to do beyond clearing the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dhs.tennis.R;

import elledor.zsw.smartsport.widget.IconText;

public class MainBindingImpl extends MainBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root LinearLayout takes slot 0, so the frame, the bottom bar and the five icons take
        // slots 1 through 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mFrameLayout, 1);
        sViewsWithIds.put(R.id.mLLBottom, 2);
        sViewsWithIds.put(R.id.mIconText1, 3);
        sViewsWithIds.put(R.id.mIconText2, 4);
        sViewsWithIds.put(R.id.mIconText3, 5);
        sViewsWithIds.put(R.id.mIconText4, 6);
        sViewsWithIds.put(R.id.mIconText5, 7);
    }

    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;

    public MainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private MainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows MainBinding's constructor, which puts llBottom last. So slot 2, from
        // R.id.mLLBottom, is the final argument even though it is second in the table.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (IconText) bindings[3]
            , (IconText) bindings[4]
            , (IconText) bindings[5]
            , (IconText) bindings[6]
            , (IconText) bindings[7]
            , (LinearLayout) bindings[2]
            );
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        // Stores this binding on the root view so the library can find it again from that view.
        setRootTag(root);;
        markDirty();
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
}
