package functions;

/**
 * Turns one value into another inside an ActionObservable chain. A thrown error ends the chain
 * and goes to the subscriber's error consumer.
 */
public interface Mapper<T, R> {
    R apply(T t) throws Throwable;
}
