/*
 * Runs the screen for one connected meter: commands go out as short bracketed ASCII strings
 * through the shared BtManager, and incoming bytes are passed through CallbackPacketJBuffer and
 * then to handleCompleteData, which parses each packet into calls on Main9000ViewModel. The view
 * model's LiveData then drives the reading text, the line chart and the history list. Two flags
 * shape that flow: isCloseData mutes the buttons and observers, and isOverTime keeps the
 * once-a-second "[BTEST]" polling loop running. onStart starts the poll and onStop ends it, while
 * the BLE listener is registered in initListener and removed in onDestroyView. The back action
 * reports the connection state to the previous screen, and the chart area can be saved as a JPEG.
 */
package com.example.bluetoothTool.fragment.d9000

import android.Manifest
import android.bluetooth.BluetoothDevice
import android.content.ContentValues
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.bluetoothTool.R
import com.example.bluetoothTool.adapter.RecycleAdapter9000
import com.example.bluetoothTool.bluetooth.BtManager
import com.example.bluetoothTool.bluetooth.BtManager.BleManagerListener
import com.example.bluetoothTool.bluetooth.CustomBluetoothDevice
import com.example.bluetoothTool.databinding.FragmentMain9000Binding
import com.example.bluetoothTool.entity.DeviceEntity
import com.example.bluetoothTool.entity.ETCR9000AEntity
import com.example.bluetoothTool.entity.MODE
import com.example.bluetoothTool.util.CallbackPacketJBuffer
import com.example.bluetoothTool.util.LanguageUtils
import com.example.bluetoothTool.util.showCustomToast
import com.example.bluetoothTool.viewMode.Main9000ViewModel
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.fragment.app.Fragment

/**
 * Relies on BtManager.instance being usable from onCreate, because the listener and the connected
 * device are read before any view exists.
 */
class Main9000Fragment : Fragment() {
    companion object {
        private const val TAG = "Main9000Fragment"
    }

    private var _binding: FragmentMain9000Binding? = null

    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws,
     * because of the non-null assertion.
     */
    private val binding get() = _binding!!

    private lateinit var backCallback: OnBackPressedCallback
    private lateinit var toolbar: MaterialToolbar
    private var conDevice: BluetoothDevice? = null
    private val args: Main9000FragmentArgs by navArgs()
    private lateinit var bleManagerListener: BleManagerListener
    private lateinit var bleManager: BtManager
    private lateinit var mDeviceEntity: DeviceEntity
    private lateinit var mAdapter9000: RecycleAdapter9000
    private lateinit var mTestMode: MODE
    private val mhandler = Handler(android.os.Looper.getMainLooper())
    /**
     * When true, the guarded buttons only show a toast, and both LiveData observers drop every
     * update until the flag is toggled back.
     */
    private var isCloseData: Boolean = false
    /**
     * Acts as the run condition of the polling loop and also gates chart redraws. It is cleared
     * while the history list is shown so that the live chart and the "[BTEST]" poll stay idle.
     */
    private var isOverTime: Boolean = true
    private val mViewModel: Main9000ViewModel by viewModels()

    private var sendJob: Job? = null // 用于管理协程任务的 Job

    /**
     * Prints at most two fraction digits and no trailing zeros; for example 3.0 becomes "3", 2.456
     * becomes "2.46" and 0 becomes "0".
     */
    private val decimalFormat = DecimalFormat("###.##")

    private var overtimeHRunnable: Runnable? = null
    private var overtimeRunnable: Runnable? = null
    /**
     * The resend observer acts only while this is true, so resend requests arriving during live
     * mode are ignored.
     */
    private var shouldResend = false  //true：发送历史记录，false：发送btest指令


    /**
     * The manager must be set up here rather than in a view callback, because conDevice is read
     * from it immediately.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initManager()
        conDevice = bleManager.connectedDevice

    }

    /**
     * Builds the listener without registering it. Only the connect, disconnect and data callbacks
     * do any work; the others are deliberately empty.
     */
    private fun initManager() {
        bleManagerListener = object : BleManagerListener {
            override fun onDeviceFound(deviceInfo: CustomBluetoothDevice) {

            }

            override fun onDeviceConnected() {
                Log.i("ScanFragment", "onDeviceConnected: 连接成功")
                Toast.makeText(
                    this@Main9000Fragment.context, getString(R.string.connect_success),
                    Toast.LENGTH_SHORT
                )
                    .show()
            }

            override fun onDeviceDisconnected() {
                Toast.makeText(
                    this@Main9000Fragment.context, getString(R.string.connect_break),
                    Toast.LENGTH_SHORT
                ).show()
            }

            override fun onScanStarted() {
            }

            override fun onScanStopped() {
            }

            override fun onDeviceChange(device: BluetoothDevice, rssi: Int) {
            }

            // Data can arrive split across several callbacks. The buffer collects the bytes and
            // invokes the lambda once for each complete packet it assembles.
            override fun onDataReceived(data: ByteArray) {
                // Logs the raw bytes as space-separated hex; for example the bytes 0x5B 0x48 are
                // logged as "5B 48".
                Log.i(
                    "Main9000Fragment",
                    "onDataReceived: ${data.joinToString(" ") { "%02X".format(it) }}"
                )
                CallbackPacketJBuffer.addDataAndProcess(data) { completeData ->
                    // 处理完整的数据包
                    handleCompleteData(completeData)
                }
            }

            override fun onDataWritten(data: ByteArray) {
            }

            override fun onBleError(error: String) {

            }

            override fun onDescriptorWrite() {

            }
        }
        bleManager = BtManager.instance

    }

    /**
     * Only frames that start with '[' and end with ']' are parsed; anything else is dropped
     * without a log. The brackets are stripped, the body is split on commas, and field 0 selects
     * the handler. A missing or non-numeric field throws, which the catch logs, so nothing in the
     * view model changes for that packet.
     */
    private fun handleCompleteData(data: ByteArray) {
        val packet = String(data, charset = Charsets.UTF_8)
        if (packet.startsWith('[') && packet.endsWith(']')) {

            try {
                Log.d("Main9000Fragment", "蓝牙传输数据：$packet")
                val packet2 = packet.substring(1, packet.length - 1)

            // Trailing empty fields are removed, so "H,1,2,3,45," gives five fields. Empty fields
            // in the middle are kept and then fail toInt.
            val packetArs = packet2.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                when (packetArs[0]) {
                    "H" -> {
                        // The fifth field packs two digits: "[H,7,2,1,123]" results in
                        // HistoryDealData(7, 2, 1, 12, 3).
                        mViewModel.HistoryDealData(
                            packetArs[1].toInt(),
                            packetArs[2].toInt(),
                            packetArs[3].toInt(),
                            packetArs[4].toInt() / 10,
                            packetArs[4].toInt() % 10
                        )
                    }

                    "D" -> {
                        // Any extra fields are ignored. A fixed BLACK entity with ele -1 is
                        // posted, and the liveData observer then resets the list, shows the live
                        // panel, restarts polling and leaves the indicator icon unchanged.
                        mViewModel.setLiveData(
                            ETCR9000AEntity(
                                0,
                                0,
                                decimalFormat.format(0L),
                                MODE.BLACK,
                                -1
                            )
                        )
                    }

                    "B" -> {
                        // The fourth field packs two digits: "[B,1,2,35,4]" results in
                        // TestDealData(1, 2, 3, 5, 4).
                        mViewModel.TestDealData(
                            packetArs[1].toInt(),
                            packetArs[2].toInt(),
                            packetArs[3].toInt() / 10,
                            packetArs[3].toInt() % 10,
                            packetArs[4].toInt()
                        )
                    }
                }
            } catch (e: Exception) {
                Log.e("Main9000Fragment", "handleCompleteData: 接收数据出错------------" + e)

            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        // Uses attachToParent false, because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentMain9000Binding.inflate(inflater, container, false)
        return binding.root

    }

    /**
     * initView must run first, because the observers registered in initListener use mAdapter9000
     * and mDeviceEntity. LiveData delivers nothing before the view lifecycle reaches STARTED, so
     * initChart's empty data is in place before any observer fires.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
        initChart()
    }

    fun initView() {
        mDeviceEntity = args.device

        // Applies the smaller text sizes only when the saved locale's language is "en".
        if ("en" == LanguageUtils.getSavedLocale(requireContext()).language) {
            binding.etcr9000aClearDataBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
            binding.etcr9000aDownPhotoBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
            binding.etcr9000aChartTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            binding.etcr9000aCloseData.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
            binding.etcr9000aModeSS.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
            binding.etcr9000aModeFZ.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
            binding.etcr9000aLookData.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
            binding.etcr9000aClearAllDataBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
        }


        mTestMode = MODE.BLACK
        mAdapter9000 = RecycleAdapter9000(context)

        // Devices of type "07" start with the FZ mode button and the history button hidden.
        if ("07" == mDeviceEntity.type) {
            binding.etcr9000aModeFZ.visibility = View.GONE
            binding.etcr9000aLookData.visibility = View.GONE
        }
        binding.apply {
            etcr9000aRecycler.layoutManager = LinearLayoutManager(requireContext())
            etcr9000aRecycler.adapter = mAdapter9000
        }

    }

    /**
     * Wires the BLE listener, the back handling, every button and the three view-model observers.
     * It is called once per view, and onDestroyView undoes the listener registration.
     */
    fun initListener() {
        bleManager.registerLister(bleManagerListener)
        backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleCustomBack()
            }
        }
        // Passing the view as owner removes the callback automatically when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)

        // The toolbar belongs to the activity layout. Its navigation icon is routed into the same
        // dialog logic as the system back action.
        toolbar = requireActivity().findViewById(R.id.toolbar)
        toolbar.setNavigationOnClickListener {
            backCallback.handleOnBackPressed()
        }
        binding.etcr9000aClearAllDataBtn.setOnClickListener {
            if (isCloseData) {
                showCustomToast(
                    getString(R.string.etcr9000a_closing_data)
                )
                return@setOnClickListener
            }
            // Only sends the delete command; the list on screen is cleared later, when the device
            // answers with a "D" packet.
            SendFunc("[DEL99]")
        }

        // Enters history view. The code switches panels, clears isOverTime before cancelling so
        // the loop cannot continue, empties the list and requests history. Setting shouldResend
        // lets an incomplete transfer trigger a repeat request.
        binding.etcr9000aLookData.setOnClickListener {
            if (isCloseData) {
                showCustomToast(
                    getString(R.string.etcr9000a_closing_data)
                )
                return@setOnClickListener
            }
            subVisibility(false)
            isOverTime = false
            stopSending()
            mAdapter9000.clearData()

            SendFunc("[HDATA]")
            shouldResend = true

        }
        // isOverTime must be true before startSending, because the loop checks it before the first
        // write.
        binding.etcr9000aExitLookData.setOnClickListener {
            subVisibility(true)
            isOverTime = true
            SendFunc("[BTE02]")
            shouldResend = false

            startSending()

        }

        // Notifies the view model first and then flips the button label, so the label always
        // offers the opposite action.
        binding.etcr9000aCloseData.setOnClickListener {
            isCloseData = !isCloseData
            mViewModel.setClose(isCloseData)
            if (isCloseData) {
                binding.etcr9000aCloseData.setText(R.string.etcr9000a_open_data)
                showCustomToast(
                    getString(R.string.etcr9000a_closing_data)
                )
            } else {
                binding.etcr9000aCloseData.setText(R.string.etcr9000a_close_data)
                showCustomToast(
                    getString(R.string.etcr9000a_opening_data)
                )
            }
        }

        binding.etcr9000aModeSS.setOnClickListener {
            if (isCloseData) {
                showCustomToast(
                    getString(R.string.etcr9000a_closing_data)
                )
                return@setOnClickListener
            }
            // After sending the mode command, clears the chart data and disables this button while
            // enabling FZ. The FZ handler below does the mirror image.
            SendFunc("[BTE00]")
            mViewModel.clearListData()
            setModeChange(false, true)
        }

        binding.etcr9000aModeFZ.setOnClickListener {
            if (isCloseData) {
                showCustomToast(
                    getString(R.string.etcr9000a_closing_data)
                )
                return@setOnClickListener
            }
            SendFunc("[BTE01]")

            mViewModel.clearListData()
            setModeChange(true, false)
        }

        binding.etcr9000aClearDataBtn.setOnClickListener {
            if (isCloseData) {
                showCustomToast(
                    getString(R.string.etcr9000a_closing_data)
                )
                return@setOnClickListener
            }
            mViewModel.clearListData()
        }

        binding.etcr9000aDownPhotoBtn.setOnClickListener {
            if (isCloseData) {
                showCustomToast(
                    getString(R.string.etcr9000a_closing_data)
                )
                return@setOnClickListener
            }
            // Captures the whole root view from the drawing cache, not only the chart, so every
            // visible control ends up in the image.
            binding.etcr9000aChart.rootView
                .isDrawingCacheEnabled = true
            // The pattern yyyyMMddHHmmss gives a 14-digit local timestamp, followed by ".jpg".
            val dataFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())
            val filename = dataFormat.format(Date()) + ".jpg"
            val bitmap: Bitmap = binding.etcr9000aChart.rootView.drawingCache
            saveImage(bitmap, filename)
        }

        // While muted, even mode changes are discarded, so mTestMode keeps its last value.
        mViewModel.liveData.observe(viewLifecycleOwner) { cr9000aEntity ->
            if (isCloseData) {
            } else {
                mTestMode = cr9000aEntity.mode
                // An ele of 1 shows the icon and -1 leaves it as it is; any other value hides it.
                if (cr9000aEntity.ele == 1) {
                    binding.etcr9000aEleImage.visibility = View.VISIBLE
                } else if (cr9000aEntity.ele != -1) {
                    binding.etcr9000aEleImage.visibility = View.GONE
                }
                // REAL and MAX show the value with "A" for unit 1 or "mA" for unit 2 and leave the
                // text unchanged for any other unit. Each of these two modes disables its own mode
                // button, and HOLD enables both.
                when (mTestMode) {
                    MODE.BLACK -> {
                        mAdapter9000.clearData()
                        mAdapter9000.addData(cr9000aEntity)

                        subVisibility(true)
                        isOverTime = true
                        startSending()
                        showCustomToast(
                            getString(R.string.ETCR9000_clearData_suc)
                        )
                    }

                    MODE.REAL -> {
                        if (cr9000aEntity.unit == 1) {
                            binding.etcr9000aShowDataTv.text =
                                String.format(getString(R.string.ETCR9000_data_A), cr9000aEntity.data)
                        } else if (cr9000aEntity.unit == 2) {
                            binding.etcr9000aShowDataTv.text =
                                String.format(
                                    getString(R.string.ETCR9000_data_mA),
                                    cr9000aEntity.data
                                )
                        }
                        setModeChange(false, true)
                    }

                    MODE.MAX -> {

                        if (cr9000aEntity.unit == 1) {
                            binding.etcr9000aShowDataTv.text =
                                String.format(getString(R.string.ETCR9000_data_A), cr9000aEntity.data)
                        } else if (cr9000aEntity.unit == 2) {
                            binding.etcr9000aShowDataTv.text =
                                String.format(
                                    getString(R.string.ETCR9000_data_mA),
                                    cr9000aEntity.data
                                )
                        }
                        setModeChange(true, false)
                    }

                    MODE.HOLD -> {
                        binding.etcr9000aShowDataTv.text = getText(R.string.etcr9000a_mode_2)
                        setModeChange(true, true)
                    }

                    // The first READ entity that arrives while polling clicks the history button.
                    // That click synchronously clears the adapter and stops polling before addData
                    // runs, so this first entity is kept. Later READ entities only append.
                    MODE.READ -> {
                        if (isOverTime) {
                            binding.etcr9000aLookData.performClick()//读取数据
                        }

                        mAdapter9000.addData(cr9000aEntity)

                    }
                    else->{}

                }

            }
        }
        // Rebuilds the dataset from the whole list on every change. The chart is skipped while the
        // history view is active, when it is hidden anyway.
        mViewModel.liveDataList.observe(viewLifecycleOwner) { cr9000aList ->
            if (!isCloseData) {
                if (isOverTime) {
                    val set1 =
                        LineDataSet(cr9000aList, getString(R.string.ETCR9000_data))
                    val lineData = LineData(set1)
                    lineData.setDrawValues(false)
                    binding.etcr9000aChart.data = lineData
                    binding.etcr9000aChart.invalidate()
                }

            }
        }
        // Acknowledges with a number padded to two digits: 7 sends "[HDA07]" and 12 sends
        // "[HDA12]". A value of 100 or more is sent unpadded with three digits, and null sends
        // nothing.
        mViewModel.isRecvok.observe(viewLifecycleOwner) { recv ->
            recv?.let {
                SendFunc("[HDA" + (if (recv < 10) "0" else "") + "$recv]")
            }

        }
        // The lambda parameter hides the field, so this.shouldResend is the history-view flag and
        // shouldResend is the emitted value.
        mViewModel.resendCommandLiveData.observe(viewLifecycleOwner) { shouldResend ->
            if (this.shouldResend && shouldResend == true) {
                Log.d("BLE","数据不完整，重新发送指令")
                isOverTime = false//关闭btest循环指令
                mAdapter9000.clearData()
                SendFunc("[HDATA]")//重新发送数据请求

            }
        }

    }

    /**
     * Configures axes and legend, then sets an empty dataset so that later updates replace the
     * data instead of starting from null.
     */
    fun initChart() {
        binding.etcr9000aChart.setNoDataText(getString(R.string.ETCR9000_chart_not_data))
        binding.etcr9000aChart.setNoDataTextColor(Color.BLACK)
        val xAxis = binding.etcr9000aChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.granularity = 1f
        xAxis.isGranularityEnabled = true
        xAxis.setDrawGridLines(false)
        xAxis.setDrawLabels(true)
        xAxis.isEnabled = true
        // Granularity 1 keeps labels on whole steps; a value of 3 is labelled "3" followed by the
        // times string.
        xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return "${decimalFormat.format(value)}${getString(R.string.times)}"
            }
        }

        val yAxisRight = binding.etcr9000aChart.axisRight
        yAxisRight.isEnabled = false
        val yAxisLeft = binding.etcr9000aChart.axisLeft
        yAxisLeft.setDrawGridLines(false)
        yAxisLeft.setDrawZeroLine(false)
        yAxisLeft.setDrawLabels(true)

        val mLegend = binding.etcr9000aChart.legend
        mLegend.textSize = 10f
        mLegend.form = Legend.LegendForm.DEFAULT
        mLegend.formSize = 10f
        mLegend.formLineWidth = 10f

        binding.etcr9000aChart.description = null
        val set1 = LineDataSet(ArrayList(), getString(R.string.ETCR9000_data))
        val lineData = LineData(set1)
        lineData.setDrawValues(false)
        binding.etcr9000aChart.data = lineData
        binding.etcr9000aChart.invalidate()

    }

    /**
     * Cancels any earlier loop first, so at most one poll job writes at a time. The job runs in
     * lifecycleScope, does each write on the IO dispatcher and then waits a second. The loop ends
     * when the job is cancelled or when isOverTime is false at the next check, and an exception
     * also stops it by clearing isOverTime.
     */
    private fun startSending() {
        sendJob?.cancel()
        sendJob = lifecycleScope.launch {
            try {
                while (isActive && isOverTime) {
                    withContext(Dispatchers.IO) {

                        // 向蓝牙写入数据
                        SendFunc("[BTEST]")

                    }
                    delay(1000) // 设置发送间隔，单位：毫秒
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                e.printStackTrace()
                isOverTime = false
            }
        }
    }

    private fun stopSending() {
        sendJob?.cancel()
        sendJob = null
    }

    /**
     * Polling resumes each time the fragment becomes visible, even if it had been stopped by the
     * history view before.
     */
    override fun onStart() {
        super.onStart()
        isOverTime = true
        startSending()
    }

    /**
     * Stops all writes while the fragment is not visible; onStart turns polling back on.
     */
    override fun onStop() {
        super.onStop()
        isOverTime = false
        stopSending()

    }

    /**
     * When disconnected, it returns at once with connect=false. When connected, it first asks for
     * confirmation; the confirm action is on the negative button. It then sets connect=true,
     * navigates up and disconnects, while the neutral button simply closes the dialog.
     */
    private fun handleCustomBack() {
        if (!bleManager.isConnected) {
            val result = bundleOf(
                "source_fragment" to "Device9000",
                "connect" to false
            )
            requireActivity().supportFragmentManager.setFragmentResult(
                "fragment_return_key",
                result
            )
            findNavController().navigateUp()
            return
        }
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.notice_leave))
            .setMessage(getString(R.string.confirm_disconnect))
            .setNegativeButton(getString(R.string.confirm)) { _, _ ->
                val result = bundleOf(
                    "source_fragment" to "Device9000",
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


    /**
     * Kotlin's toByteArray uses UTF-8, so these ASCII commands take one byte per character;
     * "[BTEST]" is 7 bytes.
     */
    fun SendFunc(s: String) {
        val byteArray = s.toByteArray()
        bleManager.writeByteToDevice(byteArray)
    }

    /**
     * true shows the live panel (reading, chart and mode buttons); false shows the history panel
     * (list, clear-all and exit). The two sets are swapped as a whole.
     */
    fun subVisibility(v: Boolean) {
        if (v) {
            binding.etcr9000aRecyclerLl.visibility = View.GONE
            binding.etcr9000aClearAllDataBtn.visibility = View.GONE
            binding.etcr9000aExitLookData.visibility = View.GONE
            binding.etcr9000aFirstLl.visibility = View.VISIBLE
            binding.etcr9000aChart.visibility = View.VISIBLE
            binding.etcr9000aClearDataBtn.visibility = View.VISIBLE
            binding.etcr9000aModeSS.visibility = View.VISIBLE
            binding.etcr9000aModeFZ.visibility = View.VISIBLE
            binding.etcr9000aDownPhotoBtn.visibility = View.VISIBLE
            binding.etcr9000aLookData.visibility = View.VISIBLE

        } else {
            binding.etcr9000aFirstLl.visibility = View.GONE
            binding.etcr9000aChart.visibility = View.GONE
            binding.etcr9000aClearDataBtn.visibility = View.GONE
            binding.etcr9000aModeSS.visibility = View.GONE
            binding.etcr9000aModeFZ.visibility = View.GONE
            binding.etcr9000aDownPhotoBtn.visibility = View.GONE
            binding.etcr9000aLookData.visibility = View.GONE
            binding.etcr9000aRecyclerLl.visibility = View.VISIBLE
            binding.etcr9000aClearAllDataBtn.visibility = View.VISIBLE
            binding.etcr9000aExitLookData.visibility = View.VISIBLE
        }
    }

    /**
     * The arguments set the enabled state directly, so the active mode's button is passed false.
     */
    private fun setModeChange(ss: Boolean, fz: Boolean) {
        binding.etcr9000aModeSS.isEnabled = ss
        binding.etcr9000aModeFZ.isEnabled = fz
    }

    /**
     * Must be registered as a property initializer, because registerForActivityResult has to be
     * called before the fragment is started. Any denial shows a toast, and the rationale dialog is
     * added when the system asks for one.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            val allGranted = permissions.values.all { it }
            if (!allGranted) {
                showPermissionDeniedMessage()
                val shouldShowRationale: Boolean = permissions.keys.any {
                    shouldShowRequestPermissionRationale(it)
                }
                if (shouldShowRationale) {
                    showPermissionRationaleDialog()
                }
            }
        }

    private fun hasWritePermission(): Boolean {
        // From Q on, inserting into MediaStore needs no storage permission, so this check always
        // passes there.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            true
        } else {
            val writeExternalStoragePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE
            ContextCompat.checkSelfPermission(
                requireContext(),
                writeExternalStoragePermission
            ) == PackageManager.PERMISSION_GRANTED
        }
    }


    // 在合适的时机调用saveImage(bitmap, "example.jpg"), 比如在用户点击按钮时进行保存
    fun saveImage(bitmap: Bitmap, fileName: String) {
        // Runs off the main thread. Below Q without permission it only starts the request and
        // reports failure for this attempt, so the user must save again after granting.
        lifecycleScope.launch(Dispatchers.IO) {
            val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                saveImageUsingMediaStore(bitmap, fileName)
            } else {
                if (hasWritePermission()) {
                    saveImageLegacy(bitmap, fileName)
                } else {
                    requestStoragePermission()
                    null
                }
            }

            // Toasts must be shown on the main thread. The success text includes the returned Uri.
            withContext(Dispatchers.Main) {
                if (result != null) {
                    Toast.makeText(
                        requireContext(),
                        "图片保存成功: $fileName" + "保存路径: $result",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    Toast.makeText(requireContext(), "图片保存失败", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }


    private fun showPermissionRationaleDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle("需要存储权限")
            .setMessage("保存图片需要存储权限，请允许权限以继续")
            .setPositiveButton("确定") { _, _ ->
                requestStoragePermission()
            }
            .setNegativeButton("取消", null)
            .show()
    }

    private fun showPermissionDeniedMessage() {
        Toast.makeText(requireContext(), "权限被拒绝，无法保存图片", Toast.LENGTH_LONG).show()
    }

    private fun requestStoragePermission() {
        // From TIRAMISU on, the request asks only for READ_MEDIA_IMAGES; before that it asks for
        // both read and write storage permissions.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
        permissionLauncher.launch(permissions)
    }

    /**
     * Creates a Pictures entry with a name and JPEG type and then writes the bitmap at quality
     * 100. It returns null only when the insert fails, and the Uri is still returned if no output
     * stream opens.
     */
    private fun saveImageUsingMediaStore(bitmap: Bitmap, fileName: String): Uri? {
        val contentValues = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        }

        val resolver = requireContext().contentResolver
        val imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)

        imageUri?.let {
            resolver.openOutputStream(it)?.use { outputStream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            }
        }
        return imageUri
    }

    /**
     * Writes directly into the public Pictures folder and returns a file Uri, or null when an
     * IOException occurs.
     */
    private fun saveImageLegacy(bitmap: Bitmap, fileName: String): Uri? {
        var imageUri: Uri? = null
        val directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        val imageFile = File(directory, fileName)

        try {
            FileOutputStream(imageFile).use { outputStream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            }
            imageUri = Uri.fromFile(imageFile)
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return imageUri
    }


    /**
     * Clearing the binding releases the view hierarchy. The listener is unregistered here so that
     * later BLE callbacks no longer reach this fragment once its views are gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        bleManager.unregisterLister(bleManagerListener)
    }
}
