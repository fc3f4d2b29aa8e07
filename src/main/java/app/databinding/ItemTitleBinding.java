/*
 * Wraps a root view that must itself be a TextView, stored once in a private final field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ItemTitleBinding {
    @NonNull
    private final TextView textView;

    private ItemTitleBinding(@NonNull TextView textView) {
        this.textView = textView;
    }

    @NonNull
    public static ItemTitleBinding bind(@NonNull View rootView) {
        // A null root throws NullPointerException with the message rootView; any other
        // non-TextView root fails the cast instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            return new ItemTitleBinding((TextView)rootView);
        }
    }
}
