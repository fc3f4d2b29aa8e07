package app.network.request;

import elledor.zsw.baselibrary.view.sweet.SweetAlertDialog;

/**
 * What every screen offers its presenter: the loading and message dialogs, a toast and the end of
 * a list load. BaseMVPActivity and BaseMvpFragment implement all of it.
 */
public interface BaseView {

    /**
     * Shows the loading (progress) dialog.
     */
    void showDialog();

    /**
     * Shows a message dialog of the given SweetAlertDialog type with one confirm button that
     * closes it.
     */
    void showDialog(int type, String title, String content);

    /**
     * Shows a message dialog. A null cancel text leaves out the cancel button; a null onConfirm or
     * onCancel just closes the dialog.
     */
    void showDialog(int type, String title, String content, String confirm, String cancel,
                    SweetAlertDialog.OnSweetClickListener onConfirm,
                    SweetAlertDialog.OnSweetClickListener onCancel);

    /**
     * Closes the dialog shown last, if any.
     */
    void disDialog();

    /**
     * Ends the refresh and load-more indicators of a list screen.
     */
    void disLoading();

    void showToast(String message);

    /**
     * A dialog button action that closes the dialog and then the screen.
     */
    SweetAlertDialog.OnSweetClickListener getFinishListener();
}
