package functions;

/**
 * Takes the value at the end of an ActionObservable chain.
 */
public interface ResultConsumer<T> {
    void accept(T t) throws Throwable;
}
