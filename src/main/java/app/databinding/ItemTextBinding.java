/*
 * Wraps a root view that must itself be a TextView and keeps it in a private final field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ItemTextBinding {

    @NonNull
    private final TextView textView;

    private ItemTextBinding(@NonNull TextView textView) {
        this.textView = textView;
    }

    @NonNull
    public static ItemTextBinding bind(@NonNull View rootView) {
        // A null root throws NullPointerException naming rootView; a root that is not a TextView
        // fails the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            return new ItemTextBinding((TextView)rootView);
        }
    }

}
