/*
 * Extends SpaceHeart with parsing of raw MQTT payload bytes under a nullable topic.
 */
package com.galrador.common.bean.common.space

/**
 * mqtt探测
 */
interface IMqtHeart : SpaceHeart {

    fun parseMqtData(topic: String?, bytes: ByteArray)
}
