/*
 * Contract for anything that can supply a list of battery entries, possibly null.
 */
package com.galrador.widget.efbattery

/**
 * entry provider
 */
open interface EntryProvider {
    open fun getEntries(): List<BatteryEntry>?
}
