/*
 * Keeps one FileDownloader task and one listener adapter per URL, so a later start for the same
 * URL can resume the stored task instead of creating another. startDownload puts the caller's
 * listener into the URL's DownloadListenerAdapter and sets that adapter on the task. The adapter
 * turns library callbacks into percent progress, completion, error and pause events. download and
 * cancel add a single current URL on top and report a pause as onCancel. Callers are detached by
 * nulling the listener inside the adapter, so the task itself is not stopped by that step and its
 * events simply stop being forwarded.
 */
package com.galrador.common.utils;

import app.base.BaseApplication;
import app.util.MmkvStore;
import app.util.XlogLogger;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadHelper;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadManager {

    public static final String TAG = "DownloadManager";
    /**
     * Volatile so that a thread reading it outside the lock in getInstance sees a fully
     * constructed object.
     */
    public static volatile DownloadManager instance = null;

    /**
     * Entries are added by startDownload and no method in this class removes them, so a finished
     * or paused task stays here and is checked with isUsing on the next start.
     */
    public Map<String, BaseDownloadTask> tasksByUrl = new ConcurrentHashMap<>();
    /**
     * The same adapter object is kept per URL and only its inner listener is swapped, so a running
     * task can change callers without being given a new listener.
     */
    public Map<String, DownloadListenerAdapter> listenersByUrl = new ConcurrentHashMap<>();

    public static String getTag() {
        return TAG;
    }

    /**
     * 获取单例实例
     * 使用双重检查锁定实现线程安全的懒加载
     */
    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * Paused, finished or unknown URLs give false; only a stored task that is both in use and
     * running counts.
     */
    public boolean isDownloading(String url) {
        BaseDownloadTask task = tasksByUrl.get(url);
        return task != null && task.isUsing() && task.isRunning();
    }

    public void clearAllListeners() {
        if(listenersByUrl.size() > 0) {
            Iterator<Map.Entry<String, DownloadListenerAdapter>> iterator = listenersByUrl.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = iterator.next();
                DownloadListenerAdapter listenerAdapter = (DownloadListenerAdapter)entry.getValue();
                if(listenerAdapter != null) {
                    // The task still holds this adapter, so nulling its listener is what silences
                    // it; later events are logged but reach no caller.
                    listenerAdapter.setListener(null);
                }
                iterator.remove();
            }
        }
    }

    /**
     * 从监听器中删除指定url的监听器
     *
     * @param downloadUrl 下载URL
     */
    public void removeListener(String downloadUrl) {
        // After removal, the next startDownload for this URL creates a fresh adapter and sets it
        // on the stored task.
        DownloadListenerAdapter adapter = listenersByUrl.remove(downloadUrl);
        if(adapter != null) {
            adapter.setListener(null);
        }
    }

    public void startDownload(String downloadUrl, String saveFilePath, DownloadListener listener) {
        // FileDownloader must be set up with an application context before create is called; this
        // is done lazily on the first start.
        if (FileDownloadHelper.getAppContext() == null) {
            FileDownloader.setup(BaseApplication.getAppContext());
        }

        // 检查是否已有该URL的监听器
        DownloadListenerAdapter adapter = listenersByUrl.get(downloadUrl);
        if (adapter == null) {
            adapter = new DownloadListenerAdapter(listener);
            listenersByUrl.put(downloadUrl, adapter);
        } else {
            adapter.setListener(listener);
        }

        BaseDownloadTask task = tasksByUrl.get(downloadUrl);
        // A stored task with isUsing() true gets the adapter; if it is not running it is reused
        // and started again (a failed reuse is only logged and start is still called), and if it
        // is running nothing else happens. A stored task with isUsing() false is replaced below.
        if (task != null && task.isUsing()) {
            // 更新监听器
            task.setListener(adapter);
            if(!task.isRunning()) {
                XlogLogger.debugTagged(TAG, "startDownload: task is not running" );
                try {
                    task.reuse();
                } catch(Exception e) {
                    XlogLogger.errorTagged(TAG, "startDownload reuse: " + e.getMessage());
                }
                task.start();
            }else{
                XlogLogger.debugTagged(TAG, "startDownload: task isUsing" );
            }
        } else {
            XlogLogger.debugTagged(TAG, "startDownload: task will start" );
            // New tasks retry automatically up to 3 times and force a fresh download even if the
            // save path already holds the file.
            task = FileDownloader.getImpl().create(downloadUrl)
                    // 设置保存路径
                    .setPath(saveFilePath)
                    // 设置最大重试次数
                    .setAutoRetryTimes(3)
                    .setForceReDownload(true)
                    // 设置初始监听器
                    .setListener(adapter);

            // 保存任务到Map中
            tasksByUrl.put(downloadUrl, task);

            // 启动下载
            task.start();
            XlogLogger.debugTagged(TAG, "配置开始下载" );
        }
    }

    /**
     * 暂停指定URL的下载任务
     *
     * @param downloadUrl 下载URL
     */
    public void pauseDownload(String downloadUrl) {
        // The task stays in tasksByUrl, so a later startDownload for this URL takes the reuse
        // branch.
        BaseDownloadTask task = tasksByUrl.get(downloadUrl);
        if (task != null) {
            task.pause();
        }
    }

    /**
     * The URL of the last download(...) call; cancel() acts on it.
     */
    public volatile String currentUrl;

    /**
     * Whether an offered app update starts downloading without a tap (stored under
     * update_app_auto_download; off unless set).
     */
    public boolean isAutoDownloadEnabled() {
        return MmkvStore.getInstance().getBoolean("update_app_auto_download", false);
    }

    /**
     * startDownload for one current download, its events handed to a DownloadCallback.
     */
    public void download(String downloadUrl, String saveFilePath, DownloadCallback callback) {
        // Each call overwrites this, so cancel acts only on the latest URL.
        currentUrl = downloadUrl;
        startDownload(downloadUrl, saveFilePath, new DownloadListener() {
            @Override
            public void onProgress(int progress) {
                callback.onProgress(progress);
            }

            @Override
            public void onCompleted() {
                callback.onComplete();
            }

            @Override
            public void onError() {
                callback.onError();
            }

            @Override
            public void onPaused() {
                // Any paused event for this URL, including one from pauseDownload, reaches the
                // callback as onCancel while the listener is attached.
                callback.onCancel();
            }
        });
    }

    /**
     * Stops the current download and drops its listener, so no further events reach the caller.
     */
    public void cancel() {
        // Read once into a local so a concurrent download() changing currentUrl cannot split the
        // pause and the listener removal across two URLs.
        String url = currentUrl;
        if (url != null) {
            pauseDownload(url);
            // Pause comes first, then the listener is dropped; a paused event delivered after the
            // removal finds a null listener and is not forwarded. currentUrl is not cleared, so a
            // second cancel repeats on the same URL.
            removeListener(url);
        }
    }

    public interface DownloadCallback {
        void onProgress(int progress);
        void onComplete();
        void onError();
        void onCancel();
    }

    public interface DownloadListener {
        void onProgress(int progress);
        void onCompleted();
        void onError();
        void onPaused();
    }

    /**
     * 自定义的下载监听器适配器
     * 将下载事件分发给设置的监听器
     */
    public static class DownloadListenerAdapter extends FileDownloadLargeFileListener {

        /**
         * Mutable so one adapter can serve successive callers; while null, events are only logged.
         */
        public DownloadListener listener;

        public DownloadListenerAdapter(DownloadListener listener) {
            this.listener = listener;
        }

        public void setListener(DownloadListener listener) {
            this.listener = listener;
        }

        @Override
        public void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {
            XlogLogger.debugTagged(getTag(), "pending:" );
        }

        @Override
        public void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
            // An unknown size (totalBytes zero or less) produces no progress events. The multiply
            // is done in long before dividing, so large files do not overflow: 512 of 2048 bytes
            // gives 51200 / 2048 = 25.
            if (totalBytes > 0) {
                int progress = (int) (soFarBytes * 100L / totalBytes);
                XlogLogger.debugTagged(getTag(), "progress: " + progress);
                if (listener != null) {
                    listener.onProgress(progress);
                }
            }
        }

        @Override
        public void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {
            if (listener != null) {
                listener.onPaused();
            }
        }

        @Override
        public void completed(BaseDownloadTask task) {
            XlogLogger.debugTagged(getTag(), "completed: " );
            if (listener != null) {
                listener.onCompleted();
            }
        }

        /**
         * The cause is logged here only; listeners get onError with no details.
         */
        @Override
        public void error(BaseDownloadTask task, Throwable e) {
            XlogLogger.errorTagged(getTag(), "error: " + (e!=null?e.getMessage():""));
            if (listener != null) {
                listener.onError();
            }
        }

        @Override
        public void warn(BaseDownloadTask task) {
        }
    }

}
