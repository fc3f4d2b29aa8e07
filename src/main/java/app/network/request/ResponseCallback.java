package app.network.request;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import elledor.zsw.smartsport.entitys.BaseResponse;

/**
 * OkGo callback bound to one request and its receiver; subclasses handle the reply, a failed
 * call is reported to the receiver here.
 */
public abstract class ResponseCallback extends StringCallback {

    /**
     * What the receiver is told when the call itself fails (no reply from the server).
     */
    static final String NETWORK_ERROR = "网络连接失败,请检查网络后重试";

    protected final ResultReceiver<BaseResponse> receiver;
    protected final ApiRequest request;

    public ResponseCallback(ResultReceiver<BaseResponse> receiver, ApiRequest request) {
        this.receiver = receiver;
        this.request = request;
    }

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        receiver.onFailure(NETWORK_ERROR, request.getUrl(), request.isSilence());
    }
}
