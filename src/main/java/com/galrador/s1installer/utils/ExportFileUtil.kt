/*
 * Exports a SafetyExportDataBean as an A4 PDF into the public Downloads folder and then opens a
 * share chooser for it. exportWithPermission first obtains storage permission, using
 * PermissionHelper on Android Q and later and WritePermissionUtils before that, then calls
 * startExportFile. startExportFile builds a timestamped file name, opens an output stream (a plain
 * File before Q, a MediaStore Downloads entry from Q on) and hands it to writePdf, which lays out
 * a header table, a sectioned two-column content table and footer paragraphs. On success shareFile
 * resolves the file's Uri by name and launchShareIntent starts the chooser, while the caller's
 * block receives the success flag. The file name chosen on the IO thread is the value later used
 * to look the file up for sharing.
 */
package com.galrador.s1installer.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.icu.util.TimeZone
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.annotation.RequiresApi
import androidx.core.content.FileProvider
import app.permission.PermissionHelper
import app.util.LanguageUtils
import app.util.TimeZoneUtils
import app.util.XlogLogger
import com.galrador.s1installer.R
import com.galrador.s1installer.bean.SafetyExportDataBean
import com.itextpdf.io.font.FontProgram
import com.itextpdf.io.font.FontProgramFactory
import com.itextpdf.kernel.colors.ColorConstants
import com.itextpdf.kernel.colors.DeviceRgb
import com.itextpdf.kernel.events.Event
import com.itextpdf.kernel.events.IEventHandler
import com.itextpdf.kernel.events.PdfDocumentEvent
import com.itextpdf.kernel.font.PdfFont
import com.itextpdf.kernel.font.PdfFontFactory
import com.itextpdf.kernel.geom.PageSize
import com.itextpdf.kernel.pdf.PdfDocument
import com.itextpdf.kernel.pdf.PdfWriter
import com.itextpdf.layout.Document
import com.itextpdf.layout.borders.Border
import com.itextpdf.layout.element.Cell
import com.itextpdf.layout.element.Paragraph
import com.itextpdf.layout.element.Table
import com.itextpdf.layout.properties.HorizontalAlignment
import com.itextpdf.layout.properties.TextAlignment
import com.itextpdf.layout.properties.UnitValue
import com.itextpdf.layout.properties.VerticalAlignment
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ExportFileUtil {
    private const val TAG = "ExportFileUtil"

    //导出数据的分享
    private suspend fun shareFile(context: Context, filename: String) {
        // A fresh Main-scope coroutine is launched, so shareFile returns at once without waiting
        // for the share. The Uri lookup runs on IO, and the intent is started back on Main.
        CoroutineScope(Dispatchers.Main).launch {
            val uri = withContext(Dispatchers.IO) {
                var uri: Uri? = null
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val projection = arrayOf(MediaStore.MediaColumns._ID, MediaStore.Images.Media.DISPLAY_NAME)
                        val selection = "${MediaStore.Images.Media.DISPLAY_NAME}=?"
                        // From Q on, the Downloads collection is queried by display name, and the
                        // file is matched only by the name that startExportFile produced.
                        val cursor: Cursor? = context.contentResolver.query(MediaStore.Downloads.EXTERNAL_CONTENT_URI, projection, selection, arrayOf(filename), null)
                        cursor?.run {
                            if (moveToFirst()) {
                                // The _ID of the first matching row is appended to the Downloads
                                // content Uri to form the shareable Uri. When no row matches, uri
                                // stays null.
                                val id = getInt(getColumnIndex(MediaStore.MediaColumns._ID))
                                uri = Uri.withAppendedPath(MediaStore.Downloads.EXTERNAL_CONTENT_URI, id.toString())
                            }
                            close()
                        }
                    } else {
                        val downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                        val file = File(downloadsDir, filename)
                        // The FileProvider authority is the package name plus ".fileProvider". If
                        // no provider with that authority covers this path, getUriForFile throws,
                        // and the catch below leaves uri null.
                        uri = FileProvider.getUriForFile(context, context.packageName + ".fileProvider", file)
                    }
                } catch (e: Exception) {
                    // Any failure is only logged, and the null uri makes launchShareIntent do
                    // nothing, so the user sees no share sheet.
                    XlogLogger.debugTagged(TAG,"copyToPrivateFolder error=${e.stackTraceToString()}")
                }
                return@withContext uri
            }
            launchShareIntent(context, uri)
        }
    }

    /**
     * 表格的标题样式表格
     */
    private fun createColumnCell(columnCount: Int): Cell {
        // Builds an empty, borderless cell that spans columnCount columns in a single row.
        return Cell(1, columnCount).apply {
            setHorizontalAlignment(HorizontalAlignment.CENTER)
            setVerticalAlignment(VerticalAlignment.MIDDLE)
            setBorder(Border.NO_BORDER)
        }
    }

    //单元格1 - 标题
    private fun createTitleCell(title: String = "", font: PdfFont): Cell {
        return Cell().apply {
            // Section headers are drawn as a dark grey bar with white 20pt text in the caller's
            // font.
            setBackgroundColor(DeviceRgb(74, 74, 74))
            setTextAlignment(TextAlignment.LEFT)
            val contentParagraph = Paragraph().apply {
                add(title)
                setFontColor(DeviceRgb.WHITE)
                setFontSize(20f)
                setPaddingTop(3f)
                setPaddingBottom(3f)
                setFont(font)
            }
            setStrokeWidth(0f)
            setTextAlignment(TextAlignment.LEFT)
            add(contentParagraph)
            setBorder(Border.NO_BORDER)
        }
    }

    //单元格2 - 值
    private fun createValueCell(item: String = "", font: PdfFont, fontSize: Float, textAlignCenter: Boolean = true): Cell {
        val contentCell = Cell()
        val contentParagraph = Paragraph().apply {
            add(item)
            setFontColor(DeviceRgb.BLACK)
            setFontSize(fontSize)
            setFont(font)
            // setMultipliedLeading below sets the same leading property again, so the 1.2
            // multiplier wins. With the 18f size used by writePdf, that is about 21.6pt between
            // lines.
            setFixedLeading(20f)
            setMultipliedLeading(1.2f)
        }
        contentCell.setStrokeWidth(0f)
        // When textAlignCenter is true the text is right-aligned, which is how values are drawn.
        // When it is false the text is left-aligned, which is how names are drawn.
        contentCell.setTextAlignment(if (textAlignCenter) TextAlignment.RIGHT else TextAlignment.LEFT)
        contentCell.add(contentParagraph)
        contentCell.setBorder(Border.NO_BORDER)

        return contentCell
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private suspend fun createDownloadUri(context: Context, filename: String, mimeType: String): Uri? {
        val downloadsCollection = MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        return withContext(Dispatchers.IO) {
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
                put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
            }
            // Inserts a row with the given name and MIME type into the Downloads collection of the
            // primary external volume. The result is null if the insert fails, and startExportFile
            // then leaves its stream null.
            context.contentResolver.insert(downloadsCollection, values)
        }
    }

    //生成pdf文件到下载目录
    private fun writePdf(context: Context, outputStream: FileOutputStream? = null, exportData: SafetyExportDataBean, dateStr: String) {
        XlogLogger.debugTagged(TAG, "createPdf: outputStream = $outputStream dateStr = $dateStr")
        XlogLogger.debugTagged(TAG, "createPdf: exportData = $exportData")
        try {
            val pdfWriter = PdfWriter(outputStream)
            val pdfDoc = PdfDocument(pdfWriter).apply {
                addEventHandler(PdfDocumentEvent.END_PAGE, EndPageHandler())
            }
            val document = Document(pdfDoc, PageSize.A4)
            val embedded = PdfFontFactory.EmbeddingStrategy.PREFER_NOT_EMBEDDED
            // This CJK font is not embedded. The address line always uses it, whatever the app
            // language.
            val fontArialNormal = PdfFontFactory.createFont("STSong-Light", "UniGB-UCS2-H", embedded)
            val fontContent = if (LanguageUtils.isChineseSimplified()) {
                //中文
                PdfFontFactory.createFont("STSong-Light", "UniGB-UCS2-H", embedded)
            } else {
                // Outside simplified Chinese, the body text uses the Manrope font program read
                // from raw resources.
                PdfFontFactory.createFont(loadFontProgram(context, R.font.manrope_regular))
            }
            //主标题
            val twoColumnWidth = UnitValue.createPercentValue(0.45f)
            val threeColumnWidth = UnitValue.createPercentValue(0.1f)
            val fourColumnWidth = UnitValue.createPercentValue(0.45f)
            // A one-column header with three rows: serial number, safety name, and the address
            // written as "detail,main".
            val headerTable = Table(1, true).apply {
                addCell(createParagraphCell("${context.getString(R.string.battery_information_sn)}: ${exportData.sn}", fontContent))
                addCell(createParagraphCell("${context.getString(R.string.commission_home_grid_code_title)}: ${exportData.safetyName}", fontContent))
                addCell(createParagraphCell("${context.getString(R.string.common_system_address)}: ${exportData.detailAddress},${exportData.mainAddress}", fontArialNormal))
            }

            // Two content columns, given 0.6 and 0.4 as percent values, for name and value.
            val columnWidths = arrayOf(UnitValue.createPercentValue(0.6f), UnitValue.createPercentValue(0.4f))
            val contentTable = Table(columnWidths, true).apply {
                setMarginTop(20f)
                setVerticalBorderSpacing(5f)//表格内间距
                // Each contentList entry is one section. first is its title and second is its list
                // of name/value beans. A section with two beans yields three rows: the title cell
                // beside an empty cell, then one name/value row per bean.
                if (exportData.contentList.isNotEmpty()) {
                    exportData.contentList.forEach {
                        addCell(createTitleCell(it.first, fontContent))
                        // This empty cell fills the second column beside the title, so that the
                        // first bean starts on a new row.
                        addCell(createColumnCell(1))
                        it.second.forEach { bean ->
                            addCell(createValueCell(bean.name, fontContent, 18f, textAlignCenter = false))
                            // A missing value is printed as "-" so the row still has two cells.
                            val value = bean.value ?: "-"
                            addCell(createValueCell(value, fontContent, 18f))
                        }
                    }
                }
            }
            //底部
            val whenCell = createParagraphCell("${context.getString(R.string.bc_strategy_edit_when_date)}: $dateStr", fontContent, true, 40f)
            val explainCell = createParagraphCell(exportData.endExplain, fontContent, true, 5f)
            //表格
            document.use { doc ->
                doc.add(headerTable)
                doc.add(contentTable)
                doc.add(whenCell)
                doc.add(explainCell)
            }
        } catch (e: Exception) {
            XlogLogger.debugTagged(TAG, "error=${e.stackTraceToString()}")
            // The exception is rethrown after logging, so startExportFile's catch closes the
            // stream and reports false.
            throw e
        }
    }

    //启动到相应的文件分享
    private fun launchShareIntent(context: Context, uri: Uri? = null) {
        // A null Uri silently skips sharing.
        if (uri != null) {
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                putExtra(Intent.EXTRA_STREAM, uri)
                // The MIME type comes from the content resolver for this Uri.
                type = context.contentResolver.getType(uri)
                // Assigning flags replaces any earlier flags, so the read grant must be added
                // after this line or it would be lost. NEW_TASK allows starting the chooser from a
                // non-Activity context.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            context.startActivity(Intent.createChooser(shareIntent, "Select"))
        }
    }

    class EndPageHandler : IEventHandler {
        override fun handleEvent(event: Event) {}
    }


    /**
     * 导出文件（带权限请求）
     * @param context 上下文
     * @param exportData 导出数据
     * @param permissionBlock 权限授予后的操作
     * @param block 导出完成回调，参数表示是否导出成功
     */
    fun exportWithPermission(
        context: Context,
        exportData: SafetyExportDataBean,
        permissionBlock: (() -> Unit)? = null,
        block: ((Boolean) -> Unit)? = null
    ) {
        // From Q on, permissionBlock runs before the export, and both run only inside
        // PermissionHelper's grant callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            PermissionHelper.requestStoragePermission(context) {
                permissionBlock?.invoke()
                startExportFile(context, ExportType.Pdf, exportData, block)
            }
        } else {
            // Before Q the context must be an Activity; any other context throws
            // ClassCastException here.
            val activity = context as Activity
            if (WritePermissionUtils.isGranted(activity)) {
                permissionBlock?.invoke()
                startExportFile(context, ExportType.Pdf, exportData, block)
            } else {
                // When getPermissionStatus returns 2, only a dialog is shown, and its listener
                // body is empty, so this branch never starts an export.
                if (WritePermissionUtils.getPermissionStatus(activity) == 2) {
                    WritePermissionUtils.showPermissionDialog(context, object : OpenSettingsListener {
                        override fun onOpenSettings() {
                        }
                    })
                } else {
                    WritePermissionUtils.requestWritePermission(activity, object : PermissionCallback {
                        override fun onResult(isGranted: Boolean) {
                            // On denial neither permissionBlock nor block is called, so the caller
                            // gets no result.
                            if (isGranted) {
                                permissionBlock?.invoke()
                                startExportFile(context, ExportType.Pdf, exportData, block)
                            }
                        }
                    })
                }
            }
        }
    }

    /**
     * 构建文件名
     * @param fileStart 文件名前缀
     * @param fileDate 文件名日期
     * @param extension 文件名后缀
     */
    private fun buildFileName(
        fileStart: String,
        fileDate: String,
        extension: String
    ): String {
        // For example, fileStart "A", fileDate "123(1)" and extension "pdf" give "A_123(1).pdf".
        return "${fileStart}_${fileDate}.${extension}"
    }

    /**
     * 构建日期
     * @return Pair<String, String> 文件名日期和表头日期
     */
    private fun buildDatePair(): Pair<String, String> {
        // One timestamp feeds both strings, so the file name and the date printed in the PDF
        // describe the same moment.
        val currentTime = System.currentTimeMillis()
        val calendar = Calendar.getInstance().apply {
            timeInMillis = currentTime
        }
        // 构建文件名日期（yyyyMMddHHmmss）
        val curFileNameDate = String.format(
            "${calendar.get(Calendar.YEAR)}%02d%02d%02d%02d%02d",
            calendar.get(Calendar.MONTH) + 1,
            calendar.get(Calendar.DAY_OF_MONTH),
            calendar.get(Calendar.HOUR_OF_DAY),
            calendar.get(Calendar.MINUTE),
            calendar.get(Calendar.SECOND)
        )
        XlogLogger.debugTagged(TAG, "getCurFileDateStr: fileDateStr = $curFileNameDate")

        // 构建表头日期（使用默认时区ID）
        val timeZoneId = TimeZone.getDefault().id
        val timeStr = TimeZoneUtils.formatTime(timeZoneId, 2, currentTime)
        XlogLogger.debugTagged(TAG, "createPdf: timeZoneId = $timeZoneId dateStr = $timeStr")

        return curFileNameDate to timeStr
    }

    /**
     * 开始导出文件
     * @param context 上下文
     * @param exportData 导出数据
     * @param block 导出完成回调，参数表示是否导出成功
     */
    @SuppressLint("Recycle")
    private fun startExportFile(
        context: Context,
        type: ExportType, // 导出文件类型
        exportData: SafetyExportDataBean,
        block: ((Boolean) -> Unit)? = null
    ) {
        // filename is a var captured by the coroutine. The pre-Q loop may rename it, and the final
        // value is what shareFile later searches for.
        val (curFileNameDate, timeStr) = buildDatePair()
        var filename = buildFileName(exportData.safetyName ?: "", curFileNameDate, type.extension)
        var outputStream: FileOutputStream? = null
        // A Main-scope coroutine is launched so that block and the share intent run on the main
        // thread, while the file work runs on IO.
        CoroutineScope(Dispatchers.Main).launch {
            val success = withContext(Dispatchers.IO) {
                try {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                        // 同名文件已存在时追加序号
                        var index = 1
                        // Suffixes are tried in order until a free name is found. If "S_T.pdf"
                        // exists, the next name is "S_T(1).pdf", then "S_T(2).pdf".
                        while (File(path, filename).exists()) {
                            filename = buildFileName(exportData.safetyName ?: "", "$curFileNameDate($index)", type.extension)
                            index++
                        }
                        val file = File(path, filename)
                        outputStream = FileOutputStream(file)
                    } else {
                        val uri = createDownloadUri(context, filename, type.mimeType)
                        uri?.apply {
                            // The stream is opened in "w" mode and cast to FileOutputStream. If
                            // the resolver returns another stream type, the cast throws and the
                            // export reports false.
                            outputStream = context.contentResolver.openOutputStream(this, "w") as FileOutputStream?
                        }
                    }
                    // writePdf is reached on both branches, even when createDownloadUri returned
                    // null and outputStream is still null.
                    writePdf(context, outputStream, exportData, timeStr)
                    true
                } catch (e: Exception) {
                    XlogLogger.debugTagged(TAG, "getFileOutputStream error=${e.stackTraceToString()}")
                    // Only the failure path closes the stream here. On success writePdf's
                    // document.use has already closed it.
                    outputStream?.close()
                    false
                }
            }
            if (success) {
                // shareFile launches its own coroutine, so block below runs without waiting for
                // the Uri lookup or the chooser.
                shareFile(context, filename)
            }
            // block is called on Main with false for any failure, and sharing is attempted only
            // when the result is true.
            block?.invoke(success)
        }
    }

    @Throws(IOException::class)
    fun loadFontProgram(context: Context, fontResId: Int): FontProgram? {
        // The whole raw font resource is read into memory, and FontProgramFactory builds the font
        // program from those bytes.
        val inputStream = context.resources.openRawResource(fontResId)
        val fontBytes = inputStream.readBytes()
        inputStream.close()
        return FontProgramFactory.createFont(fontBytes)
    }

    /**
     * Builds a borderless cell holding one black 20pt paragraph with the given top margin. isLeft
     * picks left or right alignment.
     */
    private fun createParagraphCell(title: String = "", font: PdfFont, isLeft: Boolean = true, marginTop: Float = 0f): Cell {
        val cell = Cell()
        val paragraph = Paragraph(title).apply {
            setFont(font)
            setFontColor(ColorConstants.BLACK)
            setFontSize(20f)
            setMarginTop(marginTop)
        }
        cell.add(paragraph)
        cell.setBorder(Border.NO_BORDER)
        if (isLeft) {
            cell.setTextAlignment(TextAlignment.LEFT)
        } else {
            cell.setTextAlignment(TextAlignment.RIGHT)
        }
        return cell
    }

}
