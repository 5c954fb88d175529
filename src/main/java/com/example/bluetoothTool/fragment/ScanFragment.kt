/*
 * Lets the user scan for nearby Bluetooth devices, connect to one, and then opens a
 * device-specific screen chosen from the first data the device sends back. Scan results and
 * connection events arrive through a BtManager listener. The listener is built in onCreate,
 * registered in onViewCreated once the views exist, and unregistered in onDestroyView. The
 * wasConnected and isReceiveDevice flags and one shared Handler coordinate the connect
 * timeout, the one-time navigation and the disconnect messages. Incoming bytes are handled as a
 * binary header, as JSON packets passed through CallbackPacketJBuffer, or as a bracketed comma
 * list that builds a DeviceEntity, deletes old test records and starts a countdown before
 * navigating.
 */
package com.example.bluetoothTool.fragment

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.bluetoothTool.R
import com.example.bluetoothTool.activity.MainActivity
import com.example.bluetoothTool.bluetooth.BtManager
import com.example.bluetoothTool.bluetooth.CustomBluetoothDevice
import com.example.bluetoothTool.databinding.FragmentScanBinding
import com.example.bluetoothTool.entity.DeviceEntity
import com.example.bluetoothTool.service.DatabaseManager
import com.example.bluetoothTool.service.SQLiteOperation
import com.example.bluetoothTool.util.BluetoothCompat
import com.example.bluetoothTool.util.CallbackPacketJBuffer
import com.example.bluetoothTool.util.ERROR
import com.example.bluetoothTool.util.JsonDataCommon
import com.example.bluetoothTool.util.LanguageUtils
import com.example.bluetoothTool.util.TimeUtil
import com.example.bluetoothTool.util.showCustomSnackbar
import com.example.bluetoothTool.viewMode.SharedViewModel
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import org.json.JSONObject

/**
 * Implements MainActivity.BluetoothStateListener so the activity can push adapter on/off changes
 * into onBluetoothStateChanged. initListener registers it and onDestroyView removes it.
 */
class ScanFragment : Fragment(), MainActivity.BluetoothStateListener {

    private var _binding: FragmentScanBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; the !! throws if any view helper runs
     * after _binding has been cleared.
     */
    private val binding get() = _binding!!

    // 定义SharedViewModel
    private val sharedViewModel: SharedViewModel by activityViewModels()

    /**
     * These lateinit views are assigned in initViews, and the BtManager callbacks write to them.
     * That is why the listener is registered only after initViews has run.
     */
    private lateinit var recyclerViewDevices: RecyclerView
    private lateinit var scanStatus: TextView
    private lateinit var btnScan: MaterialButton
    private lateinit var navSetting: ImageView
    /**
     * Set in onViewCreated; it stays null when BluetoothCompat returns no adapter, and then the
     * screen starts in the disabled state.
     */
    private var bluetoothAdapter: BluetoothAdapter? = null

    /**
     * Obtained in initBluetooth from BtManager.getInstance with the application context, so every
     * fragment view created later talks to the same manager instance.
     */
    lateinit var bleManager: BtManager
    private lateinit var bleManagerListener: BtManager.BleManagerListener

    // 蓝牙设备列表，存放扫描到的蓝牙设备
    private val bluetoothDevices = ArrayList<CustomBluetoothDevice>()

    /**
     * Holds a reference to bluetoothDevices rather than a copy. Every change to that list here
     * must be followed by a notify call on this adapter.
     */
    private lateinit var deviceAdapter: DeviceAdapter

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment. It carries the connect timeout, the staged writes and the
     * countdown, and all of them are removed together in onDestroyView.
     */
    private val handler = Handler()

//    定义蓝牙是否连接成功标志
    private var isReceiveDevice = false
//    定义蓝牙是否已连接过
    private var wasConnected = false
//    添加延时任务对象
    private lateinit var delayedRunnable: Runnable
    /**
     * Built by the bracketed-list branch of onDataReceived and read by resAndNav when the
     * countdown ends. If a type code builds no entity, the value from an earlier connection is
     * left in place.
     */
    var mdeviceEntity: DeviceEntity? = null  //正在测试的蓝牙设备
    var mSqLiteOperation: SQLiteOperation? = null

    /**
     * Countdown seconds for showDelay; resAndNav runs when it would drop below 1, and it is then
     * reset to 3.
     */
    private var countCommon = 3
    /**
     * The listener and the manager are created here, before any view exists, so onViewCreated can
     * register the listener and onDestroyView can unregister it on every view cycle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
//         初始化蓝牙管理类
        initBluetooth()
//        初始化数据库管理
        mSqLiteOperation = DatabaseManager.getInstance()
    }

    @SuppressLint("MissingPermission")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentScanBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("MissingPermission")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Order matters here: initViews must run before the listener is registered and before
        // prohibitedUse, because both touch the lateinit views and deviceAdapter.
        super.onViewCreated(view, savedInstanceState)
//        初始化Fragment返回参数接收
        initActivityResult()
//        初始化界面
        initViews()
//        初始化监听
        initListener()
//        初始化蓝牙适配器
        bluetoothAdapter = BluetoothCompat.getAdapter(context?.applicationContext!!)
//        注册蓝牙管理类监听
        bleManager.registerLister(bleManagerListener)
//      初始化界面状态
        if (bluetoothAdapter == null || bluetoothAdapter?.isEnabled == false) {
            // A missing or switched-off adapter disables the scan button right away.
            // onBluetoothStateChanged re-enables it later when the state turns on.
            prohibitedUse()
        }
    }


    /**
     * Runs on every view creation, while the fragment's fields survive when the view is destroyed.
     * The device list and adapter are therefore rebuilt against the new views.
     */
    private fun initViews() {
        recyclerViewDevices = binding.recyclerViewDevices
        scanStatus = binding.scanStatus
        btnScan = binding.btnScan
        navSetting = binding.navSetting

        // 清空蓝牙设备列表
        if (bluetoothDevices.isNotEmpty()) {
            // The list outlives the view, for example when returning from the back stack, so old
            // entries are dropped before the new adapter binds to it.
            bluetoothDevices.clear()
        }

        // A row click clears the receive buffer first, so packet assembly for the new connection
        // does not start from bytes left over from an earlier session.
        deviceAdapter =
            DeviceAdapter(bluetoothDevices, object : DeviceAdapter.OnDeviceClickListener {
                @SuppressLint("MissingPermission")
                override fun onDeviceClick(device: BluetoothDevice) {
//                    点击了连接，先清空接收缓存
                    CallbackPacketJBuffer.clear()
                    println("-----------${device.name}")
                    // A running scan is stopped first and the connect waits 500 ms. The interface
                    // is locked inside that delayed task, so during the pause the screen still
                    // looks idle.
                    if (bleManager.isScanning) {
                        bleManager.stopScan()
                        handler.postDelayed({
                            disableAllInteractions()
                            bleManager.connectToDevice(device)
                        }, 500)
                    } else {
                        disableAllInteractions()
                        bleManager.connectToDevice(device)
                    }
                }
            })

        // 将Adapter设置给RecyclerView
        recyclerViewDevices.layoutManager = LinearLayoutManager(context)
        recyclerViewDevices.adapter = deviceAdapter
    }

    /**
     * 禁用所有界面交互
     */
    private fun disableAllInteractions() {
        // Locks the scan button, settings icon and list rows while a connection is attempted. Only
        // onDeviceDisconnected calls openAllInteractions, so after a successful connection the
        // lock lasts until navigation replaces this view.
        btnScan.isEnabled = false
        navSetting.isEnabled = false
        deviceAdapter.setClickable(false)
        scanStatus.text = getString(R.string.bluetooth_isConnecting)
        Log.i(TAG, "disableAllInteractions: 设备连接中-------------")
    }

    /**
     * 启用所有界面交互
     */
    private fun openAllInteractions() {
        // Restores only the enabled states; the caller is responsible for setting the status text.
        btnScan.isEnabled = true
        navSetting.isEnabled = true
        deviceAdapter.setClickable(true)
    }

    @SuppressLint("MissingPermission")
    private fun initListener() {
        // Without a MainActivity host no adapter state changes arrive, and the screen keeps
        // whatever state onViewCreated chose.
        val mainActivity = activity as? MainActivity
        mainActivity?.addBluetoothListener(this)
        btnScan.setOnClickListener {
            // The button toggles on the manager's isScanning flag. Its label and the status text
            // are set here, and onScanStopped also resets them when a scan ends by itself.
            if (bleManager.isScanning) {
                // 停止扫描
                bleManager.stopScan()
                btnScan.text = getString(R.string.scan_start)
                scanStatus.text = getString(R.string.click_to_startScan)
            } else {
                // 开始扫描
                bluetoothDevices.clear()
                deviceAdapter.notifyDataSetChanged()
                bleManager.startScan()
                btnScan.text = getString(R.string.scan_stop)
                scanStatus.text = getString(R.string.status_isScanning)
            }
        }

        // Shrinks the icon to 80% and turns it 180° over 200 ms. In the end action it starts the
        // 200 ms restore animation and navigates to settings at the same time, so navigation
        // happens about 200 ms after the tap.
        navSetting.setOnClickListener { view ->
            // 创建旋转动画
            view.animate()
                .scaleX(0.8f)
                .scaleY(0.8f)
                .rotation(180f)
                .setDuration(200)
                .withEndAction {
                    view.animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .rotation(0f)
                        .setDuration(200)
                        .start()
                    findNavController().navigate(R.id.action_ScanFragment_to_SettingFragment)
                }
                .start()
        }
    }

    /**
     * Builds the callback object that drives the whole connect flow. Each callback updates views,
     * so it must only be active while the listener is registered, between onViewCreated and
     * onDestroyView.
     */
    private fun initBluetooth() {
        // 初始化蓝牙管理类监听
        bleManagerListener = object : BtManager.BleManagerListener {
            @SuppressLint("SetTextI18n")
            override fun onDeviceConnected() {
                Log.i(TAG, "onDeviceConnected: 连接成功")
                Toast.makeText(context, getString(R.string.connect_success), Toast.LENGTH_SHORT)
                    .show()
                scanStatus.text = getString(R.string.status_getDevice)
                // Set on every successful connection.
                // onDeviceDisconnected uses it to tell a dropped link from a connect attempt that
                // never succeeded.
                wasConnected = true

                // Arms an 8000 ms timeout that shows the error snackbar. onDataReceived cancels it
                // when data arrives; if nothing comes in 8 s the user sees the error and the link
                // is dropped, so onDeviceDisconnected unlocks the screen.
                delayedRunnable = Runnable {
                    showCustomSnackbar(getString(R.string.errorCheck), ERROR)
                    BleDisconnectRunnable(this@ScanFragment).run()
                }
                handler.postDelayed(delayedRunnable, 8000)
            }

            @SuppressLint("SetTextI18n")
            override fun onDeviceDisconnected() {
                /**
                 * 此回调函数需要处理手动断开与重连的情况
                 */
                if (this@ScanFragment::delayedRunnable.isInitialized) {
                    handler.removeCallbacks(delayedRunnable)
                }
                if (wasConnected) {
                    // There are three outcomes. If connected and data was received, it was a
                    // normal disconnect. If connected but no data came, it is reported as a
                    // reconnect. If a connection was never established, it is reported as a failed
                    // connect.
                    if (isReceiveDevice) {
//                         ====== 手动收到蓝牙设备数据，确定断开的情况===========
                        Toast.makeText(context, getString(R.string.connect_break), Toast.LENGTH_SHORT).show()
                        scanStatus.text = getString(R.string.click_to_startScan)
                    } else {
                        // 设备可能正在进行重连，在此接收
                        Toast.makeText(context, getString(R.string.bluetooth_reconnect), Toast.LENGTH_SHORT).show()
                        scanStatus.text = getString(R.string.bluetooth_reconnect)

                    }
//                    恢复初始值
                    wasConnected = false
                    isReceiveDevice = false
                } else {
                    // =============手动连接无响应，没有断开连接================
                    Toast.makeText(context, getString(R.string.connect_fail), Toast.LENGTH_SHORT).show()
                    // Reached when wasConnected is false, meaning onDeviceConnected never
                    // ran for this attempt.
                    scanStatus.text = getString(R.string.click_to_startScan)
                }
                // Every disconnect outcome unlocks the interface that disableAllInteractions
                // locked when the row was clicked.
                openAllInteractions()
            }

            override fun onBleError(error: String) {
                Toast.makeText(context, error, Toast.LENGTH_SHORT).show()
            }

            override fun onScanStarted() {

            }

            @SuppressLint("SetTextI18n")
            override fun onScanStopped() {
                // When the adapter is off, the text and label set by prohibitedUse are left
                // unchanged rather than replaced with the idle prompt.
                if (bluetoothAdapter != null && bluetoothAdapter?.isEnabled!!) {
                    Log.i(TAG, "onScanStopped: 停止扫描------------")
                    btnScan.text = getString(R.string.scan_start)
                    scanStatus.text = getString(R.string.click_to_startScan)
                }
            }

            override fun onDeviceFound(deviceInfo: CustomBluetoothDevice) {
                // Branches are checked in order. Duplicates, judged by CustomBluetoothDevice
                // equality, are skipped, and so are devices with a null or empty name. Anything
                // else is added to the end of the list.
                when {
                    bluetoothDevices.contains(deviceInfo) -> {

                    }

                    deviceInfo.device.name == null -> {

                    }

                    deviceInfo.device.name.isEmpty() -> {

                    }

                    else -> {
                        bluetoothDevices.add(deviceInfo)
                        // The new item's index is size - 1 after the add. Only that row is
                        // inserted, so existing rows keep their state.
                        deviceAdapter.notifyItemInserted(bluetoothDevices.size - 1)
                    }
                }
            }

            override fun onDeviceChange(device: BluetoothDevice, rssi: Int) {
                // Matches by address, not by object equality. For example, a known address at
                // index 2 gets its rssi replaced and only row 2 is refreshed; unknown addresses
                // are ignored.
                val index = bluetoothDevices.indexOfFirst { it.device.address == device.address }
                if (index != -1) {
                    // 只更新 RSSI 并只刷新内容不改变背景
                    bluetoothDevices[index].rssi = rssi

                    // The payload sends the adapter down its partial-bind path, which rewrites
                    // only the row's text fields.
                    deviceAdapter.notifyItemChanged(index, PAYLOAD_NO_BACKGROUND_CHANGE)
                }

            }

            @SuppressLint("StringFormatMatches")
            override fun onDataReceived(data: ByteArray) {
                // Formats each byte as two uppercase hex digits separated by spaces, for example
                // bytes 0x45 and 0x00 become "45 00". The result is used only for logging.
                val hexString = data.joinToString(" ") { "%02X".format(it) }
                Log.i(TAG, "onDataReceived: $hexString")
                try {
                    // Matches a fixed four-byte header, and only before any data has been
                    // accepted. Arrays shorter than the header throw an index error, which the
                    // outer catch logs.
                    if ((data[0] == 'E'.code.toByte()) && (data[1] == 0x00.toByte()) && (data[2] == 0xFF.toByte()) && (data[3] == 0x05.toByte()) && !isReceiveDevice) {

                        //                        第一次获取数据标记，防止重复回调
                        isReceiveDevice = true

                        // The first recognised data cancels the 8 s error timeout armed in
                        // onDeviceConnected.
                        handler.removeCallbacks(delayedRunnable)
                        Log.i(TAG, "onDataReceived(4500): $hexString")


                        //4500
                        var app = 0
                        // Byte 4 picks the destination from 1 to 6. Any other value navigates
                        // nowhere, but isReceiveDevice remains true, so later headers are ignored.
                        app = data[4].toInt()
                        if (app == 1) {
                            findNavController().navigate(R.id.scan_to_main4500)
                        } else if (app == 2) {
                            findNavController().navigate(R.id.main4480Fragment)
                        } else if (app == 3) {
                            findNavController().navigate(R.id.action_ScanFragment_to_main4400Fragment)
                        } else if (app == 4) {
                            findNavController().navigate(R.id.action_ScanFragment_to_main1900Fragment)
                        } else if (app == 5) {
                            findNavController().navigate(R.id.action_ScanFragment_to_main1940Fragment)
                        } else if (app == 6) {
                            // Uses the connected device's name, or the unknown-device string when
                            // it is null, as the navigation argument; the !! requires
                            // connectedDevice to be set.
                            val dName = bleManager.connectedDevice!!.name ?: getString(R.string.unknown_device)

                            // 创建导航动作，并传递参数
                            val action = ScanFragmentDirections.actionScanFragmentToMain1880eFragment(dName)

                            // 执行导航
                            findNavController().navigate(action)
                        }
                        // Returning here keeps header bytes out of CallbackPacketJBuffer.
                        return
                    }
                    // Data without the header is added to the buffer, and this lambda runs for
                    // each packet the buffer hands back.
                    CallbackPacketJBuffer.addDataAndProcess(data) { packet ->

                            try {
                            // Any packet that reaches the lambda cancels the connect timeout, even
                            // if it later fails to parse.
                            handler.removeCallbacks(delayedRunnable)
                            Log.i(
                                TAG, "onDataReceived(Json): ${
                                    packet.toString(
                                        Charsets.UTF_8
                                    )
                                }"
                            )
                            val tempJson = packet.toString(Charsets.UTF_8)

                            if (tempJson[0] == '{') {
                                val jsonObject = JSONObject(tempJson)
                                // getInt throws when PkgID is missing. The inner catch then
                                // re-arms the error snackbar and rethrows to the outer catch.
                                val PkgID = jsonObject.getInt("PkgID")
                                // ignoreUnknownKeys lets packets carry fields JsonDataCommon does
                                // not declare. coerceInputValues replaces nulls or unknown enum
                                // values for non-nullable properties with their defaults.
                                val json = Json {
                                    prettyPrint = true
                                    ignoreUnknownKeys = true
                                    coerceInputValues = true
                                }


                                // PkgID 1 carries the summary fields and is written to the shared
                                // view model every time it arrives. PkgID 2 and 3 then fill the
                                // buttons and the displays.
                                if (PkgID == 1) {
//                                    step1:总包获取按键配置+表格目录
                                    val Mode = jsonObject.optInt("Mode")
                                    val DevName = jsonObject.optString("DevName")
                                    val DevVer = jsonObject.optString("DevVer").ifEmpty { null }
                                    val DeviceVer = jsonObject.optString("DeviceVer")
                                    val TotalRec = jsonObject.optInt("TotalRec")
                                    val Used = jsonObject.optInt("Used")

                                    // 将数据传递给 ViewModel
                                    sharedViewModel.putData("Mode", Mode)
                                    sharedViewModel.putData("DevName", DevName)
                                    sharedViewModel.putData("DevVer", DevVer ?: DeviceVer)
                                    sharedViewModel.putData("TotalRec", TotalRec)
                                    sharedViewModel.putData("Used", Used)
                                    val dName = bleManager.connectedDevice!!.name ?: getString(R.string.unknown_device)
                                    // Navigation happens only on the first Mode 1 summary. Later
                                    // summaries still update the view model but do not navigate
                                    // again.
                                    if (Mode == 1 && !isReceiveDevice) {
                                        isReceiveDevice = true
                                        // 第一次获取数据标记，防止重复回调
                                        // 执行导航
                                        val action = ScanFragmentDirections.actionScanFragmentToJsonDeviceFragment(
                                            itemName = dName,
                                            devName = DevName,
                                            deviceVer = DevVer ?: DeviceVer,
                                            totalRec = TotalRec,
                                            used = Used
                                        )
                                        findNavController().navigate(action)
                                    }

                                } else if (PkgID == 2) {
//                                    step2:分包获取按键配置
                                    val json1 = json.decodeFromString(JsonDataCommon.serializer(), tempJson)
                                    // Buttons are pushed only when present; a packet without them
                                    // leaves the view model's current buttons unchanged.
                                    json1.buttons?.let { sharedViewModel.setButtons(it) }
                                } else if (PkgID == 3) {
//                                    step3:分包获取表格列表
                                    val json1 = json.decodeFromString(JsonDataCommon.serializer(), tempJson)
                                    // As with buttons, a missing displays field leaves the current
                                    // value in the view model.
                                    json1.displays?.let { sharedViewModel.setDisplays(it) }
                                }

                            } else if (tempJson[0] == '[' && !isReceiveDevice) {
                                // 第一次获取数据标记，防止重复回调
                                isReceiveDevice = true

                                // Removes the surrounding brackets and splits on commas. For
                                // example "[x,01,30,08]" gives rdata ["x","01","30","08"]. Fewer
                                // than four fields throws an index error, and so does a
                                // non-numeric rdata[2].
                                val rdata =
                                    tempJson.substring(1, tempJson.length - 1).split(',')
                                // rdata[2] plus 30, in milliseconds. For example "30" gives (30 +
                                // 30) × 1000 = 60000.
                                var delay = (rdata[2].toInt() + 30) * 1000
                                // 删除表中此设备的旧测试记录
                                val version = rdata[3]
                                mdeviceEntity = null
                                // rdata[3] selects the device type. Each branch builds the entity
                                // and deletes old test records for that device under both its
                                // Chinese and English names, so records saved in either language
                                // are removed.
                                when (version) {
                                    "00" -> {
                                        mdeviceEntity =
                                            DeviceEntity(
                                                getString(R.string.etcr3200_name),
                                                rdata[1],
                                                delay,
                                                rdata[3]
                                            )
                                        // Only this branch uses ?.; the other branches use !! and
                                        // throw if the database handle is null.
                                        mSqLiteOperation?.deleteTestMainRecordByDevice("双钳接地电阻测试仪")
                                        mSqLiteOperation?.deleteTestMainRecordByDevice("Double Earth Resistance Tester")
                                    }
                                    "01" -> {
                                        mdeviceEntity =
                                            DeviceEntity(
                                                getString(R.string.etcr3300_name),
                                                rdata[1],
                                                delay,
                                                rdata[3]
                                            )
                                        mSqLiteOperation!!.deleteTestMainRecordByDevice("大地网测试仪")
                                        mSqLiteOperation!!.deleteTestMainRecordByDevice("Grounding Grid Tester")
                                    }

                                    "02" -> {

                                    }

                                    "03" -> {
                                        mdeviceEntity =
                                            DeviceEntity(
                                                getString(R.string.etcr3100C_name),
                                                rdata[1],
                                                delay,
                                                rdata[3]
                                            )
                                        mSqLiteOperation!!.deleteTestMainRecordByDevice("接地电阻/土壤电阻率测试仪")
                                        mSqLiteOperation!!.deleteTestMainRecordByDevice("Earth Resistance/Soil Resistivity Tester")
                                    }
                                    "04", "07" -> {
                                        mdeviceEntity =
                                            DeviceEntity(
                                                getString(R.string.etcr1400_name),
                                                rdata[1],
                                                delay,
                                                rdata[3]
                                            )
                                        mSqLiteOperation!!.deleteTestMainRecordByDevice("架空线路接地故障巡查仪")
                                        mSqLiteOperation!!.deleteTestMainRecordByDevice("Overhead Line Ground Fault Detector")
                                    }
                                    "05" -> {
                                        mdeviceEntity =
                                            DeviceEntity(
                                                getString(R.string.etcr9000A_name),
                                                rdata[1],
                                                delay,
                                                rdata[3]
                                            )
                                        mSqLiteOperation!!.deleteTestMainRecordByDevice("高低压钳形电流表")
                                        mSqLiteOperation!!.deleteTestMainRecordByDevice("High/Low Voltage Clamp Current Meter")

                                    }
                                    "06" -> {
                                        mdeviceEntity =
                                            DeviceEntity(
                                                getString(R.string.etcr3250_name),
                                                rdata[1],
                                                delay,
                                                rdata[3]
                                            )
                                        mSqLiteOperation!!.deleteTestMainRecordByDevice("杆塔接地电阻测试仪")
                                        mSqLiteOperation!!.deleteTestMainRecordByDevice("Pylon Earth Resistance Tester")
                                    }
                                    "08" -> {
                                        // This type waits at least 300000 ms. For example "100"
                                        // gives 130000, which is raised to 300000, while "300"
                                        // gives 330000 and is kept.
                                        if (delay < 300000) {
                                            delay = 300000
                                        }
                                        mdeviceEntity =
                                            DeviceEntity(
                                                getString(R.string.etcr3660_name),
                                                rdata[1],
                                                delay,
                                                rdata[3]
                                            )
                                        mSqLiteOperation!!.deleteTestMainRecordByDevice("直流电阻测试仪")
                                        mSqLiteOperation!!.deleteTestMainRecordByDevice("DC Resistance Tester")
                                    }
                                    "09" -> {
                                        mdeviceEntity =
                                            DeviceEntity(
                                                getString(R.string.etcr2300_name),
                                                rdata[1],
                                                delay,
                                                rdata[3]
                                            )
                                        mSqLiteOperation!!.deleteTestMainRecordByDevice("地桩式钳形接地电阻测试仪")
                                        mSqLiteOperation!!.deleteTestMainRecordByDevice("Pile Type Clamp Earth Resistance Tester")
                                    }
                                    "10" -> {
                                        mdeviceEntity =
                                            DeviceEntity(
                                                getString(R.string.etcr6640_name),
                                                rdata[1],
                                                delay,
                                                rdata[3]
                                            )
                                        mSqLiteOperation!!.deleteTestMainRecordByDevice("钳形漏电流表")
                                        mSqLiteOperation!!.deleteTestMainRecordByDevice("Clamp-on Leakage Ammeter")
                                    }
                                    "11" -> {
                                        mdeviceEntity =
                                            DeviceEntity(
                                                getString(R.string.etcr6670_name),
                                                rdata[1],
                                                delay,
                                                rdata[3]
                                            )
                                        mSqLiteOperation!!.deleteTestMainRecordByDevice("大口径直流/交流钳形电流表")
                                        mSqLiteOperation!!.deleteTestMainRecordByDevice("DC/AC Clamp Ammeter")
                                    }
                                    "12" -> {
                                        // For type "12", rdata[1] chooses between two devices. Any
                                        // value other than "01" or "02" builds no entity.
                                        if ("01" == rdata[1]) {
                                            mdeviceEntity =
                                                DeviceEntity(
                                                    getString(R.string.etcr2200_name),
                                                    rdata[1],
                                                    delay,
                                                    rdata[3]
                                                )
                                            mSqLiteOperation!!.deleteTestMainRecordByDevice("钳形接地电阻测试仪")
                                            mSqLiteOperation!!.deleteTestMainRecordByDevice("ClampTypeGroundingResistanceTester")
                                        }
                                        if ("02" == rdata[1]) {
                                            mdeviceEntity =
                                                DeviceEntity(
                                                    getString(R.string.etcr8100_name),
                                                    rdata[1],
                                                    delay,
                                                    rdata[3]
                                                )
                                            mSqLiteOperation!!.deleteTestMainRecordByDevice("变压器铁芯接地电流测试仪")
                                            mSqLiteOperation!!.deleteTestMainRecordByDevice("TransformerCoreGroundingCurrentTester")
                                        }
                                    }
                                    "13" -> {
                                        mdeviceEntity =
                                            DeviceEntity(
                                                getString(R.string.etcr3690c_name),
                                                rdata[1],
                                                delay,
                                                rdata[3]
                                            )
                                        mSqLiteOperation!!.deleteTestMainRecordByDevice("直流回路电阻测试仪")
                                        mSqLiteOperation!!.deleteTestMainRecordByDevice("DC Loop Resistance Tester")
                                    }

                                    "14" -> {
                                        // Type "14" navigates at once, and the labelled return
                                        // skips the countdown below.
                                        val action = ScanFragmentDirections.actionScanFragmentToMain9400Fragment()
                                        // 执行导航
                                        findNavController().navigate(action)
                                        return@addDataAndProcess
                                    }

                                    else -> {}
                                }
                                // 根据数据 - 》执行业务逻辑
                                lifecycleScope.launch(Dispatchers.IO) {
                                    // This coroutine logs the entity and registers the device for
                                    // the history on the IO dispatcher; nothing waits for it.
                                    Log.i(TAG, "onDataReceived: $mdeviceEntity")
                                    questDeviceEntity()
                                }
                                // The countdown starts 1 s after parsing. With showDelay's three 1
                                // s ticks, resAndNav runs about 4 s after the packet arrives.
                                handler.postDelayed({
                                    showDelay()
                                }, 1000)
                            }
                        } catch (e: Exception) {
                            // On any failure in packet handling, the timeout runnable is posted
                            // again for 5 s and the snackbar is shown now. The exception is then
                            // rethrown to the outer catch, which logs it.
                            handler.postDelayed(delayedRunnable, 5000) // 5秒间隔
                            val errMsg = getString(R.string.errorCheck)
                            showCustomSnackbar(errMsg, ERROR)
                            throw e
                        }
                    }
                } catch (ex: Exception){
                    // Outer catch for both the header path and the rethrown packet errors, so a
                    // bad packet is logged instead of crashing the callback.
                    Log.e(TAG, "接收数据错误", ex)
                }
            }

            override fun onDataWritten(data: ByteArray) {

            }


            // Runs once the notification descriptor is written, meaning the device can now reply.
            // The language packet goes out at once, followed by three writes at about 100, 600 and
            // 1600 ms.
            override fun onDescriptorWrite() {
                setLanguage()
                // 获取当前时间
                val currentTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())
                // trimMargin drops the blank last line and turns the "|" line into an empty line.
                // The result is the JSON followed by a newline, the same ending the language
                // packets use.
                val jsonDate = """{"PkgID":0,"Time":"$currentTime","AppVer":"1.0.1"}
                    |
                """.trimMargin()
                Log.i(TAG, "onDescriptorWrite: $jsonDate")
                val data = jsonDate.toByteArray(Charsets.UTF_8)
                val data1 = byteArrayOf('E'.code.toByte(), 0x00, 0xF1.toByte())
                val data2 = "[QUEST]".toByteArray(Charsets.UTF_8)
                // The writes are nested so they stay in order and spaced apart: each is scheduled
                // only after the one before it has run.
                handler.postDelayed({
                    bleManager.writeByteToDevice(data)
                    handler.postDelayed({
                        bleManager.writeByteToDevice(data1)
                        handler.postDelayed({
                            bleManager.writeByteToDevice(data2)
                        }, 1000)
                    }, 500)
                }, 100)

            }


        }

        // 初始化蓝牙管理类实例
        bleManager = BtManager.getInstance(context?.applicationContext!!)
    }

    /**
     * With countCommon at 3, "3" is shown at once, "2" after 1 s, "1" after 2 s, and resAndNav
     * runs after 3 s.
     */
    private fun showDelay() {
        scanStatus.text =
            "${countCommon}" + getString(R.string.enter_blue_after)
        val periodicRunnable = object : Runnable {
            override fun run() {
                if (countCommon > 1) {
                    countCommon--
                    scanStatus.text =
                        "${countCommon}" + getString(R.string.enter_blue_after)
                    handler.postDelayed(this, 1000)
                } else {
                    // The counter is reset after navigating, so the next connection counts down
                    // from 3 again.
                    resAndNav()
                    countCommon = 3
                }
            }
        }
        handler.postDelayed(periodicRunnable, 1000)
    }

    /**
     * @description: 根据查询到的数据进行相应的导航
     */
    private fun resAndNav() {
        // Branches on the entity's type. A null entity, or a type with no branch, ends the
        // countdown without navigating.
        when (mdeviceEntity?.type) {
            "00" -> {
                // The timestamp query is "[Q," + date + " " + hour:minute + "]", all read at one
                // instant. It is sent before navigating, so the device's reply arrives at the next
                // screen.
                val data = ("[Q," + TimeUtil.getAllTime().substring(0, 16) + "]").toByteArray(Charsets.UTF_8)
                bleManager.writeByteToDevice(data)
                val action = ScanFragmentDirections.actionScanFragmentToMain3200Fragment(mdeviceEntity!!)
                // 执行导航
                findNavController().navigate(action)
            }
            "01" -> {
                val data = "[Q]".toByteArray(Charsets.UTF_8)
                bleManager.writeByteToDevice(data)
                val action = ScanFragmentDirections.actionScanFragmentToMain3300BFragment(mdeviceEntity!!)
                // 执行导航
                findNavController().navigate(action)
            }
            "02" -> {}
            "03", "06", "09" -> {
                val data = ("[Q," + TimeUtil.getAllTime().substring(0, 16) + "]").toByteArray(Charsets.UTF_8)
                bleManager.writeByteToDevice(data)
                val action = ScanFragmentDirections.actionScanFragmentToMain3100CFragment(mdeviceEntity!!)
                // 执行导航
                findNavController().navigate(action)
            }
            "04", "07" -> {
                val action = ScanFragmentDirections.actionScanFragmentToMain9000Fragment(mdeviceEntity!!)
                // 执行导航
                findNavController().navigate(action)
            }
            "05" -> {
                // For this type, an entity whose version is "03" is sent to the alternative screen
                // instead.
                var action = ScanFragmentDirections.actionScanFragmentToMain1400Fragment(mdeviceEntity!!)
                if ("03" == mdeviceEntity?.version) {
                    action = ScanFragmentDirections.actionScanFragmentToMain1400CFragment(mdeviceEntity!!)
                }
                // 执行导航
                findNavController().navigate(action)
            }
            "08" -> {
                val data = ("[Q," + TimeUtil.getAllTime().substring(0, 16) + "]").toByteArray(Charsets.UTF_8)
                bleManager.writeByteToDevice(data)
                val action = ScanFragmentDirections.actionScanFragmentToMain3660Fragment(mdeviceEntity!!)
                // 执行导航
                findNavController().navigate(action)
            }
            "10" -> {
                val action = ScanFragmentDirections.actionScanFragmentToMain6640Fragment(mdeviceEntity!!)
                // 执行导航
                findNavController().navigate(action)
            }
            "11" -> {
                val action = ScanFragmentDirections.actionScanFragmentToMain6670Fragment(mdeviceEntity!!)
                // 执行导航
                findNavController().navigate(action)
            }
            "12" -> {
                val action = ScanFragmentDirections.actionScanFragmentToMain2200Fragment(mdeviceEntity!!)
                // 执行导航
                findNavController().navigate(action)
            }
            "13" -> {
                val action = ScanFragmentDirections.actionScanFragmentToMain3690CFragment(mdeviceEntity!!)
                // 执行导航
                findNavController().navigate(action)
            }
        }
    }

    /**
     * 根据当前语言向设备发送语言设置
     */
    private fun setLanguage() {
        // Only "zh" and "en" send a packet; any other saved language sends nothing, and the device
        // keeps its current setting.
        val locale = LanguageUtils.getSavedLocale(requireContext())
        if (locale.language == "zh") {
            Log.i(TAG, "setLanguage: Zh")
            val data = "{\"PkgID\":4,\"Language\":\"CH\"}\n".toByteArray(Charsets.UTF_8)
            bleManager.writeByteToDevice(data)

        } else if (locale.language == "en") {
            Log.i(TAG, "setLanguage: En")
            val data = "{\"PkgID\":4,\"Language\":\"EN\"}\n".toByteArray(Charsets.UTF_8)
            bleManager.writeByteToDevice(bytes = data)
        }
    }

    /**
     * Listens on the activity's fragment manager so results set there by the screens this fragment
     * navigates to reach it. Binding to viewLifecycleOwner removes the listener with the view.
     */
    private fun initActivityResult() {
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "fragment_return_key",
            viewLifecycleOwner
        ) { requestKey, bundle ->
            // 处理子 Fragment 返回的数据
            val sourceFragment = bundle.getString("source_fragment")
            val isConnect = bundle.getBoolean("connect")

            // A returning screen that reports no connection resets both flags, so the next
            // connection can navigate again. getBoolean defaults to false when "connect" is
            // absent.
            if (sourceFragment != null && !isConnect) {
                wasConnected = false
                isReceiveDevice = false
            }
        }
    }

    override fun onBluetoothStateChanged(state: Int) {
        when (state) {
            // Only the on and off states are handled; the transitional states leave the screen
            // unchanged.
            BluetoothAdapter.STATE_ON -> {
                permittedUse()
            }

            BluetoothAdapter.STATE_OFF -> {
                prohibitedUse()
            }
        }
    }

    private fun prohibitedUse() {
        // Empties the list, stops any scan, and disables the scan button until the adapter is
        // turned back on.
        bluetoothDevices.clear()
        deviceAdapter.notifyDataSetChanged()
        if (bleManager.isScanning) {
            bleManager.stopScan()
        }
        btnScan.isEnabled = false
        btnScan.text = getString(R.string.scan_start)
        scanStatus.text = getString(R.string.check_bluetooth_loaction)
    }

    @SuppressLint("MissingPermission")
    private fun permittedUse() {
        // Restores the idle screen with an empty list and an enabled button, and stops any scan
        // still reported as running.
        scanStatus.text = getString(R.string.click_to_startScan)
        // 清空蓝牙设备列表
        bluetoothDevices.clear()
        deviceAdapter.notifyDataSetChanged()
        btnScan.isEnabled = true
        btnScan.text = getString(R.string.scan_start)
        if (bleManager.isScanning) {
            bleManager.stopScan()
        }
    }

    @SuppressLint("MissingPermission")
    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared first so the binding getter throws if anything tries to reach the destroyed
        // views.
        _binding = null
        // 移除所有回调和消息
        handler.removeCallbacksAndMessages(null)
        // Removing the activity listener, stopping the scan and unregistering the BtManager
        // listener together ensure no callback reaches the destroyed views.
        val mainActivity = activity as? MainActivity
        mainActivity?.removeBluetoothListener(this)
        if (bluetoothAdapter != null) {
            if (bluetoothAdapter?.isEnabled!!) {
                if (bleManager.isScanning) {
                    bleManager.stopScan()
                }
            }
        }
        // Pairs with registerLister in onViewCreated, so each view cycle registers exactly once.
        bleManager.unregisterLister(bleManagerListener)
    }

    /**
     * Works directly on the fragment's list, so it sees adds and clears as soon as they happen.
     * Row clicks go back to the fragment through OnDeviceClickListener.
     */
    private class DeviceAdapter(
        private val bluetoothDevices: ArrayList<CustomBluetoothDevice>,
        private val onDeviceClickListener: ScanFragment.DeviceAdapter.OnDeviceClickListener
    ) : RecyclerView.Adapter<ScanFragment.DeviceAdapter.DeviceViewHolder>() {

        // 使用一个变量来控制是否可以点击
        private var isClickable: Boolean = true

        /**
         * Caches the three text views of the item_device layout so binding does not repeat
         * findViewById.
         */
        class DeviceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var deviceName: MaterialTextView = itemView.findViewById(R.id.deviceName)
            var deviceAddress: MaterialTextView = itemView.findViewById(R.id.deviceAddress)
            var deviceSingle: MaterialTextView = itemView.findViewById(R.id.deviceSingle)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
            val itemView =
                LayoutInflater.from(parent.context).inflate(R.layout.item_device, parent, false)
            return DeviceViewHolder(itemView)
        }

        /**
         * Full bind: writes name, address and rssi and applies the clickable state. Disabled rows
         * are drawn at half opacity.
         */
        override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
            val device = bluetoothDevices[position]

            // 显示设备名称和地址，这些可能来自蓝牙
            holder.deviceName.text = device.device.name
            holder.deviceAddress.text = device.device.address
            holder.deviceSingle.text = device.rssi.toString()

            // 禁用点击功能并改变外观
            holder.itemView.isEnabled = isClickable
            // 1.0 when clickable and 0.5 when locked; setClickable rebinds every row so all of
            // them change together.
            holder.itemView.alpha = if (isClickable) 1.0f else 0.5f

            // 设置点击监听器
            holder.itemView.setOnClickListener {
                // The listener is set on every bind, and it checks isClickable again when tapped,
                // in addition to the enabled state.
                if (isClickable) { // 检查是否可点击
                    onDeviceClickListener.onDeviceClick(device.device)
                }
            }
        }

        override fun onBindViewHolder(
            holder: DeviceViewHolder,
            position: Int,
            payloads: MutableList<Any>
        ) {
            // An empty payload list means a full refresh. Otherwise only rows tagged with the
            // no-background payload are rewritten, and the enabled state and opacity are left as
            // they were.
            if (payloads.isEmpty()) {
                // 没有payloads时，执行全部绑定
                onBindViewHolder(holder, position)
            } else {
                // 有payloads时，只更新必要的部分
                for (payload in payloads) {
                    if (payload == PAYLOAD_NO_BACKGROUND_CHANGE) {
                        val device = bluetoothDevices[position]
                        // 只更新RSSI值，不改变背景
                        holder.deviceName.text = device.device.name
                        holder.deviceAddress.text = device.device.address
                        holder.deviceSingle.text = device.rssi.toString()
                    }
                }
            }
        }

        /**
         * Counts the shared list, so it stays correct only when the fragment notifies after every
         * change.
         */
        override fun getItemCount(): Int {
            return bluetoothDevices.size
        }

        // 用于设置此适配器中项目的可点击性
        fun setClickable(clickable: Boolean) {
            // A full refresh is needed because the enabled state and opacity of every visible row
            // depend on this flag.
            this.isClickable = clickable
            notifyDataSetChanged() // 刷新适配器以反映更改
        }

        /**
         * Passes the platform BluetoothDevice back to the fragment, which stops scanning if needed
         * and connects.
         */
        interface OnDeviceClickListener {
            @SuppressLint("MissingPermission")
            fun onDeviceClick(device: BluetoothDevice)
        }
    }

    companion object {
        /**
         * Tag passed by onDeviceChange and recognised in the partial bind to update only the text
         * fields.
         */
        private const val PAYLOAD_NO_BACKGROUND_CHANGE = "no_bg_change"
        private const val TAG: String = "ScanFragment"
    }


}
