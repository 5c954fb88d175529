/*
 * Shows stored test records read over Bluetooth from a connected meter, one at a time, and lets
 * the user page through them, jump to one, delete all, take a screenshot or reconnect. Outgoing
 * commands are bracketed ASCII strings written through BtManager. Incoming bytes go to
 * CallbackPacketJBuffer, whose callback passes complete frames to handleCompleteData; that method
 * fills an ETCR3690CEntity field by field and calls updateUI. When the view is created, a
 * coroutine repeats the [HDATA] request every 500 ms until a total count has arrived, then asks
 * for record 0001. On back navigation the fragment posts a result telling the previous screen
 * whether the link was still up, and disconnects if the user confirms.
 */
package com.example.bluetoothTool.fragment.d3690C

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.ContentValues
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.example.bluetoothTool.R
import com.example.bluetoothTool.bluetooth.BtManager
import com.example.bluetoothTool.bluetooth.CustomBluetoothDevice
import com.example.bluetoothTool.databinding.FragmentMain3690CBinding
import com.example.bluetoothTool.entity.DeviceEntity
import com.example.bluetoothTool.entity.ETCR3690CEntity
import com.example.bluetoothTool.util.CallbackPacketJBuffer
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import java.io.IOException
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class Main3690CFragment : Fragment() {
    companion object {
        private const val TAG = "Main3690CFragment"
        private const val CLICK_INTERVAL = 30000L  // 30s
    }

    private var _binding: FragmentMain3690CBinding? = null
    /**
     * Throws if read outside the view's lifetime, because onDestroyView sets _binding to null;
     * every listener callback and click handler goes through this getter.
     */
    private val binding get() = _binding!!

    /**
     * Obtained from BtManager.getInstance() in initManager, which runs from onCreate, so it is set
     * before onViewCreated uses it.
     */
    private lateinit var bleManager: BtManager                  //蓝牙管理
    private lateinit var bleManagerListener: BtManager.BleManagerListener //蓝牙连接监听

    // 蓝牙连接的设备信息
    private var conDevice: BluetoothDevice? = null

    //导航传参
    private val args: Main3690CFragmentArgs by navArgs()

    private var mDeviceEntity: DeviceEntity? = null

    private val mhandler = Handler(Looper.getMainLooper())
    /**
     * One-based number of the record currently requested or shown. The paging buttons and updateUI
     * share it, and onViewCreated resets it to 1.
     */
    private var index = 1
    //上次点击时间记录
    private var lastClickTime: Long = 0

    /**
     * Replaced with a fresh instance in onViewCreated and again whenever a record's field code "0"
     * arrives. Its totalCount stays null until field "9" is received, and the startup loop keys
     * off that.
     */
    private lateinit var etcr3690cEntity: ETCR3690CEntity

    private lateinit var backCallback: OnBackPressedCallback
    private lateinit var toolbar: MaterialToolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initManager()

        // Captured once at creation; the connect button later reconnects to this same device. If
        // BtManager had no connected device, the button does nothing.
        conDevice = bleManager.connectedDevice
    }

    private fun initManager() {
        // The listener is only built here. initListener registers it and onDestroyView unregisters
        // it, so callbacks reach the UI only while the view exists.
        bleManagerListener = object : BtManager.BleManagerListener {
            override fun onDeviceFound(deviceInfo: CustomBluetoothDevice) {

            }

            override fun onDeviceChange(device: BluetoothDevice, rssi: Int) {

            }

            override fun onScanStarted() {

            }

            override fun onScanStopped() {

            }

            override fun onDeviceConnected() {
                Log.i("ScanFragment", "onDeviceConnected: 连接成功")
                Toast.makeText(
                    context,
                    getString(R.string.connect_success),
                    Toast.LENGTH_SHORT
                ).show()
                // Hiding the button also acts as a flag: onDeviceDisconnected reads its visibility
                // to tell a failed attempt from a dropped link.
                binding.conButton.visibility = View.GONE
            }

            // If the connect button is still visible, no connection was ever made, so the failure
            // toast is shown; otherwise the link broke after a connection. Either way the paging
            // buttons are disabled and the button is re-enabled for retry.
            override fun onDeviceDisconnected() {
                // 判断状态
                if (binding.conButton.visibility == View.VISIBLE) { //未连接成功
                    Toast.makeText(
                        context,
                        getString(R.string.connect_fail),
                        Toast.LENGTH_SHORT
                    ).show()
                } else { //已经连接中断开
                    Toast.makeText(
                        context,
                        getString(R.string.connect_break),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                changeButtonStatus(false)
                binding.conButton.visibility = View.VISIBLE
                binding.conButton.isEnabled = true
            }

            override fun onDataWritten(data: ByteArray) {

            }

            // Paging buttons are enabled only here, after the descriptor write completes, not on
            // onDeviceConnected. This way commands are sent only once notifications are set up.
            // The connect button disabled by its click is also re-enabled here.
            override fun onDescriptorWrite() {
                changeButtonStatus(true)
                binding.conButton.isEnabled = true
            }

            override fun onDataReceived(data: ByteArray) {
                Log.i(TAG, "onDataReceived: ${data.joinToString(" ") { String.format("%02X", it) }}")
                // Raw chunks may be partial. The lambda runs once per complete frame the buffer
                // assembles, and handleCompleteData parses it.
                CallbackPacketJBuffer.addDataAndProcess(data) { completeData ->
                    handleCompleteData(completeData)
                }
            }

            override fun onBleError(error: String) {

            }
        }

        bleManager = BtManager.getInstance()

    }

    /**
     * Frames look like "[H,2,007.500]". The brackets are removed, the rest is split on commas into
     * ["H","2","007.500"], and dataAry[0] selects the frame kind. A short frame throws an index
     * exception, which the catch at the end logs and then drops.
     */
    private fun handleCompleteData(completeData: ByteArray) {
        //完整数据 接收完毕，取走数据
        val data = completeData.toString(Charsets.UTF_8)
        // A frame without both brackets is ignored silently, with no log.
        if (!(data.startsWith('[') && data.endsWith(']'))) {
            return
        }
        try {
            Log.d(TAG, "蓝牙传输数据：$data")

            val originalData = data.substring(1, data.length - 1)
            // dropLastWhile removes empty trailing fields, so "H,9,120," still yields three
            // entries.
            val dataAry = originalData.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray() //数据数组
            when (dataAry[0]) {
                "H" -> {  //接收历史数据
                    // An H frame carries one field of a record. dataAry[1] is the field code and
                    // dataAry[2] its value. The UI is redrawn after every field, so a record fills
                    // in piece by piece.
                    when (dataAry[1]) {
                        "0" -> { //档位
                            // Field "0" starts a new record, so any fields from the previous
                            // record are discarded here. This includes totalCount, which stays
                            // null until field "9" arrives again.
                            etcr3690cEntity = ETCR3690CEntity()  //初始化参数对象
                            etcr3690cEntity.gear = dataAry[2]
                        }

                        "1" -> { //测试时间
                            etcr3690cEntity.duration = dataAry[2]
                        }

                        "2" -> { //直流电流
                            // Digits with at most one dot and at least one digit after it. "1."
                            // and "-2" fail and leave the default "0.0".
                            val pattern = "^\\d*\\.?\\d+$".toRegex()
                            var dlString = "0.0"
                            if (dataAry[2].matches(pattern)) {
                                // 查找小数点位置
                                if (dataAry[2].contains(".")) {  //有小数点
                                    // Example: "007.500" splits into "007" and "500". Leading
                                    // zeros go, giving "7", trailing zeros go, giving "5", and the
                                    // value becomes "7.5A". ".25" has an empty integer part, which
                                    // is set to "0", giving "0.25A".
                                    val prefixParts = dataAry[2].split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                                    prefixParts[0] = prefixParts[0].replace("^0+".toRegex(), "") // 整数部分去除前导零
                                    if (prefixParts[0].isEmpty()) prefixParts[0] = "0"
                                    prefixParts[1] = prefixParts[1].replace("0+$".toRegex(), "") // 小数部分去除尾随零
                                    dlString = prefixParts[0] + "." + (if (prefixParts[1].isEmpty()) "0" else prefixParts[1])
                                } else {  //没有小数点
                                    // Without a dot only leading zeros are stripped, so "0120"
                                    // becomes "120A" and "000" falls back to "0.0A".
                                    val cleaned = dataAry[2].replace("^0+".toRegex(), "")
                                    dlString = if (cleaned.isEmpty()) "0.0" else cleaned
                                }
                            }
                            etcr3690cEntity.dl = "${dlString}A"
                        }

                        "3" -> {  //电阻 dz
                            // dataAry[3] is a unit code: "1" gives microohms with trailing zeros
                            // trimmed, and "2" gives milliohms. Any other code leaves dz as it
                            // was.
                            if (dataAry[3] == "1") { // 微欧
                                val pattern = "^\\d*\\.?\\d+$".toRegex()
                                var dzString = "0.0"
                                if (dataAry[2].matches(pattern)) {
                                    // 查找小数点位置
                                    if (dataAry[2].contains(".")) {  //有小数点
                                        val prefixParts = dataAry[2].split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                                        prefixParts[0] = prefixParts[0].replace("^0+".toRegex(), "") // 整数部分去除前导零
                                        if (prefixParts[0].isEmpty()) prefixParts[0] = "0"
                                        prefixParts[1] = prefixParts[1].replace("0+$".toRegex(), "") // 小数部分去除尾随零
                                        dzString = prefixParts[0] + "." + (prefixParts[1].ifEmpty { "0" })
                                    } else {  //没有小数点
                                        val cleaned = dataAry[2].replace("^0+".toRegex(), "")
                                        dzString = cleaned.ifEmpty { "0.0" }
                                    }
                                }
                                etcr3690cEntity.dz = "${dzString}μΩ"
                            } else if (dataAry[3] == "2") { //毫欧
                                val pattern = "^\\d*\\.?\\d+$".toRegex()
                                // In the milliohm branch trailing fraction zeros are kept, so
                                // "01.500" becomes "1.500mΩ", while the microohm branch would give
                                // "1.5μΩ". The fallback is "0.000".
                                var dzString = "0.000"
                                if (dataAry[2].matches(pattern)) {
                                    // 查找小数点位置
                                    if (dataAry[2].contains(".")) {  //有小数点
                                        val prefixParts = dataAry[2].split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                                        prefixParts[0] = prefixParts[0].replace("^0+".toRegex(), "") // 整数部分去除前导零
                                        if (prefixParts[0].isEmpty()) prefixParts[0] = "0"
                                        dzString = prefixParts[0] + "." + prefixParts[1]
                                    } else {  //没有小数点
                                        val cleaned = dataAry[2].replace("^0+".toRegex(), "")
                                        dzString = cleaned.ifEmpty { "0.000" }
                                    }
                                }
                                etcr3690cEntity.dz = "${dzString}mΩ"
                            }

                        }

                        "4" -> { //年
                            etcr3690cEntity.year = dataAry[2]
                        }

                        "5" -> { //月
                            etcr3690cEntity.month = dataAry[2]
                        }

                        "6" -> { //日
                            etcr3690cEntity.day = dataAry[2]
                        }

                        "7" -> { //时
                            etcr3690cEntity.hour = dataAry[2]
                        }

                        "8" -> { //分
                            etcr3690cEntity.minutes = dataAry[2]
                        }

                        "9" -> { //总数
                            // This is the only place totalCount is set. Once it is non-null, the
                            // startup loop in onViewCreated stops polling.
                            etcr3690cEntity.totalCount = dataAry[2]
                        }
                    }
                    updateUI()
                }

                "D" -> {
                    // D frames report the outcome of the [DEL99] delete-all command: "0" shows the
                    // success dialog and "1" the failure dialog. updateUI then redraws with
                    // whatever the entity holds.
                    when (dataAry[1]) {
                        "0" -> {
                            MaterialAlertDialogBuilder(requireContext())
                                .setTitle(getString(R.string.notice))
                                .setMessage(getString(R.string.msg_clean_success))
                                .setPositiveButton(getString(R.string.confirm)) { dialog, _ ->
                                    dialog.dismiss()
                                }.show()
                        }

                        "1" -> {
                            MaterialAlertDialogBuilder(requireContext())
                                .setTitle(getString(R.string.notice))
                                .setMessage(getString(R.string.msg_clean_fail))
                                .setPositiveButton(getString(R.string.confirm)) { dialog, _ ->
                                    dialog.dismiss()
                                }.show()
                        }
                    }
                    updateUI()
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "handleCompleteData: 接收数据出错------------$e")
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentMain3690CBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A fresh entity with a null totalCount makes the loop below poll again each time the view
        // is recreated.
        etcr3690cEntity = ETCR3690CEntity()
        index = 1 //序列号初始化
        // When already connected, the buttons keep their layout state and wait for the listener
        // callbacks.
        if (!bleManager.isConnected) {
            changeButtonStatus(false)
            binding.conButton.visibility = View.VISIBLE
            binding.conButton.isEnabled = true
        }

        //初始化监听事件
        initListener()

        // Tied to lifecycleScope, so the loop is cancelled with the fragment. It resends [HDATA]
        // every 500 ms until a reply sets totalCount, then requests the first record once and
        // exits.
        lifecycleScope.launch {
            try {
                while (isActive) { //启动一个加载数据函数，没有主机数据返回就一直尝试
                    if (etcr3690cEntity.totalCount == null) {
                        //记录本次发送时间
                        lastClickTime = System.currentTimeMillis()
                        // The repeated request is written on the IO dispatcher, while the final
                        // [H0001] below is written on the main thread.
                        withContext(Dispatchers.IO) {
                            SendFunc("[HDATA]")
                        }
                        delay(500)
                    } else {
                        SendFunc("[H0001]")
                        break
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    @SuppressLint("SetTextI18n")
    private fun initListener() {
        //蓝牙连接监听
        bleManager.registerLister(bleManagerListener)

        // Enabled from the start, so every system back press goes through handleCustomBack.
        // Registering with this fragment as lifecycle owner removes the callback when the fragment
        // is destroyed.
        backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleCustomBack()
            }
        }

        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, backCallback
        )

        toolbar = requireActivity().findViewById(R.id.toolbar)
        // Routes the toolbar's up arrow to the same confirmation path as the system back button.
        toolbar.setNavigationOnClickListener {
            backCallback.handleOnBackPressed()
        }

        //上一条按钮
        binding.etcr3690cButtonUp.setOnClickListener {
            // Keeps index at 1 or above. %04d pads to four digits, so index 7 sends "[H0007]".
            if (index > 1) {
                index--
                val myNumber = String.format(Locale.CHINA, "%04d", index)
                SendFunc("[H$myNumber]")
            }
        }

        //下一条
        binding.etcr3690cButtonDown.setOnClickListener {
            // Without a numeric totalCount there is no upper bound known, so Next does nothing.
            if (etcr3690cEntity.totalCount.isNullOrEmpty()) return@setOnClickListener
            val pattern = "^\\d+$".toRegex()
            if (etcr3690cEntity.totalCount!!.matches(pattern)) {
                val maxIndex = etcr3690cEntity.totalCount!!.toInt()
                if (index < maxIndex) {
                    index++
                    val myNumber = String.format(Locale.CHINA, "%04d", index)
                    SendFunc("[H$myNumber]")
                }
            }
        }

        //跳转
        binding.etcr3690cButtonTo.setOnClickListener {
            // The typed number is accepted only if it is all digits and lies within 1..totalCount.
            // For example, with a total of 120, "0" and "121" are ignored and "45" sends "[H0045]"
            // and sets index to 45.
            val targetIndex = binding.etcr3690cEditTextNum.text.toString()
            if (targetIndex.isEmpty()) return@setOnClickListener
            //正则表达式匹配编辑框内的数据
            val pattern = "^\\d+$".toRegex()
            if (targetIndex.matches(pattern)) {
                if (etcr3690cEntity.totalCount.isNullOrEmpty()) return@setOnClickListener
                //正则表达式匹配历史数据容量
                if (etcr3690cEntity.totalCount!!.matches(pattern)) {
                    val targetInt = targetIndex.toInt()
                    val maxIndex = etcr3690cEntity.totalCount!!.toInt()
                    if (targetInt <= maxIndex && targetInt > 0) { //符合要求才发送数据
                        index = targetInt
                        val myNumber = String.format(Locale.CHINA, "%04d", index)
                        SendFunc("[H$myNumber]")
                    }
                }
            }
        }

        //全部删除
        binding.etcr3690cButtonDelAll.setOnClickListener {
            // The outcome arrives later as a D frame and is shown in a dialog by
            // handleCompleteData.
            SendFunc("[DEL99]")
        }

        //页面截屏
        binding.etcr3690cButtonScreenshot.setOnClickListener {
            // 获取 Activity DecorView（需确保在主线程）
            val rootView = requireActivity().window.decorView.rootView
            // 生成 Bitmap
            rootView.isDrawingCacheEnabled = true
            // A bitmap is taken from the decor view's drawing cache before the cache is switched
            // off again.
            @Suppress("DEPRECATION")
            val bitmap = Bitmap.createBitmap(rootView.drawingCache)
            rootView.isDrawingCacheEnabled = false

            // 创建文件名（格式：SCREENSHOT_yyyyMMdd_HHmmss.png）
            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            val fileName = "SCREENSHOT_$timeStamp.png"

            // 保存到公共目录
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
                // RELATIVE_PATH exists only from Android Q on. On older releases the file goes to
                // MediaStore's default images location.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    put(
                        MediaStore.MediaColumns.RELATIVE_PATH,
                        Environment.DIRECTORY_PICTURES
                    )
                }
            }

            val resolver = requireContext().contentResolver
            val uri =
                resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)

            var outputStream: OutputStream? = null
            try {
                // The PNG is written through the MediaStore URI, and the success toast appears
                // only if a stream was opened. An IOException shows the failure toast, and the
                // stream is closed in finally either way.
                outputStream = resolver.openOutputStream(checkNotNull(uri))
                outputStream?.let { stream ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                    Toast.makeText(
                        context,
                        getString(R.string.saved_to_gallery),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            } catch (e: IOException) {
                Toast.makeText(
                    context,
                    getString(R.string.screenshot_save_failed),
                    Toast.LENGTH_SHORT
                )
                    .show()
            } finally {
                try {
                    outputStream?.close()
                } catch (e: IOException) {
                }
            }
        }

        // The button stays disabled until onDeviceDisconnected or onDescriptorWrite enables it
        // again, which prevents overlapping connect attempts.
        binding.conButton.setOnClickListener {
            conDevice?.let { it1 -> bleManager.connectToDevice(it1) }
            binding.conButton.isEnabled = false
        }
    }


    /**
     * Sends the string as UTF-8 bytes with no framing added, so every caller supplies its own
     * brackets, for example "[H0001]".
     */
    internal fun SendFunc(data: String) {
        val byteData = data.toByteArray(Charsets.UTF_8)
        bleManager.writeByteToDevice(byteData)
    }

    @SuppressLint("SetTextI18n")
    private fun updateUI() {
        // Shows position over total, such as "3/120". Missing fields show a single space, so old
        // text is cleared rather than kept.
        binding.etcr3690cTvId.text = "$index/${etcr3690cEntity.totalCount ?: " "}"

        binding.etcr3690cTvGear.text = etcr3690cEntity.gear ?: " "

        binding.etcr3690cTvDuration.text = etcr3690cEntity.duration ?: " "

        binding.etcr3690cTvI.text = etcr3690cEntity.dl ?: " "

        binding.etcr3690cTvR.text = etcr3690cEntity.dz ?: " "

        binding.etcr3690cTvTime.text = etcr3690cEntity.time ?: " "

    }

    @SuppressLint("SetTextI18n")
    private fun changeButtonStatus(v: Boolean) {
        binding.etcr3690cButtonUp.isEnabled = v
        binding.etcr3690cButtonTo.isEnabled = v
        binding.etcr3690cButtonDown.isEnabled = v
        binding.etcr3690cButtonDelAll.isEnabled = v
    }

    /**
     * Posts a "fragment_return_key" result tagged with "Device3690C". "connect" is false when the
     * link is already down, and then navigation is immediate.
     */
    private fun handleCustomBack() {
        //返回时将状态传过去
        if (!bleManager.isConnected) { //连接已经断开
            val result = bundleOf(
                "source_fragment" to "Device3690C",  // 添加来源标识
                "connect" to false
            )
            requireActivity().supportFragmentManager.setFragmentResult("fragment_return_key", result)
            findNavController().navigateUp()
            return
        }
        // When still connected, leaving needs confirmation. Confirm posts "connect" true,
        // navigates up and then disconnects; Cancel stays on the screen.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.notice_leave))
            .setMessage(getString(R.string.confirm_disconnect))
            .setNegativeButton(getString(R.string.confirm)) { _, _ ->
                // 设置返回的数据
                val result = bundleOf(
                    "source_fragment" to "Device3690C",  // 添加来源标识
                    "connect" to true
                )
                requireActivity().supportFragmentManager.setFragmentResult(
                    "fragment_return_key",
                    result
                )

                findNavController().navigateUp()
                bleManager.disconnect()
            }
            .setNeutralButton(R.string.cancel, null)
            .show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, listener callbacks would crash on binding, so the pending handler messages
        // are cleared and the listener is unregistered here.
        _binding = null
        mhandler.removeCallbacksAndMessages(null)

        //注销蓝牙监听
        bleManager.unregisterLister(bleManagerListener)
    }
}
