/*
 * Backs the settings screen. mapBindings fills a 17-slot array from the view tree, and the private
 * constructor passes ten of those views to SettingBinding and keeps the rest itself. Slots 0 and 1
 * are the root and content LinearLayouts, slots 2 to 6 are views wrapped in EditItemBinding, and
 * slots 7 to 16 come from viewIdIndex. No variables are bound, so executeBindings only clears
 * dirtyFlags, the flag that invalidateAll raises and hasPendingBindings checks.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dhs.tennis.R;

import elledor.zsw.baselibrary.widget.text.StateButton;
import elledor.zsw.smartsport.widget.TitleBar;

public class SettingsBinding extends SettingBinding {
    // Maps view ids to their index in the bindings array
    @Nullable
    private static final SparseIntArray viewIdIndex = new SparseIntArray();
    /**
     * Starts nonzero, so the binding counts as pending until executeBindings() clears it. The constructor's
     * invalidateAll sets it to 1.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final LinearLayout contentLayout;
    /**
     * Each of these five include fields stays null when its slot in the mapped array is empty.
     */
    @Nullable
    private final EditItemBinding aboutInclude;
    @Nullable
    private final EditItemBinding feedbackInclude;
    @Nullable
    private final EditItemBinding updateInclude;
    @Nullable
    private final EditItemBinding shareInclude;
    @Nullable
    private final EditItemBinding manageInclude;

    static {
        // Only the ids for slots 7 to 16 are listed here; slots 0 to 6 have no entry.
        viewIdIndex.put(R.id.mTitleBar, 7);
        viewIdIndex.put(R.id.mTvAbout, 8);
        viewIdIndex.put(R.id.mTvFeedback, 9);
        viewIdIndex.put(R.id.mTvUpdate, 10);
        viewIdIndex.put(R.id.mTvShare, 11);
        viewIdIndex.put(R.id.tv_privacy, 12);
        viewIdIndex.put(R.id.mTvManage, 13);
        viewIdIndex.put(R.id.mTvDeleteAccount, 14);
        viewIdIndex.put(R.id.tv_haw_eye, 15);
        viewIdIndex.put(R.id.mTvConfirm, 16);
    }

    public SettingsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // A size of 17 covers slots 0 through 16.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 17, null, viewIdIndex));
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

    private SettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example, slot 16
        // (mTvConfirm) is third as the StateButton and slot 14 (mTvDeleteAccount) is fourth, so
        // reordering either side means updating both.
        super(bindingComponent, view, 0, (TitleBar) bindings[7], (TextView) bindings[8], (StateButton) bindings[16], (TextView) bindings[14], (TextView) bindings[9], (TextView) bindings[13], (TextView) bindings[11], (TextView) bindings[10], (TextView) bindings[15], (TextView) bindings[12]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        // Both layouts have their tags cleared once they are held in fields.
        this.contentLayout.setTag(null);
        // A non-null slot is bound as an EditItemBinding on that view, while a null slot leaves
        // the field null instead of calling bind.
        this.aboutInclude = bindings[2] != null ? EditItemBinding.bind((View) bindings[2]) : null;
        this.feedbackInclude = bindings[3] != null ? EditItemBinding.bind((View) bindings[3]) : null;
        this.updateInclude = bindings[4] != null ? EditItemBinding.bind((View) bindings[4]) : null;
        this.shareInclude = bindings[5] != null ? EditItemBinding.bind((View) bindings[5]) : null;
        this.manageInclude = bindings[6] != null ? EditItemBinding.bind((View) bindings[6]) : null;
        setRootTag(view);
        // Raises dirtyFlags to 1 and schedules the first rebind after every field is set.
        invalidateAll();
    }
}
