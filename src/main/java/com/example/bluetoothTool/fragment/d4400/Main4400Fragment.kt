/*
 * Shows the menu screen for one connected device: two buttons that open the test screen with
 * typeValue 0 or 1, a connect/disconnect toggle, and a custom back flow. onCreate builds a
 * BtManager listener and reads the manager's connected device. onViewCreated registers that
 * listener, so connection events then set which buttons are enabled and which icon shows.
 * onDestroyView unregisters it and clears the binding. Both system back and the toolbar arrow post
 * a result under "fragment_return_key" to the activity's fragment manager, and ask for
 * confirmation first while a connection is open.
 */
package com.example.bluetoothTool.fragment.d4400

import android.bluetooth.BluetoothDevice
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.example.bluetoothTool.R
import com.example.bluetoothTool.bluetooth.BtManager
import com.example.bluetoothTool.bluetooth.CustomBluetoothDevice
import com.example.bluetoothTool.databinding.FragmentMain4400Binding
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class Main4400Fragment : Fragment() {
    companion object {
        private const val TAG = "Main4400Fragment"
    }

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws a NullPointerException.
     */
    private var _binding: FragmentMain4400Binding? = null
    private val binding get() = _binding!!
    private lateinit var toolbar: MaterialToolbar

    /**
     * Read once in onCreate and reused by conButton to reconnect after a disconnect; when it is
     * null, a connect tap only disables the button.
     */
    private var conDevice: BluetoothDevice? = null
    private lateinit var bleManager: BtManager
    /**
     * The same instance is registered in initListener and unregistered in onDestroyView, so it
     * must not be replaced between those calls.
     */
    private lateinit var bleManagerListener: BtManager.BleManagerListener
    /**
     * Shared by the system back press and the toolbar navigation click, so both follow
     * handleCustomBack.
     */
    private lateinit var backCallback: OnBackPressedCallback

    private val handler = Handler()
    private var cycleRunnable: Runnable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initManager must run first because it assigns bleManager, which the next line reads.
        initManager()
        conDevice = bleManager.connectedDevice
    }

    // ============= 蓝牙相关 =============
    private fun initManager() {
        // These callbacks write to binding, so they are only usable while the view exists, which
        // is why registration follows the view lifecycle.
        bleManagerListener = object : BtManager.BleManagerListener {
            override fun onBleSuccess(msg: String) {
                super.onBleSuccess(msg)
            }

            override fun onScanStarted() {}

            override fun onScanStopped() {}

            override fun onDeviceFound(deviceInfo: CustomBluetoothDevice) {}

            // Only the toggle icon changes here; the test buttons and conButton stay disabled
            // until onDescriptorWrite.
            override fun onDeviceConnected() {
                Log.i("ScanFragment", "onDeviceConnected: 连接成功")
                Toast.makeText(
                    context, getString(R.string.connect_success), Toast.LENGTH_SHORT
                ).show()
                binding.conButton.setImageResource(R.drawable.ic_disconnect_24)
                binding.conButton.contentDescription = getString(R.string.break_connect)
            }

            override fun onDeviceDisconnected() {
                Toast.makeText(
                    context, getString(R.string.connect_break), Toast.LENGTH_SHORT
                ).show()
                changeButtonStatus(false)
                binding.conButton.setImageResource(R.drawable.ic_connect_24)
                binding.conButton.contentDescription = getString(R.string.connect)
                // Re-enables the toggle that a tap disabled, whether the link dropped on request
                // or by itself.
                binding.conButton.isEnabled = true
            }

            override fun onDescriptorWrite() {
                // 开始接收数据且已连接设备后才能用到各种按钮
                changeButtonStatus(true)
                binding.conButton.isEnabled = true
            }

            override fun onDataWritten(data: ByteArray) {
            }

            override fun onDataReceived(data: ByteArray) {
                // Each byte becomes two upper-case hex digits separated by spaces, e.g. bytes 0x0A
                // and 0xFF log as "0A FF".
                val s = data.joinToString(" ") { "%02X".format(it) }
                Log.i(TAG, "onDataReceived: $s")
            }

            override fun onBleError(error: String) {
            }

            override fun onDeviceChange(device: BluetoothDevice, rssi: Int) {
            }
        }
        bleManager = BtManager.getInstance()
    }

    // ============= 生命周期函数 =============
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentMain4400Binding.inflate(inflater, container, false)
        val v: FrameLayout = binding.root
        return v
    }

    // 添加监听
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 保持按钮禁用直到连接设备
        if (!bleManager.isConnected()) {
            changeButtonStatus(false)
            binding.conButton.setImageResource(R.drawable.ic_connect_24)
            binding.conButton.contentDescription = getString(R.string.connect)
        }
        // 监听事件
        initListener()
    }

    private fun initListener() {
        // Registered here rather than in onCreate so it pairs with the unregister in
        // onDestroyView.
        bleManager.registerLister(bleManagerListener)

        backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleCustomBack()
            }
        }
        // 添加自定义的返回回调
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)

        // The toolbar belongs to the activity layout.
        toolbar = requireActivity().findViewById(R.id.toolbar)

        // 设置toolbar上方back按钮的点击监听器，触发自定义返回事件
        toolbar.setNavigationOnClickListener { _ ->
            backCallback.handleOnBackPressed()
        }
        // typeValue 0 here and 1 below; the test screen reads it through SXFA4400TestFragmentArgs.
        binding.threePhaseA3Button.setOnClickListener {
            findNavController().navigate(
                Main4400FragmentDirections.actionMain4400FragmentToSXFA4400TestFragment(0)
            )
        }
        binding.threePhaseA4Button.setOnClickListener {
            findNavController().navigate(
                Main4400FragmentDirections.actionMain4400FragmentToSXFA4400TestFragment(1)
            )
        }
        // 按钮在连接关系中切换
        binding.conButton.setOnClickListener {
            // While connected, a tap disconnects and disables the toggle until
            // onDeviceDisconnected; otherwise it starts a connect and waits for onDescriptorWrite
            // to re-enable it.
            if (bleManager.isConnected()) {
                bleManager.disconnect()
                changeButtonStatus(false)
                binding.conButton.isEnabled = false
            } else {
                conDevice?.let { device ->
                    bleManager.connectToDevice(device)
                }
                binding.conButton.isEnabled = false
            }
        }
    }

    /**
     * Toggles only the two test buttons; conButton is handled separately by each caller.
     */
    private fun changeButtonStatus(v: Boolean) {
        binding.threePhaseA3Button.isEnabled = v
        binding.threePhaseA4Button.isEnabled = v
    }

    /**
     * The result tells the listener which screen returned and whether a connection was open; it is
     * set before navigateUp so it is waiting when the previous screen starts.
     */
    private fun handleCustomBack() {
        // 不需要断开蓝牙连接
        if (!bleManager.isConnected()) {
            val result = bundleOf(
                "source_fragment" to "Device4400", "connect" to false
            )
            requireActivity().supportFragmentManager.setFragmentResult(
                "fragment_return_key", result
            )
            findNavController().navigateUp()
            return
        }
        // 需要断开蓝牙连接
        val builder = MaterialAlertDialogBuilder(requireContext())
        builder.setTitle(getString(R.string.notice_leave))
            .setMessage(getString(R.string.confirm_disconnect))
            .setNegativeButton(getString(R.string.confirm)) { _, _ ->
                val result = bundleOf("source_fragment" to "Device4400", "connect" to true)
                requireActivity().supportFragmentManager.setFragmentResult(
                    "fragment_return_key", result
                )
                findNavController().navigateUp()
                bleManager.disconnect()
            }.setNeutralButton(R.string.cancel, null).show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Unregistering stops the manager from calling back into a binding that is now null.
        bleManager.unregisterLister(bleManagerListener)
    }
}
