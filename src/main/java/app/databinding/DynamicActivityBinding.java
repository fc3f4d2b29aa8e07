/*
 * Declares the typed view fields shared by bindings of the activity_dynamic layout, plus static
 * factories that inflate that layout. The constructor stores the views handed up by a concrete
 * subclass. inflate asks the base class to inflate the layout without a parent and casts the
 * result, so the data binding component in use must produce a subclass of this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dhs.tennis.R;

import elledor.zsw.baselibrary.databinding.LayoutClassicFooterBinding;
import elledor.zsw.baselibrary.databinding.LayoutTwitterHeaderBinding;
import elledor.zsw.baselibrary.view.swipe.load.SwipeToLoadLayout;
import elledor.zsw.smartsport.widget.TitleBar;

public abstract class DynamicActivityBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final LayoutClassicFooterBinding footerBinding;
    @NonNull
    public final LayoutTwitterHeaderBinding headerBinding;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeToLoadLayout swipeLayout;
    @NonNull
    public final TitleBar titleBar;

    /**
     * Parameter order differs from field order: the swipe layout and title bar come first, then
     * the footer and header bindings, then the recycler view. Subclasses must pass their views in
     * this order.
     */
    protected DynamicActivityBinding(Object bindingComponent, View root, int localFieldCount
            , SwipeToLoadLayout swipeLayout
            , TitleBar titleBar
            , LayoutClassicFooterBinding footerBinding
            , LayoutTwitterHeaderBinding headerBinding
            , RecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.footerBinding = footerBinding;
        this.headerBinding = headerBinding;
        this.recyclerView = recyclerView;
        this.swipeLayout = swipeLayout;
        this.titleBar = titleBar;
    }

    @Deprecated
    @NonNull
    public static DynamicActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (DynamicActivityBinding) inflateInternal(inflater
                , R.layout.activity_dynamic, null, false, component);
    }

    @NonNull
    public static DynamicActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
