/*
 * Runs a Bluetooth test screen whose device is driven by short bracketed ASCII commands. Bytes
 * from the shared BtManager reach a listener, pass through CallbackPacketJBuffer into
 * Main1400ViewModel, and come back as LiveData (error codes, live results, history records), which
 * the observers write into the view binding. Pressing send writes a test command, then starts a
 * one-second Runnable on the main-thread Handler that advances a progress bar until currentTimeOut
 * ticks pass, and then ends the test as timed out. mViewModel.isTest is shared between the send
 * handlers, the Runnable and RecordOver. bleManager must be set in onCreate before the view code
 * uses it, and onDestroyView clears the binding, pending ticks and the listener together.
 */
package com.example.bluetoothTool.fragment.d1400

import android.bluetooth.BluetoothDevice
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.example.bluetoothTool.R
import com.example.bluetoothTool.bluetooth.BtManager
import com.example.bluetoothTool.bluetooth.CustomBluetoothDevice
import com.example.bluetoothTool.databinding.FragmentMain1400Binding
import com.example.bluetoothTool.entity.DeviceEntity
import com.example.bluetoothTool.util.CallbackPacketJBuffer
import com.example.bluetoothTool.util.LanguageUtils
import com.example.bluetoothTool.util.showCustomSnackbar
import com.example.bluetoothTool.viewMode.Main1400ViewModel
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlin.math.roundToInt

/**
 * Fragment for one device entity passed through navigation arguments. It assumes BtManager already
 * holds a connection, or can reconnect to the device it last connected.
 */
class Main1400Fragment : Fragment() {

    /**
     * Manager
     */
    private lateinit var bleManager: BtManager
    /**
     * Built in initManager, registered in initListener and unregistered in onDestroyView. Its
     * callbacks touch binding, so they only run while a view exists.
     */
    private lateinit var bleManagerListener: BtManager.BleManagerListener

    /**
     * args.device becomes mDeviceEntity, whose version string ("01", "02" or other) picks the
     * timeout, the table headings, the result wording and the send-button rules.
     */
    private val args: Main1400FragmentArgs by navArgs()
    /**
     * currTestTime and lastTestTime are wall-clock milliseconds used only by the three-minute gate
     * on version "02" first tests. lastTestTime starts at 0, so the first press always passes the
     * gate.
     */
    var currTestTime: Long = 0
    var lastTestTime: Long = 0
    var isCallbacksRegistered = false
    private lateinit var toolbar: MaterialToolbar
    /**
     * Bound to the main looper so the progress Runnable runs on the UI thread and may touch
     * binding. onDestroyView removes everything posted here.
     */
    private val mhandler = Handler(Looper.getMainLooper())
    /**
     * Scoped to this fragment, so the view model and its LiveData survive view recreation but not
     * the fragment itself.
     */
    private val mViewModel: Main1400ViewModel by viewModels()
    private lateinit var backCallback: OnBackPressedCallback
    /**
     * Counts the one-second ticks of the current test. Every start path resets it to 0 before
     * posting mProgRunnable.
     */
    private var mProgNum: Int = 0
    /**
     * Highest record id known to the screen. It is set from each live result's id and reset to 1
     * when mErr reports 0x0001. It bounds the jump-to field and decides whether the history down
     * button stays enabled.
     */
    private var MaxTableID = 0
    /**
     * Fixed false here, so the debug button stays hidden and its click listener is never set.
     */
    private var isDebug = false
    private var _binding: FragmentMain1400Binding? = null
    private var bluetoothTips: TextView? = null
    private var reconnectAttempts = 0

    /**
     * Captured once in onCreate from BtManager. conButton reconnects to this device, and when it
     * is null a press only disables the button.
     */
    private var conDevice: BluetoothDevice? = null


    /**
     * requireNotNull throws IllegalArgumentException when _binding is null, so binding may be used
     * only between onCreateView and onDestroyView.
     */
    private val binding: FragmentMain1400Binding
        get() = requireNotNull(_binding)

    // 连接超时Runnable
    private var mConnectionTimeoutRunnable: Runnable? = null

    private lateinit var mDeviceEntity: DeviceEntity
    private lateinit var mProgRunnable: Runnable
    /**
     * Tick limit for mProgRunnable. Version "01" uses OVER_TIME_1400 (10) and every other version
     * uses OVER_TIME (35). With 10, runs at 0 s through 9 s raise mProgNum from 0 to 10, and the
     * run at 10 s calls RecordOver.
     */
    private var currentTimeOut = OVER_TIME
    /**
     * Used only for version "02". True means the next send press is a gated first test. False
     * means the button reads "test again" and the next press skips the gate.
     */
    private var isFristTest = true

    companion object {
        private const val TAG = "Main1400Fragment"
        private const val MAX_RECONNECT_ATTEMPTS = 3 // 最大重试次数

        private const val OVER_TIME: Int = 35
        private const val OVER_TIME_1400: Int = 10
        private const val OVER_TIME_TYPE: Int = 101
        private const val PRO_ADD: Int = 100
    }

    /**
     * initManager must come first because bleManager is lateinit and getConnectedDevice reads it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initManager()

        conDevice = bleManager.getConnectedDevice()


    }

    /**
     * Creates the listener and fetches the BtManager instance. Registration happens later in
     * initListener, once the binding exists.
     */
    private fun initManager() {
        bleManagerListener = object : BtManager.BleManagerListener {
            override fun onDeviceFound(deviceInfo: CustomBluetoothDevice) {}
            // Only hides the reconnect button. Test controls stay disabled until onDescriptorWrite
            // enables them.
            override fun onDeviceConnected() {
                Log.i("ScanFragment", "onDeviceConnected: 连接成功")
                Toast.makeText(context, getString(R.string.connect_success), Toast.LENGTH_SHORT).show()
                binding.conButton.visibility = View.GONE
            }

            override fun onDeviceDisconnected() {
                // A visible conButton means the user was trying to connect, so the message is
                // connect_fail. A hidden one means a working link dropped, so the message is
                // connect_break.
                if (binding.conButton.visibility == View.VISIBLE) {
                    Toast.makeText(context, getString(R.string.connect_fail), Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(context, getString(R.string.connect_break), Toast.LENGTH_SHORT).show()
                }
                // Any disconnect disables every device control and leaves only the reconnect
                // button usable.
                changeButtonStatus(false)
                binding.conButton.visibility = View.VISIBLE
                binding.conButton.isEnabled = true
            }

            override fun onBleError(error: String) {}
            override fun onDeviceChange(device: BluetoothDevice, rssi: Int) {}
            override fun onScanStarted() {}
            override fun onScanStopped() {}
            // Controls are enabled here rather than in onDeviceConnected, so commands are only
            // possible once the descriptor write has completed.
            override fun onDescriptorWrite() {
                changeButtonStatus(true)
                binding.conButton.isEnabled = true
            }

            override fun onDataReceived(data: ByteArray) {
                // Logs each chunk as space-separated two-digit hex, for example bytes 0x5B 0x48
                // become "5B 48".
                Log.i(TAG, "onDataReceived: ${data.joinToString(" ", transform = { "%02X".format(it) })}")
                // Each received chunk goes to the buffer, which calls the lambda with the packets
                // it yields. The view model parses each packet and posts to the LiveData observed
                // in initListener.
                CallbackPacketJBuffer.addDataAndProcess(data) { packet ->
                    mViewModel.deal(packet, requireContext())
                }
            }

            override fun onDataWritten(data: ByteArray) {}
        }
        // Shared BtManager instance, so this screen uses the same connection as the screen that
        // opened it.
        bleManager = BtManager.getInstance()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        _binding = FragmentMain1400Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        mDeviceEntity = args.device
        // Must run before initView and the listeners, which read mDeviceEntity.version.
        currentTimeOut = if ("01" == mDeviceEntity.version) OVER_TIME_1400 else OVER_TIME


        // When no link exists on entry, the screen opens with controls disabled and the reconnect
        // button shown and enabled.
        if (!bleManager.isConnected()) {
            changeButtonStatus(false)
            binding.conButton.visibility = View.VISIBLE
            binding.conButton.isEnabled = true

        }



        // initView must precede initListener because it creates mProgRunnable, which the send and
        // debug listeners post.
        initView()
        initListener()
    }

    private fun initView() {
        // Only the "en" locale shrinks these four labels. Every other language keeps the sizes
        // from the layout.
        when (LanguageUtils.getSavedLocale(requireContext()).language) {
            "en" -> {
                binding.etcr1400Send.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
                binding.etcr1400PageTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                binding.etcr14003000V.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
                binding.etcr14008000V.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
            }
        }


        if (isDebug) binding.etcr1400Debug.visibility = View.VISIBLE
        else binding.etcr1400Debug.visibility = View.GONE

        // Version "02" swaps both table column headings for its own left and right titles.
        if ("02" == mDeviceEntity.version) {
            binding.etcr1400TableTitle01.setText(getString(R.string.etcr1400B_title_left))
            binding.etcr1400TableTitle02.setText(getString(R.string.etcr1400B_title_right))
        }

        // One tick per second: bump the bar, then either reschedule itself or end the test as
        // timed out once mProgNum reaches currentTimeOut.
        mProgRunnable = object : Runnable {
            override fun run() {
                // Returning without reposting ends the chain, so clearing mViewModel.isTest stops
                // further ticks.
                if (!mViewModel.isTest) return
                RecordAdd()
                if (mProgNum < currentTimeOut) {
                    mProgNum++
                    mhandler.postDelayed(this, 1000) // Schedule for one second
                } else {
                    RecordOver()
                }
            }
        }
    }

    /**
     * Wires BLE callbacks, back handling, tab switching, test and history buttons, and the
     * LiveData observers. It runs once per view creation.
     */
    private fun initListener() {
        // 注册蓝牙回调
        bleManager.registerLister(bleManagerListener)

        // Enabled from the start, so every back press reaches handleCustomBack instead of popping
        // the back stack.
        backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() { // 仅拦截，不自动 pop
                handleCustomBack()
            }
        }
        // Passing the view as owner ties the callback to the view lifecycle, so the dispatcher
        // drops it when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        // The toolbar belongs to the activity. Its navigation icon is routed through the same back
        // handling as the system back button.
        toolbar = requireActivity().findViewById(R.id.toolbar)
        toolbar.apply {
            setNavigationOnClickListener { backCallback.handleOnBackPressed() }
        }

        // Test tab: shows the live panel, hides the record id and history row, and highlights this
        // tab with the primary colors.
        binding.etcr1400Test.setOnClickListener {
            binding.etcr1400TableId.visibility = View.GONE
            binding.etcr1400Ll2.visibility = View.VISIBLE
            binding.etcr1400HistoryLl0.visibility = View.GONE
            binding.etcr1400Prog.progress = 0
            binding.etcr1400Test.setBackgroundResource(R.color.md_theme_primary)
            binding.etcr1400Test.setTextColor(ContextCompat.getColor(requireContext(), R.color.md_theme_onPrimary))
            binding.etcr1400History.setBackgroundResource(R.color.md_theme_outlineVariant)
            binding.etcr1400History.setTextColor(ContextCompat.getColor(requireContext(), R.color.md_theme_onBackground))
        }

        // History tab: the mirror of the test tab. It shows the record id and history controls and
        // highlights history instead.
        binding.etcr1400History.setOnClickListener {
            binding.etcr1400TableId.visibility = View.VISIBLE
            binding.etcr1400Ll2.visibility = View.GONE
            binding.etcr1400HistoryLl0.visibility = View.VISIBLE
            binding.etcr1400Prog.progress = 0
            binding.etcr1400Test.setBackgroundResource(R.color.md_theme_outlineVariant)
            binding.etcr1400Test.setTextColor(ContextCompat.getColor(requireContext(), R.color.md_theme_onBackground))
            binding.etcr1400History.setBackgroundResource(R.color.md_theme_primary)
            binding.etcr1400History.setTextColor(ContextCompat.getColor(requireContext(), R.color.md_theme_onPrimary))
        }

        // Three paths share one start sequence (command, isTest, lock controls, reset ticks, post
        // Runnable, blank results). Version "02" alternates gated and ungated presses, and other
        // versions are never gated.
        binding.etcr1400Send.setOnClickListener {
            if ("02" == mDeviceEntity.version) {
                if (isFristTest) {
                    currTestTime = System.currentTimeMillis()
                    // The gate is 3 * 60 * 1000 = 180000 ms. If the last gated test started at t
                    // and the press comes at t + 120000, only the etcr1400B_tips snackbar appears
                    // and nothing is sent.
                    if (currTestTime - lastTestTime > 3 * 60 * 1000L) {
                        lastTestTime = System.currentTimeMillis()
                        // [BTES0] goes with the 3000 V mode label and [BTES1] with 8000 V. Each
                        // checked option sends its own command.
                        if (binding.etcr14003000V.isChecked) {
                            binding.etcr1400TestMode.setText(R.string.etcr1400_test_mode_3000v)
                            SendFunc("[BTES0]")
                        }
                        if (binding.etcr14008000V.isChecked) {
                            binding.etcr1400TestMode.setText(R.string.etcr1400_test_mode_8000v)
                            SendFunc("[BTES1]")
                        }

                        // After a gated first test the button reads test_again, and the next press
                        // takes the ungated branch below.
                        isFristTest = false
                        binding.etcr1400Send.setText(getString(R.string.test_again))
                        mViewModel.isTest = true
                        OpenOrCloseShow(false)
                        // Removing pending ticks before posting keeps only one tick chain running,
                        // even if a test was already in progress.
                        mhandler.removeCallbacks(mProgRunnable)
                        binding.etcr1400Prog.progress = 0
                        mProgNum = 0
                        mhandler.post(mProgRunnable)
                        // A single space blanks the result fields while the test runs. setUIData
                        // does not touch the test-mode label.
                        setUIData(" ")

                    } else showCustomSnackbar(requireContext(), getString(R.string.etcr1400B_tips))

                } else {
                    if (binding.etcr14003000V.isChecked) {
                        binding.etcr1400TestMode.setText(R.string.etcr1400_test_mode_3000v)
                        SendFunc("[BTES0]")
                    }
                    if (binding.etcr14008000V.isChecked) {
                        binding.etcr1400TestMode.setText(R.string.etcr1400_test_mode_8000v)
                        SendFunc("[BTES1]")
                    }
                    // The ungated second press restores first-test state, so the press after it is
                    // gated again.
                    isFristTest = true
                    binding.etcr1400Send.setText(getString(R.string.test_btn))
                    mViewModel.isTest = true
                    OpenOrCloseShow(false)
                    binding.etcr1400Prog.progress = 0
                    mhandler.removeCallbacks(mProgRunnable)
                    mProgNum = 0
                    mhandler.post(mProgRunnable)
                    setUIData(" ")
                }
            } else {
                // Versions other than "02" have no time gate and no button-label toggling.
                if (binding.etcr14003000V.isChecked) {
                    binding.etcr1400TestMode.setText(R.string.etcr1400_test_mode_3000v)
                    SendFunc("[BTES0]")
                }
                if (binding.etcr14008000V.isChecked) {
                    binding.etcr1400TestMode.setText(R.string.etcr1400_test_mode_8000v)
                    SendFunc("[BTES1]")
                }
                mViewModel.isTest = true
                OpenOrCloseShow(false)
                mhandler.removeCallbacks(mProgRunnable)
                mProgNum = 0
                binding.etcr1400Prog.progress = 0
                mhandler.post(mProgRunnable)
                setUIData(" ")
            }

        }

        if (isDebug) {
            binding.etcr1400Debug.setOnClickListener {
                SendFunc("[DEBUG]")
                mViewModel.isTest = true
                OpenOrCloseShow(false)
                mhandler.removeCallbacks(mProgRunnable)
                binding.etcr1400Prog.progress = 0
                mProgNum = 0
                mhandler.post(mProgRunnable)
            }
        }

        // Maps view-model status codes to snackbars or field changes. Codes not listed are only
        // logged as a data exception.
        mViewModel.mErr.observe(viewLifecycleOwner) { err ->
            when (err) {
                // After a successful clear the record counter restarts at 1, and MaxTableID
                // follows so history navigation stays bounded.
                0x0001 -> {
                    showCustomSnackbar(requireContext(), getString(R.string.msg_clean_success))
                    MaxTableID = 1
                    binding.etcr1400TableId.text = MaxTableID.toString()
                }

                0x0002 -> {
                    showCustomSnackbar(requireContext(), getString(R.string.msg_clean_fail))
                }

                0x0003 -> {
                    showCustomSnackbar(requireContext(), getString(R.string.msg_noConnect))
                }

                0x0004 -> {
                    showCustomSnackbar(requireContext(), getString(R.string.msg_full))
                }

                0x0005 -> {
                    showCustomSnackbar(requireContext(), getString(R.string.msg_exception))
                }

                // Fills every result field and the test-mode label with the msg_null text.
                0x0006 -> {
                    binding.etcr1400LeftV.text = getString(R.string.msg_null)
                    binding.etcr1400LeftDzI.text = getString(R.string.msg_null)
                    binding.etcr1400LeftDkI.text = getString(R.string.msg_null)
                    binding.etcr1400LeftDz.text = getString(R.string.msg_null)
                    binding.etcr1400LeftDk.text = getString(R.string.msg_null)
                    binding.etcr1400RightV.text = getString(R.string.msg_null)
                    binding.etcr1400RightDzI.text = getString(R.string.msg_null)
                    binding.etcr1400RightDkI.text = getString(R.string.msg_null)
                    binding.etcr1400RightDz.text = getString(R.string.msg_null)
                    binding.etcr1400RightDk.text = getString(R.string.msg_null)
                    binding.etcr1400Result.text = getString(R.string.msg_null)
                    binding.etcr1400TestMode.text = getString(R.string.msg_null)
                }

                0x0009 -> {
                    Log.e(TAG, getString(R.string.msg_parameters_exception))
                }

                // Codes 0x000A to 0x000D select which of the two warning views show: A both, B
                // only etcr1400LowZj, C only etcr1400LowQt, D neither.
                0x000A -> {
                    binding.etcr1400LowZj.visibility = View.VISIBLE
                    binding.etcr1400LowQt.visibility = View.VISIBLE
                }

                0x000B -> {
                    binding.etcr1400LowZj.visibility = View.VISIBLE
                    binding.etcr1400LowQt.visibility = View.GONE
                }

                0x000C -> {
                    binding.etcr1400LowZj.visibility = View.GONE
                    binding.etcr1400LowQt.visibility = View.VISIBLE
                }

                0x000D -> {
                    binding.etcr1400LowZj.visibility = View.GONE
                    binding.etcr1400LowQt.visibility = View.GONE
                }

                // 0x0000E has the same value as 0x000E (14). It fills the bar and re-enables only
                // the send button.
                0x0000E -> {
                    binding.etcr1400Prog.progress = 100
                    binding.etcr1400Send.isEnabled = true
                }

                else -> {
                    Log.e(TAG, getString(R.string.msg_data_exception))
                }
            }
        }

        // A live result completes the bar, unlocks the test controls, sets the send label to match
        // the next press and enables the jump-to button.
        mViewModel.mETER1400Data.observe(viewLifecycleOwner) { mData ->
            binding.etcr1400Prog.progress = 100
            OpenOrCloseShow(true)
            binding.etcr1400Send.setText(getString(if (isFristTest) R.string.test_btn else R.string.test_again))

            binding.etcr1400HistoryTo.isEnabled = true
            binding.etcr1400TableId.text = mData.id.toString()
            binding.etcr1400LeftV.text = mData.mLeft_V
            binding.etcr1400LeftDzI.text = mData.mLeftZx_I
            binding.etcr1400LeftDkI.text = mData.mLeftDk_I
            binding.etcr1400LeftDz.text = mData.mLeft_R
            binding.etcr1400LeftDk.text = mData.mLeft_Dk

            binding.etcr1400RightV.text = mData.mRight_V
            binding.etcr1400RightDzI.text = mData.mRightZx_I
            binding.etcr1400RightDkI.text = mData.mRightDk_I
            binding.etcr1400RightDz.text = mData.mRight_R
            binding.etcr1400RightDk.text = mData.mRight_Dk

            // For version "02" the device's result text is replaced by localized strings when it
            // names a side in either language. The red check runs second, so msg_9 wins when both
            // sides appear.
            var temp = java.lang.StringBuilder(mData.mResult.toString());
            if ("02" == mDeviceEntity.version) {
                if (temp.contains("黄色侧") || temp.contains("Yellow Side")) {
                    temp = java.lang.StringBuilder(getString(R.string.msg_8))
                }
                if (temp.contains("红色侧") || temp.contains("Red Side")) {
                    temp = java.lang.StringBuilder(getString(R.string.msg_9))
                }
            }
            binding.etcr1400Result.text = temp.toString()

            // Every live result raises or sets the navigation bound to that record's id.
            MaxTableID = mData.id
        }

        // mode true only refreshes fields. mode false also unlocks the test controls through
        // OpenOrCloseShow(true).
        mViewModel.mHistoryData.observe(viewLifecycleOwner) { mData ->
            if (mData.mode) {
                binding.etcr1400LeftV.text = mData.mLeft_V
                binding.etcr1400LeftDzI.text = mData.mLeftZx_I
                binding.etcr1400LeftDkI.text = mData.mLeftDk_I
                binding.etcr1400LeftDz.text = mData.mLeft_R
                binding.etcr1400LeftDk.text = mData.mLeft_Dk

                binding.etcr1400RightV.text = mData.mRight_V
                binding.etcr1400RightDzI.text = mData.mRightZx_I
                binding.etcr1400RightDkI.text = mData.mRightDk_I
                binding.etcr1400RightDz.text = mData.mRight_R
                binding.etcr1400RightDk.text = mData.mRight_Dk


                var temp = java.lang.StringBuilder(mData.mResult.toString());
                if ("02" == mDeviceEntity.version) {
                    if (temp.contains("黄色侧") || temp.contains("Yellow Side")) {
                        temp = java.lang.StringBuilder(getString(R.string.msg_8))
                    }
                    if (temp.contains("红色侧") || temp.contains("Red Side")) {
                        temp = java.lang.StringBuilder(getString(R.string.msg_9))
                    }
                }
                binding.etcr1400Result.text = temp.toString()

                binding.etcr1400TestMode.text = mData.mTestMode
            } else {
                OpenOrCloseShow(true)

                binding.etcr1400LeftV.text = mData.mLeft_V
                binding.etcr1400LeftDzI.text = mData.mLeftZx_I
                binding.etcr1400LeftDkI.text = mData.mLeftDk_I
                binding.etcr1400LeftDz.text = mData.mLeft_R
                binding.etcr1400LeftDk.text = mData.mLeft_Dk

                binding.etcr1400RightV.text = mData.mRight_V
                binding.etcr1400RightDzI.text = mData.mRightZx_I
                binding.etcr1400RightDkI.text = mData.mRightDk_I
                binding.etcr1400RightDz.text = mData.mRight_R
                binding.etcr1400RightDk.text = mData.mRight_Dk

                var temp = java.lang.StringBuilder(mData.mResult.toString());
                if ("02" == mDeviceEntity.version) {
                    if (temp.contains("黄色侧") || temp.contains("Yellow Side")) {
                        temp = java.lang.StringBuilder(getString(R.string.msg_8))
                    }
                    if (temp.contains("红色侧") || temp.contains("Red Side")) {
                        temp = java.lang.StringBuilder(getString(R.string.msg_9))
                    }
                }
                binding.etcr1400Result.text = temp.toString()

                binding.etcr1400TestMode.text = mData.mTestMode
            }
        }

        // Record 1 is the lowest id this button reaches. From record 1 it shows msg_0 and sends
        // nothing.
        binding.etcr1400HistoryUp.setOnClickListener {
            var val1 = binding.etcr1400TableId.text.toString().toInt()
            if (val1 == 1) {
                showCustomSnackbar(requireContext(), getString(R.string.msg_0))
            } else {
                --val1
                binding.etcr1400TableId.text = val1.toString()
                SendHistoryML(val1)
            }
        }

        // The upper bound is enforced in SendHistoryML. With MaxTableID 5 and id 4, this sends
        // [H0005] and then disables the button because 5 < 5 is false.
        binding.etcr1400HistoryDown.setOnClickListener {
            val val1 = binding.etcr1400TableId.text.toString().toInt() + 1
            binding.etcr1400TableId.text = val1.toString()
            SendHistoryML(val1)
        }

        // An empty field shows msg_1. Values 1 through MaxTableID inclusive are accepted, and
        // others show msg_2.
        binding.etcr1400HistoryTo.setOnClickListener {
            if (binding.etcr1400HistoryNum.text.toString() == "") showCustomSnackbar(
                requireContext(),
                getString(R.string.msg_1)
            )
            else {
                if ((binding.etcr1400HistoryNum.text.toString().toIntOrNull() ?: 0) >= 1 && binding.etcr1400HistoryNum.text.toString()
                        .toInt() <= MaxTableID
                ) {
                    binding.etcr1400TableId.text = binding.etcr1400HistoryNum.getText()
                    SendHistoryML(val1 = binding.etcr1400TableId.text.toString().toInt())
                } else showCustomSnackbar(requireContext(), getString(R.string.msg_2))
            }
        }

        // The screen's record counter resets only when mErr later reports 0x0001.
        binding.etcr1400HistoryDelAll.setOnClickListener {
            SendFunc("[DEL99]")
        }

        // Disabling the button blocks repeat taps. onDeviceDisconnected re-enables it, and
        // onDescriptorWrite also does so after a successful connection.
        binding.conButton.setOnClickListener {
            conDevice?.let {
                bleManager.connectToDevice(it)
            }
            binding.conButton.isEnabled = false
        }
    }

    /**
     * Locks or unlocks the controls that start a test. Unlike changeButtonStatus, it leaves the
     * history tab and delete-all button alone.
     */
    private fun OpenOrCloseShow(mOpen: Boolean) {
        if (mOpen) {
            binding.etcr1400Test.isEnabled = true
            binding.etcr1400Test.isEnabled = true
            binding.etcr1400Send.isEnabled = true
            binding.etcr14003000V.isEnabled = true
            binding.etcr14008000V.isEnabled = true
            if (isDebug) binding.etcr1400Debug.isEnabled = true
        } else {
            binding.etcr1400Test.isEnabled = false
            binding.etcr1400Test.isEnabled = false
            binding.etcr1400Send.isEnabled = false
            binding.etcr14003000V.isEnabled = false
            binding.etcr14008000V.isEnabled = false
            if (isDebug) binding.etcr1400Debug.isEnabled = false
        }
    }

    /**
     * Writes one string into all ten value fields and the result field, but not the test-mode
     * label.
     */
    private fun setUIData(mData: String?) {
        binding.etcr1400LeftV.text = mData
        binding.etcr1400LeftDzI.text = mData
        binding.etcr1400LeftDkI.text = mData
        binding.etcr1400LeftDz.text = mData
        binding.etcr1400LeftDk.text = mData

        binding.etcr1400RightV.text = mData
        binding.etcr1400RightDzI.text = mData
        binding.etcr1400RightDkI.text = mData
        binding.etcr1400RightDz.text = mData
        binding.etcr1400RightDk.text = mData

        binding.etcr1400Result.text = mData
    }

    /**
     * Zero-pads the id to four digits: 7 gives [H0007], 42 gives [H0042], 123 gives [H0123], 1234
     * gives [H1234]. Ids with five or more digits are sent unpadded.
     */
    private fun SendHistoryML(val1: Int) {
        if (val1 < 10) SendFunc("[H000$val1]")
        else if (val1 < 100) SendFunc("[H00$val1]")
        else if (val1 < 1000) SendFunc("[H0$val1]")
        else SendFunc("[H$val1]")

        // The down button stays enabled only while there is a record above the one just requested.
        if (val1 < MaxTableID) binding.etcr1400HistoryDown.isEnabled = true
        else binding.etcr1400HistoryDown.isEnabled = false
    }

    /**
     * Adds a random 0 to 10 while progress is below 91, so the bar tops out at 100. For example,
     * 88 plus 7 gives 95, after which it stops moving.
     */
    private fun RecordAdd() {
        if (binding.etcr1400Prog.progress < 91) {
            binding.etcr1400Prog.progress += (Math.random() * 10).roundToInt()
        }
    }

    /**
     * Timeout path: reports the timeout, clears isTest so the tick chain stops, unlocks the
     * controls and returns version "02" to first-test state.
     */
    private fun RecordOver() {
        showCustomSnackbar(requireContext(), getString(R.string.activity_testovertime))
        binding.etcr1400Prog.progress = 0
        mViewModel.isTest = false
        OpenOrCloseShow(true)
        binding.etcr1400TestMode.text = getString(R.string.activity_testovertime)

        isFristTest = true
        binding.etcr1400Send.setText(getString(R.string.test_btn))
    }

    /**
     * Without a connection, returns at once with connect=false. With one, it asks first, and only
     * the confirm button disconnects and leaves.
     */
    private fun handleCustomBack() {

        if (!bleManager.isConnected()) {

            val result = bundleOf(
                "source_fragment" to "Device1400",
                "connect" to false
            )
            requireActivity().supportFragmentManager
                .setFragmentResult("fragment_return_key", result)
            findNavController().navigateUp()
            return
        }

        // Confirm is the negative button. Cancel is the neutral one and has no listener, so it
        // only dismisses the dialog.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.notice_leave))
            .setMessage(getString(R.string.confirm_disconnect))
            .setNegativeButton(getString(R.string.confirm)) { dialog, which ->

                val result = bundleOf(
                    "source_fragment" to "Device1400",
                    "connect" to true
                )
                // The result is set before navigateUp so the previous screen receives
                // connect=true, and disconnect follows the navigation.
                requireActivity().supportFragmentManager
                    .setFragmentResult("fragment_return_key", result)

                findNavController().navigateUp()
                bleManager.disconnect()
            }
            .setNeutralButton(R.string.cancel, null)
            .show()
    }


    /**
     * toByteArray uses UTF-8, so these ASCII commands become one byte per character. For example,
     * [DEL99] is seven bytes.
     */
    private fun SendFunc(s: String) {
        val bytes = s.toByteArray()
        bleManager.writeByteToDevice(bytes)
    }

    /**
     * Connection-state toggle covering every device control, including history, debug and
     * delete-all.
     */
    private fun changeButtonStatus(v: Boolean) {
        binding.etcr1400Test.isEnabled = v
        binding.etcr1400History.isEnabled = v
        binding.etcr14003000V.isEnabled = v
        binding.etcr14008000V.isEnabled = v
        binding.etcr1400Send.isEnabled = v
        binding.etcr1400Debug.isEnabled = v
        binding.etcr1400HistoryDelAll.isEnabled = v
    }

    /**
     * Clears the binding, then drops pending ticks and the BLE listener. All of this runs on the
     * main thread, so no tick or callback can run in between and reach a null binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null

        mhandler.removeCallbacksAndMessages(null)

        bleManager.unregisterLister(bleManagerListener)

    }
}
