package app.network.request;

import elledor.zsw.smartsport.entitys.BaseResponse;

/**
 * A view that takes every parsed reply as it is; BasePresenterImpl hands each one to bindData.
 */
public interface BlueVerifyView extends BaseView {
    void bindData(BaseResponse response);
}
