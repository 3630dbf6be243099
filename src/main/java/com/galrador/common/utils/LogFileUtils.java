/*
 * Keeps the app's rolling text logs in a "log" directory, each file named by a 13-digit
 * millisecond timestamp, and bundles recent ones into a zip. Writes append to the file chosen by
 * getCurrentLogFilePath, which also queues deletion of files past the expiry window.
 * getRecentLogFiles gathers the files still inside that window for zipLogFiles. logAsync and
 * logDeviceState hand writes to the single-thread EXECUTOR, so queued writes and deletes run one
 * at a time in submission order. addRealTimeLog separately fills the shared static logBeans list
 * with capped bean records.
 */
package com.galrador.common.utils;

import android.app.Activity;

import app.base.BaseApplication;
import app.device.DeviceContext;
import app.device.DeviceSnUtils;
import app.util.AndroidUtil;
import app.util.DateUtils2;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.SDCardUtils;
import com.galrador.common.bean.common.log.RealTimeLogBean;
import com.galrador.common.bean.device.common.bmsm.DirectBmsMDeltaHeartbeatPack;
import com.galrador.common.bean.device.common.bmsm.DirectBmsMHeartbeatPack;
import com.galrador.common.bean.device.common.bmsm.DirectBmsMR600ProHeartbeatPack;
import com.galrador.common.bean.device.common.bmsm.DirectBmsMRiverMaxHeartbeatPack;
import com.galrador.common.bean.device.common.bmsm.DirectBmsMRiverProHeartbeatPack;
import com.galrador.common.bean.device.common.bmss.DirectBmsSHeartbeatPack;
import com.galrador.common.bean.device.common.bmss.DirectBmsSR600ProHeartbeatPack;
import com.galrador.common.bean.device.common.bmss.DirectBmsSRiverMaxHeartbeatPack;
import com.galrador.common.bean.device.common.bmss.DirectBmsSRiverProHeartbeatPack;
import com.galrador.common.helper.DeviceInfoHolder;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class LogFileUtils {
    /**
     * Size in bytes of the read buffer and of the stream buffers used while zipping (5120).
     */
    public static final int BUFFER_SIZE = 5 * 1024;
    /**
     * Two hours in milliseconds (7,200,000). Files older than this are deleted, and half of it
     * (3,600,000) is the age limit for reusing a file as the current one.
     */
    public static final long LOG_EXPIRE_MS = 2 * 60 * 60 * 1000L;

    /**
     * One worker thread, so tasks queued here never overlap and run in the order they were
     * submitted. Calling writeLogToFile directly bypasses it.
     */
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * Filled by addRealTimeLog, which stops adding once the list holds more than 90 entries.
     */
    public static List<RealTimeLogBean> logBeans = new ArrayList<>();

    /**
     * The existence check runs on the caller's thread and the delete runs later on EXECUTOR, after
     * any tasks already queued.
     */
    public static void deleteFileAsync(File file) {
        if (file.exists()) {
            EXECUTOR.execute(file::delete);
        }
    }

    public static String getLogDirectory() {
        String path;
        // The external app files directory is used only when external storage is reported mounted
        // and the directory can be obtained; otherwise the internal files directory is used. The
        // returned path ends with a separator so file names can be appended directly.
        if (SDCardUtils.isSDCardEnableByEnvironment() && BaseApplication.getInstance().getExternalFilesDir(null) != null) {
            path = BaseApplication.getInstance().getExternalFilesDir(null) + File.separator + "log" + File.separator;
        } else {
            path = BaseApplication.getInstance().getFilesDir() + File.separator + "log" + File.separator;
        }
        return path;
    }

    /**
     * 获取当前日志文件
     */
    public static String getCurrentLogFilePath() {
        // Scans the log directory once, both pruning and choosing. If the directory doesn't exist
        // yet, listFiles returns null and a new name is made.
        String path = getLogDirectory();
        long timeMillis = System.currentTimeMillis();

        File logDir = new File(path);
        File[] files = logDir.listFiles();

        String fileName = null;
        if (files != null) {
            for (File file : files) {
                String name = file.getName();
                // Only the part before the first dot is tested, so "1234567890123.txt" yields
                // "1234567890123".
                String time = name.split("\\.")[0]; // 文件名时间
                // Names that aren't exactly 13 digits are neither deleted nor chosen, and this
                // check also keeps Long.parseLong from throwing.
                if (isTimestampName(time)) {
                    long fileTime = Long.parseLong(time);
                    long diff = timeMillis - fileTime;

                    // 删除 2 小时前的文件
                    if (diff > LOG_EXPIRE_MS) {
                        // Deletion is only queued, so the file still exists when the scan
                        // finishes. For example, a file 3 hours old is deleted, one 30 minutes old
                        // (1,800,000 < 3,600,000) is chosen, and one 90 minutes old is kept but
                        // not chosen, so a new file starts. If several files are under an hour
                        // old, the last one listed wins, and listFiles gives no guaranteed order.
                        EXECUTOR.execute(file::delete);
                    } else if (diff < (LOG_EXPIRE_MS / 2)) {
                        // 选择当前 1 小时内的文件
                        fileName = name;
                    }
                }
            }
        }

        // 没有可用文件则使用当前时间
        if (StringUtils.isEmpty(fileName)) {
            // A new name from the current time; the file itself is created by the caller.
            return path + timeMillis + ".txt";
        } else {
            return path + fileName;
        }
    }


    /**
     * 获取最近 2 小时的日志
     */
    public static List<File> getRecentLogFiles() {
        // Returns an empty list when the directory is missing or holds no timestamp-named files.
        String path = getLogDirectory();
        File logDir = new File(path);
        File[] files = logDir.listFiles();

        List<File> logFiles = new ArrayList<>();

        long timeMillis = System.currentTimeMillis();
        if (files != null) {
            for (File file : files) {
                // 判断文件名称时间
                String name = file.getName();
                String time = name.split("\\.")[0];
                if (isTimestampName(time)) {
                    long fileTime = Long.parseLong(time);
                    long diff = timeMillis - fileTime;
                    // Inclusive at exactly two hours. A file named with a future time gives a
                    // negative diff and is included too.
                    if (diff <= LOG_EXPIRE_MS) {
                        logFiles.add(file);
                    }
                }
            }
        }
        return logFiles;
    }


    /**
     * Decides whether a name is a log-file timestamp; null or empty gives false.
     */
    public static boolean isTimestampName(String name) {
        if (StringUtils.isEmpty(name)) {
            return false;
        }
        // 13 位时间戳, 毫秒级的
        String regex = "^\\d{13}$";
        // Exactly 13 digits and nothing else, so "123" or "12345678901234" fail.
        return name.matches(regex);
    }

    /**
     * 写到文本文件
     */
    public static void writeLogToFile(String log) {
        BufferedWriter writer = null;

        try {
            // Resolved on each call, so a new file begins once the current one is an hour old.
            String currentLogFilePath = getCurrentLogFilePath();

            File file = new File(currentLogFilePath);
            // createOrExistsFile also creates a missing log directory. When it fails, the entry is
            // dropped without a message.
            if (!FileUtils.createOrExistsFile(file)) {
                return;
            }

            // FileWriter(file, true): true 表示追加模式
            writer = new BufferedWriter(new FileWriter(file, true));

            StringBuilder contentLog = new StringBuilder();
            // The page name is that of the activity on top when the entry is written. For
            // logAsync, that is when the queued task runs, not when it was queued.
            Activity activity = ActivityUtils.getTopActivity();
            String pageName = activity != null ? activity.getLocalClassName() : "";
            // Each entry is a header line holding the current time and the page name, followed by
            // the log text. No separator is added after the log text, so consecutive entries are
            // divided only by whatever the caller ends its text with.
            contentLog
                    .append(TimeUtils.getNowString())
                    .append("： 当前页面:")
                    .append(pageName)
                    .append(System.lineSeparator())
                    .append(log);
            // The file is opened in append mode and closed in finally for every entry, so each
            // call pushes its text to disk.
            writer.write(contentLog.toString());
        } catch (Exception e) {
            // Any failure, including during the path lookup, is printed and the entry is lost;
            // nothing is thrown to the caller.
            e.printStackTrace();
        } finally {
            // 通过 finally 保证关闭流，捕获可能的异常
            try {
                if (writer != null) {
                    writer.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Builds a multi-line snapshot of device state from DeviceInfoHolder on the caller's thread,
     * then queues it for writing. The sn, productType and model fields are run together on the
     * first line with no separators.
     */
    public static void logDeviceState() {
        StringBuilder contentLog = new StringBuilder();

        DeviceInfoHolder infoHolder = DeviceInfoHolder.getInstance();
        contentLog.append("sn:").append(infoHolder.getSnInfo().getParseSn())
                .append("productType:").append(infoHolder.getSnInfo().getParseProductType())
                .append("model").append(infoHolder.getSnInfo().getParseModel())
                .append(System.lineSeparator());

        contentLog.append("pd心跳包:").append(infoHolder.getPdHeartbeatPack().toString()).append(System.lineSeparator())
                .append("inv心跳包：").append(infoHolder.getInvHeartbeatPack().toString()).append(System.lineSeparator());


        // Only the three listed BMS-S subtypes are logged; any other type, or null, adds nothing.
        DirectBmsSHeartbeatPack pack = infoHolder.getBmsSHeartbeatPack();
        if (pack instanceof DirectBmsSRiverMaxHeartbeatPack) {
            contentLog.append("bms_s心跳：").append(infoHolder.getBmsSHeartbeatPack().toString())
                    .append(System.lineSeparator());
        } else if (pack instanceof DirectBmsSR600ProHeartbeatPack) {
            contentLog.append("bms_心跳：").append(infoHolder.getBmsSHeartbeatPack().toString())
                    .append(System.lineSeparator());
        } else if (pack instanceof DirectBmsSRiverProHeartbeatPack) {
            contentLog.append("bm_s心跳：").append(infoHolder.getBmsSHeartbeatPack().toString())
                    .append(System.lineSeparator());
        }


        // MPPT and EMS packs are logged only for product types accepted by isProductRange13To15.
        if (DeviceSnUtils.isProductRange13To15(infoHolder.getSnInfo().getParseProductType())) {
            contentLog.append("MPPT心跳包：").append(infoHolder.getMpptHeartbeatPack().toString()).append(System.lineSeparator())
                    .append("EMS: ").append(infoHolder.getEmsHeartbeatPack().toString()).append(System.lineSeparator());
        }

        // Skipped entirely when the list is null or empty. Otherwise every matching pack goes on
        // one line after the "从包" label with nothing between them, and items of other subtypes are
        // left out. Locking the list object excludes only other code that also synchronizes on
        // this same list.
        List<DirectBmsMHeartbeatPack> packList = infoHolder.getBmsMHeartbeatPackList();
        if (CollectionUtils.isNotEmpty(packList)) {
            contentLog.append("从包");
            // 遍历的时候需要锁定
            synchronized (packList) {
                for (DirectBmsMHeartbeatPack item : packList) {
                    if (item instanceof DirectBmsMDeltaHeartbeatPack) {
                        contentLog.append(item.toString());
                    } else if (item instanceof DirectBmsMR600ProHeartbeatPack) {
                        contentLog.append(item.toString());
                    } else if (item instanceof DirectBmsMRiverMaxHeartbeatPack) {
                        contentLog.append(item.toString());
                    } else if (item instanceof DirectBmsMRiverProHeartbeatPack) {
                        contentLog.append(item.toString());
                    }
                }
            }
            contentLog.append(System.lineSeparator());
        }
        // The text is fixed at this point; only the write and the page lookup happen later.
        logAsync(contentLog.toString());
    }

    /**
     * Queues the write on EXECUTOR so the caller never waits on file I/O, and writes keep their
     * submission order.
     */
    public static void logAsync(final String log) {
        EXECUTOR.execute(() -> writeLogToFile(log));
    }

    public static void addRealTimeLog(String log) {
        // Adding is allowed while the size is 90 or less, so the list can reach 91 entries. Later
        // logs are dropped silently.
        if (logBeans.size() > 90) {
            return;
        }
        RealTimeLogBean realTimeLogBean = new RealTimeLogBean();

        // Every field besides sn, time, content and the two version values is a fixed constant,
        // the same for each entry.
        realTimeLogBean.setSn(DeviceContext.getInstance().getSn());
        realTimeLogBean.setTime(DateUtils2.formatDateTime(new Date()));
        realTimeLogBean.setContent(log);
        realTimeLogBean.setAppVersion(AndroidUtil.getVersionName());
        realTimeLogBean.setLevel(1);
        realTimeLogBean.setStep(1);
        realTimeLogBean.setPhoneNetwork(4);
        realTimeLogBean.setPhoneMode("Android");
        realTimeLogBean.setSystemVersion(AndroidUtil.getBrand());
        realTimeLogBean.setType(1);

        logBeans.add(realTimeLogBean);
    }

    /**
     * 将单个文件添加到ZIP
     */
    public static void addFileToZip(File file, ZipOutputStream zipOutputStream) {
        // Failures for one file are caught here, so zipLogFiles goes on with the remaining files.
        try {
            String resFileName = new String(file.getName().getBytes("8859_1"), "GB2312");
            // 缓冲器
            byte[] buffer = new byte[BUFFER_SIZE];
            BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(file), BUFFER_SIZE);
            // The entry is named by the bare file name with no directory, so all entries sit at
            // the archive root.
            zipOutputStream.putNextEntry(new ZipEntry(resFileName));

            // 读取文件流并写入ZIP
            int len;
            // Copies in chunks of up to BUFFER_SIZE bytes until read returns -1 at end of file.
            while ((len = bufferedInputStream.read(buffer)) != -1) {
                zipOutputStream.write(buffer, 0, len);
            }
            bufferedInputStream.close();
            // 结束当前条目
            zipOutputStream.flush();
            zipOutputStream.closeEntry();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 压缩日志文件
     */
    public static File zipLogFiles(Collection<File> resFileList) {
        // The archive is written into the log directory itself. Its name comes from the formatted
        // current time rather than 13 digits, so later scans by getCurrentLogFilePath and
        // getRecentLogFiles skip it.
        File zipFile = new File(getLogDirectory() + TimeUtils.getNowString() + ".zip");
        try (ZipOutputStream zipOutputStream = new ZipOutputStream(
                new BufferedOutputStream(new FileOutputStream(zipFile), BUFFER_SIZE))) {
            for (File resFile : resFileList) {
                addFileToZip(resFile, zipOutputStream); // 将单个文件添加到ZIP中
            }
            // finish writes the archive's central directory, so an empty collection still yields a
            // valid empty archive.
            zipOutputStream.finish();
            // The try-with-resources block closes the stream before the file is handed back.
            return zipFile;
            // ZipOutputStream 在 try-with-resources 中会自动关闭
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception; a partly written zip file may remain on disk.
        return null;
    }
}
