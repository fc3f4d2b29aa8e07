package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding of an included item layout (a divider or a row); it only holds the included root view.
 */
public final class EditItemBinding {

    @NonNull
    private final View rootView;

    private EditItemBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static EditItemBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new EditItemBinding(rootView);
    }
}
