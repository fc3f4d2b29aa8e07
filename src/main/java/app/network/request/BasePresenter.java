package app.network.request;

/**
 * What a screen asks of its presenter: send requests and follow the screen's lifecycle.
 */
public interface BasePresenter {

    /**
     * Sends the request; the reply comes back to the presenter by the request's URL.
     */
    void sendRequest(ApiRequest request);

    /**
     * Same as sendRequest.
     */
    void request(ApiRequest request);

    /**
     * Same as sendRequest.
     */
    void send(ApiRequest request);

    /**
     * Same as sendRequest.
     */
    void load(ApiRequest request);

    /**
     * Same as sendRequest.
     */
    void getData(ApiRequest request);

    void onResume();

    /**
     * Drops the view, so replies that arrive later reach no screen.
     */
    void onDestroy();
}
