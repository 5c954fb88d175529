/*
 * Requests three-phase measurement data from the device through the shared BtManager and rebuilds
 * the chunked replies into one frame. It then shows voltages, currents, angles, power values,
 * phase sequence and wiring type in a table. onViewCreated waits one second and sends a request
 * whose third byte is fucByte, which is chosen from the navigation argument typeValue.
 * onDataReceived buffers chunks until a frame of an expected length is complete, keeps 100 bytes
 * of it in currentBytes and calls tableTextChange to render them. typeValue also decides which
 * rows are visible and how power values are computed. onDestroyView sends a closing command,
 * detaches the listener and clears the buffer.
 */
package com.example.bluetoothTool.fragment.d4400

import android.bluetooth.BluetoothDevice
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.example.bluetoothTool.R
import com.example.bluetoothTool.bluetooth.BtManager
import com.example.bluetoothTool.bluetooth.CustomBluetoothDevice
import com.example.bluetoothTool.component.PolarChartView
import com.example.bluetoothTool.databinding.FragmentSxfa4400testBinding
import com.example.bluetoothTool.util.toDisplayString
import com.example.bluetoothTool.util.updateFromBytes
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.io.ByteArrayOutputStream
import kotlin.math.pow
import kotlin.math.sqrt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SXFA4400TestFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: FragmentSxfa4400testBinding? = null
    private val binding get() = _binding!!


    private val args: SXFA4400TestFragmentArgs by navArgs()
    /**
     * Third byte of every request, and the value that header chunks and complete frames must carry
     * at index 2. It starts as 0xA3 and becomes 0xA2 in onViewCreated when typeValue is 1, before
     * the request is sent, so replies match the mode that was asked for.
     */
    private var fucByte: Byte = 0xA3.toByte()
    /**
     * Last accepted 100-byte payload. It lives on the fragment instance rather than the view, so
     * it survives view recreation and lets onViewCreated redraw without waiting for a new reply.
     */
    private var currentBytes: ByteArray = byteArrayOf()

    private lateinit var bleManagerListener: BtManager.BleManagerListener

    private lateinit var bleManager: BtManager

    /**
     * Holds the chunks of one frame across onDataReceived calls. It is reset on each new header,
     * after a complete frame and in onDestroyView.
     */
    private val buffer = ByteArrayOutputStream()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initManager()
    }

    /**
     * Built once per fragment instance. onViewCreated registers this same object again after
     * onDestroyView has removed it.
     */
    private fun initManager() {
        bleManagerListener = object : BtManager.BleManagerListener {
            override fun onDeviceFound(deviceInfo: CustomBluetoothDevice) {}
            override fun onDeviceConnected() {
                Log.i("ScanFragment", "onDeviceConnected: 连接成功")
                Toast.makeText(context, getString(R.string.connect_success), Toast.LENGTH_SHORT)
                    .show()
            }

            override fun onDeviceDisconnected() {
                Toast.makeText(context, getString(R.string.connect_break), Toast.LENGTH_SHORT)
                    .show()
            }

            // Replies can arrive split over several notifications, so chunks are appended to
            // buffer until a whole frame is present. Single-byte notifications are ignored.
            override fun onDataReceived(data: ByteArray) {
                Log.i("SXFA4400TestFragment", "onDataReceived: ${data.joinToString(" ") { "%02X".format(it) }}")
                if (data.size == 1) return
                // This fixed five-byte reply opens a dialog that cannot be dismissed by tapping
                // outside it; its confirm button leaves the screen, and the chunk is never
                // buffered.
                if (data.size >= 5 && data[0] == 0x45.toByte() && data[1] == 0.toByte() && data[2] == 0xFF.toByte() && data[3] == 0x05.toByte() && data[4] == 0.toByte()) {
                    MaterialAlertDialogBuilder(requireContext())
                        .setTitle(getString(R.string.notice))
                        .setMessage(getString(R.string.mode_error))
                        .setCancelable(false)
                        .setPositiveButton(getString(R.string.confirm)) { dialogInterface, _ ->
                            dialogInterface.dismiss()
                            findNavController().navigateUp()
                        }.show()
                    return
                }
                // A header chunk starts a new frame and discards any partial one. Byte 3 is read
                // unsigned, so the <= 0 test matches only zero, and such a header leaves the
                // buffer empty.
                if (data[0] == 0x45.toByte() && data[1] == 0.toByte() && data[2] == fucByte) {
                    buffer.reset()
                    if ((data[3].toInt() and 0xFF) <= 0) {
                        return
                    }
                    buffer.write(data)
                } else {
                    // 如果不是包头
                    buffer.write(data)
                }
                // A frame counts as complete only when byte 3 and the total length match one of
                // two pairs: 0xB2 with 1424 bytes, or 0xC8 with 2888 bytes. A frame that
                // overshoots either length never matches and stays buffered until the next header
                // resets it.
                val allData = buffer.toByteArray()
                if (allData[2] == fucByte &&
                    ((((allData[3].toInt() and 0xFF) == 0xB2) && allData.size == 1424) || ((allData[3].toInt() and 0xFF) == 0xC8 && allData.size == 2888))
                ) {
                    Log.i("SXFA4400TestFragment", "allData: ${allData.joinToString(" ") { "%02X".format(it) }}")
                    // Only bytes 4 through 103 are kept. tableTextChange treats the last four of
                    // these as line-type bytes and the rest as measurement data.
                    currentBytes = allData.copyOfRange(4, 104)
                    tableTextChange()
                    buffer.reset()
                }
            }

            override fun onDataWritten(data: ByteArray) {}
            override fun onBleError(error: String) {}
            override fun onDeviceChange(device: BluetoothDevice, rssi: Int) {}
            override fun onScanStarted() {}
            override fun onScanStopped() {}
            override fun onDescriptorWrite() {}
        }
        bleManager = BtManager.instance
        bleManager.registerLister(bleManagerListener)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentSxfa4400testBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needed when the view is recreated, for example after returning from the vector or xbfx
        // screen, because onDestroyView unregistered the listener.
        bleManager.registerLister(bleManagerListener)
        initView()
        initListener()
        // Redraws the stored payload at once, so a recreated view is not blank until the next
        // reply.
        if (currentBytes.size != 0) {
            tableTextChange()
        }
        if (args.typeValue == 1) fucByte = 0xA2.toByte()
        // Runs in the view lifecycle scope, so the request is dropped if the view is destroyed
        // during the one-second delay.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            delay(1_000)
            doTest(fucByte)
        }
    }

    private fun initView() {
        var typeText = getString(R.string.three_line)
        if (args.typeValue == 1)
            typeText = getString(R.string.four_line)
        (requireActivity() as AppCompatActivity).supportActionBar?.setTitle("${getString(R.string.threephase_test)}($typeText)")
        // typeValue 0 hides the second- and third-phase PF, P and Q cells and the load-type row,
        // and relabels the first P and Q as sums. typeValue 1 hides only the S row.
        if (args.typeValue == 0) {
            binding.mainRowLc.visibility = View.GONE
            binding.mainPf2.visibility = View.GONE
            binding.mainPf3.visibility = View.GONE
            binding.mainP2.visibility = View.GONE
            binding.mainP3.visibility = View.GONE
            binding.mainQ2.visibility = View.GONE
            binding.mainQ3.visibility = View.GONE
            binding.mainLabelP.text = "∑P(w)"
            binding.mainLabelQ.text = "∑Q(VAR)"
        } else if (args.typeValue == 1) {
            binding.mainRowS.visibility = View.GONE
        }

    }

    private fun initListener() {
        binding.xbfxButton.setOnClickListener {
            // fucByte is passed as an unsigned Int, so 0xA3 arrives as 163 rather than the
            // negative value of the signed byte.
            val action = SXFA4400TestFragmentDirections.actionSXFA4400TestFragmentToXbfx4500Fragment(fucByte.toUByte().toInt(), "4400")
            findNavController().navigate(action)
        }
        binding.vectorButton.setOnClickListener {
            val action = SXFA4400TestFragmentDirections.actionSXFA4400TestFragmentToSXFA4400VectorFragment(args.typeValue)
            findNavController().navigate(action)
        }
    }

    /**
     * Builds one single-point series per quantity, U1–U3 and I1–I3, from indices 0 to 5 of both
     * lists, so each list needs at least six entries.
     */
    private fun initChart(
        chart: PolarChartView,
        angelList: ArrayList<Float>,
        raList: ArrayList<Float>
    ) {
        val seriesList = listOf(
            PolarChartView.PolarSeries(
                points = listOf(
                    PolarChartView.PolarPoint(
                        angle = angelList[0],
                        radius = raList[0],
                        "U1",
                        Color.YELLOW
                    )
                ),
                name = "U1",
                lineColor = Color.YELLOW,
                showPoints = true
            ),
            PolarChartView.PolarSeries(
                points = listOf(
                    PolarChartView.PolarPoint(
                        angle = angelList[1],
                        radius = raList[1],
                        "U2",
                        Color.GREEN
                    )
                ),
                name = "U2",
                lineColor = Color.GREEN,
                showPoints = true
            ),
            PolarChartView.PolarSeries(
                points = listOf(
                    PolarChartView.PolarPoint(
                        angle = angelList[2],
                        radius = raList[2],
                        "U3",
                        Color.RED,
                    )
                ),
                name = "U3",
                lineColor = Color.RED,
                showPoints = true,
            ),
            PolarChartView.PolarSeries(
                points = listOf(
                    PolarChartView.PolarPoint(
                        angle = angelList[3],
                        radius = raList[3],
                        "I1",
                        Color.parseColor("#FF9800"),
                    )
                ),
                name = "I1",
                lineColor = Color.parseColor("#FF9800"),
                showPoints = true,
            ),
            PolarChartView.PolarSeries(
                points = listOf(
                    PolarChartView.PolarPoint(
                        angle = angelList[4],
                        radius = raList[4],
                        "I2",
                        Color.parseColor("#1CBF00"),
                    )
                ),
                name = "I2",
                lineColor = Color.parseColor("#1CBF00"),
                showPoints = true,
            ),
            PolarChartView.PolarSeries(
                points = listOf(
                    PolarChartView.PolarPoint(
                        angle = angelList[5],
                        radius = raList[5],
                        "I3",
                        Color.parseColor("#0092FF"),
                    )
                ),
                name = "I3",
                lineColor = Color.parseColor("#0092FF"),
                showPoints = true,
            ),
        )
        chart.setSeriesList(seriesList)
    }

    /**
     * currentBytes must hold at least four bytes. All but the last four go to updateFromBytes, and
     * the reads below go up to result[23], so the parsed result needs 24 values.
     */
    private fun tableTextChange() {
        val result = updateFromBytes(currentBytes.copyOfRange(0, currentBytes.size - 4))
        val lineBytes = currentBytes.copyOfRange(currentBytes.size - 4, currentBytes.size)
        binding.mainUr1.text = toDisplayString(result[10], 4)
        binding.mainUr2.text = toDisplayString(result[15], 4)
        binding.mainUr3.text = toDisplayString(result[20], 4)
        binding.mainIr1.text = toDisplayString(result[9], 4)
        binding.mainIr2.text = toDisplayString(result[14], 4)
        binding.mainIr3.text = toDisplayString(result[19], 4)
        binding.mainU1.text = toDisplayString(result[3], 1)
        binding.mainU2.text = toDisplayString(result[4], 1)
        binding.mainU3.text = toDisplayString(result[5], 1)
        binding.mainI1.text = toDisplayString(result[6], 1)
        binding.mainI2.text = toDisplayString(result[7], 1)
        binding.mainI3.text = toDisplayString(result[8], 1)
        binding.mainF1.text = toDisplayString(result[0], 4)
        binding.mainF2.text = toDisplayString(result[1], 4)
        binding.mainF3.text = toDisplayString(result[2], 4)

        // Voltage sequence is shown as unknown when any of result[10], result[15] or result[20] is
        // below MINV. Otherwise the U1 angle result[3] is rotated to 0 and the other two angles
        // are rotated by the same offset.
        val psv =
            if (result[10] < MINV || result[15] < MINV || result[20] < MINV) "未知"
            else {
                val angle360 = 360f
                // Example: with angles 30, 270 and 150, the offset is 330, which gives 0, 240 and
                // 120; 240 > 120 > 0, so the sequence is positive. Swapping the last two angles
                // gives 0, 120, 240, which is reverse.
                val offset = angle360 - result[3] % angle360
                val rotU1 = (result[3] + offset) % angle360
                val rotU2 = (result[4] + offset) % angle360
                val rotU3 = (result[5] + offset) % angle360
                // Coinciding angles fall on the positive side, including all three equal; every
                // other arrangement is reverse.
                if ((rotU2 > rotU3 && rotU3 > rotU1)
                    || (rotU2 == rotU1 && rotU3 > rotU1)
                    || (rotU3 == rotU1 && rotU2 > rotU1)
                    || (rotU3 == rotU2 && rotU2 > rotU1)
                    || (rotU3 == rotU2 && rotU2 == rotU1)
                ) getString(R.string.positive_order)
                else getString(R.string.reverse_order)
            }

        // Same rotation and test for the current angles result[6], result[7] and result[8], gated
        // by the magnitudes result[9], result[14] and result[19] against MINA.
        val psi =
            if (result[9] < MINA || result[14] < MINA || result[19] < MINA) getString(R.string.unknow)
            else {
                val angle360 = 360f
                val offset = angle360 - result[6] % angle360
                val rotU1 = (result[6] + offset) % angle360
                val rotU2 = (result[7] + offset) % angle360
                val rotU3 = (result[8] + offset) % angle360
                if ((rotU2 > rotU3 && rotU3 > rotU1)
                    || (rotU2 == rotU1 && rotU3 > rotU1)
                    || (rotU3 == rotU1 && rotU2 > rotU1)
                    || (rotU3 == rotU2 && rotU2 > rotU1)
                    || (rotU3 == rotU2 && rotU2 == rotU1)
                ) getString(R.string.positive_order)
                else getString(R.string.reverse_order)
            }


        binding.mainPsv.text = psv
        binding.mainPsi.text = psi

        // The first three line bytes map 0, 1 and 2 to the inductive, capacitive and resistive
        // strings; any other value shows "-".
        val lcList = arrayListOf("", "", "", "")
        for (i in 0..2) {
            val lineByte = lineBytes[i]
            lcList[i] =
                if (lineByte == 0x00.toByte()) getString(R.string.inductive)
                else if (lineByte == 0x01.toByte()) getString(R.string.capacitive)
                else if (lineByte == 0x02.toByte()) getString(R.string.resistive)
                else "-"
        }
        // The fourth line byte selects the wiring-type text, which lineType shows in both modes.
        lcList[3] =
            if (lineBytes[3] == 0x00.toByte()) getString(R.string.threeP_fourL)
            else if (lineBytes[3] == 0x01.toByte()) getString(R.string.threeP_threeL_twoT)
            else if (lineBytes[3] == 0x02.toByte()) getString(R.string.threeP_threeL_threeT)
            else getString(R.string.unknow)

        binding.lineType.text = lcList[3]

        // In typeValue 0 a single P, Q and S row is derived from the parsed values. Example: p1 =
        // 3 and q1 = 4 give s1 = 5 and pf1 = 0.6. When s1 is 0, pf1 is 0 instead of a division by
        // zero.
        if (args.typeValue == 0) {
            val p1 = result[12] + result[22]
            val q1 = result[13] + result[23]
            val s1 = sqrt(p1.pow(2) + q1.pow(2))
            var pf1 = if (s1 == 0f) 0f else p1 / s1

            // Caps float rounding so the factor never shows above 1.
            if (pf1 > 1) pf1 = 1f
            binding.mainPf1.text = toDisplayString(pf1, 4)
            binding.mainP1.text = toDisplayString(p1, 4)
            binding.mainQ1.text = toDisplayString(q1, 4)
            binding.mainS1.text = toDisplayString(s1, 4)
        } else if (args.typeValue == 1) {
            // In typeValue 1 the per-phase PF, P and Q come straight from the parsed values, and
            // the three load-type texts are filled as well.
            binding.mainPf1.text = toDisplayString(result[11], 4)
            binding.mainPf2.text = toDisplayString(result[16], 4)
            binding.mainPf3.text = toDisplayString(result[21], 4)
            binding.mainP1.text = toDisplayString(result[12], 4)
            binding.mainP2.text = toDisplayString(result[17], 4)
            binding.mainP3.text = toDisplayString(result[22], 4)
            binding.mainQ1.text = toDisplayString(result[13], 4)
            binding.mainQ2.text = toDisplayString(result[18], 4)
            binding.mainQ3.text = toDisplayString(result[23], 4)
            binding.mainLc1.text = lcList[0]
            binding.mainLc2.text = lcList[1]
            binding.mainLc3.text = lcList[2]
        }
    }

    /**
     * Sends the three-byte request 0x45, 0x00 and the given function byte. The reply is handled
     * asynchronously in onDataReceived.
     */
    private fun doTest(fudByte: Byte) {
        val byteArray = byteArrayOf(0x45.toByte(), 0x00.toByte(), fudByte)
        bleManager.writeByteToDevice(byteArray)
    }


    /**
     * Returns the largest voltage divided by the largest current. For example, a largest voltage
     * of 220 and a largest current of 5 give 44. It falls back to 1 when the largest current is
     * not positive or the ratio is not positive.
     */
    private fun getCoefficient(u1: Float, u2: Float, u3: Float, i1: Float, i2: Float, i3: Float): Float {
        val uMax = maxOf(u1, u2, u3)
        val iMax = maxOf(i1, i2, i3)

        return if (iMax > 0f) {
            val r = uMax / iMax
            if (r > 0f) r else 1f
        } else 1f
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The closing command is written while the listener is still registered, and before the
        // binding is cleared.
        val byteArray = byteArrayOf(0x45.toByte(), 0x00.toByte(), 0xAE.toByte())
        bleManager.writeByteToDevice(byteArray)
        _binding = null
        // Unregistering here stops replies from reaching the table after _binding is null.
        // Resetting the buffer keeps a partial frame from merging with data after the view is
        // recreated.
        bleManager.unregisterLister(bleManagerListener)
        buffer.reset()
    }

    companion object {
        private const val TAG = "SXFA4400TestFragment"

        /**
         * Minimum magnitudes below which the voltage or current phase sequence is reported as
         * unknown.
         */
        private const val MINV = 1.9f
        private const val MINA = 0.0008f
    }
}
