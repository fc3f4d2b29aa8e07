package observable;

import android.util.Log;

import java.util.concurrent.Executor;

import functions.Mapper;
import functions.ResultConsumer;

/**
 * A small one-value observable: just(value), then map steps, with subscribeOn choosing the thread
 * that starts the chain and observeOn the thread of the steps after it. Nothing runs until
 * subscribe is called.
 */
public final class ActionObservable<T> {

    /**
     * Receives the value or the error of an upstream step.
     */
    private interface Emitter<T> {
        void onNext(T value);

        void onError(Throwable error);
    }

    /**
     * Starts the chain for one subscriber.
     */
    private interface Source<T> {
        void run(Emitter<T> emitter);
    }

    private final Source<T> source;

    private ActionObservable(Source<T> source) {
        this.source = source;
    }

    public static <T> ActionObservable<T> just(T value) {
        return new ActionObservable<>(emitter -> emitter.onNext(value));
    }

    /**
     * Starts the chain on the given scheduler.
     */
    public ActionObservable<T> subscribeOn(Executor scheduler) {
        return new ActionObservable<>(emitter -> scheduler.execute(() -> source.run(emitter)));
    }

    /**
     * Runs the following steps and the subscriber on the given scheduler.
     */
    public ActionObservable<T> observeOn(Executor scheduler) {
        return new ActionObservable<>(emitter -> source.run(new Emitter<T>() {
            @Override
            public void onNext(T value) {
                scheduler.execute(() -> emitter.onNext(value));
            }

            @Override
            public void onError(Throwable error) {
                scheduler.execute(() -> emitter.onError(error));
            }
        }));
    }

    public <R> ActionObservable<R> map(Mapper<? super T, ? extends R> mapper) {
        return new ActionObservable<>(emitter -> source.run(new Emitter<T>() {
            @Override
            public void onNext(T value) {
                R result;
                try {
                    result = mapper.apply(value);
                } catch (Throwable error) {
                    emitter.onError(error);
                    return;
                }
                emitter.onNext(result);
            }

            @Override
            public void onError(Throwable error) {
                emitter.onError(error);
            }
        }));
    }

    /**
     * Runs the chain; an error is logged.
     */
    public void subscribe(ResultConsumer<? super T> consumer) {
        subscribe(consumer, error -> Log.e("ActionObservable", "chain failed", error));
    }

    /**
     * Runs the chain; the value goes to consumer, an error (also one thrown by consumer) to
     * errorConsumer.
     */
    public void subscribe(ResultConsumer<? super T> consumer, ResultConsumer<? super Throwable> errorConsumer) {
        source.run(new Emitter<T>() {
            @Override
            public void onNext(T value) {
                try {
                    consumer.accept(value);
                } catch (Throwable error) {
                    onError(error);
                }
            }

            @Override
            public void onError(Throwable error) {
                try {
                    errorConsumer.accept(error);
                } catch (Throwable failure) {
                    Log.e("ActionObservable", "error consumer failed", failure);
                }
            }
        });
    }
}
