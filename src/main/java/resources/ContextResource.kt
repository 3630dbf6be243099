/*
 * Context extension helpers that look up string resources and fall back to a name instead of
 * failing: the entry name for an id, or the given name when no id matches.
 */
package resources

import android.content.Context
import android.content.res.Resources

/**
 * 解析给定资源 ID 对应的字符串值。
 *
 * 如果资源不存在则回退为资源项名称。
 */
fun Context.resolveString(resId: Int): String {
    return try {
        getString(resId)
    } catch (ignore: Resources.NotFoundException) {
        resources.getResourceEntryName(resId)
    }
}

/**
 * 根据资源名称查找字符串，找不到时返回资源名称本身。
 */
@Deprecated(message = "在正式上线前需要替换，因为方法效率更低")
fun Context.getStringByName(resName: String): String {
    val id = resources.getIdentifier(resName, "string", packageName)
    return if (id != 0) getString(id) else resName
}
