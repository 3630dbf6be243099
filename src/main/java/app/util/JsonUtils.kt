/*
 * Converts between JSON text and objects through GsonUtils and its shared Gson instance, catching
 * any exception and logging the input, so a failure returns a fallback value instead of throwing.
 */
package app.util

import android.util.Log
import com.blankj.utilcode.util.GsonUtils

class JsonUtils {
    companion object Codec {
        private const val tag = "EFJsonUtils"

        @JvmStatic
        fun <T> fromJson(json: String?, type: Class<T>): T? {
            return try {
                GsonUtils.fromJson(GsonUtils.getGson(), json, type)
            }catch (e: Exception) {
                Log.e(tag, "fromJson: ${e.message}, json: $json, type: $type")
                null
            }
        }

        @JvmStatic
        fun toJson(obj: Any?): String? {
            return try {
                GsonUtils.toJson(GsonUtils.getGson(), obj)
            }catch (e: Exception) {
                Log.e(tag, "toJson: ${e.message}, obj: $obj")
                ""
            }
        }
    }


}
