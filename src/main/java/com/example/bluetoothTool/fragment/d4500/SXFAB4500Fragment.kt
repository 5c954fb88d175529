/*
 * Shows live readings for a main unit and one chosen slave unit, received from a Bluetooth device
 * through the shared BtManager. After the view is built, it sends a three-byte request: 0x45, 0x00
 * and a function byte. It then rebuilds the notifications that come back into one frame in a byte
 * buffer. A complete frame is split into four equal blocks and cached in fields, and
 * tableTextChange turns the main block and the chosen slave's block into table text. The listener
 * is registered when the view is created and removed when it is destroyed. The cached blocks
 * outlive the view, so the tables can be redrawn when it comes back.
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
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.example.bluetoothTool.R
import com.example.bluetoothTool.bluetooth.BtManager
import com.example.bluetoothTool.bluetooth.CustomBluetoothDevice
import com.example.bluetoothTool.component.BottomListDialog
import com.example.bluetoothTool.component.PolarChartView
import com.example.bluetoothTool.databinding.FragmentSxfab4500Binding
import com.example.bluetoothTool.util.toDisplayString
import com.example.bluetoothTool.util.updateFromBytes
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.floor
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * The listener object is built once per fragment instance in onCreate. Registering it, sending the
 * request and drawing the tables all happen only between onViewCreated and onDestroyView.
 */
class SXFAB4500Fragment : Fragment() {

    companion object {
        private const val TAG = "SXFAB4500Fragment"
    }

    /**
     * Non-null only between onCreateView and onDestroyView. Reading binding outside that window
     * throws, so every method that writes to the tables must run while the view exists.
     */
    private var _binding: FragmentSxfab4500Binding? = null
    private val binding get() = _binding!!
    private lateinit var bleManager: BtManager
    private lateinit var bleManagerListener: BtManager.BleManagerListener
    /**
     * Index of the chosen slave, 0 to 2. It picks both the label from the three-item slave list
     * and which of currentBytes2 to currentBytes4 fills the slave table.
     */
    private var slaveType = 0
    private val args: SXFAB4500FragmentArgs by navArgs()
    /**
     * Collects the chunks of one frame across several onDataReceived calls. It is reset at each
     * frame start, after a complete frame is parsed, and when the view is destroyed.
     */
    private val buffer = ByteArrayOutputStream()
    /**
     * Third byte of both the request and every expected reply frame. onViewCreated replaces it
     * with 0xA2 when typeValue is 1, so it must be set before the request is sent and before any
     * reply is matched.
     */
    private var fucByte = 0xA3.toByte()
    /**
     * currentBytes1 holds the main block, and currentBytes2 to currentBytes4 hold the blocks of
     * slaves 1 to 3, each copied out of the last complete frame. They stay empty until the first
     * complete frame arrives.
     */
    private var currentBytes1 = byteArrayOf()
    private var currentBytes2 = byteArrayOf()
    private var currentBytes3 = byteArrayOf()
    private var currentBytes4 = byteArrayOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the listener and the manager reference are set up here, since no view exists yet.
        initManager()
    }

    private fun initManager() {
        // Only connection changes and incoming data are acted on; the other callbacks are left
        // empty.
        bleManagerListener = object : BtManager.BleManagerListener {
            override fun onScanStarted() {

            }

            override fun onScanStopped() {

            }

            override fun onDeviceFound(deviceInfo: CustomBluetoothDevice) {

            }

            override fun onDeviceChange(device: BluetoothDevice, rssi: Int) {

            }

            override fun onDeviceConnected() {
                Log.i("ScanFragment", "onDeviceConnected: 连接成功")
                Toast.makeText(context, getString(R.string.connect_success), Toast.LENGTH_SHORT)
                    .show()
            }

            override fun onDeviceDisconnected() {
                Toast.makeText(context, getString(R.string.connect_break), Toast.LENGTH_SHORT)
                    .show()
            }

            override fun onDataWritten(data: ByteArray) {

            }

            override fun onDataReceived(data: ByteArray) {
                // Every notification is logged as space-separated two-digit uppercase hex, so the
                // bytes 0x45, 0x00 and 0xA3 appear as "45 00 A3".
                val str = data.joinToString(" ") { String.format("%02X", it) }
                Log.i(TAG, "onDataReceived: $str")

                // A one-byte notification is dropped without touching the buffer.
                if (data.size == 1) return
                // The fixed reply 45 00 FF 05 00 is answered with a non-cancelable mode-error
                // dialog whose confirm button leaves this screen. That chunk is never added to the
                // buffer.
                if (data.size >= 5 && data[0] == 0x45.toByte() && data[1] == 0x00.toByte() && data[2] == 0xFF.toByte() && data[3] == 0x05.toByte() && data[4] == 0x00.toByte()) {
                    val builder = MaterialAlertDialogBuilder(requireContext())
                        .setTitle(getString(R.string.notice))
                        .setMessage(getString(R.string.mode_error))
                        .setCancelable(false)
                    builder.setPositiveButton(getString(R.string.confirm)) { dialog, _ ->
                        dialog.dismiss()
                        findNavController().navigateUp()
                    }
                    builder.show()
                    return
                } else if (data.size >= 4 && data[0] == 0x45.toByte() && data[1] == 0x00.toByte() && data[2] == fucByte) {
                    // Start of a frame: 0x45 0x00 <function byte> <frame length in 4-byte units>
                    buffer.reset()
                    // The length byte is read unsigned, so values above 0x7F stay positive. For
                    // example, 0x65 gives 101 units, which is a 404-byte frame.
                    val fix = data[3].toUByte()
                    val dataLength = fix.toInt() - 4
                    // With a length of four units or fewer, the start chunk is dropped and the
                    // buffer, already reset, stays empty.
                    if (dataLength <= 0) return
                    buffer.write(data)
                } else {
                    // A chunk without the header is treated as the next part of the frame already
                    // in the buffer and is appended after it.
                    buffer.write(data)
                }

                val allData = buffer.toByteArray()
                // The frame counts as complete only when the buffered size equals the length byte
                // times four exactly. Until then the method keeps what it has and waits for the
                // next chunk.
                if (allData.size >= 4 && allData[2] == fucByte && allData[3].toUByte().toInt() * 4 == allData.size) {
                    val str = allData.joinToString(" ") { String.format("%02X", it) }
                    Log.i(TAG, "allData: $str")
                    // After the 4-byte header the payload holds four equal blocks: main, then slaves 1-3
                    val length = (allData[3].toUByte().toInt() * 4 - 4) / 4
                    currentBytes1 = allData.copyOfRange(0 + 4, length + 4)
                    currentBytes2 = allData.copyOfRange(length + 4, length * 2 + 4)
                    currentBytes3 = allData.copyOfRange(length * 2 + 4, length * 3 + 4)
                    currentBytes4 = allData.copyOfRange(length * 3 + 4, length * 4 + 4)
                    // The tables are redrawn from the new blocks for the slave currently selected.
                    // The buffer is then cleared so the next start chunk begins a fresh frame.
                    tableTextChange(slaveType)
                    buffer.reset()
                }

            }

            override fun onBleError(error: String) {

            }

            override fun onDescriptorWrite() {

            }
        }
        // The fragment only registers its listener on this shared manager and writes its commands
        // through it.
        bleManager = BtManager.instance
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSxfab4500Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
        // The function byte has to be switched here, before the delayed request below is sent and
        // before any reply is matched against it.
        if (args.typeValue == 1) fucByte = 0xA2.toByte()
        // The fragment's fields outlive its view, so blocks cached before the view was last
        // destroyed, for example before moving to the vector screen, are drawn again at once. The
        // matching slave label is restored too, instead of waiting for a new frame.
        if (currentBytes1.isNotEmpty() || currentBytes2.isNotEmpty() || currentBytes3.isNotEmpty() || currentBytes4.isNotEmpty()) {
            tableTextChange(slaveType)
            binding.slaveValue.text = listOf(
                getString(R.string.slave_1),
                getString(R.string.slave_2),
                getString(R.string.slave_3)
            )[slaveType]
        }
        // The request goes out after a 500 ms pause on the IO dispatcher. The coroutine belongs to
        // the view's lifecycle scope, so it is cancelled if the view is destroyed before the pause
        // ends.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            delay(500)
            doTest(fucByte)
        }
    }

    private fun initView() {
        (requireActivity() as AppCompatActivity).supportActionBar?.title =
            getString(R.string.threephase_fab) + "(" + args.lineType + ")"
        // typeValue 0 shows a single column of summed power. It hides the power factor, P and Q
        // cells for phases 2 and 3 and the load-character row, and relabels P and Q as sums.
        // typeValue 1 keeps those cells and hides the S row instead.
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
            binding.slaveRowLc.visibility = View.GONE
            binding.slavePf2.visibility = View.GONE
            binding.slavePf3.visibility = View.GONE
            binding.slaveP2.visibility = View.GONE
            binding.slaveP3.visibility = View.GONE
            binding.slaveQ2.visibility = View.GONE
            binding.slaveQ3.visibility = View.GONE
            binding.slaveLabelP.text = "∑P(w)"
            binding.slaveLabelQ.text = "∑Q(VAR)"
        } else if (args.typeValue == 1) {
            binding.mainRowS.visibility = View.GONE
            binding.slaveRowS.visibility = View.GONE
        }
    }

    private fun initChart(
        chart: PolarChartView,
        angelList: ArrayList<Float>,
        raList: ArrayList<Float>
    ) {
        val seriess = arrayOfNulls<PolarChartView.PolarSeries>(6)
        seriess[0] = PolarChartView.PolarSeries(
            listOf(
                PolarChartView.PolarPoint(angelList[0], raList[0], "U1", Color.YELLOW)
            ), "U1", Color.YELLOW
        )
        seriess[1] = PolarChartView.PolarSeries(
            listOf(
                PolarChartView.PolarPoint(angelList[1], raList[1], "U2", Color.GREEN)
            ), "U2", Color.GREEN
        )
        seriess[2] = PolarChartView.PolarSeries(
            listOf(
                PolarChartView.PolarPoint(angelList[2], raList[2], "U3", Color.RED)
            ), "U3", Color.RED
        )
        seriess[3] = PolarChartView.PolarSeries(
            listOf(
                PolarChartView.PolarPoint(
                    angelList[3],
                    raList[3],
                    "I1",
                    Color.parseColor("#FF9800")
                )
            ), "I1", Color.parseColor("#FF9800")
        )
        seriess[4] = PolarChartView.PolarSeries(
            listOf(
                PolarChartView.PolarPoint(
                    angelList[4],
                    raList[4],
                    "I2",
                    Color.parseColor("#1CBF00")
                )
            ), "I2", Color.parseColor("#1CBF00")
        )
        seriess[5] = PolarChartView.PolarSeries(
            listOf(
                PolarChartView.PolarPoint(
                    angelList[5],
                    raList[5],
                    "I3",
                    Color.parseColor("#0092FF")
                )
            ), "I3", Color.parseColor("#0092FF")
        )
        chart.setSeriesList(seriess.filterNotNull())
    }

    private fun initListener() {
        // Registration here is undone in onDestroyView, so incoming data is handled only while a
        // view exists to show it.
        bleManager.registerLister(bleManagerListener)
        // Both the slave label and the arrow icon open the same selection dialog.
        binding.slaveValue.setOnClickListener {
            handelSelect()
        }

        binding.slaveSelect.setOnClickListener {
            handelSelect()
        }

        // The vector screen receives the type and the selected slave index, so it works on the
        // same unit shown here.
        binding.vectorButton.setOnClickListener {
            findNavController().navigate(
                SXFAB4500FragmentDirections.actionSxfab4500FragmentToSXFAB4500VectorFragment(
                    args.typeValue,
                    slaveType
                )
            )
        }
    }

    /**
     * The arrow turns 90 degrees over 150 ms, and the list dialog opens only when that animation
     * ends. Choosing an item stores its position in slaveType, redraws the tables from the cached
     * blocks and shows the item's text. Dismissing the dialog turns the arrow back over 200 ms.
     */
    private fun handelSelect() {
        binding.slaveSelect.animate()
            .rotation(90f)
            .setDuration(150)
            .withEndAction {
                val dialog = BottomListDialog(
                    requireContext(),
                    getString(R.string.select),
                    listOf(
                        getString(R.string.slave_1),
                        getString(R.string.slave_2),
                        getString(R.string.slave_3)
                    )
                ) { position, item ->
                    slaveType = position
                    tableTextChange(position)
                    binding.slaveValue.text = item
                }
                dialog.setOnDismissListener {
                    binding.slaveSelect.animate()
                        .rotation(0f)
                        .setDuration(200)
                        .start()
                }
                dialog.show()
            }
            .start()
    }

    /**
     * Fills the main table from currentBytes1 and the slave table from the block chosen by type.
     * Each block splits into a value list, built by updateFromBytes from all but the last four
     * bytes, and those last four status bytes. Indices 0 to 17 form three groups of six, bound in
     * the order F, Ir, Ur, P, Q, Pf for phases 1 to 3. Indices 18 to 23 feed U1 to U3 and I1 to
     * I3, so the list must hold at least 24 values.
     */
    private fun tableTextChange(type: Int) {
        var temp1: List<Float> = listOf()
        var temp2: ByteArray = byteArrayOf()
        temp1 = updateFromBytes(currentBytes1.copyOfRange(0, currentBytes1.size - 4))
        temp2 = currentBytes1.copyOfRange(currentBytes1.size-4,currentBytes1.size)

        binding.mainUr1.text = toDisplayString(temp1[2], 4)
        binding.mainUr2.text = toDisplayString(temp1[8], 4)
        binding.mainUr3.text = toDisplayString(temp1[14], 4)
        binding.mainIr1.text = toDisplayString(temp1[1], 4)
        binding.mainIr2.text = toDisplayString(temp1[7], 4)
        binding.mainIr3.text = toDisplayString(temp1[13], 4)
        binding.mainU1.text = toDisplayString(temp1[18], 1)
        binding.mainU2.text = toDisplayString(temp1[19], 1)
        binding.mainU3.text = toDisplayString(temp1[20], 1)
        binding.mainI1.text = toDisplayString(temp1[21], 1)
        binding.mainI2.text = toDisplayString(temp1[22], 1)
        binding.mainI3.text = toDisplayString(temp1[23], 1)
        binding.mainF1.text = toDisplayString(temp1[0], 4)
        binding.mainF2.text = toDisplayString(temp1[6], 4)
        binding.mainF3.text = toDisplayString(temp1[12], 4)
        if (args.typeValue == 0) {
            // For typeValue 0, the sums add the first- and third-phase entries only: indices 3 and
            // 15 for P, and 4 and 16 for Q. S is the magnitude of P and Q, and Pf is P over S
            // capped at 1, or 0 when S is 0. For example, P 3 and Q 4 give S 5 and Pf 0.6.
            val mainP = temp1[3] + temp1[15]
            val mainQ = temp1[4] + temp1[16]
            val mainS =
                sqrt(mainP.pow(2) + mainQ.pow(2))
            binding.mainPf1.text = toDisplayString(if (mainS == 0f) 0f else (mainP / mainS).let { if (it > 1) 1f else it }, 4)
            binding.mainP1.text = toDisplayString(mainP, 4)
            binding.mainQ1.text = toDisplayString(mainQ, 4)
            binding.mainS1.text = toDisplayString(mainS, 4)
        } else if (args.typeValue == 1) {
            // For typeValue 1, the first three status bytes give one load character per phase: 0
            // inductive, 1 capacitive, 2 resistive, and "-" for any other value.
            val lc = arrayListOf("", "", "", "")
            for (i in 0 until 3) {
                lc[i] = when (temp2[i].toInt()) {
                    0 -> getString(R.string.inductive)
                    1 -> getString(R.string.capacitive)
                    2 -> getString(R.string.resistive)
                    else -> "-"
                }
            }
            lc[3] = when (temp2[3].toInt()) {
                0 -> getString(R.string.threeP_fourL)
                1 -> getString(R.string.threeP_threeL_twoT)
                2 -> getString(R.string.threeP_threeL_threeT)
                else -> getString(R.string.unknow)
            }
            // In this mode the power factor, P and Q are shown per phase, straight from the list
            // rather than computed.
            binding.mainPf1.text = toDisplayString(temp1[5], 4)
            binding.mainPf2.text = toDisplayString(temp1[11], 4)
            binding.mainPf3.text = toDisplayString(temp1[17], 4)
            binding.mainP1.text = toDisplayString(temp1[3], 4)
            binding.mainP2.text = toDisplayString(temp1[9], 4)
            binding.mainP3.text = toDisplayString(temp1[15], 4)
            binding.mainQ1.text = toDisplayString(temp1[4], 4)
            binding.mainQ2.text = toDisplayString(temp1[10], 4)
            binding.mainQ3.text = toDisplayString(temp1[16], 4)
            binding.mainLc1.text = lc[0]
            binding.mainLc2.text = lc[1]
            binding.mainLc3.text = lc[2]
        }
        val coefficient = getCoefficient(
            temp1[2],
            temp1[8],
            temp1[14],
            temp1[1],
            temp1[7],
            temp1[13]
        )
        arrayListOf(
            floor(temp1[18] * 100) / 100f,
            floor(temp1[19] * 100) / 100f,
            floor(temp1[20] * 100) / 100f,
            floor(temp1[21] * 100) / 100f,
            floor(temp1[22] * 100) / 100f,
            floor(temp1[23] * 100) / 100f,
        )

        arrayListOf(
            floor(temp1[2] * 100) / 100f,
            floor((temp1[8]) * 100) / 100f,
            floor((temp1[14]) * 100) / 100f,
            floor((temp1[1]  * coefficient * 0.9f) * 100) / 100f,
            floor((temp1[7]  * coefficient * 0.9f) * 100) / 100f,
            floor((temp1[13]  * coefficient * 0.9f) * 100) / 100f,
        )

        // The slave table uses block 2, 3 or 4 for type 0, 1 or 2, which match the positions of
        // the slave list in the selection dialog.
        when (type) {
            0 -> {
                temp1 =
                    updateFromBytes(currentBytes2.copyOfRange(0, currentBytes2.size - 4))
                temp2 = currentBytes2.copyOfRange(currentBytes2.size- 4,currentBytes2.size)
            }

            1 -> {
                temp1 =
                    updateFromBytes(currentBytes3.copyOfRange(0, currentBytes3.size - 4))
                temp2 = currentBytes3.copyOfRange(currentBytes3.size- 4,currentBytes3.size)
            }

            2 -> {
                temp1 =
                    updateFromBytes(currentBytes4.copyOfRange(0, currentBytes4.size - 4))
                temp2 = currentBytes4.copyOfRange(currentBytes4.size- 4,currentBytes4.size)
            }

            else -> {
                temp1 = listOf()
                temp2 = byteArrayOf()
            }
        }
        // The slave table is filled with the same index layout as the main table.
        binding.slaveUr1.text = toDisplayString(temp1[2], 4)
        binding.slaveUr2.text = toDisplayString(temp1[8], 4)
        binding.slaveUr3.text = toDisplayString(temp1[14], 4)
        binding.slaveIr1.text = toDisplayString(temp1[1], 4)
        binding.slaveIr2.text = toDisplayString(temp1[7], 4)
        binding.slaveIr3.text = toDisplayString(temp1[13], 4)
        binding.slaveU1.text = toDisplayString(temp1[18], 1)
        binding.slaveU2.text = toDisplayString(temp1[19], 1)
        binding.slaveU3.text = toDisplayString(temp1[20], 1)
        binding.slaveI1.text = toDisplayString(temp1[21], 1)
        binding.slaveI2.text = toDisplayString(temp1[22], 1)
        binding.slaveI3.text = toDisplayString(temp1[23], 1)
        binding.slaveF1.text = toDisplayString(temp1[0], 4)
        binding.slaveF2.text = toDisplayString(temp1[6], 4)
        binding.slaveF3.text = toDisplayString(temp1[12], 4)
        // The same phase-1-plus-phase-3 sums and capped ratio as for the main table, applied to
        // the slave block.
        if (args.typeValue == 0) {
            val slaveP = temp1[3] + temp1[15]
            val slaveQ = temp1[4] + temp1[16]
            val slaveS =
                sqrt(slaveP.pow(2) + slaveQ.pow(2))
            binding.slavePf1.text = toDisplayString(if (slaveS == 0f) 0f else (slaveP / slaveS).let { if (it > 1) 1f else it }
                , 4)
            binding.slaveP1.text = toDisplayString(slaveP, 4)
            binding.slaveQ1.text = toDisplayString(slaveQ, 4)
            binding.slaveS1.text = toDisplayString(slaveS, 4)
        } else if (args.typeValue == 1) {
            // The same status-byte mapping to load characters as for the main table, read from the
            // slave block's last four bytes.
            val lc = arrayListOf("", "", "", "")
            for (i in 0 until 3) {
                lc[i] = when (temp2[i].toInt()) {
                    0 -> getString(R.string.inductive)
                    1 -> getString(R.string.capacitive)
                    2 -> getString(R.string.resistive)
                    else -> "-"
                }
            }
            lc[3] = when (temp2[3].toInt()) {
                0 -> getString(R.string.threeP_fourL)
                1 -> getString(R.string.threeP_threeL_twoT)
                2 -> getString(R.string.threeP_threeL_threeT)
                else -> getString(R.string.unknow)
            }
            binding.slavePf1.text = toDisplayString(temp1[5], 4)
            binding.slavePf2.text = toDisplayString(temp1[11], 4)
            binding.slavePf3.text = toDisplayString(temp1[17], 4)
            binding.slaveP1.text = toDisplayString(temp1[3], 4)
            binding.slaveP2.text = toDisplayString(temp1[9], 4)
            binding.slaveP3.text = toDisplayString(temp1[15], 4)
            binding.slaveQ1.text = toDisplayString(temp1[4], 4)
            binding.slaveQ2.text = toDisplayString(temp1[10], 4)
            binding.slaveQ3.text = toDisplayString(temp1[16], 4)
            binding.slaveLc1.text = lc[0]
            binding.slaveLc2.text = lc[1]
            binding.slaveLc3.text = lc[2]
        }
        val coefficient1 = getCoefficient(
            temp1[2],
            temp1[8],
            temp1[14],
            temp1[1],
            temp1[7],
            temp1[13]
        )
        arrayListOf(
            floor(temp1[18] * 100) / 100f,
            floor(temp1[19] * 100) / 100f,
            floor(temp1[20] * 100) / 100f,
            floor(temp1[21] * 100) / 100f,
            floor(temp1[22] * 100) / 100f,
            floor(temp1[23] * 100) / 100f,
        )

        arrayListOf(
            floor(temp1[2] * 100) / 100f,
            floor((temp1[8]) * 100) / 100f,
            floor((temp1[14]) * 100) / 100f,
            floor((temp1[1]  * coefficient1 * 0.9f) * 100) / 100f,
            floor((temp1[7]  * coefficient1 * 0.9f) * 100) / 100f,
            floor((temp1[13]  * coefficient1 * 0.9f) * 100) / 100f,
        )

    }

    /**
     * Writes 0x45, 0x00 and then the given function byte. The same call sends the data request
     * and, with 0xAE, the command issued when the view is destroyed.
     */
    private fun doTest(type: Byte) {
        val data = byteArrayOf(0x45, 0x00, type)
        bleManager.writeByteToDevice(data)
    }

    /**
     * Returns the largest of the three Ur values divided by the largest of the three Ir values, so
     * Ur values up to 220 with Ir values up to 5 give 44. It returns 1 when the largest Ir is 0 or
     * negative, or when that ratio is not positive.
     */
    private fun getCoefficient(
        ur1: Float,
        ur2: Float,
        ur3: Float,
        ir1: Float,
        ir2: Float,
        ir3: Float,
    ): Float {
        val maxUr = maxOf(ur1, ur2, ur3)
        val maxIr = maxOf(ir1, ir2, ir3)
        return if (maxIr > 0f) {
            val value = maxUr / maxIr
            return if (value > 0f) value else 1f
        } else 1f
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The 0xAE command is written before the binding is cleared and the listener removed. The
        // buffer is reset so a half-received frame cannot join the next view's data, while the
        // cached blocks are kept for redrawing.
        doTest(0xAE.toByte())
        _binding = null
        bleManager.unregisterLister(bleManagerListener)
        buffer.reset()
    }
}
