/*
 * Abstract data-binding class that holds final references to the views of the account-manage
 * layout. Subclasses find those views and pass them to the constructor. The static inflate methods
 * create the binding through ViewDataBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dhs.tennis.R;

import elledor.zsw.smartsport.widget.TitleBar;

public abstract class ActivityAccountManageBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout mLLPhone;
    @NonNull
    public final LinearLayout mLLQQ;
    @NonNull
    public final LinearLayout mLLWX;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView mTvForget;
    @NonNull
    public final TextView mTvPhone;
    @NonNull
    public final TextView mTvQQ;
    @NonNull
    public final TextView mTvWX;

    /**
     * bindingComponent, root and localFieldCount go unchanged to ViewDataBinding; each view
     * argument is stored in the field of the same name.
     */
    protected ActivityAccountManageBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout mLLPhone, LinearLayout mLLQQ, LinearLayout mLLWX, TitleBar titleBar, TextView mTvForget, TextView mTvPhone, TextView mTvQQ, TextView mTvWX) {
        super(bindingComponent, root, localFieldCount);
        this.mLLPhone = mLLPhone;
        this.mLLQQ = mLLQQ;
        this.mLLWX = mLLWX;
        this.titleBar = titleBar;
        this.mTvForget= mTvForget;
        this.mTvPhone = mTvPhone;
        this.mTvQQ = mTvQQ;
        this.mTvWX = mTvWX;
    }

    @NonNull
    public static ActivityAccountManageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAccountManageBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and with attachToParent false, so the caller must add the root
        // view to a hierarchy; the result is cast to this type.
        return (ActivityAccountManageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_account_manage, null, false, component);
    }
}
