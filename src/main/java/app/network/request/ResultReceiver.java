package app.network.request;

import io.reactivex.Observable;

/**
 * Takes the outcome of a dispatched request. A reply comes as an observable that parses it once
 * subscribed; a transport failure comes as a message.
 */
public interface ResultReceiver<T> {

    void receive(Observable<T> observable, String url);

    void onFailure(String message, String url, boolean silence);
}
