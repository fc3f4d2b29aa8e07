package elledor.zsw.smartsport.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.network.request.BasePresenter;
import app.network.request.BaseView;
import elledor.zsw.baselibrary.view.sweet.SweetAlertDialog;
import event.EventBus2;

/**
 * Base of the app's screens. onCreate calls initArgs(intent), initView() and initData() in that
 * order, then registers the screen on the event bus if it has @Subscribe methods. It keeps the
 * presenter, the application and the dialog shown last, and offers the dialog, toast and
 * navigation helpers that the screens and their presenters use.
 *
 * @param <P> the presenter type
 */
public abstract class BaseMVPActivity<P> extends AppCompatActivity implements BaseView {

    /**
     * Clicks closer together than this count as one (see isFastClick).
     */
    private static final long FAST_CLICK_INTERVAL = 500L;

    protected P mPresenter;
    protected MyApplication mApplication;
    /**
     * The dialog shown last; stays set after it is closed.
     */
    protected SweetAlertDialog mSweetAlertDialog;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long lastClickTime;

    /**
     * Reads what the screen needs from its intent; runs first.
     */
    protected abstract void initArgs(Intent intent);

    /**
     * Sets the content view and the presenter; runs after initArgs.
     */
    protected abstract void initView();

    /**
     * Fills the screen and starts its loads; runs after initView.
     */
    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof MyApplication) {
            mApplication = (MyApplication) getApplication();
        }
        initArgs(getIntent());
        initView();
        initData();
        EventBus2.register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPresenter instanceof BasePresenter) {
            ((BasePresenter) mPresenter).onResume();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus2.unregister(this);
        handler.removeCallbacksAndMessages(null);
        disDialog();
        if (mPresenter instanceof BasePresenter) {
            ((BasePresenter) mPresenter).onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Loads the screen's data; refresh tells a reload from the first load. Screens with data
     * override it.
     */
    protected void getData(boolean refresh) {
    }

    @Override
    public void showDialog() {
        show(Dialogs.loading(this));
    }

    @Override
    public void showDialog(int type, String title, String content) {
        show(Dialogs.message(this, type, title, content, null, null, null, null));
    }

    @Override
    public void showDialog(int type, String title, String content, String confirm, String cancel,
                           SweetAlertDialog.OnSweetClickListener onConfirm,
                           SweetAlertDialog.OnSweetClickListener onCancel) {
        show(Dialogs.message(this, type, title, content, confirm, cancel, onConfirm, onCancel));
    }

    /**
     * Replaces the dialog shown last; nothing is shown once the screen is finishing.
     */
    private void show(SweetAlertDialog dialog) {
        disDialog();
        mSweetAlertDialog = dialog;
        if (!isFinishing()) {
            dialog.show();
        }
    }

    @Override
    public void disDialog() {
        if (mSweetAlertDialog != null) {
            mSweetAlertDialog.dismiss();
        }
    }

    @Override
    public void disLoading() {
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message != null ? message : "", Toast.LENGTH_SHORT).show();
    }

    @Override
    public SweetAlertDialog.OnSweetClickListener getFinishListener() {
        return dialog -> {
            dialog.dismiss();
            finish();
        };
    }

    /**
     * True when called again within 500 ms of the last click that was let through.
     */
    public boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < FAST_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public void start(Class<?> target) {
        startActivity(new Intent(this, target));
    }

    public void start(Intent intent) {
        startActivity(intent);
    }

    /**
     * A handler on the main thread whose pending work is dropped when the screen is destroyed.
     */
    public Handler getHandler() {
        return handler;
    }

    /**
     * Screen width in pixels.
     */
    public int getScrnWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Focuses the view and opens the soft keyboard for it.
     */
    public void showInputMethod(View view) {
        view.requestFocus();
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
