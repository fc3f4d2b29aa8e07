/*
 * Populates ActivitySignBinding from the activity_sign layout. mapBindings puts the LinearLayout
 * root in slot 0 and the six id-mapped views in slots 1 to 6, and the private constructor casts
 * them and passes them up. dirtyFlags starts nonzero; invalidateAll sets it to 1 and requests a
 * rebind, and executeBindings resets it to 0. With no bound variables, that flag is all
 * hasPendingBindings reports.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dhs.tennis.R;

import elledor.zsw.baselibrary.view.calendar.CalendarView;
import elledor.zsw.baselibrary.widget.text.StateButton;
import elledor.zsw.smartsport.widget.TitleBar;

public class SignBindingImpl extends ActivitySignBinding {
    // Maps view ids to their index in the bindings array
    @Nullable
    private static final SparseIntArray viewIdIndex = new SparseIntArray();
    private long dirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        // Each index must stay unique and below the array size passed to mapBindings.
        viewIdIndex.put(R.id.mTitleBar, 1);
        viewIdIndex.put(R.id.mTvPoint, 2);
        viewIdIndex.put(R.id.mTvCount, 3);
        viewIdIndex.put(R.id.mTvDate, 4);
        viewIdIndex.put(R.id.mCalendarView, 5);
        viewIdIndex.put(R.id.mTvConfirm, 6);
    }

    public SignBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // Seven slots: the root plus six ids.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, null, viewIdIndex));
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

    private SignBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The calendar comes from slot 5 and is passed first, and the confirm id in slot 6 is cast
        // to StateButton. Slots 3, 4 and 2 then fill the count, date and point views in that
        // order.
        super(bindingComponent, view, 0, (CalendarView) bindings[5], (TitleBar) bindings[1], (StateButton) bindings[6], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Runs last, after all fields are assigned, setting dirtyFlags to 1 and requesting the
        // first rebind.
        invalidateAll();
    }
}
