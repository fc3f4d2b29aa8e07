package app.network.request;

import elledor.zsw.smartsport.entitys.BaseResponse;

/**
 * Sends an ApiRequest and hands the outcome to the receiver.
 */
public interface RequestDispatcher {
    void dispatch(ResultReceiver<BaseResponse> receiver, ApiRequest request);
}
