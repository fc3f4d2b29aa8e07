package elledor.zsw.smartsport.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.network.request.BasePresenter;
import app.network.request.BaseView;
import elledor.zsw.baselibrary.view.sweet.SweetAlertDialog;
import event.EventBus2;

/**
 * Base of the app's fragments. A subclass builds its view in one of the view hooks and hands it
 * over with setRootView (or setContentView); the hooks run in this order:
 * <ol>
 * <li>onCreateView: onPrepare, initBundle, readArguments (with the arguments), initViewModel, then
 * the view hooks initBinding, initViews, setUpViews, inflateViews, initView (with the saved
 * state);</li>
 * <li>onViewCreated: initView(), setupViews(), initListener(), then the data hooks initData(),
 * initData(arguments), loadData(), loadWebData(); last the fragment is registered on the event
 * bus if it has @Subscribe methods.</li>
 * </ol>
 * onVisibleChanged follows resume, pause and hide. The presenter is reachable as mPresenter or
 * presenter.
 *
 * @param <P> the presenter type
 */
public abstract class BaseMvpFragment<P> extends Fragment implements BaseView {

    private static final long FAST_CLICK_INTERVAL = 500L;

    protected P mPresenter;
    /**
     * The dialog shown last; stays set after it is closed.
     */
    protected SweetAlertDialog mSweetAlertDialog;

    private View rootView;
    private long lastClickTime;

    public P getPresenter() {
        return mPresenter;
    }

    public void setPresenter(P presenter) {
        mPresenter = presenter;
    }

    /**
     * The view this fragment shows; set it from a view hook.
     */
    public void setRootView(View view) {
        rootView = view;
    }

    /**
     * Same as setRootView.
     */
    public void setContentView(View view) {
        setRootView(view);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        onPrepare(arguments);
        initBundle(arguments);
        readArguments(arguments);
        initViewModel(savedInstanceState);
        initBinding(savedInstanceState);
        initViews(savedInstanceState);
        setUpViews(savedInstanceState);
        inflateViews(savedInstanceState);
        initView(savedInstanceState);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        setupViews();
        initListener();
        initData();
        initData(getArguments());
        loadData();
        loadWebData();
        EventBus2.register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter instanceof BasePresenter) {
            ((BasePresenter) mPresenter).onResume();
        }
        if (!isHidden()) {
            onVisibleChanged(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        onVisibleChanged(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        onVisibleChanged(!hidden);
    }

    @Override
    public void onDestroyView() {
        EventBus2.unregister(this);
        disDialog();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (mPresenter instanceof BasePresenter) {
            ((BasePresenter) mPresenter).onDestroy();
        }
        super.onDestroy();
    }

    // Argument hooks, called with getArguments()

    protected void onPrepare(Bundle arguments) {
    }

    protected void initBundle(Bundle arguments) {
    }

    protected void readArguments(Bundle arguments) {
    }

    /**
     * Creates the presenter before any view hook.
     */
    protected void initViewModel(Bundle savedInstanceState) {
    }

    // View hooks, called with the saved state; one of them calls setRootView

    protected void initBinding(Bundle savedInstanceState) {
    }

    protected void initViews(Bundle savedInstanceState) {
    }

    protected void setUpViews(Bundle savedInstanceState) {
    }

    protected void inflateViews(Bundle savedInstanceState) {
    }

    protected void initView(Bundle savedInstanceState) {
    }

    // Hooks run once the view exists

    protected void initView() {
    }

    protected void setupViews() {
    }

    protected void initListener() {
    }

    // Data hooks

    protected void initData() {
    }

    protected void initData(Bundle arguments) {
    }

    protected void loadData() {
    }

    protected void loadWebData() {
    }

    /**
     * The fragment came into view (resumed and not hidden) or went out of it.
     */
    protected void onVisibleChanged(boolean visible) {
    }

    @Override
    public void showDialog() {
        show(Dialogs.loading(requireContext()));
    }

    @Override
    public void showDialog(int type, String title, String content) {
        show(Dialogs.message(requireContext(), type, title, content, null, null, null, null));
    }

    @Override
    public void showDialog(int type, String title, String content, String confirm, String cancel,
                           SweetAlertDialog.OnSweetClickListener onConfirm,
                           SweetAlertDialog.OnSweetClickListener onCancel) {
        show(Dialogs.message(requireContext(), type, title, content, confirm, cancel, onConfirm, onCancel));
    }

    private void show(SweetAlertDialog dialog) {
        disDialog();
        mSweetAlertDialog = dialog;
        FragmentActivity activity = getActivity();
        if (isAdded() && activity != null && !activity.isFinishing()) {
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
        Toast.makeText(requireContext(), message != null ? message : "", Toast.LENGTH_SHORT).show();
    }

    /**
     * Closes the dialog, then the activity holding this fragment.
     */
    @Override
    public SweetAlertDialog.OnSweetClickListener getFinishListener() {
        return dialog -> {
            dialog.dismiss();
            FragmentActivity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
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

    public void openPage(Class<?> target) {
        startActivity(new Intent(requireContext(), target));
    }

    public void openPage(Intent intent) {
        startActivity(intent);
    }

    public void launchActivity(Intent intent) {
        startActivity(intent);
    }

    /**
     * Screen height in pixels.
     */
    public int getScreenSize() {
        return getResources().getDisplayMetrics().heightPixels;
    }
}
