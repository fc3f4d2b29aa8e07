/*
 * Holds the named parts of the fragment_main layout: a SwipeToLoadLayout, a RecyclerView, and two
 * nested binding objects, footerBinding and headerBinding. The nested ones are bindings rather
 * than plain views, so their inner views are reached through them. inflate builds the whole
 * binding from R.layout.fragment_main through the default DataBindingComponent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dhs.tennis.R;

import elledor.zsw.baselibrary.databinding.LayoutClassicFooterBinding;
import elledor.zsw.baselibrary.databinding.LayoutTwitterHeaderBinding;
import elledor.zsw.baselibrary.view.swipe.load.SwipeToLoadLayout;

public abstract class FragmentMainBinding extends ViewDataBinding {

    @NonNull
    public final SwipeToLoadLayout swipeLayout;

    @NonNull
    public final LayoutClassicFooterBinding footerBinding;

    @NonNull
    public final LayoutTwitterHeaderBinding headerBinding;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Each argument is stored as given. All four parameter types differ, so a subclass cannot swap
     * two of them without a compile error.
     */
    protected FragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
        SwipeToLoadLayout swipeLayout, LayoutClassicFooterBinding footerBinding,
        LayoutTwitterHeaderBinding headerBinding, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.swipeLayout = swipeLayout;
        this.footerBinding = footerBinding;
        this.headerBinding = headerBinding;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching. The cast expects this layout's binding to be
     * a FragmentMainBinding.
     */
    @Deprecated
    @NonNull

    public static FragmentMainBinding inflateWithComponent(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return (FragmentMainBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_main, null, false, component);
    }

}
