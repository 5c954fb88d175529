/*
 * Sealed base holding one module's service UUID, three characteristic UUIDs and display name.
 */
package com.example.bluetoothTool.bluetooth

import java.util.UUID

sealed class BluetoothModuleConfig {
    abstract val serviceUuid: UUID
    abstract val readCharUuid: UUID
    abstract val writeCharUuid: UUID
    abstract val notifyCharUuid: UUID
    abstract val moduleName: String
}
