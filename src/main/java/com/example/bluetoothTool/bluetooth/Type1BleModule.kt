/*
 * Module layout where one characteristic serves read, write and notify, so a match needs only the
 * service and that single characteristic.
 */
package com.example.bluetoothTool.bluetooth

import java.util.UUID

/**
 * Type 1 BLE 模组 默认配置
 */
object Type1BleModule: BluetoothModuleConfig() {
    override val serviceUuid = UUID.fromString("0000FFE0-0000-1000-8000-00805F9B34FB")
    override val readCharUuid =  UUID.fromString("0000FFE1-0000-1000-8000-00805F9B34FB")
    override val writeCharUuid =  UUID.fromString("0000FFE1-0000-1000-8000-00805F9B34FB")
    override val notifyCharUuid =  UUID.fromString("0000FFE1-0000-1000-8000-00805F9B34FB")
    override val moduleName = "BLE2"
}
