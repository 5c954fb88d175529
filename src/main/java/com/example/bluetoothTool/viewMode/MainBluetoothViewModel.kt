/*
 * Holds the Bluetooth screen's shared UI state as LiveData: received and outgoing bytes,
 * connection and reconnect flags, long press, selected tab and device name. Each setter assigns
 * value directly, so every one of them must be called on the main thread.
 */
package com.example.bluetoothTool.viewMode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.example.bluetoothTool.util.Event

class MainBluetoothViewModel : ViewModel() {

    // 接收到的数据
    private val _rawData = MutableLiveData<Event<ByteArray>>()
    val rawData: LiveData<Event<ByteArray>> = _rawData

    // 需要发送的数据
    private val _sendData = MutableLiveData<Event<ByteArray>>()
    val sendData: LiveData<Event<ByteArray>> = _sendData

    // 是否连接的数据
    private val _connectionState = MutableLiveData<Event<Boolean>>()
    val connectionState: LiveData<Event<Boolean>> = _connectionState

    // 是否重新连接
    private val _isReConnection = MutableLiveData<Event<Boolean>>()
    val isReConnection: LiveData<Event<Boolean>> = _isReConnection

    // 选中tab
    private val _selectedTabPosition = MutableLiveData<Int>()
    /**
     * Unlike the Event-wrapped fields, tab position and name are stored bare, so a new observer
     * receives the latest value as it is.
     */
    val selectedTabPosition: LiveData<Int>  = _selectedTabPosition

    // 名称
    private val _bluetoothName = MutableLiveData<String>()
    val bluetoothName: LiveData<String>  = _bluetoothName

    // 是否长按
    private val _isLongTouch = MutableLiveData<Event<Boolean>>()
    val isLongTouch: LiveData<Event<Boolean>> = _isLongTouch

    /**
     * 设置Byte Array转化后的数据，每次都进行拷贝和事件封装
     *
     */
    fun setRawData(data: ByteArray) {
        // Copying means that later writes to the caller's array do not change what observers
        // receive.
        _rawData.value = Event(data.copyOf())
    }

    /**
     * 发送数据
     *
     */
    fun setSendData(data: ByteArray) {
        _sendData.value = Event(data.copyOf())
    }

    /**
     * 发送连接状态
     *
     */
    fun sendConnectionState(isConnected: Boolean) {
        // A new Event is created on every call, even when the same flag is sent again.
        _connectionState.value = Event(isConnected)
    }

    /**
     * 设置重新连接
     *
     */
    fun setIsReConnection(value: Boolean) {
        _isReConnection.value = Event(value)
    }

    /**
     * 设置选择的tab
     *
     */
    fun updateSelectedTab(position: Int) {
        _selectedTabPosition.value = position
    }

    /**
     * 设置名称
     *
     */
    fun setBluetoothName(name: String) {
        _bluetoothName.value = name
    }

    /**
     * 设置是否长按
     *
     */
    fun setIsLongTouch(value: Boolean) {
        _isLongTouch.value = Event(value)
    }
}
