/*
 * Requests one channel's readings from a Bluetooth meter and shows them as a bar chart. When the
 * view is created, a listener is registered with the shared BtManager and a function byte is
 * chosen from the navigation arguments. One second later a three-byte request is sent. Reply
 * packets collect in a buffer until a full frame is present; the frame is then decoded with
 * updateFromBytes into floats and drawn. "4500" frames carry their own total length, while "4400"
 * frames come in two fixed sizes that hold six channels in one list. Destroying the view sends a
 * closing command, unregisters the listener and empties the buffer.
 */
package com.example.bluetoothTool.fragment.d4500

import android.bluetooth.BluetoothDevice
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.example.bluetoothTool.R
import com.example.bluetoothTool.bluetooth.BtManager
import com.example.bluetoothTool.bluetooth.CustomBluetoothDevice
import com.example.bluetoothTool.databinding.FragmentXbfx4500barBinding
import com.example.bluetoothTool.util.updateFromBytes
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.ByteArrayOutputStream
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.floor

class XBFX4500BarFragment : Fragment() {
    private var _binding: FragmentXbfx4500barBinding? = null
    /**
     * Throws if used outside the onCreateView to onDestroyView window, because _binding is null
     * there.
     */
    private val binding get() = _binding!!
    private val args: XBFX4500BarFragmentArgs by navArgs()
    private lateinit var bleManager: BtManager
    private lateinit var bleManagerListener: BtManager.BleManagerListener
    /**
     * Holds the packets of the frame being assembled; a packet that starts with a matching header
     * resets it.
     */
    private val buffer = ByteArrayOutputStream()
    /**
     * Sent as the third request byte, and must also appear at index 2 of a reply for the reply to
     * count.
     */
    private var fucByte:Byte=0xAA.toByte()
    private var cTypeName:String="U1"
    private var device:String="4500"
    private var testDataList = arrayListOf<Float>()
    /**
     * Number of values per channel in a "4400" list; it is reset from the frame size before every
     * 4400 chart update.
     */
    private var singleSize:Int=22
    companion object {
        private const val TAG = "XBFX4500BarFragment"
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initManager()
    }
    private fun initManager() {
        bleManagerListener = object : BtManager.BleManagerListener{
            override fun onDeviceChange(device: BluetoothDevice, rssi: Int) {

            }
            override fun onDeviceConnected() {
                Log.i("ScanFragment", "onDeviceConnected: 连接成功")
                Toast.makeText(context,getString(R.string.connect_success),Toast.LENGTH_SHORT).show()
            }
            override fun onDeviceDisconnected() {
                Toast.makeText(context,getString(R.string.connect_break),Toast.LENGTH_SHORT).show()
            }
            override fun onBleError(error: String) {}
            override fun onScanStarted() {}
            override fun onScanStopped() {}
            override fun onDeviceFound(deviceInfo: CustomBluetoothDevice) {}
            override fun onDescriptorWrite() {}
            override fun onDataReceived(data: ByteArray) {
                val hexString = data.joinToString(" ") { "%02X".format(it) }
                Log.i("XBFX4500BarFragment", "onDataReceived: $hexString")
                // Single-byte packets are dropped without touching the buffer.
                if(data.size == 1)return
                // A packet starting with 0x45 0x00 and the current function byte begins a new
                // frame, so any partial data is discarded first.
                if (data.size >= 4 && data[0] == 0x45.toByte() && data[1] == 0x00.toByte()&&data[2]==fucByte){
                    buffer.reset()
                    val length = data[3].toUByte().toInt()
                    // A length byte of 4 or less means the frame has nothing after its 4-byte
                    // header, so the packet is not buffered.
                    if (length - 4 <= 0)return
                    buffer.write(data)
                }else{
                    // Packets without a matching header are treated as continuations and appended
                    // to whatever is buffered.
                    buffer.write(data)
                }
                val allData = buffer.toByteArray()
                if (allData.size < 4) return
                when(device) {
                    "4500"->{
                        // The frame is complete when its length byte equals the bytes buffered;
                        // e.g. a length byte of 0x30 waits for 48 bytes, then decodes bytes 4 to
                        // 47. Until then the data stays buffered.
                        if (allData[2] != fucByte)return
                        if (allData[3].toUByte().toInt() == allData.size) {
                            Log.i(
                                "XBFX4500BarFragment",
                                "allData: ${allData.joinToString(" ") { "%02X".format(it) }}"
                            )
                            binding.loadingView.hide()
                            val result = updateFromBytes(allData.copyOfRange(4, allData.size))
                            if (result.isNotEmpty()) {
                                testDataList = result
                                chartDataChange()
                            }
                            buffer.reset()
                            return
                        }
                    }
                    "4400"->{
                        if (allData[2] != fucByte)return
                        // Only two layouts are accepted: length byte 0xB2 with 0x590 bytes, or
                        // 0xC8 with 0xB48 bytes. Any other size keeps buffering.
                        if (allData[3].toUByte().toInt() == 0xB2.toUByte().toInt() &&
                            allData.size == 0x590 ||
                            allData[3].toUByte().toInt() == 0xC8.toUByte().toInt() &&
                            allData.size == 0xB48)
                        {
                            Log.i(
                                "XBFX4500BarFragment",
                                "allData: ${allData.joinToString(" ") { "%02X".format(it) }}"
                            )
                            binding.loadingView.hide()
                            var result = arrayListOf<Float>()
                            when(allData.size){
                                0x590->{
                                    // The decoded region is the tail of the frame, 0x228 bytes
                                    // here and 0x4E0 bytes for the larger frame.
                                    result = updateFromBytes(allData.copyOfRange(0x368, 0x590))
                                    singleSize = 0x16
                                }
                                0xB48->{
                                    result = updateFromBytes(allData.copyOfRange(0x668, 0xB48))
                                    singleSize = 0x33
                                }
                            }
                            if (result.isNotEmpty()) {
                                testDataList = result
                                chartData4400Change()
                            }
                            // Clearing the buffer after a successful decode lets the next frame
                            // start empty even if it arrives without a header.
                            buffer.reset()
                            return
                        }
                    }
                }
            }

            override fun onDataWritten(data: ByteArray) {
            }

        }
        bleManager = BtManager.getInstance()
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentXbfx4500barBinding.inflate(inflater, container, false)
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bleManager.registerLister(bleManagerListener)
        cTypeName = args.chartType
        binding.barTitle.text = cTypeName+getString(R.string.xbfx_barChart)
        // An unrecognised dType keeps the defaults, which are function byte 0xAA and the "4500"
        // parsing path.
        if(args.dType == "4500"){
            fucByte = when(args.chartType){
                "U1"->{0xAA.toByte()};"U2"->{0xBA.toByte()};
                "U3"->{0xCA.toByte()};"I1"->{0xDA.toByte()};
                "I2"->{0xEA.toByte()};"I3"->{0xFA.toByte()};else->{0xAA.toByte()}}
            device = "4500"
        }else if(args.dType == "4400A2"){
            fucByte = 0xA2.toByte()
            device = "4400"
        }else if(args.dType == "4400A3"){
            fucByte = 0xA3.toByte()
            device = "4400"
        }
        initBarChart()
        // The view's lifecycleScope cancels this coroutine if the view is destroyed within the
        // one-second delay, so no request is sent.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {// 启动一个协程
            delay(1000)// 延迟 1000ms
            doTest()// 执行检测
        }
    }
    private fun initBarChart(){
        // X轴配置
        val xAxis = binding.barChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        // A granularity of 1 keeps axis labels on whole indices, which match the bar positions.
        xAxis.granularity = 1f
        xAxis.setDrawGridLines(false)
        // Y轴配置
        binding.barChart.axisLeft.apply {
            // Both Y axes are fixed to 0 to 100, so the chart does not rescale to the data.
            axisMinimum = 0f
            axisMaximum = 100f
        }
        binding.barChart.axisRight.apply {
            axisMinimum = 0f
            axisMaximum = 100f
        }
        // 禁用图例
        binding.barChart.legend.isEnabled = false
        binding.barChart.description.text = ""
        binding.barChart.noDataText = getString(R.string.no_data)
        binding.barChart.fitBars = true
        binding.barChart.animateY(1000)
    }
    private fun doTest() {
        // The request is just the 3-byte header; replies are matched against the same first three
        // bytes.
        val command = byteArrayOf(0x45.toByte(), 0x00.toByte(),fucByte)
        bleManager.writeByteToDevice(command)
    }

    private fun chartDataChange() {
        val barEntries = mutableListOf<BarEntry>()
        // Bars cover indices 2 through size-2 inclusive; a 22-value list gives bars 2 to 20. A
        // list of three or fewer values gives an empty range and no bars.
        for(i in 2..testDataList.size-2){
            // Going through the Float's string form and flooring to two decimals turns 12.345 into
            // 12.34. Negative values move away from zero, so -1.234 becomes -1.24.
            val num = BigDecimal(testDataList[i].toString())
                .setScale(2, RoundingMode.FLOOR)
            barEntries.add(BarEntry(i.toFloat(), num.toFloat()))
        }
        // 创建数据集
        val dataSet = BarDataSet(barEntries, cTypeName).apply {
            color = Color.parseColor("#FF6B6B") // 柱状图颜色
            valueTextColor = Color.BLACK
            setDrawValues(false) // 不显示数值
        }
        val barData = BarData(dataSet).apply {
            barWidth = 0.6f
        }
        binding.barChart.data = barData
        binding.barChart.invalidate()
    }
    private fun chartData4400Change(){
        // The list holds six equal channel blocks in the order U1, U2, U3, I1, I2, I3. With
        // singleSize 22, "U2" takes indices 22 until 44.
        val list = when(cTypeName){
            "U1"->{testDataList.slice(0 until singleSize)}
            "U2"->{testDataList.slice(singleSize until singleSize*2)}
            "U3"->{testDataList.slice(singleSize*2 until singleSize*3)}
            "I1"->{testDataList.slice(singleSize*3 until singleSize*4)}
            "I2"->{testDataList.slice(singleSize*4 until singleSize*5)}
            "I3"->{testDataList.slice(singleSize*5 until singleSize*6)}
            else->{arrayListOf<Float>()}
        }
        val barEntries = mutableListOf<BarEntry>()
        // Indices 0 and 1 of the channel slice are skipped; bar positions reuse the slice index,
        // so the first bar sits at x = 2.
        for(i in 2 until list.size){
            barEntries.add(BarEntry(i.toFloat(),
                floor(list[i] * 100) / 100f))
        }
        // 创建数据集
        val dataSet = BarDataSet(barEntries, cTypeName).apply {
            color = Color.parseColor("#FF6B6B") // 柱状图颜色
            valueTextColor = Color.BLACK
            setDrawValues(false) // 不显示数值
        }
        val barData = BarData(dataSet).apply {
            barWidth = 0.6f
        }
        binding.barChart.data = barData
        binding.barChart.invalidate()
    }
    override fun onStop() {
        super.onStop()
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // The command is sent while the listener is still registered, before the binding is
        // cleared.
        val command = byteArrayOf(0x45.toByte(), 0x00.toByte(), 0xAE.toByte())
        bleManager.writeByteToDevice(command)
        _binding = null
        // Unregistering keeps later packets from reaching onDataReceived, which would otherwise
        // call the binding getter after _binding is null and throw.
        bleManager.unregisterLister(bleManagerListener)
        buffer.reset()
    }
}
