/*
 * Declares the typed view fields for the activity_dhs_main layout: a content frame, a bottom bar
 * and two IconText tabs. Its inflate helpers delegate to inflateInternal, and that call decides
 * which concrete binding is built. Every field is final and is set once by the protected
 * constructor, which a concrete binding calls with views it has already looked up.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dhs.tennis.R;

import elledor.zsw.smartsport.widget.IconText;

public abstract class MainBinding2 extends ViewDataBinding {

    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final IconText itHawEye, itMine;

    /**
     * A concrete binding must pass the views in this exact order, content frame first and bottom
     * layout last, which differs from the order in which the fields are declared.
     */
    protected MainBinding2(Object component, View root, int localFieldCount, FrameLayout contentFrame,
                           IconText itHawEye, IconText itMine, LinearLayout bottomLayout) {
        super(component, root, localFieldCount);
        this.contentFrame = contentFrame;
        this.itHawEye = itHawEye;
        this.itMine = itMine;
        this.bottomLayout = bottomLayout;
    }

    @NonNull
    public static MainBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MainBinding2 inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The root is inflated with no parent and is not attached, and the cast relies on the
        // binding registered for activity_dhs_main extending MainBinding2.
        return (MainBinding2) inflateInternal(inflater, R.layout.activity_dhs_main, null, false, component);
    }
}
