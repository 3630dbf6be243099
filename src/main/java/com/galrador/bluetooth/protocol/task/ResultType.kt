package com.galrador.bluetooth.protocol.task

/** What a decoded frame is: the reply to a sent command, or an event the device sent on its own. */
enum class ResultType {
    RESPOND,
    ACTIVE
}
