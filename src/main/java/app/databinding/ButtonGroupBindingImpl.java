/*
 * Concrete binding that finds a title bar and six buttons under the root LinearLayout and passes
 * them to ActivityTestBinding. It binds no data: markDirty and executeBindings only set and clear
 * a dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dhs.tennis.R;

import elledor.zsw.smartsport.widget.TitleBar;

public class ButtonGroupBindingImpl extends ActivityTestBinding {

    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root, so the seven views
     * use slots 1 to 7.
     */
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    static {
        VIEW_ID_MAP.put(R.id.mTitleBar, 1);
        VIEW_ID_MAP.put(R.id.mBtn1, 2);
        VIEW_ID_MAP.put(R.id.mBtn2, 3);
        VIEW_ID_MAP.put(R.id.mBtn3, 4);
        VIEW_ID_MAP.put(R.id.mBtn4, 5);
        VIEW_ID_MAP.put(R.id.mBtn5, 6);
        VIEW_ID_MAP.put(R.id.mBtn6, 7);
    }

    @NonNull
    private final LinearLayout mRootLayout;

    /**
     * Starts at -1, so hasPendingBindings is true until the first executeBindings clears the flag
     * to 0.
     */
    private long mDirtyFlags = -1L;
    public ButtonGroupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus the seven mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, VIEW_ID_MAP  ));
    }
    private ButtonGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2 to 7 are the buttons in order and slot 1 is the title bar, each cast to the type
        // the superclass expects.
        super(bindingComponent, root, 0
                , (Button) bindings[2]
                , (Button) bindings[3]
                , (Button) bindings[4]
                , (Button) bindings[5]
                , (Button) bindings[6]
                , (Button) bindings[7]
                , (TitleBar) bindings[1]
        );
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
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
