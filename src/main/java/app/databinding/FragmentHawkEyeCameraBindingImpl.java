/*
 * Creates the binding for fragment_hawk_eye_camera. mapBindings fills two slots, the
 * ConstraintLayout root at 0 and the jcv view at 1 as viewIds directs, and the private constructor
 * casts slot 1 to JavaCameraView for cameraView. There are no expressions, so rebinding only sets
 * and clears mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dhs.tennis.R;

import org.opencv.android.JavaCameraView;

public class FragmentHawkEyeCameraBindingImpl extends FragmentHawkEyeCameraBinding {

    @Nullable
    private static final SparseIntArray viewIds;
    /**
     * Starts at -1L, with all bits set, so hasPendingBindings is true until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.jcv, 1);
    }

    public FragmentHawkEyeCameraBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIds));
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

    private FragmentHawkEyeCameraBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (JavaCameraView) bindings[1]
            );
        // Clears the root's tag, registers this binding on the root, and marks it dirty so the
        // first empty pass is scheduled.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        markDirty();
    }

}
