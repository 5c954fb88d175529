/*
 * Shows a paged table of harmonic rates and a distortion rate for one of six channels (U1–I3),
 * filled from frames that arrive through the shared BtManager. onCreate builds the listener.
 * onViewCreated registers it, takes the device mode from the navigation args, redraws any cached
 * data and sends the first request after one second. onDataReceived joins chunks into one frame in
 * buffer, checks its length, parses the payload with updateFromBytes, then redraws through
 * tableTextChange ("4500") or tableText4400Change ("4400"). In "4500" mode each tab sends its own
 * request and gets back one channel. In "4400" mode one frame holds all six channels, and a tab
 * only picks another slice of testDataList.
 */
package com.example.bluetoothTool.fragment.d4500

import android.bluetooth.BluetoothDevice
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.example.bluetoothTool.R
import com.example.bluetoothTool.bluetooth.BtManager
import com.example.bluetoothTool.bluetooth.CustomBluetoothDevice
import com.example.bluetoothTool.databinding.FragmentXbfx4500Binding
import com.example.bluetoothTool.util.toDisplayString
import com.example.bluetoothTool.util.updateFromBytes
import com.google.android.material.tabs.TabLayout
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 描述：谐波分析
 */
class XBFX4500Fragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: FragmentXbfx4500Binding? = null

    /**
     * Throws a NullPointerException when read while _binding is null, so use it only while the
     * view exists.
     */
    private val binding get() = _binding!!

    /**
     * Supplies dType and funCode, which onViewCreated reads to pick the device mode and request
     * code.
     */
    private val args: XBFX4500FragmentArgs by navArgs()

    private lateinit var bleManager: BtManager

    private lateinit var bleManagerListener: BtManager.BleManagerListener

    /**
     * Holds the bytes of one frame across several onDataReceived calls. It is reset when a new
     * frame header arrives, after a frame is parsed, and in onDestroyView.
     */
    private val buffer = ByteArrayOutputStream()

    /**
     * Third byte of every request, and the third byte every reply frame must carry. In "4500" mode
     * the selected tab sets it; in "4400" mode it comes once from funCode.
     */
    private var fucByte:Byte= 0xAA.toByte()

    /**
     * Name of the selected channel. It prefixes the two title labels, picks the slice and
     * distortion entry in "4400" mode, and is passed to both pages navigated to.
     */
    private var cTypeName = "U1"

    /**
     * Stays "4500" unless the navigation args ask for "4400".
     */
    private var device = "4500"

    /**
     * Values parsed from the last complete frame. It lives on the fragment, not the view, so it
     * survives a view rebuild.
     */
    private var testDataList = arrayListOf<Float>()

    /**
     * 1-based page number; page n shows harmonic orders (n-1)*20+2 to (n-1)*20+21.
     */
    private var pageIndex = 1

    /**
     * Number of values per channel in a "4400" frame: 22 for a 1424-byte frame, 51 for a 2888-byte
     * frame.
     */
    private var singleSize = 22

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Done here so that the listener exists before onViewCreated registers it.
        initManager()
    }

    private fun initManager() {
        bleManagerListener = object : BtManager.BleManagerListener {
            override fun onDeviceFound(deviceInfo: CustomBluetoothDevice) {

            }

            override fun onDeviceDisconnected() {
                Toast.makeText(
                    context,
                    getString(R.string.connect_break),
                    Toast.LENGTH_SHORT
                ).show()
            }

            override fun onDeviceConnected() {
                Log.i("ScanFragment", "onDeviceConnected: 连接成功")
                Toast.makeText(
                    context,
                    getString(R.string.connect_success),
                    Toast.LENGTH_SHORT
                ).show()
            }

            override fun onDataWritten(data: ByteArray) {}

            override fun onDataReceived(data: ByteArray) {
                Log.i("XBFX4500Fragment", "onDataReceived: " + data.joinToString(" ") {
                    String.format(
                        "%02X",
                        it
                    )
                })
                // 单字节数据不处理
                if (data.size == 1) {
                    return
                } else {
                    // 以 45 00 功能码 开头的是新的一帧，先清空缓存；其余数据追加到缓存
                    if (data.size < 4 || data[0] != 0x45.toByte() || data[1] != 0x00.toByte() || data[2] != fucByte) {
                        buffer.write(data)
                    } else {
                        buffer.reset()
                        // Byte 3 is read unsigned as the frame length. A length of 4 or less
                        // carries no payload, so the chunk is dropped and buffer stays empty.
                        if ((data[3].toInt() and 0xFF) - 4 <= 0) {
                            return
                        }
                        buffer.write(data);
                    }
                }
                // From here the code runs after every chunk; the checks below decide whether the
                // frame is complete yet.
                val allData = buffer.toByteArray();
                if (allData.size < 4) return
                if (device == "4500") {

                    // 因为接收数据可能是乱的 所以要校验，理论这里校验就够
                    if (allData[2] != fucByte || allData[3].toInt()
                            .and(0xFF) != allData.size
                    ) return
                    // 接受完成
                    binding.loadingView.hide()
                    Log.i(
                        "XBFX4500Fragment",
                        "allData: " + allData.joinToString(" ") { String.format("%02X", it) })
                    // 丢弃前面4个字节（帧头、功能码、长度）
                    val arrayList = updateFromBytes(allData.copyOfRange(4, allData.size))
                    if (arrayList.isNotEmpty()) {
                        testDataList = arrayList
                        // A 96-byte frame fits on one page, so the pager is hidden. A 212-byte
                        // frame needs paging. Other lengths leave the pager as it was.
                        when (allData.size) {
                            96 -> {
                                binding.tablePage.visibility = View.GONE
                            }

                            212 -> {
                                binding.tablePage.visibility = View.VISIBLE
                            }
                        }
                        tableTextChange()
                    }

                    // Clears the finished frame so that a later chunk without a header is not
                    // appended to it.
                    buffer.reset()
                } else if (device == "4400") {
                    // 因为接收数据可能是乱的 所以要校验，理论这里校验就够

                    if (allData[2] != fucByte || !(allData[3].toInt().and(0xFF) == 0xB2 && allData.size == 1424
                                || allData[3].toInt().and(0xFF) == 0xC8 && allData.size == 2888)
                    ) return

                    // 接受完成
                    binding.loadingView.hide()
                    Log.i("XBFX4500Fragment", "allData: " + allData.joinToString(" ") {
                        String.format(
                            "%02X",
                            it
                        )
                    })
                    // 只取帧尾部的谐波数据
                    var arrayList = arrayListOf<Float>()
                    when (allData.size) {
                        1424 -> {
                            // Only the tail of the frame, from a fixed offset, holds the harmonic
                            // data. The bytes before that offset are skipped.
                            arrayList = updateFromBytes(allData.copyOfRange(872, allData.size))
                            binding.tablePage.visibility = View.GONE
                            singleSize = 22
                        }

                        2888 -> {
                            arrayList = updateFromBytes(allData.copyOfRange(1640, allData.size))
                            binding.tablePage.visibility = View.VISIBLE
                            // These 51 values per channel make tableText4400Change and the
                            // next-page limit allow three pages.
                            singleSize = 51
                        }

                        else -> {
                        }
                    }

                    if (arrayList.isNotEmpty()) {
                        testDataList = arrayList
                        tableText4400Change()
                    }

                    buffer.reset()

                }
            }

            override fun onDescriptorWrite() {}

            override fun onScanStarted() {
            }

            override fun onScanStopped() {
            }

            override fun onBleError(error: String) {

            }

            override fun onDeviceChange(device: BluetoothDevice, rssi: Int) {

            }

        }
        // The same BtManager instance is shared, so this fragment only adds and removes its own
        // listener on it.
        bleManager = BtManager.getInstance();
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentXbfx4500Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Kept in balance by unregisterLister in onDestroyView, so each view registers the
        // listener exactly once.
        bleManager.registerLister(bleManagerListener);
        // 保存传递来的值
        if (args.dType == "4400") {
            device = args.dType
            // funCode becomes the fixed request code for this "4400" screen. changeTab never
            // changes it in this mode.
            fucByte = args.funCode.toByte()
        }

        // 如果上次有数据
        if (testDataList.isNotEmpty()) {
            binding.loadingView.hide()
            // In "4500" mode, 23 values fit on one page. In "4400" mode, a singleSize of 22 means
            // one page.
            if (device == "4500" && testDataList.size == 23 || device == "4400" && singleSize == 22) {
                binding.tablePage.visibility = View.GONE
            }
            if (device == "4500") {
                tableTextChange()
            } else if (device == "4400") {
                tableText4400Change()
            }
        }

        binding.harmName.text = cTypeName + getString(R.string.harm_analysis_rate)
        binding.aberrationRateName.text = cTypeName + getString(R.string.aberration_rate)

        initListener()

        // Runs in the view's lifecycle scope, so the request is dropped if the view is destroyed
        // during the one-second delay.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            delay(1000)
            doTest()
        }

    }

    private fun initListener() {
        // Google material tabLayout 使用
        val tabLayout = binding.tabView
        val tabTitles = listOf("U1", "U2", "U3", "I1", "I2", "I3")
        val orderMap = tabTitles.mapIndexed { index, string -> index to string }.toMap()
        // 动态添加
        for (i in 0 until orderMap.size) {
            val tab = tabLayout.newTab().setText(orderMap[i])
            tabLayout.addTab(tab)
            // Re-selects the saved channel after a view rebuild. The selection listener is
            // attached only below, so neither this selection nor the automatic selection of the
            // first added tab calls changeTab.
            if (orderMap[i] == cTypeName) tabLayout.selectTab(tab)
        }

        // 设置监听
        tabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    Log.d("TabLayout", "选中了: ${tab.text}")
                    val index = it.position
                    // Tab positions map to the request codes used in "4500" mode. In "4400" mode
                    // changeTab ignores the code.
                    when (index) {
                        0 -> changeTab(0xAA.toByte(), "${it.text}")
                        1 -> changeTab(0xBA.toByte(), "${it.text}")
                        2 -> changeTab(0xCA.toByte(), "${it.text}")
                        3 -> changeTab(0xDA.toByte(), "${it.text}")
                        4 -> changeTab(0xEA.toByte(), "${it.text}")
                        5 -> changeTab(0xFA.toByte(), "${it.text}")
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        binding.previousPage.setOnClickListener {
            // Page 1 is the floor.
            if (pageIndex > 1) {
                pageIndex--
                if (device == "4500") {
                    tableTextChange()
                } else if (device == "4400") {
                    tableText4400Change()
                }
            }
        }

        binding.nextPage.setOnClickListener {
            // In "4500" mode, 52 values allow pages 1 to 3 (20 < 49 and 40 < 49, but 60 is not).
            // In "4400" mode, a singleSize of 22 gives one page (20 < 20 fails), and 51 gives
            // three.
            if (device == "4500" && pageIndex * 20 < testDataList.size - 3) {
                pageIndex++
                tableTextChange()
            } else if (device == "4400" && pageIndex * 20 < singleSize - 2) {
                pageIndex++
                tableText4400Change()
            }
        }

        // 进入谐波分析页面
        binding.waveButton.setOnClickListener {
            // In "4400" mode the device string is "4400" followed by fucByte as two hex digits, so
            // the next page gets both the mode and the request code.
            val action = XBFX4500FragmentDirections.xbfx4500ToXbfx4500wave(
                cTypeName,
                "${if (device == "4400") device + String.format("%02X", fucByte) else device}"
            )
            findNavController().navigate(action)
        }

        binding.barBtn.setOnClickListener {
            val action = XBFX4500FragmentDirections.actionXbfx4500FragmentToXBFX4500BarFragment(
                cTypeName,
                "${if (device == "4400") device + String.format("%02X", fucByte) else device}"
            )
            findNavController().navigate(action)
        }
    }

    /**
     * pageIndex is kept when the channel changes. In "4500" mode the table refreshes only when the
     * reply to the new request arrives.
     */
    fun changeTab(toByte: Byte, name: String) {
        cTypeName = name;
        if (device == "4500") {
            fucByte = toByte
            doTest()
        } else if (device == "4400") {
            tableText4400Change()
        }
        binding.harmName.text = name + getString(R.string.harm_analysis_rate)
        binding.aberrationRateName.text = name + getString(R.string.aberration_rate)
    }

    private fun doTest() {
        // Reply frames start with these same three bytes, which is what onDataReceived matches to
        // spot a new frame.
        val bytes = byteArrayOf(0x45, 0x00, fucByte)
        bleManager.writeByteToDevice(bytes);
    }

    /**
     * Fills the 20 table rows from testDataList, with no slicing. The last entry is the distortion
     * rate, so harmonic indices stop at size-2. With 23 values, page 1 shows orders 2 to 21, and
     * index 22 is the distortion rate.
     */
    private fun tableTextChange() {
        val indexStart = (pageIndex - 1) * 20
        val pairs = listOf(
            2 to (binding.harmLabel2 to binding.harmRate2),
            3 to (binding.harmLabel3 to binding.harmRate3),
            4 to (binding.harmLabel4 to binding.harmRate4),
            5 to (binding.harmLabel5 to binding.harmRate5),
            6 to (binding.harmLabel6 to binding.harmRate6),
            7 to (binding.harmLabel7 to binding.harmRate7),
            8 to (binding.harmLabel8 to binding.harmRate8),
            9 to (binding.harmLabel9 to binding.harmRate9),
            10 to (binding.harmLabel10 to binding.harmRate10),
            11 to (binding.harmLabel11 to binding.harmRate11),
            12 to (binding.harmLabel12 to binding.harmRate12),
            13 to (binding.harmLabel13 to binding.harmRate13),
            14 to (binding.harmLabel14 to binding.harmRate14),
            15 to (binding.harmLabel15 to binding.harmRate15),
            16 to (binding.harmLabel16 to binding.harmRate16),
            17 to (binding.harmLabel17 to binding.harmRate17),
            18 to (binding.harmLabel18 to binding.harmRate18),
            19 to (binding.harmLabel19 to binding.harmRate19),
            20 to (binding.harmLabel20 to binding.harmRate20),
            21 to (binding.harmLabel21 to binding.harmRate21),
        )
        pairs.forEach { (i, pair) ->
            val (label, rate) = pair
            val index = indexStart + i
            val indexValid = index <= testDataList.size - 2
            label.text = if (indexValid) "${index}${getString(R.string.count_rate)}" else ""
            // Harmonic rates are shown with three decimals and a percent sign; empty rows are
            // blanked.
            rate.text = if (indexValid) "${toDisplayString(testDataList[index], 3)}%" else ""
        }
        //更新畸变率
        binding.aberrationRate.text = toDisplayString(testDataList[testDataList.size - 1], 2)
    }

    private fun tableText4400Change() {
        // Channel k (U1 = 0 … I3 = 5) takes values k*singleSize up to (k+1)*singleSize-1. For
        // example, I1 with singleSize 22 takes indices 66 to 87.
        var singleCurrentList = when (cTypeName) {
            "U1" -> testDataList.slice(0 until singleSize)
            "U2" -> testDataList.slice(singleSize * 1 until singleSize * 2)
            "U3" -> testDataList.slice(singleSize * 2 until singleSize * 3)
            "I1" -> testDataList.slice(singleSize * 3 until singleSize * 4)
            "I2" -> testDataList.slice(singleSize * 4 until singleSize * 5)
            "I3" -> testDataList.slice(singleSize * 5 until singleSize * 6)
            else -> arrayListOf()
        }

        val indexStart = (pageIndex - 1) * 20
        val pairs = listOf(
            2 to (binding.harmLabel2 to binding.harmRate2),
            3 to (binding.harmLabel3 to binding.harmRate3),
            4 to (binding.harmLabel4 to binding.harmRate4),
            5 to (binding.harmLabel5 to binding.harmRate5),
            6 to (binding.harmLabel6 to binding.harmRate6),
            7 to (binding.harmLabel7 to binding.harmRate7),
            8 to (binding.harmLabel8 to binding.harmRate8),
            9 to (binding.harmLabel9 to binding.harmRate9),
            10 to (binding.harmLabel10 to binding.harmRate10),
            11 to (binding.harmLabel11 to binding.harmRate11),
            12 to (binding.harmLabel12 to binding.harmRate12),
            13 to (binding.harmLabel13 to binding.harmRate13),
            14 to (binding.harmLabel14 to binding.harmRate14),
            15 to (binding.harmLabel15 to binding.harmRate15),
            16 to (binding.harmLabel16 to binding.harmRate16),
            17 to (binding.harmLabel17 to binding.harmRate17),
            18 to (binding.harmLabel18 to binding.harmRate18),
            19 to (binding.harmLabel19 to binding.harmRate19),
            20 to (binding.harmLabel20 to binding.harmRate20),
            21 to (binding.harmLabel21 to binding.harmRate21),
        )
        pairs.forEach { (i, pair) ->
            val (label, rate) = pair
            val index = indexStart + i
            // The index is a position inside the channel's slice, so with 22 values only page 1 is
            // filled, and positions 0 and 1 are never shown.
            val indexValid = index <= singleCurrentList.size - 1
            label.text = if (indexValid) "${index}${getString(R.string.count_rate)}" else ""
            rate.text = if (indexValid) "${toDisplayString(singleCurrentList[index], 3)}%" else ""
        }

        // 更新畸变率
        binding.aberrationRate.text = when (cTypeName) {
            "U1" -> toDisplayString(testDataList[testDataList.size - 6], 2)
            "U2" -> toDisplayString(testDataList[testDataList.size - 5], 2)
            "U3" -> toDisplayString(testDataList[testDataList.size - 4], 2)
            "I1" -> toDisplayString(testDataList[testDataList.size - 3], 2)
            "I2" -> toDisplayString(testDataList[testDataList.size - 2], 2)
            "I3" -> toDisplayString(testDataList[testDataList.size - 1], 2)
            else -> "-"
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Sends this fixed three-byte command before the binding is dropped, while the shared
        // BtManager is still in use.
        val closeBytes = byteArrayOf(0x45, 0x00, 0xAE.toByte())
        bleManager.writeByteToDevice(closeBytes);

        // 在 Fragment 销毁时清除 Binding 引用，防止内存泄漏
        _binding = null;
        bleManager.unregisterLister(bleManagerListener)
        // Drops any half-built frame so that it cannot merge with data received by a later view.
        buffer.reset()
    }

    companion object {
        private const val TAG = "XBFX4500Fragment"
    }
}
