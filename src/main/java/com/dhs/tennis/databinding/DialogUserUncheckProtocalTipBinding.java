package com.dhs.tennis.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dhs.tennis.R;

import binding.ViewFinder;

/**
 * View binding of dialog_user_uncheck_protocal_tip: the tip text and its two buttons.
 */
public final class DialogUserUncheckProtocalTipBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView btnCancel;
    @NonNull
    public final TextView btnConfirm;

    private DialogUserUncheckProtocalTipBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent,
                                                @NonNull TextView btnCancel, @NonNull TextView btnConfirm) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Binds the root of an inflated dialog_user_uncheck_protocal_tip; throws naming the first
     * view that is missing.
     */
    @NonNull
    public static DialogUserUncheckProtocalTipBinding bind(@NonNull View rootView) {
        int id = R.id.tv_content;
        TextView tvContent = ViewFinder.findChildViewById(rootView, id);
        if (tvContent != null) {
            id = R.id.btn_cancel;
            TextView btnCancel = ViewFinder.findChildViewById(rootView, id);
            if (btnCancel != null) {
                id = R.id.btn_confirm;
                TextView btnConfirm = ViewFinder.findChildViewById(rootView, id);
                if (btnConfirm != null) {
                    return new DialogUserUncheckProtocalTipBinding((LinearLayout) rootView, tvContent, btnCancel, btnConfirm);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
