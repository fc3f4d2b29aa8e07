/*
 * Declares the view fields for the activity_my_training layout and inflates it. Besides plain
 * views it keeps two nested bindings, footerBinding and headerBinding, typed as the baselibrary
 * binding classes. A concrete subclass supplies all six values to the protected constructor, and
 * inflate delegates to inflateWithComponent with the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dhs.tennis.R;

import elledor.zsw.baselibrary.databinding.LayoutClassicFooterBinding;
import elledor.zsw.baselibrary.databinding.LayoutTwitterHeaderBinding;
import elledor.zsw.baselibrary.view.swipe.load.SwipeToLoadLayout;
import elledor.zsw.smartsport.widget.TitleBar;

public abstract class MyTrainingBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final SwipeToLoadLayout swipeLayout;

    @NonNull
    public final TitleBar titleBar;

    /**
     * Typed as binding classes rather than View, so the subclass passes already-created bindings
     * here.
     */
    @NonNull
    public final LayoutClassicFooterBinding footerBinding;

    @NonNull
    public final LayoutTwitterHeaderBinding headerBinding;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Each argument is stored once and nothing is looked up here, so the subclass decides which
     * object fills each field.
     */
    protected MyTrainingBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                LinearLayout contentLayout,
                                SwipeToLoadLayout swipeLayout,
                                TitleBar titleBar,
                                LayoutClassicFooterBinding footerBinding,
                                LayoutTwitterHeaderBinding headerBinding,
                                RecyclerView recyclerView
    ) {

        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.swipeLayout = swipeLayout;
        this.titleBar = titleBar;
        this.footerBinding = footerBinding;
        this.headerBinding = headerBinding;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static MyTrainingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MyTrainingBinding inflateWithComponent(@NonNull LayoutInflater inflater,
                                                         @Nullable Object bindingComponent) {
        // Inflated without a parent and not attached, so the caller places the root; the cast
        // fails if the layout's binding is not this type.
        return (MyTrainingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_my_training, null, false, bindingComponent);
    }
}
