/*
 * Reassembles a module list that arrives split across paged ModuleClusterInfo messages into one
 * combined message, keeping state in this singleton between calls. Each call adds the page's
 * modules to a map keyed by address pair and rebuilds the combined message from that map. It then
 * reports whether every page has arrived. Page 1, or a message without page fields, starts over.
 */
package com.galrador.upgrade.utils

import com.galrador.corebiz.bluetooth.proto.IotComm.ModuleClusterInfo
import com.galrador.corebiz.bluetooth.proto.IotComm.ModuleInfo
import java.util.HashSet
import app.util.XlogLogger

object ModuleInfoMergeUtils {

    private const val TAG = "ModuleInfoMergeUtils"

    /**
     * Keyed by "addr:dAddr". A later module with the same pair replaces the earlier one but keeps
     * its first position, since mutableMapOf preserves insertion order.
     */
    private val moduleMap = mutableMapOf<String, ModuleInfo>()

    private var moduleList = ModuleClusterInfo.getDefaultInstance()

    /**
     * Holds the distinct page numbers seen since the last reset, so a repeated page does not raise
     * the count.
     */
    private val pageNumbers = HashSet<Int>()

    /**
     * @return Pair<is return, ModuleInfo> is return:true(merge completed)
     */
    @Synchronized
    fun mergeModuleInfoByPage(moduleInfos: ModuleClusterInfo): Pair<Boolean, ModuleClusterInfo> {
        if (moduleInfos.hasTotalPage() && moduleInfos.hasPage()) {
            XlogLogger.debugTagged(TAG, "mergeModuleInfoByPage: has page field page=${moduleInfos.page}")
            // Only page 1 resets, so pages that arrive before it are lost. For example, pages 2,
            // 1, 3 of 3 leave {1, 3} and never complete.
            if (moduleInfos.page == 1) {
                moduleMap.clear()
                pageNumbers.clear()
            }
            pageNumbers.add(moduleInfos.page)
        } else {
            XlogLogger.debugTagged(TAG, "mergeModuleInfoByPage: no page field")
            moduleMap.clear()
            pageNumbers.clear()
        }
        // 将新结果合并到 Map 中
        moduleInfos.modulesList.takeIf { it.isNotEmpty() }?.forEach {
            val key = "${it.addr}:${it.dAddr}"
            moduleMap[key] = it
        }

        XlogLogger.debugTagged(TAG, "mergeModuleInfoByPage: $moduleMap")
        val modules = mutableListOf<ModuleInfo>()
        if (moduleMap.isNotEmpty()) {
            moduleMap.keys.iterator().forEach { key ->
                val element = moduleMap[key]
                element?.let { modules.add(it) }
            }
        }
        // 使用合并后的结果生成新的 ModuleClusterInfo
        moduleList = moduleList.toBuilder().clearModules().addAllModules(modules).build()

        XlogLogger.debugTagged(TAG, "module_list:\n${moduleList.modulesList.size} page=${moduleInfos.page} total=${moduleInfos.totalPage}")

        if (moduleInfos.hasTotalPage() && moduleInfos.hasPage()) {
            XlogLogger.debugTagged(TAG, "mergeModuleInfoByPage: has page field page=${moduleInfos.page}")
            val isLastPage = moduleInfos.page == moduleInfos.totalPage
            // Both checks are needed. With totalPage 3 and pages 1 and 3 received, page 3 is the
            // last one but the set holds only 2 numbers, so the result stays false.
            val allEnum = pageNumbers.size == moduleInfos.totalPage
            return if (isLastPage && allEnum) {
                return Pair(true, moduleList)
            } else {
                return Pair(false, moduleList)
            }
        } else {
            XlogLogger.debugTagged(TAG, "mergeModuleInfoByPage: no page field")
            // 如果 moduleInfos 没有页信息，直接返回成功
            return Pair(true, moduleList)
        }
    }
}
