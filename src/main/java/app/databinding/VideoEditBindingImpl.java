/*
 * Binds a LinearLayout-rooted layout holding mTitleBar, mEditText and mIvVideo to
 * UploadVideoBinding. mapBindings fills four slots as viewIds directs, and the private constructor
 * passes the edit text, the image, the title bar and the root slot itself up. Rebinding only sets
 * and clears the dirty flag, as nothing is bound to data.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dhs.tennis.R;

import elledor.zsw.smartsport.widget.TitleBar;

public class VideoEditBindingImpl extends UploadVideoBinding {
    @Nullable
    private static final SparseIntArray viewIds;
    private long mDirtyFlags = -1L;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.mTitleBar, 1);
        viewIds.put(R.id.mEditText, 2);
        viewIds.put(R.id.mIvVideo, 3);
    }

    public VideoEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0, then the title bar, edit text and image at 1 to 3.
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

    private VideoEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EditText) bindings[2]
            , (ImageView) bindings[3]
            , (TitleBar) bindings[1]
            , (LinearLayout) bindings[0]
            );
        // rootLayout is declared in UploadVideoBinding, not here, and the root from slot 0 goes up
        // through the super call. Its tag is cleared before this binding is registered on the root
        // and first marked dirty.
        this.rootLayout.setTag(null);
        setRootTag(root);
        markDirty();
    }

}
