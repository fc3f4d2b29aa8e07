/*
 * Wires the account-management layout into ActivityAccountManageBinding, including five nested
 * include layouts that each get their own ItemTextBinding or ItemTextViewBinding. mapBindings
 * fills a sixteen-slot array. Slots 0 through 10 hold the root, tagged containers and include
 * roots, and the static table puts five id-only views in slots 11 through 15. After the
 * constructor stores the views and wraps the includes, markDirty schedules a single rebind pass
 * that only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dhs.tennis.R;

import elledor.zsw.smartsport.widget.TitleBar;

public class LoginOptionsBindingImpl extends ActivityAccountManageBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Numbering starts at 11 because the lower slots are taken by views found through their
        // binding tags rather than by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mTitleBar, 11);
        sViewsWithIds.put(R.id.mTvPhone, 12);
        sViewsWithIds.put(R.id.mTvForget, 13);
        sViewsWithIds.put(R.id.mTvWX, 14);
        sViewsWithIds.put(R.id.mTvQQ, 15);
    }

    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @Nullable
    private final ItemTextViewBinding mboundView10;
    @Nullable
    private final ItemTextBinding mboundView11;
    @Nullable
    private ItemTextBinding mboundView12;

    @NonNull
    private final LinearLayout mboundView2;
    @Nullable
    private final ItemTextViewBinding mboundView3;
    @Nullable
    private final ItemTextBinding mboundView6;
    @Nullable
    private final ItemTextBinding mboundView9;

    public LoginOptionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    private LoginOptionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[4]
            , (TitleBar) bindings[11]
            , (TextView) bindings[13]
            , (TextView) bindings[12]
            , (TextView) bindings[15]
            , (TextView) bindings[14]
            );
        // These three containers were found through binding tags, so clearing the tags leaves them
        // as ordinary views.
        this.mLLPhone.setTag(null);
        this.mLLQQ.setTag(null);
        this.mLLWX.setTag(null);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (LinearLayout) bindings[1];
        mboundView1.setTag(null);
        // Each include is wrapped only when its view was found, and a missing view leaves the
        // field null. For example, slot 7 becomes mboundView10 through ItemTextViewBinding.bind.
        View bindingOfBindings7 = (View) bindings[7];
        this.mboundView10 = bindingOfBindings7 != null ? ItemTextViewBinding.bind(bindingOfBindings7) : null;
        View bindingOfBindings6 = (View) bindings[6];
        this.mboundView11 = bindingOfBindings6 != null ? ItemTextBinding.bind(bindingOfBindings6) : null;
        // mboundView2 takes slot 3, not slot 2, because slot 2 was already passed to the
        // superclass as its first LinearLayout.
        mboundView2 = (LinearLayout) bindings[3];
        mboundView2.setTag(null);
        View bindingOfBindings9 = (View) bindings[9];
        this.mboundView3 = bindingOfBindings9 != null ? ItemTextViewBinding.bind(bindingOfBindings9) : null;
        View bindingOfBindings8 = (View) bindings[8];
        this.mboundView6 = bindingOfBindings8 != null ? ItemTextBinding.bind(bindingOfBindings8) : null;
        View bindingOfBindings10 = (View) bindings[10];
        this.mboundView9 = bindingOfBindings10 != null ? ItemTextBinding.bind(bindingOfBindings10) : null;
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
