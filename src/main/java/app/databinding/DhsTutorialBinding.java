/*
 * Gives typed access to a confirm text view, a divider, a content text and a title in the
 * dialog_dhs_tutorial layout. It only binds to a view the caller has already inflated, going
 * through ViewDataBinding.bind with the default component.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dhs.tennis.R;

public abstract class DhsTutorialBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnConfirm;
    @NonNull
    public final View viewDivider;
    @NonNull
    public final AppCompatTextView tvContent;
    @NonNull
    public final TextView tvTitle;

    protected DhsTutorialBinding(Object bindingComponent, View view, int i, TextView btnConfirm, View viewDivider, AppCompatTextView tvContent, TextView tvTitle) {
        super(bindingComponent, view, i);
        this.btnConfirm = btnConfirm;
        this.viewDivider = viewDivider;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    public static DhsTutorialBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DhsTutorialBinding bindWithComponent(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells ViewDataBinding which binding class to build, and the cast assumes
        // that class is this type or extends it.
        return (DhsTutorialBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.dialog_dhs_tutorial);
    }
}
