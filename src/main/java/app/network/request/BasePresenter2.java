package app.network.request;

import android.util.Log;

import elledor.zsw.smartsport.entitys.BaseResponse;
import io.reactivex.Observable;

/**
 * Base of the presenters: sends ApiRequests through a RequestDispatcher and routes each reply to
 * the subclass by the URL it was sent to.
 * <p>
 * A reply goes onResponse -> handleResponse -> onSuccess, a failure goes onFailed ->
 * onRequestFailed -> onError; a subclass overrides the step it needs. The default failure
 * handling ends the list loading and shows the message in an error dialog.
 *
 * @param <V> the view, usually a BaseView
 * @param <R> the reply type, BaseResponse
 */
public class BasePresenter2<V, R extends BaseResponse> implements BasePresenter, ResultReceiver<BaseResponse> {

    /**
     * SweetAlertDialog's error type, used for the default failure dialog.
     */
    private static final int ERROR_TYPE = 1;

    private V view;
    private final RequestDispatcher dispatcher;

    public BasePresenter2(V view) {
        this(view, new DefaultRequestDispatcher());
    }

    public BasePresenter2(V view, RequestDispatcher dispatcher) {
        this.view = view;
        this.dispatcher = dispatcher;
    }

    /**
     * The view given at construction, or null once onDestroy has run.
     */
    public V getView() {
        return view;
    }

    /**
     * Shows the loading dialog unless the request is silent, then sends it.
     */
    @Override
    public void sendRequest(ApiRequest request) {
        if (!request.isSilence() && view instanceof BaseView) {
            ((BaseView) view).showDialog();
        }
        dispatcher.dispatch(this, request);
    }

    @Override
    public void request(ApiRequest request) {
        sendRequest(request);
    }

    @Override
    public void send(ApiRequest request) {
        sendRequest(request);
    }

    @Override
    public void load(ApiRequest request) {
        sendRequest(request);
    }

    @Override
    public void getData(ApiRequest request) {
        sendRequest(request);
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onDestroy() {
        view = null;
    }

    /**
     * Parses the reply (the observable does it once subscribed) and routes it; a reply that does
     * not parse counts as a failure.
     */
    @Override
    public void receive(Observable<BaseResponse> observable, String url) {
        observable.subscribe(response -> {
            if (response == null) {
                onFailed("数据解析失败", url, false);
            } else {
                deliver(response, url);
            }
        }, error -> {
            Log.w("BasePresenter2", "reply to " + url + " failed", error);
            onFailed(error.getMessage(), url, false);
        });
    }

    @Override
    public void onFailure(String message, String url, boolean silence) {
        onFailed(message, url, silence);
    }

    @SuppressWarnings("unchecked")
    private void deliver(BaseResponse response, String url) {
        onResponse((R) response, url);
    }

    /**
     * A parsed reply to the request sent to url. Passes it on to handleResponse.
     */
    public void onResponse(R response, String url) {
        handleResponse(response, url);
    }

    /**
     * Passes the reply on to onSuccess.
     */
    public void handleResponse(R response, String url) {
        onSuccess(response, url);
    }

    /**
     * Last step of a reply; does nothing unless overridden.
     */
    public void onSuccess(R response, String url) {
    }

    /**
     * The request sent to url failed. Passes it on to onRequestFailed.
     */
    public void onFailed(String message, String url, boolean silence) {
        onRequestFailed(message, url, silence);
    }

    /**
     * Passes the failure on to onError.
     */
    public void onRequestFailed(String message, String url, boolean silence) {
        onError(message, url, silence);
    }

    /**
     * Last step of a failure: ends the list loading and shows the message in an error dialog.
     */
    public void onError(String message, String url, boolean silence) {
        if (view instanceof BaseView) {
            BaseView baseView = (BaseView) view;
            baseView.disLoading();
            baseView.showDialog(ERROR_TYPE, "请求失败", message);
        }
    }
}
