package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * No inflate methods here: instances exist only through a subclass constructor. Fields are set
 * once and never reassigned.
 */
public abstract class WebContainerBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final LinearLayout tabsLayout;

    @NonNull
    public final TextView tvCoupon;

    @NonNull
    public final TextView tvRd;

    /**
     * tvCoupon and tvRd share a type, so their order must match the subclass's super call
     * or they bind swapped.
     */
    protected WebContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout container, LinearLayout tabsLayout, TextView tvCoupon, TextView tvRd) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.tabsLayout = tabsLayout;
        this.tvCoupon = tvCoupon;
        this.tvRd = tvRd;
    }

}
