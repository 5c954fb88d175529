/*
 * Works out which known BLE module layout a connected GATT device matches by probing its
 * discovered services for each configuration's service and characteristic UUIDs, returning the
 * first full match or null.
 */
package com.example.bluetoothTool.bluetooth

import android.bluetooth.BluetoothGatt
import android.util.Log

class BluetoothModuleAdapter {

    companion object {
        private const val TAG = "BluetoothModuleAdapter"

        // 所有支持的模块配置列表
        private val moduleConfigs = listOf(
            GenericBleModule,
            Type1BleModule
        )
    }

    // 自动识别模块
    fun identifyModule(gatt: BluetoothGatt): BluetoothModuleConfig? {
        // Order matters: GenericBleModule is tried before Type1BleModule, and the first config
        // whose service and all three characteristics exist wins.
        for (config in moduleConfigs) {
            try {
                val service = gatt.getService(config.serviceUuid)
                if (service != null) {
                    val readChar = service.getCharacteristic(config.readCharUuid)
                    val writeChar = service.getCharacteristic(config.writeCharUuid)
                    val notifyChar = service.getCharacteristic(config.notifyCharUuid)

                    if (readChar != null && writeChar != null && notifyChar != null) {
                        Log.i(TAG, "✅ 识别为: ${config.moduleName}")
                        return config
                    }
                }
            } catch (e: Exception) {
                // A failure while probing one config is only logged, so the remaining configs are
                // still tried.
                Log.w(TAG, "检查模块 ${config.moduleName} 失败: ${e.message}")
            }
        }
        Log.w(TAG, "⚠️ 无法自动识别模块，请手动配置")
        return null // 如果无法识别，返回空
    }

}
