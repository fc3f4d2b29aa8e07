package app.network.request;

import elledor.zsw.smartsport.entitys.BaseResponse;

/**
 * Presenter for screens that handle replies themselves: every reply goes to the view's bindData.
 */
public class BasePresenterImpl extends BasePresenter2<BlueVerifyView, BaseResponse> {

    public BasePresenterImpl(BlueVerifyView view) {
        super(view);
    }

    @Override
    public void onResponse(BaseResponse response, String url) {
        BlueVerifyView view = getView();
        if (view != null) {
            view.bindData(response);
        }
    }
}
