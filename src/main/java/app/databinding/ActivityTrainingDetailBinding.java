/*
 * Abstract data-binding class for the training-detail layout, holding final references to three
 * image views, a title bar and twelve text views. A subclass finds the views and hands them to the
 * protected constructor. The static methods inflate the layout and return the binding that
 * ViewDataBinding creates.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dhs.tennis.R;

import elledor.zsw.smartsport.widget.TitleBar;

public abstract class ActivityTrainingDetailBinding extends ViewDataBinding {

    @NonNull
    public final ImageView mIvC3;
    @NonNull
    public final ImageView mIvNext;
    @NonNull
    public final ImageView mIvPre;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView mTvC1;
    @NonNull
    public final TextView mTvC2;
    @NonNull
    public final TextView mTvDate;
    @NonNull
    public final TextView mTvInfo;
    @NonNull
    public final TextView mTvL1;
    @NonNull
    public final TextView mTvL2;
    @NonNull
    public final TextView mTvL3;
    @NonNull
    public final TextView mTvL4;
    @NonNull
    public final TextView mTvR1;
    @NonNull
    public final TextView mTvR2;
    @NonNull
    public final TextView mTvR3;
    @NonNull
    public final TextView mTvR4;

    /**
     * Takes the binding component, root view and local field count for ViewDataBinding, followed
     * by sixteen views in field order; each view is stored unchanged in the field of the same
     * name.
     */
    protected ActivityTrainingDetailBinding(
            Object bindingComponent, View root, int localFieldCount,
            ImageView mIvC3,
            ImageView mIvNext,
            ImageView mIvPre,
            TitleBar titleBar,
            TextView mTvC1,
            TextView mTvC2,
            TextView mTvDate,
            TextView mTvInfo,
            TextView mTvL1,
            TextView mTvL2,
            TextView mTvL3,
            TextView mTvL4,
            TextView mTvR1,
            TextView mTvR2,
            TextView mTvR3,
            TextView mTvR4) {
        super(bindingComponent, root, localFieldCount);
        this.mIvC3 = mIvC3;
        this.mIvNext= mIvNext;
        this.mIvPre= mIvPre;
        this.titleBar = titleBar;
        this.mTvC1= mTvC1;
        this.mTvC2 = mTvC2;
        this.mTvDate = mTvDate;
        this.mTvInfo = mTvInfo;
        this.mTvL1 = mTvL1;
        this.mTvL2 = mTvL2;
        this.mTvL3 = mTvL3;
        this.mTvL4 = mTvL4;
        this.mTvR1 = mTvR1;
        this.mTvR2 = mTvR2;
        this.mTvR3 = mTvR3;
        this.mTvR4 = mTvR4;


    }

    @NonNull
    public static ActivityTrainingDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Resolves DataBindingUtil's default component and passes it on, so callers need not
        // supply one.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityTrainingDetailBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and attachToParent false, so the root comes back unattached
        // and the caller must add it. The cast assumes the layout maps to this binding class.
        return (ActivityTrainingDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_training_detail, null, false, component);
    }
}
