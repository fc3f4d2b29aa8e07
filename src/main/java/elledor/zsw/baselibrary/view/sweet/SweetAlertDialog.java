/*
 * Modal alert whose contents are set through chained setters. Each setter stores its value in a
 * field and, once onCreate has inflated the binding, pushes it straight into the views; before
 * that, onCreate applies every field in one pass. applyType picks the visible icon frame and calls
 * applyButtons, since the confirm button depends on the type. onStart plays the pop-in and the
 * type's own animation each time the dialog is shown.
 */
package elledor.zsw.baselibrary.view.sweet;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import elledor.zsw.baselibrary.databinding.SweetalertDialogBinding;

/**
 * Alert dialog with an icon per type (error, success, warning, custom image, progress), a
 * title, a content text and confirm / cancel buttons. Each button calls its listener with this
 * dialog, or dismisses the dialog when it has none. Texts and type may be changed while it is
 * shown.
 */
public class SweetAlertDialog extends Dialog implements View.OnClickListener {

    /**
     * Types are plain ints; a value other than those below shows no icon and a visible confirm
     * button.
     */
    public static final int NORMAL_TYPE = 0;
    public static final int ERROR_TYPE = 1;
    public static final int SUCCESS_TYPE = 2;
    public static final int WARNING_TYPE = 3;
    public static final int CUSTOM_IMAGE_TYPE = 4;
    public static final int PROGRESS_TYPE = 5;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    private SweetalertDialogBinding binding;
    private int alertType;
    private String titleText;
    private String contentText;
    /**
     * Default button labels, used until setConfirmText or setCancelText replaces them.
     */
    private String confirmText = "确定";
    private String cancelText = "取消";
    /**
     * False by default, so the cancel button stays hidden even after a cancel text is set.
     */
    private boolean showCancel;
    private int customImageRes;
    private OnSweetClickListener confirmClickListener;
    private OnSweetClickListener cancelClickListener;

    public SweetAlertDialog(Context context) {
        this(context, NORMAL_TYPE);
    }

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        this.alertType = alertType;
        // The back key cancels the dialog; a touch outside it does not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, as the platform requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = SweetalertDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window window = getWindow();
        if (window != null) {
            // Clears the window's default background so only the layout's own background shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        binding.confirmButton.setOnClickListener(this);
        binding.cancelButton.setOnClickListener(this);
        // Applies values set before creation; the setters skip the views while binding is null.
        applyTitle();
        applyContent();
        applyButtons();
        // No animation here; onStart plays it right after.
        applyType(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The card pops in from a smaller size.
        ObjectAnimator.ofPropertyValuesHolder(binding.getRoot(),
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0.7f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.7f, 1f),
                PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f)).setDuration(200).start();
        // Runs on each show, so the tick or cross animates again when a dismissed dialog is shown
        // again.
        playTypeAnimation();
    }

    public int getAlerType() {
        return alertType;
    }

    /**
     * Switches the icon (and, for PROGRESS_TYPE, hides the confirm button) of this dialog.
     */
    public void changeAlertType(int alertType) {
        this.alertType = alertType;
        // Before onCreate only the field changes; onCreate applies the type once the views exist.
        if (binding != null) {
            applyType(true);
        }
    }

    public String getTitleText() {
        return titleText;
    }

    public SweetAlertDialog setTitleText(String text) {
        titleText = text;
        if (binding != null) {
            applyTitle();
        }
        return this;
    }

    public String getContentText() {
        return contentText;
    }

    public SweetAlertDialog setContentText(String text) {
        contentText = text;
        if (binding != null) {
            applyContent();
        }
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        confirmText = text;
        if (binding != null) {
            applyButtons();
        }
        return this;
    }

    /**
     * Sets the cancel button's text; the button shows once showCancelButton(true) is called.
     */
    public SweetAlertDialog setCancelText(String text) {
        cancelText = text;
        if (binding != null) {
            applyButtons();
        }
        return this;
    }

    public SweetAlertDialog showCancelButton(boolean show) {
        showCancel = show;
        if (binding != null) {
            applyButtons();
        }
        return this;
    }

    /**
     * The picture that CUSTOM_IMAGE_TYPE shows.
     */
    public SweetAlertDialog setCustomImage(int drawableRes) {
        customImageRes = drawableRes;
        if (binding != null) {
            // Refreshes the icon without replaying the type animation.
            applyType(false);
        }
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        confirmClickListener = listener;
        return this;
    }

    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        cancelClickListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Any view other than the confirm button counts as cancel.
        OnSweetClickListener listener = v == binding.confirmButton ? confirmClickListener : cancelClickListener;
        if (listener != null) {
            // A set listener replaces the default dismiss, so it must dismiss the dialog itself if
            // it should close.
            listener.onClick(this);
        } else {
            dismiss();
        }
    }

    private void applyTitle() {
        binding.titleText.setText(titleText);
        // Only null hides the title; an empty string still leaves the title view shown.
        binding.titleText.setVisibility(titleText == null ? View.GONE : View.VISIBLE);
    }

    private void applyContent() {
        // Content is hidden for null and for empty text alike.
        boolean show = contentText != null && !contentText.isEmpty();
        binding.contentText.setText(contentText);
        binding.contentText.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void applyButtons() {
        binding.confirmButton.setText(confirmText);
        binding.cancelButton.setText(cancelText);
        binding.cancelButton.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        // A progress dialog has no confirm button, so only the cancel button (if shown), the back
        // key or code can close it.
        binding.confirmButton.setVisibility(alertType == PROGRESS_TYPE ? View.GONE : View.VISIBLE);
    }

    private void applyType(boolean animate) {
        binding.errorFrame.setVisibility(alertType == ERROR_TYPE ? View.VISIBLE : View.GONE);
        binding.successFrame.setVisibility(alertType == SUCCESS_TYPE ? View.VISIBLE : View.GONE);
        binding.warningFrame.setVisibility(alertType == WARNING_TYPE ? View.VISIBLE : View.GONE);
        binding.progressDialog.setVisibility(alertType == PROGRESS_TYPE ? View.VISIBLE : View.GONE);
        // CUSTOM_IMAGE_TYPE with no image set shows no icon at all.
        boolean custom = alertType == CUSTOM_IMAGE_TYPE && customImageRes != 0;
        binding.customImage.setVisibility(custom ? View.VISIBLE : View.GONE);
        if (custom) {
            binding.customImage.setImageResource(customImageRes);
        }
        applyButtons();
        if (animate) {
            playTypeAnimation();
        }
    }

    private void playTypeAnimation() {
        // Only success and error have their own animations; the other types appear as they are.
        if (alertType == SUCCESS_TYPE) {
            binding.successTick.startTickAnim();
        } else if (alertType == ERROR_TYPE) {
            // The cross flips in.
            ObjectAnimator.ofFloat(binding.errorX, View.ROTATION_X, 90f, 0f).setDuration(400).start();
        }
    }
}
