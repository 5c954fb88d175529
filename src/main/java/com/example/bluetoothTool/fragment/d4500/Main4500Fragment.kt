/*
 * Hosts the main screen for a connected 4500 device: it enables the feature buttons, runs connect
 * and disconnect, and intercepts back navigation. BtManager is a shared singleton. Its listener is
 * registered in onViewCreated and removed in onDestroyView, so callbacks that touch the binding
 * only arrive while a view exists. The connect button disables itself and waits for a callback:
 * onDescriptorWrite enables the features, and onDeviceDisconnected disables them. Back presses and
 * the toolbar arrow share one handler, which posts a "fragment_return_key" result before
 * navigating up.
 */
package com.example.bluetoothTool.fragment.d4500

import android.bluetooth.BluetoothDevice
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.example.bluetoothTool.R
import com.example.bluetoothTool.bluetooth.BtManager
import com.example.bluetoothTool.bluetooth.CustomBluetoothDevice
import com.example.bluetoothTool.component.BottomListDialog
import com.example.bluetoothTool.databinding.FragmentMain4500Binding
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * 4500主界面
 */
class Main4500Fragment : Fragment() {

    companion object {
        private const val TAG = "Main4500Fragment"
    }

    private var _binding: FragmentMain4500Binding? = null
    /**
     * Throws if read outside the window between onCreateView and onDestroyView, when _binding is
     * null.
     */
    private val binding get() = _binding!!

    /**
     * Read once in onCreate, so it survives a disconnect and lets the connect button reconnect to
     * the same device; when it is null, a connect click does nothing except disable the button.
     */
    private var conDevice: BluetoothDevice? = null   // 缓存设备

    private lateinit var bleManager: BtManager

    private lateinit var bleManagerListener: BtManager.BleManagerListener

    private lateinit var backCallback: OnBackPressedCallback

    private lateinit var toolbar: MaterialToolbar

    private var cycleRunnable: Runnable? = null

    private val handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initManager()
        // initManager must run first because bleManager is lateinit and assigned there.
        conDevice = bleManager.connectedDevice
    }

    private fun initManager() {
        // Every callback that uses binding depends on the listener staying registered only during
        // the view's lifetime.
        bleManagerListener = object : BtManager.BleManagerListener {
            override fun onDeviceFound(deviceInfo: CustomBluetoothDevice) {
            }

            /**
             * 设备连接成功后
             * */
            override fun onDeviceConnected() {
                Log.i("ScanFragment", "onDeviceConnected: 连接成功")
                Toast.makeText(context, getString(R.string.connect_success), Toast.LENGTH_SHORT)
                    .show()
                // Only the icon changes here; the feature buttons stay disabled until
                // onDescriptorWrite reports that setup is finished.
                binding.conButton.setImageResource(R.drawable.ic_disconnect_24)
                binding.conButton.contentDescription = getString(R.string.break_connect)
            }

            override fun onDeviceDisconnected() {
                Toast.makeText(context, getString(R.string.connect_break), Toast.LENGTH_SHORT).show()
                changeButtonStatus(false)
                binding.conButton.setImageResource(R.drawable.ic_connect_24)
                binding.conButton.contentDescription = getString(R.string.connect)
                binding.conButton.isEnabled = true
            }

            override fun onDeviceChange(device: BluetoothDevice, rssi: Int) {
            }

            // The descriptor write is the last connect step, so the features and the connect
            // button are re-enabled only here.
            override fun onDescriptorWrite() {
                changeButtonStatus(true)
                binding.conButton.isEnabled = true
            }

            override fun onDataReceived(data: ByteArray) {
                // Each byte becomes two uppercase hex digits separated by spaces; for example
                // bytes 0x0A and 0xFF log as "0A FF".
                Log.i(
                    TAG, "onDataReceived: ${data.joinToString(" ") {
                        String.format("%02X", it)
                    }}"
                )
            }

            override fun onDataWritten(data: ByteArray) {
            }

            override fun onScanStarted() {
            }

            override fun onScanStopped() {
            }

            override fun onBleError(error: String) {
            }
        }

        bleManager = BtManager.getInstance()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMain4500Binding.inflate(inflater, container, false)
        val view = binding.root
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the disconnected case is forced here; when already connected, the layout's initial
        // button state is kept.
        if (!bleManager.isConnected()) {
            changeButtonStatus(false)
            binding.conButton.setImageResource(R.drawable.ic_connect_24)
            binding.conButton.contentDescription = getString(R.string.connect)
        }
        initListener()
    }

    private fun initListener() {
        bleManager.registerLister(bleManagerListener)
        // 設置自定義返回處理
        backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleCustomBack()
            }
        }
        // 註冊回調
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)

        toolbar = requireActivity().findViewById<MaterialToolbar>(R.id.toolbar)
        // Routes the toolbar arrow through the same callback so that both exits behave alike.
        toolbar.setNavigationOnClickListener {
            backCallback.handleOnBackPressed()
        }

        binding.ptyjTestButton.setOnClickListener {
            findNavController().navigate(R.id.main4500_to_ptyj4500)
        }

        binding.ptwxhxButton.setOnClickListener {
            findNavController().navigate(R.id.main4500_to_wxhx4500)
        }

        binding.ptfhTestButton.setOnClickListener {
            findNavController().navigate(R.id.main4500_to_ptfh4500)
        }

        binding.ctfhTestButton.setOnClickListener {
            findNavController().navigate(R.id.main4500_to_ctfh4500)
        }

        // 三相
        binding.threePhaseAButton.setOnClickListener {
            val title = getString(R.string.select)
            val items = listOf(getString(R.string.three_line), getString(R.string.four_line))
            // Index 0 is the three-line option and index 1 the four-line option; the label and
            // index become the lineType and typeValue arguments.
            val bottomListDialog = BottomListDialog(requireContext(), title, items) { index, item ->
                // index: 被选中的索引（从 0 开始）
                // item: 被选中的字符串
                val action = Main4500FragmentDirections.main4500ToSxfab4500(item, index)
                findNavController().navigate(action)
            }
            bottomListDialog.show()
        }

        // 谐波分析
        binding.harmAnalyseButton.setOnClickListener {
            findNavController().navigate(R.id.main4500_to_xbfx4500)
        }

        binding.conButton.setOnClickListener {
            // The button stays disabled until onDeviceDisconnected re-enables it, which blocks
            // repeated taps during teardown.
            if (bleManager.isConnected()) {
                bleManager.disconnect()
                changeButtonStatus(false)
                binding.conButton.isEnabled = false
                return@setOnClickListener
            }
            conDevice?.let {
                bleManager.connectToDevice(it)
            }
            // 禁用按钮，等待回调
            binding.conButton.isEnabled = false
        }
    }

    /**
     * Switches all feature buttons together; conButton is handled separately by its callers.
     */
    private fun changeButtonStatus(v: Boolean) {
        binding.ptyjTestButton.isEnabled = v
        binding.ptwxhxButton.isEnabled = v
        binding.ptfhTestButton.isEnabled = v
        binding.ctfhTestButton.isEnabled = v
        binding.threePhaseAButton.isEnabled = v
        binding.harmAnalyseButton.isEnabled = v
    }

    /**
     * The "connect" flag in the result tells the receiver whether a link was active when the user
     * left.
     */
    private fun handleCustomBack() {
        // 未连接直接退出
        if (!bleManager.isConnected()) {
            val result = bundleOf(
                "source_fragment" to "Device4500",
                "connect" to false
            )
            requireActivity().supportFragmentManager.setFragmentResult("fragment_return_key", result)
            findNavController().navigateUp()
        } else {
            // Leaving while connected needs confirmation, and the cancel button just closes the
            // dialog with nothing sent.
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(getString(R.string.notice_leave))
                .setMessage(getString(R.string.confirm_disconnect))
                .setNegativeButton(getString(R.string.confirm)) { _, _ ->
                    // 传递参数
                    val result = bundleOf(
                        "source_fragment" to "Device4500",
                        "connect" to true,
                    )
                    requireActivity().supportFragmentManager.setFragmentResult("fragment_return_key", result)
                    findNavController().navigateUp()
                    // The result is posted and navigation requested first; the disconnect runs
                    // last.
                    bleManager.disconnect()
                }
                .setNeutralButton(R.string.cancel, null)
                .show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Stops the singleton from delivering callbacks that would dereference the now-null
        // binding.
        bleManager.unregisterLister(bleManagerListener)
    }
}
