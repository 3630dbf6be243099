/*
 * Packs six merge and network flags into a single int, reserver2, and unpacks it again.
 * getJtReserver2 and parseJtReserver2 share one layout: bit 0 means merge is supported, bit 1
 * means a merge already exists, bits 2–3 hold mergeStatus, bit 4 is Ethernet, bit 5 is 4G and bit
 * 6 is system stop.
 */
package com.galrador.commonwidget.bean

class JtBleAdvMergeBean(
    /**
     * 是否支持合并
     */
    val isSupportMerge: Boolean = false,
    /**
     * 是否已存在合并
     */
    val isMergeAlready: Boolean = false,
    /**
     * 合并的方式
     */
    val mergeStatus: Int = 0,
    /**
     * 是否连接了以太网
     */
    val isConnectedEthernet: Boolean = false,
    /**
     * 是否连接了4G
     */
    val isConnected4G: Boolean = false,
    /**
     * 是否系统停止
     */
    val isSystemStop: Boolean = false
) {
    override fun toString(): String {
        return "JtBleAdvMergeBean(isSupportMerge=$isSupportMerge, isMergeAlready=$isMergeAlready, " +
            "mergeStatus=$mergeStatus, isConnectedEthernet=$isConnectedEthernet, " +
            "isConnected4G=$isConnected4G, isSystemStop=$isSystemStop)"
    }

    companion object {
        /**
         * 将解析后的字段集合打包返回JT用的reserver2
         * @return Int
         */
        fun getJtReserver2(bean: JtBleAdvMergeBean): Int {
            var reserver2 = if (bean.isSupportMerge) 1 else 0
            reserver2 = if (bean.isMergeAlready) reserver2 or 0x02 else reserver2
            //mergeStatus进入Reserver2之后占2位2个bit
            reserver2 = reserver2 or (bean.mergeStatus shl 2)
            reserver2 = if (bean.isConnectedEthernet) reserver2 or 0x10 else reserver2
            reserver2 = if (bean.isConnected4G) reserver2 or 0x20 else reserver2
            reserver2 = if (bean.isSystemStop) reserver2 or 0x40 else reserver2
            return reserver2
        }

        /**
         * 获取JT用的Reserver2并解析为对象
         * @return JtBleAdvMergeBean
         */
        fun parseJtReserver2(value: Int): JtBleAdvMergeBean {
            return JtBleAdvMergeBean(
                isSupportMerge = (value and 0x01) == 1,
                isMergeAlready = ((value shr 1) and 0x01) == 1,
                //先右移2位抛弃前两位并只保留mergeStatus对应的两位（与0x03）
                mergeStatus = (value shr 2) and 0x03,
                isConnectedEthernet = ((value shr 4) and 0x01) == 1,
                isConnected4G = ((value shr 5) and 0x01) == 1,
                isSystemStop = ((value shr 6) and 0x01) == 1
            )
        }
    }
}
