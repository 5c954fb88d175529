package com.example.bluetoothTool.testing

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_NOTIFY
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_READ
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_WRITE
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.UUID

/*
 * Stand-in for a measuring instrument (a device is not rebuilt here): it plays one Bluetooth LE
 * instrument on Robolectric's shadows, for tests and the start class. Its caller supplies the
 * replies, as the real instrument would send them.
 */
/**
 * Stand-in for a BLE measuring instrument, played with Robolectric shadows only. Everything reaches the app
 * through its own ScanCallback / BluetoothGattCallback, posted on the main looper (which Robolectric keeps
 * PAUSED: the test runs it with shadowOf(Looper.getMainLooper()).idle()).
 * [responder] answers each write; every element of its result arrives as one notification.
 */
@Suppress("DEPRECATION") // ScanResult(device, record, rssi, t), characteristic/descriptor .value: what the framework uses
class FakeInstrument(
    val name: String,
    val address: String,
    val rssi: Int = -60,
    ffe0: Boolean = false, // false: service FFF0 with FFF1 (notify/read) + FFF2 (write); true: FFE0 with FFE1 for all
    private val responder: (ByteArray) -> List<ByteArray> = { emptyList() },
) {
    /** False: a connect attempt fails (status 133, as a device out of reach gives). */
    var connectable = true
    /** Every byte array the app wrote to the write characteristic, in order. */
    val written = mutableListOf<ByteArray>()
    var notificationsEnabled = false
        private set
    var gatt: BluetoothGatt? = null
        private set

    private val main = Handler(Looper.getMainLooper())
    private val adapter = (RuntimeEnvironment.getApplication()
        .getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
    // ShadowBluetoothAdapter caches devices by address: the app's getRemoteDevice(address) returns this object
    val device: BluetoothDevice = adapter.getRemoteDevice(address)
    private val service: BluetoothGattService
    private val notifyChar: BluetoothGattCharacteristic
    private val writeChar: BluetoothGattCharacteristic
    private var linkLossStatus: Int? = null

    init {
        fun uuid(s: String) = UUID.fromString("0000$s-0000-1000-8000-00805f9b34fb")
        val ccc = BluetoothGattDescriptor(uuid("2902"), BluetoothGattDescriptor.PERMISSION_WRITE)
        if (ffe0) {
            service = BluetoothGattService(uuid("ffe0"), BluetoothGattService.SERVICE_TYPE_PRIMARY)
            notifyChar = BluetoothGattCharacteristic(uuid("ffe1"),
                PROPERTY_READ or PROPERTY_NOTIFY or PROPERTY_WRITE or PROPERTY_WRITE_NO_RESPONSE, 0)
            writeChar = notifyChar
        } else {
            service = BluetoothGattService(uuid("fff0"), BluetoothGattService.SERVICE_TYPE_PRIMARY)
            notifyChar = BluetoothGattCharacteristic(uuid("fff1"), PROPERTY_READ or PROPERTY_NOTIFY, 0)
            writeChar = BluetoothGattCharacteristic(uuid("fff2"), PROPERTY_WRITE or PROPERTY_WRITE_NO_RESPONSE, 0)
            service.addCharacteristic(writeChar)
        }
        notifyChar.addDescriptor(ccc)
        service.addCharacteristic(notifyChar)

        shadowOf(adapter).setEnabled(true) // the phone's Bluetooth is on
        shadowOf(device).setName(name)
        shadowOf(device).setGattConnectionInterceptor { g -> accept(g) }
        // ShadowBluetoothLeScanner hands stored results to each later startScan() (synchronously, inside it)
        shadowOf(adapter.bluetoothLeScanner).addScanResult(scanResult())
    }

    /** Advertises once more to the scans that are already running, here with [rssi]. */
    fun advertise(rssi: Int = this.rssi) {
        val r = scanResult(rssi)
        shadowOf(adapter.bluetoothLeScanner).scanCallbacks.forEach { cb ->
            main.post { cb.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, r) }
        }
    }

    /** An unsolicited notification (dropped, as by a real device, unless connected with notifications on). */
    fun push(bytes: ByteArray) { main.post { deliver(bytes) } }

    /** Link loss: the app gets onConnectionStateChange(status, STATE_DISCONNECTED); 8 = GATT_CONN_TIMEOUT.
     *  notifyDisconnection calls Relay.onConnectionStateChange(g, 0, STATE_DISCONNECTED); Relay swaps in [status]. */
    fun dropLink(status: Int = 8) { main.post { linkLossStatus = status; gatt?.let { shadowOf(it).notifyDisconnection(address) } } }

    private fun scanResult(rssi: Int = this.rssi): ScanResult { // advertising data: flags, 16-bit service UUID, complete local name
        val n = name.toByteArray()
        val u = (service.uuid.mostSignificantBits ushr 32).toInt()
        val adv = byteArrayOf(2, 0x01, 0x06, 3, 0x03, u.toByte(), (u shr 8).toByte(), (n.size + 1).toByte(), 0x09) + n
        return ScanResult(device, ScanRecord.parseFromBytes(adv), rssi, SystemClock.elapsedRealtimeNanos())
    }

    private fun accept(g: BluetoothGatt) { // called inside the app's connectGatt()
        val sg = shadowOf(g)
        if (!connectable) {
            val app = sg.gattCallback
            main.post { app.onConnectionStateChange(g, 133, BluetoothProfile.STATE_DISCONNECTED) }
            return
        }
        gatt = g
        notificationsEnabled = false
        sg.setGattCallback(Relay(sg.gattCallback))
        sg.addDiscoverableService(service)
        sg.allowCharacteristicNotification(notifyChar)
        main.post { sg.notifyConnection(address) } // -> onConnectionStateChange(g, GATT_SUCCESS, STATE_CONNECTED)
    }

    private fun deliver(bytes: ByteArray) {
        val g = gatt ?: return
        val sg = shadowOf(g)
        if (!sg.isConnected || sg.isClosed || !notificationsEnabled) return
        notifyChar.value = bytes // as the framework does before calling back
        (sg.gattCallback as Relay).app.onCharacteristicChanged(g, notifyChar, bytes) // API-33 form, as the framework
    }

    /** Sits between ShadowBluetoothGatt (which calls back synchronously) and the app: records writes, posts all. */
    private inner class Relay(val app: BluetoothGattCallback) : BluetoothGattCallback() {
        private fun post(r: () -> Unit) { main.post(r) }
        override fun onConnectionStateChange(g: BluetoothGatt, status: Int, newState: Int) {
            val s = if (newState == BluetoothProfile.STATE_DISCONNECTED) linkLossStatus ?: status else status
            linkLossStatus = null
            post { app.onConnectionStateChange(g, s, newState) }
        }
        override fun onServicesDiscovered(g: BluetoothGatt, status: Int) = post { app.onServicesDiscovered(g, status) }
        override fun onDescriptorWrite(g: BluetoothGatt, d: BluetoothGattDescriptor, status: Int) {
            val v = d.value
            if (d.characteristic === notifyChar) notificationsEnabled =
                v.contentEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE) ||
                v.contentEquals(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE)
            post { app.onDescriptorWrite(g, d, status) }
        }
        override fun onCharacteristicWrite(g: BluetoothGatt, c: BluetoothGattCharacteristic, status: Int) {
            val bytes = c.value.copyOf()
            post { app.onCharacteristicWrite(g, c, status) }
            if (c !== writeChar) return
            written += bytes
            responder(bytes).forEach { chunk -> post { deliver(chunk) } }
        }
        override fun onCharacteristicRead(g: BluetoothGatt, c: BluetoothGattCharacteristic, v: ByteArray, status: Int) =
            post { app.onCharacteristicRead(g, c, v, status) }
        override fun onMtuChanged(g: BluetoothGatt, mtu: Int, status: Int) = post { app.onMtuChanged(g, mtu, status) }
        override fun onReadRemoteRssi(g: BluetoothGatt, rssi: Int, status: Int) =
            post { app.onReadRemoteRssi(g, rssi, status) }
    }
}
