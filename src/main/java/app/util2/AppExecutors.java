/*
 * Holds one process-wide pair of thread pools, three threads for disk work and two for network
 * work. init creates them once and getInstance hands them out, so init must run before any
 * getInstance call.
 */
package app.util2;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AppExecutors {

    private static AppExecutors instance;

    private final Executor diskIO;
    private final Executor networkIO;

    private AppExecutors() {
        diskIO = Executors.newFixedThreadPool(3);
        networkIO = Executors.newFixedThreadPool(2);
    }

    public static AppExecutors getInstance() {
        AppExecutors value = AppExecutors.instance;
        if (value != null) {
            return value;
        }

        // Reached only when init has not run yet; BitmapUtils.fetchImageInto fails with this
        // exception in that case.
        throw new RuntimeException("App Executors never called init");
    }

    public static void init() {
        if (instance != null) {
            return;
        }

        instance = new AppExecutors();
    }

    public Executor getDiskIO() {
        return diskIO;
    }

    public Executor getNetworkIO() {
        return networkIO;
    }
}
