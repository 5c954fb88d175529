/*
 * Module layout whose read and notify roles share one characteristic while writes use a separate
 * one.
 */
package com.example.bluetoothTool.bluetooth

import java.util.UUID

/**
 * 通用 BLE 模块
 *
 * 服务 FFF0，读取/通知 FFF1，写入 FFF2
 */
object GenericBleModule : BluetoothModuleConfig() {
    override val serviceUuid = UUID.fromString("0000FFF0-0000-1000-8000-00805F9B34FB")

    // 读取特征
    override val readCharUuid = UUID.fromString("0000FFF1-0000-1000-8000-00805F9B34FB")

    // 写入特征
    override val writeCharUuid = UUID.fromString("0000FFF2-0000-1000-8000-00805F9B34FB")

    // 通知特征（与读取特征相同）
    override val notifyCharUuid = UUID.fromString("0000FFF1-0000-1000-8000-00805F9B34FB")

    /**
     * This name is what identifyModule logs when a device matches this layout.
     */
    override val moduleName = "BLE1"
}
