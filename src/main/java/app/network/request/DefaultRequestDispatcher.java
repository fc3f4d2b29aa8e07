/*
 * Sends an ApiRequest through OkGo and passes the outcome to a ResultReceiver. On success the body
 * is wrapped in an Observable that, once subscribed, parses it into a BaseResponse carrying its
 * request.
 */
package app.network.request;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import elledor.zsw.baselibrary.util.common.JsonUtil;
import elledor.zsw.baselibrary.util.klog.KLog;
import elledor.zsw.smartsport.entitys.BaseResponse;

import io.reactivex.Observable;

public class DefaultRequestDispatcher implements RequestDispatcher {
    /**
     * Overwritten by every parse, so it holds the latest response from any dispatch on this
     * instance.
     */
    private BaseResponse lastResponse=new BaseResponse();
    @Override
    public void dispatch(ResultReceiver<BaseResponse> receiver, ApiRequest request) {
        Request builder = request.build();
        builder.execute(new ResponseCallback(receiver, request) {
            @Override
            public void onSuccess(Response<String> response) {
                // The map step comes after observeOn, so logging and parsing run on the Android
                // main thread.
                Observable<BaseResponse> observable = Observable.just((String) response.body()).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(s -> parseResponse(request,s));
                receiver.receive(observable, request.getUrl());
            }
            private BaseResponse parseResponse(ApiRequest request, String s) throws Exception {
                    KLog.json(s);
                    lastResponse = JsonUtil.getObject(s, BaseResponse.class);
                    // Attaches the originating request so the receiver can tell which call
                    // produced the response.
                    lastResponse.setHttpDto(request);
                    return lastResponse;

                }
        });
    }
}
