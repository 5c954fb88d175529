/*
 * Shows live readings from a Bluetooth measuring device and lets the user save them. Once the view
 * exists, a coroutine writes "[READ]" to the device every second. Incoming bytes reach the
 * BtManager listener and pass through CallbackPacketJBuffer, and handleCompleteData parses each
 * complete frame into an ETCR6670Entity shown in three text views. The add-record button stores
 * the latest entity through SQLiteOperation and bumps the record count on the read-record button.
 * Back and toolbar navigation both go through handleCustomBack, which reports the connection state
 * to the previous screen as a fragment result.
 */
package com.example.bluetoothTool.fragment.d6670

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.os.Bundle
import android.os.Handler
import android.os.Looper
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
import com.example.bluetoothTool.databinding.FragmentMain6670Binding
import com.example.bluetoothTool.entity.DeviceEntity
import com.example.bluetoothTool.entity.ETCR6670Entity
import com.example.bluetoothTool.service.DatabaseManager
import com.example.bluetoothTool.service.SQLiteOperation
import com.example.bluetoothTool.util.CallbackPacketJBuffer
import com.example.bluetoothTool.util.removeString_0
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class Main6670Fragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; non-null only while the view exists.
     */
    private var _binding: FragmentMain6670Binding? = null
    /**
     * Throws if used outside that window, so listener callbacks must be unregistered before the
     * view is gone.
     */
    private val binding get() = _binding!!

    private lateinit var bleManager: BtManager

    private lateinit var bleManagerListener: BtManager.BleManagerListener

    private lateinit var toolbar: MaterialToolbar

    private lateinit var backCallback: OnBackPressedCallback

    /**
     * Time in milliseconds of the last add-record tap, accepted or not, used by isUnFastClick.
     */
    private var lastClickTime: Long = 0

    private val args by navArgs<Main6670FragmentArgs>()

    private val mhandler = Handler(Looper.getMainLooper())

    /**
     * Saved-record count for this device and version, shown on the read-record button.
     */
    private var totalPage: Int = 0

    /**
     * Latest parsed "T" frame; stays null until one arrives and is what add-record saves.
     */
    var etcr6670Entity: ETCR6670Entity? = null

    lateinit var mDeviceEntity: DeviceEntity

    var mSqLiteOperation: SQLiteOperation? = null

    private var conDevice: BluetoothDevice? = null

    /**
     * Last bracketed frame text; its being non-empty is what lets add-record save.
     */
    private var completionData: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the next line, because it assigns the lateinit bleManager.
        initManager()
        // Captured once at creation; the connect button always reconnects to this device.
        conDevice = bleManager.getConnectedDevice()
        mSqLiteOperation = DatabaseManager.getInstance()
    }

    private fun initManager() {
        bleManagerListener = object : BtManager.BleManagerListener {
            override fun onDeviceFound(deviceInfo: CustomBluetoothDevice) {
            }

            override fun onScanStarted() {
            }

            override fun onScanStopped() {
            }

            override fun onDeviceConnected() {
                Log.i("ScanFragment", "onDeviceConnected: 连接成功")
                Toast.makeText(context, getString(R.string.connect_success), Toast.LENGTH_SHORT).show()
                binding.conButton.visibility = View.GONE
            }

            // If the connect button is still visible, a connect attempt failed; if hidden, an
            // established link dropped. Either way the button is shown and enabled again.
            override fun onDeviceDisconnected() {
                if (binding.conButton.visibility == View.VISIBLE) {
                    Toast.makeText(context, getString(R.string.connect_fail), Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(context, getString(R.string.connect_break), Toast.LENGTH_SHORT).show()
                }
                binding.conButton.visibility = View.VISIBLE

                binding.conButton.isEnabled = true
            }

            // Re-enables the connect button that a tap disabled while connecting.
            override fun onDescriptorWrite() {
                binding.conButton.isEnabled = true
            }

            override fun onDataReceived(data: ByteArray) {
                // Logs each byte as two hex digits separated by spaces, e.g. bytes 0x5B 0x54
                // become "5B 54".
                Log.i("Main6670Fragment", "onDataReceived: ${data.joinToString(" ") { "%02X".format(it) }}")
                // Chunks may arrive split; handleCompleteData is called only for what the buffer
                // hands back as a complete packet.
                CallbackPacketJBuffer.addDataAndProcess(data) { data ->
                    handleCompleteData(data)
                }
            }

            override fun onDataWritten(data: ByteArray) {
            }

            override fun onBleSuccess(message: String) {
                super.onBleSuccess(message)
            }

            override fun onBleError(error: String) {
            }

            override fun onDeviceChange(device: BluetoothDevice, rssi: Int) {
            }
        }

        BtManager.getInstance().apply {
            bleManager = this
        }
    }

    private fun handleCompleteData(data: ByteArray) {
        val incomingData = data.toString(Charsets.UTF_8)

        // Frames without both brackets are ignored and leave the previous reading on screen.
        if (incomingData.startsWith("[") && incomingData.endsWith("]")) {
            completionData = incomingData
            try {
                Log.d("Main6670Fragment", "蓝牙传输数据：$completionData")
                // Strips the brackets, e.g. "[T,a,b,c]" becomes "T,a,b,c".
                val receiverData = completionData.substring(1, completionData.length - 1)

                // Splits on commas and drops trailing empty fields, so "T,a,b,c," gives
                // ["T","a","b","c"]. Fewer than four fields makes an index throw, which the catch
                // below logs.
                val dataParse = receiverData.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
                // Only "T" frames update the entity and views; other tagged frames still replace
                // completionData.
                if (dataParse[0] == "T") {
                    etcr6670Entity = ETCR6670Entity(
                        requireActivity(),
                        removeString_0(dataParse[1]),
                        dataParse[2],
                        dataParse[3]
                    )
                    binding.etcr6670DlzValue.text = etcr6670Entity?.dlz
                    binding.etcr6670StateValue.text = etcr6670Entity?.state
                    binding.etcr6670ModeValue.text = etcr6670Entity?.mode
                }
            } catch (e: Exception) {
                Log.e("Main6670Fragment", "handleCompleteData: 接收数据出错------------$e")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMain6670Binding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("SetTextI18n", "StringFormatInvalid")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The device entity arrives as a navigation argument and keys both the record count and
        // saved records.
        mDeviceEntity = args.device

        if (!bleManager.isConnected()) {
            binding.conButton.visibility = View.VISIBLE
            binding.conButton.isEnabled = true
        }

        initView()
        initListener()

        // Polls the device once a second on the IO dispatcher; delay is cancellable, so the loop
        // stops when lifecycleScope is cancelled.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                while (isActive) {
                    withContext(Dispatchers.IO) {
                        SendFunc("[READ]")
                    }
                    delay(1000)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Loads the stored record count; if the database handle is null the count stays 0, as
        // already set by initView.
        lifecycleScope.launch {
            try {
                var num = withContext(Dispatchers.IO) {
                    mSqLiteOperation?.getTotalNum(
                        mDeviceEntity.device,
                        mDeviceEntity.version
                    )
                }
                if (num != null) {
                    totalPage = num
                    binding.etcr6670ButtonReadRecord.text =
                        String.format(getString(R.string.etcr6640_button_read_record), totalPage)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    @SuppressLint("SetTextI18n", "StringFormatInvalid")
    private fun initView() {
        // Shows the initial count before the database query finishes.
        binding.etcr6670ButtonReadRecord.text =
            String.format(getString(R.string.etcr6640_button_read_record), totalPage)
    }

    @SuppressLint("SetTextI18n", "StringFormatInvalid")
    private fun initListener() {
        // Paired with unregisterLister in onDestroyView so callbacks only run while the binding is
        // valid.
        bleManager.registerLister(bleManagerListener)

        backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleCustomBack()
            }
        }
        // Tied to the view's lifecycle, so the callback is removed automatically when the
        // view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)

        toolbar = requireActivity().findViewById(R.id.toolbar)
        // Routes the toolbar's up arrow through the same back handling as the system back gesture.
        toolbar.setNavigationOnClickListener {
            backCallback.handleOnBackPressed()
        }

        binding.etcr6670ButtonAddRecord.setOnClickListener {
            if (isUnFastClick()) {
                // Nothing is saved until at least one bracketed frame has been received.
                if (completionData.isNotEmpty()) {
                    viewLifecycleOwner.lifecycleScope.launch {
                        val res = withContext(Dispatchers.IO) {
                            mSqLiteOperation?.dealTest6670(mDeviceEntity, etcr6670Entity)
                        }
                        // Comparing with true also covers a null result when the database handle
                        // is missing.
                        if (res == true) {
                            totalPage++
                            binding.etcr6670ButtonReadRecord.text =
                                String.format(
                                    getString(R.string.etcr6640_button_read_record),
                                    totalPage
                                )
                        }
                    }
                }
            } else {
                Toast.makeText(
                    context,
                    getString(R.string.etcr6640_fast_click),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        binding.etcr6670ButtonReadRecord.setOnClickListener {
            val action = Main6670FragmentDirections.actionToMainHistoryFragment(
                mDeviceEntity.device,
                mDeviceEntity.version
            )
            findNavController().navigate(action)
        }

        binding.conButton.setOnClickListener {
            // Disables the button until a descriptor write or disconnect callback re-enables it,
            // blocking repeated connect taps.
            conDevice?.let { it1 -> bleManager.connectToDevice(it1) }
            binding.conButton.isEnabled = false

        }
    }

    /**
     * Returns true only if at least MIN_CLICK_DELAY_TIME has passed since the previous tap, and
     * records every tap. Taps at 0, 600 and 1300 ms: the first passes, the second is rejected (600
     * < 1000), and the third is rejected too (1300 − 600 = 700).
     */
    private fun isUnFastClick(): Boolean {
        val currentTime = System.currentTimeMillis()
        val canDealClick = (currentTime - lastClickTime) >= MIN_CLICK_DELAY_TIME
        lastClickTime = currentTime
        return canDealClick
    }

    fun SendFunc(strTransmit: String) {
        // Kotlin's toByteArray encodes as UTF-8, so "[READ]" is sent as its six ASCII bytes.
        val byteName = strTransmit.toByteArray()
        bleManager.writeByteToDevice(byteName)

    }

    /**
     * When disconnected, returns immediately with connect=false. When connected, asks first;
     * confirming sends connect=true, pops back, then disconnects, and cancel stays on this screen.
     */
    private fun handleCustomBack() {
        if (!bleManager.isConnected()) {
            val resultBundle = bundleOf("source_fragment" to "Device6670", "connect" to false)
            requireActivity().supportFragmentManager.setFragmentResult(
                "fragment_return_key",
                resultBundle
            )
            findNavController().navigateUp()
        } else {
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(getString(R.string.notice_leave))
                .setMessage(getString(R.string.confirm_disconnect))
                .setNegativeButton(getString(R.string.confirm)) { dialog, which ->
                    val resultBundle = bundleOf("source_fragment" to "Device6670", "connect" to true)
                    requireActivity().supportFragmentManager.setFragmentResult(
                        "fragment_return_key",
                        resultBundle
                    )
                    findNavController().navigateUp()
                    bleManager.disconnect()
                }
                .setNeutralButton(R.string.cancel, null)
                .show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared here because the view is gone; any later binding access would throw.
        _binding = null
        mhandler.removeCallbacksAndMessages(null)
        bleManager.unregisterLister(bleManagerListener)
    }

    companion object {
        /**
         * Minimum gap in milliseconds between accepted add-record taps.
         */
        private const val MIN_CLICK_DELAY_TIME = 1000
        private const val TAG = "Main6670Fragment"
    }

}
