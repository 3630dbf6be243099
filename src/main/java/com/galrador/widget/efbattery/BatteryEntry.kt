package com.galrador.widget.efbattery

/**
 * One battery entry an [EntryProvider] lists. No file reads a member of it yet, so it carries none.
 */
open class BatteryEntry
