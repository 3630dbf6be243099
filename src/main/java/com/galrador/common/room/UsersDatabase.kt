/*
 * Provides a Room database of device list items that lives under the app's databases directory at
 * a per-data-center, per-account path, using SQLCipher unless an existing file is plain SQLite.
 * getInstance builds a single shared instance on first use. It first moves any database file left
 * at the root databases path into the account path. It then chooses encrypted or plain opening
 * from the file header, registers the 1→12 migrations and, in debug mode, logs each query. The
 * relative path is cached in databaseFilePath until cleanDatabaseInstance closes the instance and
 * clears that cache, so the next getInstance recomputes both.
 */
package com.galrador.common.room

import android.text.TextUtils
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.base.BaseApplication
import app.util.ExceptionFormatter
import app.util.FileUtils
import app.util.MmkvStore
import app.util.XlogLogger
import com.blankj.utilcode.util.ThreadUtils
import com.galrador.common.bean.device.DeviceListItemBean
import com.galrador.common.utils.UserPrefs
import java.io.File
import java.util.Locale
import java.util.concurrent.ExecutorService
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SQLiteDatabaseHook
import net.sqlcipher.database.SupportFactory

/**
 * Version 12 matches the last registered migration, 11→12, so raising it needs a matching step
 * added to the addMigrations list.
 */
@Database(
    entities = [DeviceListItemBean::class], version = 12
)
abstract class UsersDatabase : RoomDatabase() {
    abstract fun deviceItemDao(): DeviceItemDao

    companion object {
        private const val DB_NAME = "GalraDor.db"

        private const val CIPHER_KEY = ""
        private val TAG = UsersDatabase::class.java.simpleName
        /**
         * Read and written only inside the synchronized getInstance and cleanDatabaseInstance;
         * null until the first getInstance or after a clean.
         */
        private var instance: UsersDatabase? = null

        /**
         * 数据库文件路径 (相对 databases 根目录)
         * 格式: /{dataCenterCode}/{account}/GalraDor.db
         */
        private var databaseFilePath = ""

        /**
         * 从文件名中分离路径
         */
        private fun assembleNewDatabaseFile(databaseFile: File): File {
            // Directory holding the root database file. For example, ".../databases/GalraDor.db"
            // gives ".../databases".
            val cache = databaseFile.absolutePath.substring(
                0,
                databaseFile.absolutePath.lastIndexOf(File.separatorChar)
            )
            // The relative path begins with a separator, so cutting at its last separator keeps
            // the directory part. For "/us/alice/GalraDor.db" that gives "/us/alice".
            val databaseFilePath = getDatabaseFilePath()
            // Example: ".../databases" + "/us/alice" is the directory, and "/GalraDor.db" is the
            // file name.
            val filePath = cache + databaseFilePath.substring(0, databaseFilePath.lastIndexOf(File.separatorChar))
            // The name keeps its leading separator ("/GalraDor.db"), which File(parent, child)
            // accepts.
            val fileName = databaseFilePath.substring(databaseFilePath.lastIndexOf(File.separatorChar))
            val targetDir = File(filePath)
            if (!targetDir.exists()) {
                val isSuccess = targetDir.mkdirs()
                // A mkdirs failure is only logged, and the returned File may then point into a
                // directory that does not exist.
                if (!isSuccess) {
                    XlogLogger.errorTagged(TAG, "assembleNewDatabaseFile mkdirs failed")
                }
            }
            return File(filePath, fileName)
        }

        /**
         * Computed once and cached, so an account or data center change only takes effect after
         * cleanDatabaseInstance. An empty or missing code becomes "us", giving for example
         * "/us/alice/GalraDor.db".
         */
        private fun getDatabaseFilePath(): String {
            if (databaseFilePath.isEmpty()) {
                var currentLocale: String? = MmkvStore.getInstance().getString("data_center_code")
                if (null == currentLocale || currentLocale.isEmpty()) {
                    currentLocale = "us"
                }
                databaseFilePath = "/$currentLocale/" + UserPrefs.account + "/$DB_NAME"
            }
            return databaseFilePath
        }

        private fun getNewDatabasePath(): String {
            // The root-level file is used here only to locate the databases directory.
            val databaseFile = BaseApplication.getInstance().getDatabasePath(DB_NAME)
            val newDatabaseFile = assembleNewDatabaseFile(databaseFile)
            XlogLogger.debugTagged(TAG, "getNewDatabasePath newDatabaseFile: " + newDatabaseFile.absolutePath)
            return newDatabaseFile.absolutePath
        }

        /**
         * 读取头字节
         */
        private fun isEncrypted(): Boolean {
            val databasePath = getNewDatabasePath()
            val dbFile = File(databasePath)
            // A missing file counts as encrypted, so a new database is created through SQLCipher.
            if (!dbFile.exists()) {
                return true
            }
            val headBuffer = FileUtils.readFileHeader(databasePath, 16)
            if (!TextUtils.isEmpty(headBuffer)) {
                // A plain SQLite file starts with the standard "SQLite format 3" header, so any
                // readable header beginning "sqlite", ignoring case, marks the file as plain.
                // Anything else, including an unreadable header, counts as encrypted.
                if (headBuffer!!.lowercase(Locale.ROOT).startsWith("sqlite")) {
                    // 数据库文件是明文
                    return false
                }
            }
            return true
        }

        /**
         * 数据库文件迁移
         */
        private fun migrateDatabaseFile() {
            val oldDatabaseFile = BaseApplication.getInstance().getDatabasePath(DB_NAME)
            // Only a file at the root-level path is moved. With none there, the per-account file
            // is used as it is.
            if (!oldDatabaseFile.exists()) {
                XlogLogger.debugTagged(TAG, "migrateDatabaseFile oldDatabase file not exists")
                return
            }
            val newDatabaseFile = assembleNewDatabaseFile(oldDatabaseFile)
            // 如果存在新的数据库文件，则不需要重复迁移
            if (newDatabaseFile.exists()) {
                XlogLogger.infoTagged(TAG, "migrateDatabaseFile newDatabase file exists: " + newDatabaseFile.absolutePath)
                // If the per-account file already exists, it wins and the root file is deleted
                // without being copied.
                oldDatabaseFile.delete()
                return
            }
            val result = com.blankj.utilcode.util.FileUtils.copy(oldDatabaseFile, newDatabaseFile)
            XlogLogger.infoTagged(
                TAG,
                "migrateDatabaseFile copy result: " + result + ", " + "oldDatabasePath:" + oldDatabaseFile.absolutePath + ", " + "newDatabaseFile: " + newDatabaseFile.absolutePath
            )
            // The root file is deleted only after a successful copy, so a failed copy is tried
            // again on the next getInstance.
            if (result) {
                oldDatabaseFile.delete()
            }
        }

        /**
         * 清理DB 单例
         */
        @JvmStatic
        @Synchronized
        fun cleanDatabaseInstance() {
            if (null != instance) {
                // After closing, instance is set to null so the next getInstance builds and opens
                // a new database.
                instance?.close()
                instance = null
                XlogLogger.infoTagged(TAG, "cleanDatabaseInstance instance")
            }
            if (databaseFilePath.isNotEmpty()) {
                // Clearing the cache makes getDatabaseFilePath read the data center code and
                // account again.
                databaseFilePath = ""
                XlogLogger.infoTagged(TAG, "cleanDatabaseInstance databaseFilePath")
            }
        }

        @Synchronized
        fun getInstance(): UsersDatabase {
            if (null == instance) {
                val start = System.currentTimeMillis()
                // 数据库文件迁移
                migrateDatabaseFile()
                XlogLogger.debugTagged(
                    TAG,
                    "migrateDatabaseFile cost: " + (System.currentTimeMillis() - start)
                )

                // The SQLCipher native libraries must be loaded before the SupportFactory below
                // opens the database.
                SQLiteDatabase.loadLibs(BaseApplication.getAppContext())

                val builder: RoomDatabase.Builder<UsersDatabase> = Room.databaseBuilder(
                    BaseApplication.getAppContext(),
                    UsersDatabase::class.java,
                    getNewDatabasePath()
                )

                // 检查数据库文件是加密还是明文
                val isEncrypted = isEncrypted()
                // A plain file is opened with Room's default helper and stays unencrypted. Only
                // new or already encrypted files go through SQLCipher.
                if (isEncrypted) {
                    // 创建sqlcipher同时用于加密
                    val passPhrase: ByteArray = SQLiteDatabase.getBytes("DB_CIPHER_KEY_PLACEHOLDER".toCharArray())
                    val hook = object : SQLiteDatabaseHook {
                        // Both hooks only log around keying and do not change the database.
                        override fun preKey(database: SQLiteDatabase?) {
                            XlogLogger.debugTagged(TAG, "preKey")
                        }

                        override fun postKey(database: SQLiteDatabase?) {
                            XlogLogger.debugTagged(TAG, "postKey")
                        }
                    }
                    // Passing true makes the factory clear the passphrase array after use.
                    val factory = SupportFactory(passPhrase, hook, true)
                    builder.openHelperFactory(factory)
                }

                // Room applies these steps in order from the file's stored version up to 12.
                val buildBuilder = builder.addMigrations(
                    DatabaseMigration.MIGRATION_1_2,
                    DatabaseMigration.MIGRATION_2_3,
                    DatabaseMigration.MIGRATION_3_4,
                    DatabaseMigration.MIGRATION_4_5,
                    DatabaseMigration.MIGRATION_5_6,
                    DatabaseMigration.MIGRATION_6_7,
                    DatabaseMigration.MIGRATION_7_8,
                    DatabaseMigration.MIGRATION_8_9,
                    DatabaseMigration.MIGRATION_9_10,
                    DatabaseMigration.MIGRATION_10_11,
                    DatabaseMigration.MIGRATION_11_12
                )
                if (ExceptionFormatter.isDebugMode()) {
                    // Logging runs on a single-thread pool, so queries are logged one at a time.
                    val executor: ExecutorService = ThreadUtils.getSinglePool()
                    buildBuilder.setQueryCallback(object : RoomDatabase.QueryCallback {
                        override fun onQuery(sqlQuery: String, bindArgs: List<Any?>) {
                            XlogLogger.debugTagged(TAG, "sql " + sqlQuery + "," + bindArgs)
                        }
                    }, executor)
                }
                instance = buildBuilder.build()
            }
            // Reading readableDatabase opens the database on every call, so any keying or
            // migration failure shows up here rather than at the first query.
            XlogLogger.debugTagged(TAG, "getInstance dbPath: " + instance?.openHelper?.readableDatabase?.path)
            return instance!!
        }
    }
}
