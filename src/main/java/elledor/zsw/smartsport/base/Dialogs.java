package elledor.zsw.smartsport.base;

import android.content.Context;

import elledor.zsw.baselibrary.view.sweet.SweetAlertDialog;

/**
 * Builds the SweetAlertDialogs that BaseMVPActivity and BaseMvpFragment show.
 */
final class Dialogs {

    /**
     * SweetAlertDialog's progress type.
     */
    static final int PROGRESS_TYPE = 5;

    private Dialogs() {
    }

    static SweetAlertDialog loading(Context context) {
        SweetAlertDialog dialog = new SweetAlertDialog(context, PROGRESS_TYPE);
        dialog.setTitleText("加载中...");
        return dialog;
    }

    /**
     * A message dialog; a null cancel text leaves out the cancel button, a null listener just
     * closes the dialog.
     */
    static SweetAlertDialog message(Context context, int type, String title, String content,
                                    String confirm, String cancel,
                                    SweetAlertDialog.OnSweetClickListener onConfirm,
                                    SweetAlertDialog.OnSweetClickListener onCancel) {
        SweetAlertDialog dialog = new SweetAlertDialog(context, type);
        dialog.setTitleText(title);
        dialog.setContentText(content);
        dialog.setConfirmText(confirm != null ? confirm : "确定");
        dialog.setConfirmClickListener(onConfirm != null ? onConfirm : SweetAlertDialog::dismiss);
        if (cancel != null) {
            dialog.setCancelText(cancel);
            dialog.showCancelButton(true);
            dialog.setCancelClickListener(onCancel != null ? onCancel : SweetAlertDialog::dismiss);
        }
        return dialog;
    }
}
