/*
 * Builds, once and at first use, a list of integer keys, each packing a source address, command
 * set and command id into one value, and exposes that list in shuffled order. Every key passes
 * through encodeKey, which also logs its inputs. The packing differs from EcoPacket.routeKey, so
 * the two kinds of key cannot be compared with each other.
 */
package eco.packet

import app.util.XlogLogger

/**
 * 把packet的源地址、主命令和完整命令合并放到list中
 */
object EcoPacketHelper {
    const val TAG = "EcoPacketHelper"
    /**
     * Filled only by registerCommands during initialisation and shuffled afterward, so its order
     * carries no meaning.
     */
    private val cmdList = mutableListOf<Int>()

    /**
     * Runs when the object is first accessed, so the list is complete before getCmdList can be
     * called.
     */
    init {
        registerCommands()
    }

    private fun addCommand(src: Int, cmdSet: Int, cmdId: Int) {
        cmdList.add(encodeKey(src, cmdSet, cmdId))
    }

    private fun registerCommands() {
        addCommand(0x35, 0x35, 0x20)
        addCommand(0x35, 0x35, 0x0e)
        addCommand(0x40, 0x10, 0x03)
        addCommand(0x45, 0x45, 0x27)
        addCommand(0x45, 0x45, 0x17)
        addCommand(0x42, 0x42, 0x50)
        addCommand(0x21, 0x0B, 0x30)
        addCommand(0x21, 0x0B, 0x31)
        addCommand(0x21, 0x0B, 0x02)
        addCommand(0x21, 0x0B, 0x05)
        addCommand(0x21, 0x0B, 0x32)
        addCommand(0x21, 0x0B, 0x60)
        addCommand(0x21, 0x0B, 0x41)
        addCommand(0x21, 0x0B, 0x50)
        addCommand(0x21, 0x0B, 0x08)
        addCommand(0x21, 0x0B, 0x23)
        addCommand(0x21, 0x0B, 0x21)
        addCommand(0x21, 0x0B, 0x04)
        addCommand(0x21, 0x0B, 0x13)
        addCommand(0x21, 0x0B, 0x15)
        addCommand(0x21, 0x0B, 0x17)
        addCommand(0x21, 0x0B, 0x19)
        addCommand(0x21, 0x0B, 0x1b)
        addCommand(0x21, 0x0B, 0x1e)
        addCommand(0x21, 0x0B, 0x51)
        addCommand(0x21, 0x0B, 0x71)

        addCommand(0x0B, 0x01, 0x05)
        // Logs a fixed text rather than the values just added.
        XlogLogger.debugTagged(TAG, "master src:11cmdSet:1cmdId:5")
        addCommand(0x08, 0x20, 0x02)
        addCommand(0x02, 0x20, 0x40)
        addCommand(0x02, 0x20, 0x59)

        addCommand(0x42, 0x20, 0x01)
        addCommand(0x42, 0x20, 0x32)
        addCommand(0x21, 0x42, 0x50)

        addCommand(0x35, 0x20, 0x01)
        addCommand(0x35, 0xFE, 0x20)
        addCommand(0x35, 0x02, 0x01)
        addCommand(0x35, 0x02, 0x02)
        addCommand(0x35, 0x02, 0x20)
        addCommand(0x35, 0x02, 0x85)
        addCommand(0x35, 0x02, 0x87)
        addCommand(0x35, 0x14, 0x01)
        addCommand(0x35, 0x14, 0x20)
        addCommand(0x35, 0x14, 0x86)
        addCommand(0x35, 0x14, 0x88)
        addCommand(0x35, 0x02, 0x62)
        addCommand(0x35, 0x20, 0x62)

        addCommand(0x0B, 0x0C, 0x20)
        addCommand(0x0B, 0x0C, 0x01)
        addCommand(0x35, 0x01, 0x52)
        // Randomises the order of the registered keys, so callers must not rely on the order in
        // which they were added.
        cmdList.shuffle()
    }

    /**
     * 将源地址、主命令和完整命令合并为一个int
     */
    fun encodeKey(src: Int, cmdSet: Int, cmdId: Int): Int {
        // Every call writes a debug log line, including each call made during registration.
        logPacket(src, cmdSet, cmdId)
        // Puts src in bits 0–7, cmdSet in bits 8–15 and cmdId in bits 16–23, assuming each input
        // is in 0..255; for example (0x35, 0x35, 0x20) gives 0x35 + 0x3500 + 0x200000 = 0x203535.
        return src + (cmdSet shl 8) + (cmdId shl 16)
    }

    /**
     * Returns the internal mutable list itself, typed as a read-only List.
     */
    fun getCmdList(): List<Int> {
        return cmdList
    }

    private fun logPacket(src: Int, cmdSet: Int, cmdId: Int) {
        XlogLogger.debugTagged(TAG, "src:" + src + "cmdSet:" + cmdSet + "cmdId:" + cmdId)
    }
}
