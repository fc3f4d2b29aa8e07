/*
 * Exposes the activity_sign layout's calendar, title bar, confirm button and three text views as
 * typed public fields. inflate defers to inflateWithComponent with the default binding component,
 * which inflates the layout detached and casts it to this type. SignBindingImpl supplies the field
 * values from its view-index table.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dhs.tennis.R;

import elledor.zsw.baselibrary.view.calendar.CalendarView;
import elledor.zsw.baselibrary.widget.text.StateButton;
import elledor.zsw.smartsport.widget.TitleBar;

public abstract class ActivitySignBinding extends ViewDataBinding {
    @NonNull
    public final CalendarView calendarView;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final StateButton btnConfirm;
    @NonNull
    public final TextView tvCount;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvPoint;

    /**
     * Argument order here differs from the slot order in SignBindingImpl, so a change to either
     * side must keep the casts there matched to these parameters.
     */
    protected ActivitySignBinding(Object bindingComponent, View view, int i, CalendarView calendarView, TitleBar titleBar, StateButton btnConfirm, TextView tvCount, TextView tvDate, TextView tvPoint) {
        super(bindingComponent, view, i);
        this.calendarView = calendarView;
        this.titleBar = titleBar;
        this.btnConfirm = btnConfirm;
        this.tvCount = tvCount;
        this.tvDate = tvDate;
        this.tvPoint = tvPoint;
    }

    @NonNull
    public static ActivitySignBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateWithComponent(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySignBinding inflateWithComponent(@NonNull LayoutInflater layoutInflater, @Nullable Object bindingComponent) {
        // With no parent and attachToParent false, the root view comes back unattached and must be
        // added by the caller.
        return (ActivitySignBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_sign, null, false, bindingComponent);
    }
}
