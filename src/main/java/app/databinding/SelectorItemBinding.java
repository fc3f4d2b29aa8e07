/*
 * Wraps an existing LinearLayout root for the selector item, with no data-binding machinery
 * involved.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public final class SelectorItemBinding {
    @NonNull
    private final LinearLayout rootLayout;

    private SelectorItemBinding(@NonNull LinearLayout linearLayout) {
        this.rootLayout = linearLayout;
    }

    @NonNull
    public static SelectorItemBinding bind(@NonNull View view) {
        // A null view fails right away with a NullPointerException whose message is rootView.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // Any view that is not a LinearLayout throws ClassCastException here.
        return new SelectorItemBinding((LinearLayout) view);
    }
}
