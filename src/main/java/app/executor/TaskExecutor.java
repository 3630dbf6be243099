/*
 * Shared thread pool for background work, sized from the processor count, with helpers that run a
 * Runnable or an AsyncTask on it.
 */
package app.executor;

import android.os.AsyncTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {

    public static ExecutorService EXECUTOR;

    static {
        // 多少核就几个线程
        final int numberOfProcessors = Runtime.getRuntime().availableProcessors();
        // A SynchronousQueue holds no waiting tasks, so once the maximum number of threads is busy
        // a new task is rejected. The maximum is cores*2+1, for example 9 on 4 cores. Threads
        // above the core count exit after 20 idle seconds.
        EXECUTOR = new ThreadPoolExecutor(numberOfProcessors,
                numberOfProcessors * 2 + 1,
                20L, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>());
    }

    public static void execute(Runnable runnable) {
        try {
            // A rejection or any other submission exception is printed and dropped, and the task
            // does not run.
            EXECUTOR.execute(runnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static <Params, Progress, Result> void executeTask(AsyncTask<Params, Progress, Result> task, Params... params) {
        // Unlike execute, this method does not catch a rejection.
        task.executeOnExecutor(EXECUTOR, params);
    }
}
