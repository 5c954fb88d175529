/*
 * The app's one Bluetooth LE manager: scans for instruments, connects to one, finds its module
 * layout through BluetoothModuleAdapter, turns its notifications on, writes commands and hands
 * every event to the registered listeners on the main thread.
 */
package com.example.bluetoothTool.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.example.bluetoothTool.util.BluetoothCompat
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

@SuppressLint("MissingPermission")
class BtManager private constructor(private val context: Context) {

    /**
     * Every callback runs on the main thread and does nothing unless a screen overrides it.
     */
    interface BleManagerListener {
        fun onScanStarted() {}
        fun onScanStopped() {}
        /** A device seen for the first time in this scan. */
        fun onDeviceFound(deviceInfo: CustomBluetoothDevice) {}
        /** A device already reported by this scan, seen again with a new rssi. */
        fun onDeviceChange(device: BluetoothDevice, rssi: Int) {}
        fun onDeviceConnected() {}
        /** The link dropped, was closed by disconnect(), or a connect attempt failed. */
        fun onDeviceDisconnected() {}
        /** Notifications are on: the instrument can now answer. */
        fun onDescriptorWrite() {}
        fun onDataReceived(data: ByteArray) {}
        fun onDataWritten(data: ByteArray) {}
        fun onBleError(error: String) {}
        fun onBleSuccess(message: String) {}
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    private val listeners = CopyOnWriteArrayList<BleManagerListener>()
    private val foundDevices = LinkedHashMap<String, CustomBluetoothDevice>()
    private var gatt: BluetoothGatt? = null
    private var writeCharacteristic: BluetoothGattCharacteristic? = null
    private var lastWritten = ByteArray(0)

    var isScanning = false
        private set

    /** isConnected() and isConnected both answer whether a link is up. */
    @get:JvmName("isConnectedValue")
    var isConnected = false
        private set

    fun isConnected(): Boolean = isConnected

    /** The device of the current or last link. */
    @get:JvmName("connectedDeviceValue")
    var connectedDevice: BluetoothDevice? = null
        private set

    fun getConnectedDevice(): BluetoothDevice? = connectedDevice

    private val stopScanRunnable = Runnable { stopScan() }

    private val scanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            mainHandler.post { onScanResultOnMain(result.device, result.rssi) }
        }

        override fun onScanFailed(errorCode: Int) {
            mainHandler.post {
                isScanning = false
                listeners.forEach { it.onBleError("Scan failed: $errorCode") }
                listeners.forEach { it.onScanStopped() }
            }
        }
    }

    private fun onScanResultOnMain(device: BluetoothDevice, rssi: Int) {
        if (!isScanning) return
        val known = foundDevices[device.address]
        if (known == null) {
            val found = CustomBluetoothDevice(device, rssi)
            foundDevices[device.address] = found
            listeners.forEach { it.onDeviceFound(found) }
        } else if (known.rssi != rssi) {
            known.rssi = rssi
            listeners.forEach { it.onDeviceChange(device, rssi) }
        }
    }

    /** Scans for SCAN_PERIOD ms at the most; each device is reported once, then by rssi changes. */
    fun startScan() {
        val scanner = BluetoothCompat.getAdapter(context)?.takeIf { it.isEnabled }?.bluetoothLeScanner
        if (scanner == null) {
            listeners.forEach { it.onBleError("Bluetooth is off") }
            return
        }
        if (isScanning) stopScan()
        foundDevices.clear()
        isScanning = true
        listeners.forEach { it.onScanStarted() }
        scanner.startScan(scanCallback)
        mainHandler.postDelayed(stopScanRunnable, SCAN_PERIOD)
    }

    fun stopScan() {
        mainHandler.removeCallbacks(stopScanRunnable)
        if (!isScanning) return
        isScanning = false
        BluetoothCompat.getAdapter(context)?.takeIf { it.isEnabled }?.bluetoothLeScanner?.stopScan(scanCallback)
        listeners.forEach { it.onScanStopped() }
    }

    /** Connects to [device], dropping any earlier link; the outcome reaches the listeners. */
    fun connectToDevice(device: BluetoothDevice) {
        gatt?.close()
        isConnected = false
        connectedDevice = device
        gatt = device.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE)
        // Posted, as a real link's events are: screens that reconnect on a drop call back in here.
        if (gatt == null) mainHandler.post { listeners.forEach { it.onDeviceDisconnected() } }
    }

    fun disconnect() {
        gatt?.disconnect()
    }

    /**
     * Writes [bytes] to the instrument; false when there is no link to write to. Synchronized, as
     * screens also write from IO threads and a write sets the characteristic's shared value.
     */
    @Synchronized
    @Suppress("DEPRECATION")
    fun writeByteToDevice(bytes: ByteArray): Boolean {
        val g = gatt ?: return false
        val c = writeCharacteristic ?: return false
        if (!isConnected) return false
        lastWritten = bytes.copyOf()
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            g.writeCharacteristic(c, bytes, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT) == 0
        } else {
            c.value = bytes
            g.writeCharacteristic(c)
        }
    }

    fun registerLister(listener: BleManagerListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun unregisterLister(listener: BleManagerListener) {
        listeners.remove(listener)
    }

    private val gattCallback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(g: BluetoothGatt, status: Int, newState: Int) {
            mainHandler.post {
                if (g !== gatt) return@post
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    isConnected = true
                    listeners.forEach { it.onDeviceConnected() }
                    g.discoverServices()
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    Log.i(TAG, "disconnected, status $status")
                    isConnected = false
                    writeCharacteristic = null
                    g.close()
                    gatt = null
                    listeners.forEach { it.onDeviceDisconnected() }
                }
            }
        }

        @Suppress("DEPRECATION")
        override fun onServicesDiscovered(g: BluetoothGatt, status: Int) {
            mainHandler.post {
                val config = BluetoothModuleAdapter().identifyModule(g)
                val service = config?.let { g.getService(it.serviceUuid) }
                if (status != BluetoothGatt.GATT_SUCCESS || service == null) {
                    listeners.forEach { it.onBleError("Unknown Bluetooth module") }
                    return@post
                }
                writeCharacteristic = service.getCharacteristic(config.writeCharUuid)
                val notify = service.getCharacteristic(config.notifyCharUuid)
                listeners.forEach { it.onBleSuccess(config.moduleName) }
                g.setCharacteristicNotification(notify, true)
                val ccc = notify.getDescriptor(CCC_DESCRIPTOR) ?: return@post
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    g.writeDescriptor(ccc, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)
                } else {
                    ccc.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                    g.writeDescriptor(ccc)
                }
            }
        }

        override fun onDescriptorWrite(g: BluetoothGatt, d: BluetoothGattDescriptor, status: Int) {
            mainHandler.post { listeners.forEach { it.onDescriptorWrite() } }
        }

        override fun onCharacteristicWrite(g: BluetoothGatt, c: BluetoothGattCharacteristic, status: Int) {
            val bytes = lastWritten
            if (status != BluetoothGatt.GATT_SUCCESS) {
                mainHandler.post { listeners.forEach { it.onBleError("Write failed: $status") } }
                return
            }
            mainHandler.post { listeners.forEach { it.onDataWritten(bytes) } }
        }

        override fun onCharacteristicChanged(g: BluetoothGatt, c: BluetoothGattCharacteristic, value: ByteArray) {
            val bytes = value.copyOf()
            mainHandler.post { listeners.forEach { it.onDataReceived(bytes) } }
        }

        // before API 33 only this form is called
        @Deprecated("Deprecated in Java")
        @Suppress("DEPRECATION")
        override fun onCharacteristicChanged(g: BluetoothGatt, c: BluetoothGattCharacteristic) {
            onCharacteristicChanged(g, c, c.value ?: ByteArray(0))
        }
    }

    companion object {
        private const val TAG = "BtManager"
        private const val SCAN_PERIOD = 10_000L
        private val CCC_DESCRIPTOR = UUID.fromString("00002902-0000-1000-8000-00805F9B34FB")

        @Volatile
        private var manager: BtManager? = null

        /** The one manager; the first call must give a context. */
        fun getInstance(context: Context? = null): BtManager = manager ?: synchronized(this) {
            manager ?: BtManager(context!!.applicationContext).also { manager = it }
        }

        val instance: BtManager get() = getInstance()
    }
}
