/*
 * Holds the root view of a dialog layout and three TextViews found in it: the message text and the
 * confirm and cancel buttons. Instances come only from bind, which looks each view up by id under
 * the given root and passes them to the private constructor. getRoot returns that same root.
 */
package com.dhs.tennis.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dhs.tennis.R;

/**
 * View binding of dialog_user_uncheck_protocal_tip: the message and its two buttons.
 */
public final class DialogUserUncheckProtocalTipBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView btnConfirm;
    @NonNull
    public final TextView btnCancel;

    private DialogUserUncheckProtocalTipBinding(@NonNull View rootView, @NonNull TextView tvContent,
                                                @NonNull TextView btnConfirm, @NonNull TextView btnCancel) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.btnConfirm = btnConfirm;
        this.btnCancel = btnCancel;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Binds the views of the layout, which rootView must hold (as its root or within it).
     */
    @NonNull
    public static DialogUserUncheckProtocalTipBinding bind(@NonNull View rootView) {
        // Each lookup matches rootView itself or any view beneath it.
        TextView tvContent = rootView.findViewById(R.id.tv_content);
        TextView btnConfirm = rootView.findViewById(R.id.btn_confirm);
        TextView btnCancel = rootView.findViewById(R.id.btn_cancel);
        return new DialogUserUncheckProtocalTipBinding(rootView, tvContent, btnConfirm, btnCancel);
    }
}
