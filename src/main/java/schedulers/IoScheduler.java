package schedulers;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import mainthread.MainScheduler;

/**
 * The background schedulers of ActionObservable: io for blocking work (files, network, database),
 * computation for CPU work such as parsing.
 */
public final class IoScheduler {

    private static final ExecutorService IO = Executors.newCachedThreadPool();
    private static final ExecutorService COMPUTATION =
            Executors.newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors()));

    private IoScheduler() {
    }

    public static Executor io() {
        return IO;
    }

    /**
     * Same as io.
     */
    public static Executor get() {
        return IO;
    }

    /**
     * Same as io.
     */
    public static Executor ioScheduler() {
        return IO;
    }

    /**
     * Where a chain is started: same as io.
     */
    public static Executor subscribeScheduler() {
        return IO;
    }

    public static Executor computation() {
        return COMPUTATION;
    }

    /**
     * Where parsing steps run: same as computation.
     */
    public static Executor observeScheduler() {
        return COMPUTATION;
    }

    /**
     * The main thread; same as MainScheduler.main().
     */
    public static Executor mainScheduler() {
        return MainScheduler.main();
    }
}
