/*
 * Provides a debug screen that packages the app's logs into a zip and shares it, opens a typed URL
 * through the router, turns on WebView remote debugging and opens a rate setting page. A log
 * packaging request shows loading, flushes xlog and hands the packaged bytes to onLogPackaged.
 * That callback clears loading and, on success, writes the bytes to a file under the storage path
 * and shares it through a FileProvider URI. When launched with flush_log_and_exit set, the screen
 * instead flushes the logs and ends the process about one second later.
 */
package com.galrador.s1installer.activity

import android.content.Intent
import android.util.Log
import android.view.View
import android.webkit.WebView
import androidx.core.content.FileProvider
import app.util.extraWithDefault
import app.util.FileUtils
import util.LogPackageHelper
import app.util.XlogLogger
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ThreadUtils
import com.galrador.base.BaseLifeActivity
import com.galrador.common.arouter.ARouterJumpHelper
import com.galrador.electric.utils.ExportRouterHelper
import com.galrador.s1installer.activity.viewmodel.DebugViewModel
import com.galrador.s1installer.databinding.ActivityDebugBinding
import java.io.File
import java.io.IOException
import kotlin.system.exitProcess

@Route(path = "/S1InstallerApp/DebugActivity")
class DebugActivity : BaseLifeActivity<ActivityDebugBinding, DebugViewModel>() {

    /**
     * Read from the launching intent's flush_log_and_exit extra, and false when the extra is
     * absent.
     */
    private val flushLogAndExit by extraWithDefault("flush_log_and_exit", false)


    override fun createBinding(): ActivityDebugBinding {
        return ActivityDebugBinding.inflate(layoutInflater)
    }

    override fun initListeners() {
        super.initListeners()
        if (flushLogAndExit) {
            // 刷新日志后延迟退出进程
            XlogLogger.flush(true)
            // The exit is posted to the main handler with a 1000 ms delay, so initListeners
            // returns first; exitProcess(0) then ends the whole process, not just this activity.
            ThreadUtils.getMainHandler().postDelayed({
                exitProcess(0)
            }, 1000)
        }

    }

    override fun initView() {
        initToolbar()
        initClickListeners()
    }


    private fun initClickListeners() {
        with(binding) {
            collectLog.setOnClickListener { onPackageLogClick(it) }
            ulrGo.setOnClickListener { onRouteJumpClick(it) }
            debugWebView.setOnClickListener { onEnableWebDebugClick(it) }
            btnEleSetting.setOnClickListener { onTestPinClick(it) }
        }
    }

    private fun onPackageLogClick(view: View) {
        packageLogs()
    }

    private fun onRouteJumpClick(view: View) {
        // 处理路由跳转事件
        ARouterJumpHelper.toDeviceInfoWeb(binding.webUrl.text.toString())
    }

    private fun onEnableWebDebugClick(view: View) {
        WebView.setWebContentsDebuggingEnabled(true)
    }

    private fun onTestPinClick(view: View) {
        // 处理测试设置按钮点击事件
        ExportRouterHelper.openRateSetHome("123456")
    }

    private fun initToolbar() {
        binding.toolBar.apply {
            setTitle("测试页")
            showBackIcon()
            setOnBackClickListener { onToolbarBack(it) }
        }
    }

    private fun onToolbarBack(view: View) {
        onBackPressed()
    }


    fun packageLogs() {

        // The loading state set here is cleared in onLogPackaged.
        viewModel.postLoading()

        // xlog刷盘后打包日志
        XlogLogger.flush(true)
        LogPackageHelper.packageLog(
            collector = this::onLogPackaged,
            isMerge = true,
            threshold = 6L * 1024 * 1024,
            filterFileRegex = null
        )

    }

    private fun onLogPackaged(file: ByteArray?, e: Throwable?) {
        XlogLogger.infoTagged(tag, "onPackageLogSuccess: ${Thread.currentThread()}")
        // Idle is posted before the null check, so loading ends on both success and failure.
        viewModel.postIdle()
        // A null byte array counts as failure whatever e holds, and e may itself be null.
        if (file == null) {
            XlogLogger.errorTagged(tag, "onLogPackaged failed: ${e?.message}")
            return
        }
        shareLogFile(file)
    }

    fun shareLogFile(compressedLog: ByteArray?) {
        // 创建一个 File 对象，文件存储在指定路径
        val filePath = FileUtils.getStoragePath(this) + "AcmeLog.zip"
        val file = File(filePath)
        try {
             // 如果文件已经存在，先删除
             if (file.exists()) {
                 val result = file.delete()
                 XlogLogger.infoTagged(tag, "shareLogFile delete $filePath, result:$result")
             }

         }catch (e: IOException){
             XlogLogger.errorTagged(tag, "shareLogFile error:${e.message}")

         }
        try {
            // The result is only logged, and writing goes ahead either way.
            val result = file.createNewFile()

            XlogLogger.errorTagged(tag, "shareLogFile createNewFile resu: $result ,path is:$filePath")

        } catch (e: IOException) {
            XlogLogger.errorTagged(tag, "shareLogFile error:${e.message}")

        }
        val written = LogPackageHelper.writeToFile(file, compressedLog)
        // If the bytes could not be written, nothing is shared.
        if (!written) {
            Log.e(tag, "shareLogFile writeToFile failed")
            return
        }
        // 获取文件的 URI
        val fileUri = FileProvider.getUriForFile(this, "${packageName}.fileprovider", file)

        // 创建 Intent 分享文件
        val shareIntent = Intent().apply {
            // 设置动作为分享
            action = Intent.ACTION_SEND
            // 添加文件 URI 到 intent
            putExtra(Intent.EXTRA_STREAM, fileUri)
            // 设置文件类型
            type = contentResolver.getType(fileUri)
            putExtra(Intent.EXTRA_TITLE, "分享Acme日志")
            // 授予 URI 访问权限（读权限）
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        // 启动分享
        startActivity(shareIntent)
    }

}
