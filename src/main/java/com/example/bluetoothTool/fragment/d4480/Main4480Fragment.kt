/*
 * Shows a device screen with buttons that open test screens and one button that connects or
 * disconnects over Bluetooth. onCreate builds a BtManager listener and records the connected
 * device. onViewCreated registers the listener and wires the clicks, and onDestroyView clears the
 * binding and unregisters the listener. The test buttons are enabled only when onDescriptorWrite
 * fires and are disabled on disconnect. System back and the toolbar arrow both go through
 * handleCustomBack, which posts a fragment result and asks for confirmation before leaving while
 * connected.
 */
package com.example.bluetoothTool.fragment.d4480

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
import com.example.bluetoothTool.databinding.FragmentMain4480Binding
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class Main4480Fragment : Fragment(){
    /**
     * Recorded in onCreate and reused when the connect button is pressed again after a disconnect.
     */
    private  var conDevice: BluetoothDevice?=null
    private var _binding: FragmentMain4480Binding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws.
     */
    private val binding get() = _binding!!
    private lateinit var bleManager: BtManager
    private lateinit var bleManagerListener: BtManager.BleManagerListener
    private lateinit var toolbar: MaterialToolbar
    private lateinit var backCallback: OnBackPressedCallback
    private var cycleRunnable: Runnable? = null
    private val handler = Handler()
    companion object {
        private const val TAG = "Main4480Fragment"
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initManager()
        // initManager has to run first, because bleManager is lateinit and is assigned there.
        conDevice = bleManager.getConnectedDevice()
    }
    private fun initManager(){
        bleManagerListener = object : BtManager.BleManagerListener {

            override fun onBleSuccess(message: String) {
                super.onBleSuccess(message)
            }

            override fun onDeviceFound(device: CustomBluetoothDevice) {

            }

            override fun onDeviceChange(device: BluetoothDevice, rssi: Int) {

            }

            override fun onScanStarted() {

            }

            override fun onScanStopped() {

            }
            // Only the connect button changes here; the test buttons stay disabled until
            // onDescriptorWrite.
            override fun onDeviceConnected() {
                Log.i("ScanFragment", "onDeviceConnected: 连接成功")
                Toast.makeText(context, getString(R.string.connect_success), Toast.LENGTH_SHORT).show()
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

            override fun onDataReceived(data: ByteArray) {
                // Each byte is printed as two uppercase hex digits, for example bytes 0x0A and
                // 0xFF log as "0A FF".
                Log.i("Main4480Fragment", "onDataReceived: ${data.joinToString(" ") { String.format("%02X", it) }}")
            }

            override fun onDataWritten(data: ByteArray) {

            }

            // Ends the pending state set by the conButton click: the test buttons and the connect
            // button become usable together.
            override fun onDescriptorWrite() {
               changeButtonStatus(true)
                binding.conButton.isEnabled = true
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
        _binding = FragmentMain4480Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The disconnected look is applied only when there is no connection; otherwise the buttons
        // keep the state they have from the layout.
        if (!bleManager.isConnected()) {
            changeButtonStatus(false)
            binding.conButton.setImageResource(R.drawable.ic_connect_24)
            binding.conButton.contentDescription = getString(R.string.connect)
        }
        initListener()
    }

    private fun initListener() {
        // Registered on every view creation and balanced by the unregister in onDestroyView, so
        // callbacks that touch binding arrive only while the view exists.
        bleManager.registerLister(bleManagerListener)
            backCallback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    handleCustomBack()
                }
            }
        // Tied to the view's lifecycle, so the dispatcher drops the callback once the
        // view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        // 监听 Toolbar 导航按钮点击
        toolbar = requireActivity().findViewById(R.id.toolbar)
        // The toolbar arrow is routed through the same callback, so both back paths show the same
        // confirmation.
        toolbar.setNavigationOnClickListener {
            backCallback.handleOnBackPressed()
        }
        binding.threePhaseIBButton.setOnClickListener {
            findNavController().navigate(R.id.action_main4480Fragment_to_sxbph4480TestFragment)
        }
        binding.ptwxhxButton.setOnClickListener {
            findNavController().navigate(R.id.action_main4480Fragment_to_ptwxhx4500Fragment)
        }
        binding.ptfhTestButton.setOnClickListener {
            findNavController().navigate(R.id.action_main4480Fragment_to_ptfh4500Fragment)
        }
        binding.ctfhTestButton.setOnClickListener {
            findNavController().navigate(R.id.action_main4480Fragment_to_ctfh4500Fragment)
        }
        binding.threePhaseAButton.setOnClickListener {
            BottomListDialog(requireContext(), getString(R.string.select),
                listOf(getString(R.string.three_line), getString(R.string.four_line))){
                it,s->
                 val action = Main4480FragmentDirections.actionMain4480FragmentToSxfab4500Fragment(s,it.toInt())
                findNavController().navigate(action)
            }.show()
        }
        binding.harmAnalyseButton.setOnClickListener {
            findNavController().navigate(R.id.action_main4480Fragment_to_xbfx4500Fragment)
        }
        binding.conButton.setOnClickListener {
            // Either branch disables the button until a callback re-enables it:
            // onDeviceDisconnected after a disconnect, onDescriptorWrite after a connect.
            if (bleManager.isConnected()) {
                bleManager.disconnect()
                changeButtonStatus(false)
                binding.conButton.isEnabled = false
            } else {
                conDevice?.let {
                    bleManager.connectToDevice(it)
                }
                binding.conButton.isEnabled = false
            }
        }
    }
    /**
     * Toggles all six test buttons together; conButton is handled separately by each caller.
     */
    private fun changeButtonStatus(v:Boolean){
        binding.threePhaseIBButton.isEnabled = v
        binding.ptwxhxButton.isEnabled = v
        binding.ptfhTestButton.isEnabled = v
        binding.ctfhTestButton.isEnabled = v
        binding.threePhaseAButton.isEnabled = v
        binding.harmAnalyseButton.isEnabled = v
    }

    private fun handleCustomBack() {
        if(!bleManager.isConnected()){
            // The result goes through the activity's fragment manager under "fragment_return_key",
            // so a listener on the previous screen learns which screen returned and whether a
            // connection was open.
            val result = bundleOf("source_fragment" to "Device4480","connect" to false)
            requireActivity().supportFragmentManager.setFragmentResult("fragment_return_key", result)
            findNavController().navigateUp()
        }else{
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(getString(R.string.notice_leave))
                .setMessage(getString(R.string.confirm_disconnect))
                .setNegativeButton(getString(R.string.confirm)) { _, _ ->
                    val result = bundleOf("source_fragment" to "Device4480","connect" to true)
                    requireActivity().supportFragmentManager.setFragmentResult("fragment_return_key", result)
                    findNavController().navigateUp()
                    bleManager.disconnect()
                }
                .setNeutralButton(R.string.cancel, null)
                .show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // The listener is unregistered here, so later BtManager callbacks no longer reach the
        // cleared binding.
        bleManager.unregisterLister(bleManagerListener)
    }
}
