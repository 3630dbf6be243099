/*
 * Answers a web page's file-input request by showing a channel picker, then starting a photo or
 * video capture, a gallery pick or a generic file pick. onShowFileChooser stores the WebView's
 * callback, openSelectDialog records the chosen channel in mChannel, and every intent goes through
 * the one launcher registered at construction. Camera channels may first pass through a permission
 * request whose result comes back through LiveChatActivity. onActivityResult gives the callback
 * either the capture file held in mUri or the URI from the returned intent. Cancel and failure
 * paths call cancelFileChooser, which answers the callback with null and clears it.
 */
package com.galrador.livechat.client

import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import app.permission.AppSettingsLauncher
import app.util.MmkvStore
import app.util.XlogLogger
import com.galrador.dialog.MessageDialog
import com.galrador.livechat.LiveChatActivity
import com.galrador.livechat.R
import com.galrador.livechat.bean.SelectChannel
import com.galrador.livechat.popup.ChooseChannelPopup
import com.just.agentweb.WebChromeClient as AgentWebChromeClient
import java.io.File
import java.io.IOException
import java.util.UUID

class ChatChromeClient(private val activity: ComponentActivity) : AgentWebChromeClient() {

    /**
     * The page's pending upload callback; it is null when no request is open and is set back to
     * null once answered, so each request gets a single reply.
     */
    private var mUriArrayUploadCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Content URI the camera app is told to write into; it is set by the capture-intent builders
     * and checked by getValidUri.
     */
    private var mUri: Uri? = null
    /**
     * Channel whose result is expected; the capture builders can switch it to SELECT_PHOTO_ALBUM
     * so that the result is read as a pick.
     */
    private var mChannel: SelectChannel? = null
    private val mDialog = ChooseChannelPopup(activity)
    /**
     * Registered in the constructor because androidx requires registerForActivityResult before the
     * activity reaches STARTED, so this client must be created early.
     */
    private val launcher: ActivityResultLauncher<Intent> = activity.registerForActivityResult(
        // Launches the given intent as is and hands back the raw result
        object : ActivityResultContract<Intent, ActivityResult>() {
            // Passes the intent through unchanged so that one launcher can serve both camera and
            // picker intents.
            override fun createIntent(context: Context, input: Intent): Intent = input

            override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult =
                ActivityResult(resultCode, intent)
        }
    ) { result ->
        onActivityResult(result)
    }

    private fun dismissDialog(dialog: MessageDialog?) {
        dialog?.dismiss()
    }

    private fun onSettingsClick(dialog: MessageDialog?) {
        dialog?.dismiss()
        AppSettingsLauncher.openAppSettings(activity)
    }

    /**
     * 权限处理
     */
    private fun onPermissionResult(
        channel: SelectChannel,
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        XlogLogger.debugTagged(
            TAG,
            "request result -> " + requestCode + ", " + permissions + ", " + grantResults
        )
        // Results for other request codes are ignored and leave the pending callback untouched.
        if (requestCode == REQUEST_PERMISSION_CAMERA) {

            // An interrupted request can deliver empty arrays; indexOf then gives -1, the range
            // check fails, and the chooser is cancelled.
            val index = permissions.indexOf(Manifest.permission.CAMERA)
            if (index in 0..<grantResults.size) {
                val grantResult = grantResults[index] == PackageManager.PERMISSION_GRANTED
                if (grantResult) {
                    launcher.launch(createChannelIntent(channel))
                    return
                }
            }
            cancelFileChooser()
        }
    }

    private fun onActivityResult(result: ActivityResult) {
        XlogLogger.debugTagged("ChatChromeClient","openImageChooseActivity: ${result.resultCode}, intent = ${result.data?.toUri(Intent.URI_INTENT_SCHEME)}")
        // A cancelled camera or picker still answers the page, with null.
        if (result.resultCode != RESULT_OK) {
            cancelFileChooser()
            return
        }
        try {
            when (mChannel) {
                SelectChannel.TAKE_PHONE, SelectChannel.TAKE_VIDEO -> {
                    // Capture intents return no data, because the file was written to mUri through
                    // EXTRA_OUTPUT, so the URI is only handed on if it can actually be opened.
                    val currentUri = getValidUri()
                    currentUri?.let {
                        this.mUriArrayUploadCallback?.onReceiveValue(arrayOf(it))
                        this.mUriArrayUploadCallback = null
                    }
                    if (currentUri == null) {                // 如果上面流程执行失败则走默认流程
                        cancelFileChooser()
                    }
                }

                SelectChannel.SELECT_PHOTO_ALBUM, SelectChannel.SELECT_FILE -> {
                    mUriArrayUploadCallback?.let {
                        // The single data URI is preferred; otherwise the first clip item is used,
                        // so at most one URI reaches the page, and null if neither is present.
                        val dataString: Uri? = result.data?.data
                            ?: result.data?.clipData?.takeIf { c -> c.itemCount > 0 }?.getItemAt(0)?.uri
                        it.onReceiveValue(dataString?.let { uri -> arrayOf(uri) })
                    }
                    // Cleared even when no callback was pending, so a late result cannot answer a
                    // later request.
                    mUriArrayUploadCallback = null
                }

                else -> cancelFileChooser()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            XlogLogger.errorTagged("ChatChromeClient","error -> $e")
            cancelFileChooser()
        }
    }

    private fun launchCameraOrRequest(channel: SelectChannel) {
        if (ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            launcher.launch(createChannelIntent(channel))
            return
        }

        // Before the first request, rationale is also false, so the stored flag is what separates
        // "never asked" from "denied with don't ask again"; only the latter shows the settings
        // dialog.
        val hasRequestedCamera = wasPermissionRequested(Manifest.permission.CAMERA)
        if (hasRequestedCamera &&
            !ActivityCompat.shouldShowRequestPermissionRationale(
                activity,
                Manifest.permission.CAMERA
            )
        ) {
            showPermissionDenialDialog()
            cancelFileChooser()
            return
        }

        // The permission result is only delivered through LiveChatActivity's callback list; other
        // activities get a cancelled chooser.
        if (activity is LiveChatActivity) {
            activity.addPermissionCallback { requestCode, permissions, grantResults ->
                onPermissionResult(channel, requestCode, permissions, grantResults)
            }
            // The flag is saved before requesting, so the next denial check counts this attempt.
            saveCameraPermissionRequested(Manifest.permission.CAMERA)
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(Manifest.permission.CAMERA),
                REQUEST_PERMISSION_CAMERA
            )
        } else {
            XlogLogger.errorTagged("ChatChromeClient", "not support")
            cancelFileChooser()
        }
    }


    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ): Boolean {
        // Returning true tells WebView that this client owns the callback and will call
        // onReceiveValue on it later.
        mUriArrayUploadCallback = filePathCallback
        openSelectDialog()
        return true
    }

    private fun createChannelIntent(channel: SelectChannel): Intent {
        return when (channel) {
            SelectChannel.TAKE_PHONE -> createTakePhotoIntent()
            SelectChannel.TAKE_VIDEO -> createTakeVideoIntent()
            SelectChannel.SELECT_PHOTO_ALBUM -> Intent(Intent.ACTION_PICK).apply {
                setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
            }
            SelectChannel.SELECT_FILE -> Intent(Intent.ACTION_GET_CONTENT).apply {
                type = "*/*"
            }
        }
    }

    private fun getValidUri(): Uri? {
        val currentUri = mUri ?: return null
        try {
            // FileProvider throws FileNotFoundException, an IOException, when the camera wrote no
            // file, and that case returns null through the catch below.
            val parcelFileDescriptor: ParcelFileDescriptor? = activity.contentResolver.openFileDescriptor(currentUri, "r")
            val isExists = parcelFileDescriptor != null
            parcelFileDescriptor?.close()
            return if (isExists) currentUri else null
        } catch (e: IOException) {
            XlogLogger.errorTagged("ChatChromeClient"," check uri failed $e")
            return null
        }
    }

    private fun createTakePhotoIntent(): Intent {
        // Saves to the app's external pictures folder under a random name such as
        // "<uuid>_upload.png", so captures never overwrite one another.
        val selectedFile = File(
            activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
            "${UUID.randomUUID()}_upload.png"
        )
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }
        // The authority is the package name plus ".utilcode.fileprovider", and it has to match a
        // provider the app declares.
        mUri = FileProvider.getUriForFile(
            activity,
            "${activity.packageName}.utilcode.fileprovider",
            selectedFile
        )
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mUri)
        XlogLogger.debugTagged("ChatChromeClient","start intent => $intent")
        // If no app handles image capture, the gallery pick is used instead and mChannel is
        // changed so that onActivityResult reads the intent data rather than mUri.
        return if (intent.resolveActivity(activity.packageManager) != null) {
            intent
        } else {
            mChannel = SelectChannel.SELECT_PHOTO_ALBUM
            createChannelIntent(SelectChannel.SELECT_PHOTO_ALBUM)
        }
    }

    private fun createTakeVideoIntent(): Intent {
        val selectedFile = File(
            activity.getExternalFilesDir(Environment.DIRECTORY_MOVIES),
            "${UUID.randomUUID()}upload.mp4"
        )
        val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE).apply {
            // Assigning flags replaces them all, so this intent carries only the read grant,
            // unlike the photo intent, which also adds write.
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        }
        mUri = FileProvider.getUriForFile(
            activity,
            "${activity.packageName}.utilcode.fileprovider",
            selectedFile
        )
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mUri)
        // Duration is in seconds, so recording stops at 10 seconds; a quality of 0 asks the camera
        // app for low quality.
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10)
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0)
        XlogLogger.debugTagged("ChatChromeClient","start intent => $intent")
        return if (intent.resolveActivity(activity.packageManager) != null) {
            intent
        } else {
            // The fallback picks an existing video from the gallery, and its result is read
            // through the pick branch.
            mChannel = SelectChannel.SELECT_PHOTO_ALBUM
            Intent(Intent.ACTION_PICK).apply {
                setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*")
            }
        }
    }

    private fun openSelectDialog() {
        // mChannel is set before anything launches, because onActivityResult decides how to parse
        // the result from it.
        mDialog.showChannelPicker { sct ->
            mChannel = sct
            when (sct) {
                SelectChannel.TAKE_PHONE,
                SelectChannel.TAKE_VIDEO -> launchCameraOrRequest(sct)
                SelectChannel.SELECT_PHOTO_ALBUM, SelectChannel.SELECT_FILE -> {
                    launcher.launch(createChannelIntent(sct))
                }
                else -> cancelFileChooser()
            }
        }
    }

    private fun saveCameraPermissionRequested(permission: String) {
        // The key is the prefix plus the permission name, for example
        // "request_permission_android.permission.CAMERA".
        MmkvStore.getInstance().putValue("${KEY_REQUEST_Permission}_$permission", true)
    }

    private fun wasPermissionRequested(permission: String): Boolean {
        return MmkvStore.getInstance().getBoolean("${KEY_REQUEST_Permission}_$permission", false)
    }

    private fun cancelFileChooser() {
        // Null tells WebView that the chooser was cancelled, so the page's file input can be used
        // again.
        mUriArrayUploadCallback?.onReceiveValue(null)
        mUriArrayUploadCallback = null
    }

    private fun showPermissionDenialDialog() {
        MessageDialog.Builder(activity)
            .setTitle(R.string.pop_title_notice)
            .setMessage(R.string.authority_camera_prompt)
            .setLeftButton(R.string.button_cancel) { dialog -> dismissDialog(dialog) }
            .setRightButton(R.string.button_settings) { dialog -> onSettingsClick(dialog) }
            .build()
            .show()
    }

    companion object {
        const val TAG = "ChatChromeClient"
        const val KEY_REQUEST_Permission = "request_permission"
        /**
         * Request code that onPermissionResult matches against the result it receives.
         */
        const val REQUEST_PERMISSION_CAMERA = 100
    }
}
