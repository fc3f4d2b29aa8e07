/*
 * Concrete binding for a dialog layout: the public constructor has mapBindings collect the root
 * and four child views into an array, and the private constructor hands those views to
 * DhsTutorialBinding. dirtyFlags is the only binding state; invalidateAll sets it and requests a
 * rebind, executeBindings clears it without changing any view, and hasPendingBindings reports
 * whether it is non-zero. Every access to the flag is synchronized on the instance.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dhs.tennis.R;

public class ConfirmDialogBinding2 extends DhsTutorialBinding {
    /**
     * Starting at -1 sets every bit, so hasPendingBindings is already true before the constructor
     * calls invalidateAll.
     */
    private  long dirtyFlags = -1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        // Maps each child id to its slot in the array that mapBindings fills; slot 0 is left for
        // the root, which is why the slots run from 1 to 4.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tv_title, 1);
        viewIdMap.put(R.id.tv_content, 2);
        viewIdMap.put(R.id.line, 3);
        viewIdMap.put(R.id.btn_confirm, 4);
    }

    public ConfirmDialogBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 5 covers the root plus the four mapped ids; the null argument means the layout
        // has no included bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    public  void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected  void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind, because this binding has no expressions that
            // write to its views.
            dirtyFlags = 0;
        }
    }

    @Override
    public  boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private ConfirmDialogBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in reverse order (4, 3, 2, 1), which is the order the superclass
        // constructor expects for its four views.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the root layout's tag and then calling setRootTag lets data binding store its
        // own binding tag on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executePendingBindings runs executeBindings and
        // resets the flag to 0.
        invalidateAll();
    }
}
