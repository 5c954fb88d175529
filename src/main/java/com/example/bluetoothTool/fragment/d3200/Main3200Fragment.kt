/*
 * Drives one connected Bluetooth test instrument from a single screen: it sends bracketed text
 * commands, passes incoming byte chunks to CallbackPacketJBuffer, and routes each complete packet
 * by its first field to single-test, batch-row or end-of-batch handling. The BtManager singleton
 * and the connected device are read in onCreate, the listener is registered in onViewCreated and
 * removed in onDestroyView. The enabled state of the Begin and Getall buttons doubles as shared
 * state: a disabled Begin means a test reply is awaited, and a disabled Getall means a batch
 * download is running. Handlers check these flags before acting. UI timing runs on a main-looper
 * Handler, and database writes run in IO coroutines.
 */
package com.example.bluetoothTool.fragment.d3200

import android.bluetooth.BluetoothDevice
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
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
import com.example.bluetoothTool.databinding.FragmentMain3200Binding
import com.example.bluetoothTool.entity.DeviceEntity
import com.example.bluetoothTool.entity.ETCR3200Entity
import com.example.bluetoothTool.service.DatabaseManager
import com.example.bluetoothTool.service.SQLiteOperation
import com.example.bluetoothTool.util.CallbackPacketJBuffer
import com.example.bluetoothTool.util.SystemUtil
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class Main3200Fragment : Fragment() {

    private var _binding: FragmentMain3200Binding? = null
    /**
     * Valid only between onCreateView and onDestroyView, because _binding is non-null only in that
     * window; reading it outside that window throws.
     */
    private val binding: FragmentMain3200Binding get() = _binding!!
    private val args: Main3200FragmentArgs by navArgs()
    private lateinit var bleManager: BtManager
    private lateinit var mDeviceEntity: DeviceEntity
    private lateinit var bleManagerListener: BtManager.BleManagerListener
    private lateinit var backCallback: OnBackPressedCallback
    private lateinit var toolbar: MaterialToolbar
    private lateinit var animation: Animation
    private lateinit var overtimeRunnable: Runnable
    private var conDevice: BluetoothDevice? = null
    private var mSqLiteOperation: SQLiteOperation? = null
    /**
     * Bound to the main looper, so everything posted here runs on the UI thread. It also holds the
     * test timeout and the staggered reveal steps, all of which onDestroyView clears.
     */
    private val mhandler: Handler = Handler(Looper.getMainLooper())

    companion object {
        private const val TAG = "Main3200Fragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the next line, because it is what assigns bleManager.
        initManager()
        conDevice = bleManager.connectedDevice
        mSqLiteOperation = DatabaseManager.getInstance()
    }

    private fun initManager() {
        bleManagerListener = object:BtManager.BleManagerListener{
            override fun onDeviceFound(deviceInfo: CustomBluetoothDevice) {
            }

            override fun onScanStarted() {
            }

            override fun onScanStopped() {
            }

            override fun onDeviceDisconnected() {
                // A visible connect button means the user was trying to connect, so this reports a
                // failed attempt; a hidden button means the link had been up, so it reports a
                // break.
                if(binding.conButton.visibility == View.VISIBLE){
                    Toast.makeText(context,getString(R.string.connect_fail),Toast.LENGTH_SHORT).show()
                }else{
                    Toast.makeText(context,getString(R.string.connect_break),Toast.LENGTH_SHORT).show()
                }
                mhandler.removeCallbacks(overtimeRunnable)
                binding.etcr3200BeginBtn.closeAnimo(getString(R.string.test_btn))
                binding.etcr3200GetallBtn.closeAnimo(getString(R.string.getall_btn))
                changeButtonStatus(false)
                binding.conButton.visibility = View.VISIBLE
                binding.conButton.isEnabled = true
                binding.etcr3200HisBtn.isEnabled = true
            }

            // Connecting alone does not enable Begin or Getall; they stay disabled until
            // onDescriptorWrite.
            override fun onDeviceConnected() {
                Log.i("ScanFragment", "onDeviceConnected: 连接成功")
                Toast.makeText(context,getString(R.string.connect_success),Toast.LENGTH_SHORT).show()
                binding.conButton.visibility = View.GONE
                binding.etcr3200HisBtn.isEnabled = true
            }

            override fun onDescriptorWrite() {
                // Begin and Getall are enabled only here, after the descriptor write is reported,
                // not on connect.
                changeButtonStatus(true)
                binding.conButton.isEnabled = true
                binding.etcr3200HisBtn.isEnabled = true
            }

            override fun onBleError(error: String) {
            }

            override fun onDataReceived(data: ByteArray) {
                Log.i(TAG, "onDataReceived: ${data.joinToString(" ") { "%02X".format(it) }}")
                // Chunks are accumulated in CallbackPacketJBuffer, and the lambda receives each
                // assembled packet, so a packet split across notifications is handled once.
                CallbackPacketJBuffer.addDataAndProcess(data) {
                    handleCompleteData(it)
                }
            }

            override fun onDataWritten(data: ByteArray) {
            }

            override fun onDeviceChange(device: BluetoothDevice, rssi: Int) {
            }

        }
        bleManager = BtManager.getInstance()
    }

    /**
     * Example: "[T,t1,5.2,u,g]" loses its brackets and splits into T,t1,5.2,u,g, then goes to
     * btestDeal(time=t1, mdate=5.2, unit=u, gear=g).
     */
    private fun handleCompleteData(data: ByteArray){
        val jsonStr = String(data, Charsets.UTF_8)
        // Data not wrapped in square brackets is dropped without logging.
        if (!(jsonStr.startsWith('[') && jsonStr.endsWith(']'))) return
        try {
            Log.d(TAG,"蓝牙传输数据：" + jsonStr)
            val processedStr = jsonStr.substring(1, jsonStr.length - 1)
            // Trailing empty fields are removed, so "[O,]" becomes just O. A T or H packet with
            // fewer than five fields throws on indexing, and the catch below logs and discards it.
            val parts = processedStr.split(",").dropLastWhile { it.isEmpty() }
            when(parts[0]){
                "T"->   btestDeal(parts[1], parts[2], parts[3], parts[4])
                "H"->   hdateDeal(parts[1], parts[2], parts[3], parts[4])
                "O"->{
                    // O ends a batch only while both Begin and Getall are disabled, which is the
                    // state set by the Getall click.
                    if(!binding.etcr3200GetallBtn.isEnabled &&
                        !binding.etcr3200BeginBtn.isEnabled){
                        mhandler.post {
                            binding.etcr3200GetallBtn.closeAnimo(getString(R.string.getall_btn))
                            binding.etcr3200GetallBtn.isEnabled = true
                            binding.etcr3200BeginBtn.isEnabled = true
                            binding.etcr3200HisBtn.isEnabled = true
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "handleCompleteData: 接收数据出错------------"+e)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View? {
        _binding = FragmentMain3200Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val deviceEntity = args.device
        println(deviceEntity)
        mDeviceEntity = args.device
        // Restores the buttons only if Begin is still disabled, meaning no T reply arrived in
        // time. btestDeal removes this runnable when a reply comes.
        overtimeRunnable = Runnable {   //设置超时任务
            if(!binding.etcr3200BeginBtn.isEnabled){
                Toast.makeText(context,getString(R.string.activity_testovertime),Toast.LENGTH_SHORT).show()
                binding.etcr3200BeginBtn.closeAnimo(getString(R.string.test_btn))
                binding.etcr3200BeginBtn.isEnabled = true
                binding.etcr3200GetallBtn.isEnabled = true
                binding.etcr3200HisBtn.isEnabled = true
            }
        }
        animation = AnimationUtils.loadAnimation(context, R.anim.test_recv_in)
        //设置设备名称和设备地址
        binding.etcr3200Bluename.text = conDevice?.name
        binding.etcr3200Blueadd.text = conDevice?.address
        // Not connected when the view appears: offer the connect button and keep the test buttons
        // disabled.
        if(!bleManager.isConnected){
            changeButtonStatus(false)
            binding.conButton.visibility = View.VISIBLE
            binding.conButton.isEnabled = true
        }
        initListener()
    }

    private fun initListener() {
        bleManager.registerLister(bleManagerListener)
        backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleCustomBack()
            }
        }
        // Tied to the view's lifecycle, so the dispatcher drops the callback when the
        // view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        toolbar = requireActivity().findViewById(R.id.toolbar)
        // The toolbar arrow goes through the same connected or disconnected back logic as the
        // system back key.
        toolbar.setNavigationOnClickListener{
            backCallback.handleOnBackPressed()
        }
        binding.etcr3200BeginBtn.setOnClickListener {
            bleManager.writeByteToDevice("[BTEST]".toByteArray(Charsets.UTF_8))
            binding.etcr3200BeginBtn.startAnim()
            binding.etcr3200BeginBtn.isEnabled = false
            binding.etcr3200GetallBtn.isEnabled = false
            binding.etcr3200HisBtn.isEnabled = false
            // postDelayed takes milliseconds, so testTime is the reply timeout in ms. Getall has
            // no timeout and is released only by an O packet.
            mhandler.postDelayed(overtimeRunnable,mDeviceEntity.testTime.toLong())  //设置超时任务
        }
        binding.etcr3200GetallBtn.setOnClickListener {
            bleManager.writeByteToDevice("[HDATA]".toByteArray(Charsets.UTF_8))
            binding.etcr3200GetallBtn.startAnim()
            binding.etcr3200GetallBtn.isEnabled = false
            binding.etcr3200BeginBtn.isEnabled = false
            binding.etcr3200HisBtn.isEnabled = false

        }
        binding.etcr3200HisBtn.setOnClickListener {
            val action = Main3200FragmentDirections.actionToMainHistoryFragment(
                mDeviceEntity.device,
                mDeviceEntity.version
            )

            findNavController().navigate(action)
        }
        binding.conButton.setOnClickListener {
            // With no known device nothing is sent, yet the buttons below are still disabled until
            // a disconnect or connect callback arrives.
            conDevice?.let { it1 ->
                bleManager.connectToDevice(it1)
            }
            binding.conButton.isEnabled = false
            binding.etcr3200HisBtn.isEnabled = false
        }
    }

    private fun handleCustomBack(){
        // The previous screen receives "connect" false under the key fragment_return_key and can
        // tell this screen was left without an active link.
        if(!bleManager.isConnected){// 未连接状态：直接返回，不显示弹窗
            val result = bundleOf(
                "source_fragment" to "Device3200",
                "connect" to false
            )
            requireActivity().supportFragmentManager.setFragmentResult(
                "fragment_return_key",
                result
            )
            findNavController().navigateUp()
            return       // 直接返回
        }
        // 已连接状态：显示确认对话框
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.notice_leave))
            .setMessage(getString(R.string.confirm_disconnect))
            .setNegativeButton(getString(R.string.confirm)) { _, _ ->
                val result = bundleOf(
                    "source_fragment" to "Device3200",
                    "connect" to true
                )
                requireActivity().supportFragmentManager.setFragmentResult(
                    "fragment_return_key",
                    result
                )
                // Reached only when the dialog is confirmed. The result carries connect true,
                // navigation happens first, and disconnect is called afterwards; cancel just
                // dismisses the dialog.
                findNavController().navigateUp()
                bleManager.disconnect()
            }
            .setNeutralButton(R.string.cancel, null)
            .show()
    }

    private fun hdateDeal(recv_time:String, recv_mdate:String, recv_unit:String, recv_gear:String){
        Log.d("批量数据","时间: ${recv_time},测试值："+recv_mdate+",档位："+recv_gear+"，单位："+recv_unit)
        // Rows are stored only while Getall is disabled, that is, during a batch. H packets
        // arriving at any other time are only logged.
        if(!binding.etcr3200GetallBtn.isEnabled) {
            // The insert runs on the IO dispatcher; mSqLiteOperation being null skips storage.
            lifecycleScope.launch(Dispatchers.IO) {
                mSqLiteOperation?.dealGetall3200(
                    mDeviceEntity,
                    ETCR3200Entity(recv_time, recv_mdate, recv_unit, recv_gear)
                )
            }

        }
    }

    private fun btestDeal(recv_time: String, recv_mdate:String, recv_unit:String, recv_gear: String){
        Log.d("数据","时间: ${recv_time},测试值："+recv_mdate+",档位："+recv_gear+"，单位："+recv_unit)
        // The timeout is cancelled before the state check, so any T reply, even one outside a
        // pending test, stops a running timeout.
        mhandler.removeCallbacks(overtimeRunnable)
        // Display and storage happen only when a test was requested, which is when Begin is
        // disabled.
        if(!binding.etcr3200BeginBtn.isEnabled){
            mhandler.post {
                with(binding) {
                    etcr3200BeginBtn.closeAnimo(resources.getString(R.string.test_btn))
                    etcr3200GetallBtn.isEnabled = true
                    etcr3200BeginBtn.isEnabled = true
                    etcr3200HisBtn.isEnabled = true
                }
                // Each nested step waits 250 ms after the previous one: time appears at 250, gear
                // at 500, value at 750 and unit at 1000, and the last animation clears at 1250.
                mhandler.postDelayed({
                    binding.etcr3200TestTime.text=recv_time
                    binding.etcr3200TestTime.startAnimation(animation)
                    mhandler.postDelayed({
                        binding.etcr3200TestTime.clearAnimation()
                        binding.etcr3200TestGear.text= SystemUtil.checkRecv_gearByEn(
                            recv_gear, context)

                        binding.etcr3200TestGear.startAnimation(animation)
                        mhandler.postDelayed({
                            binding.etcr3200TestGear.clearAnimation()
                            binding.etcr3200TestData.text=recv_mdate
                            binding.etcr3200TestData.startAnimation(animation)
                            mhandler.postDelayed({
                                binding.etcr3200TestData.clearAnimation()
                                binding.etcr3200TestUnit.text= SystemUtil.checkRecv_unitByEn(recv_unit,context)
                                binding.etcr3200TestUnit.startAnimation(animation)
                                mhandler.postDelayed({
                                    binding.etcr3200TestUnit.clearAnimation()
                                },250)
                            },250)
                        },250)
                    },250)
                },250 )
            }
            // Storage is started without waiting for the reveal sequence.
            lifecycleScope.launch(Dispatchers.IO) {
                mSqLiteOperation?.dealTest3200(
                    ETCR3200Entity(recv_time, recv_mdate, recv_unit, recv_gear),
                    mDeviceEntity
                )
            }
        }
    }

    /**
     * Only Begin and Getall are toggled; callers set the history and connect buttons themselves.
     */
    private fun changeButtonStatus(v: Boolean){
        binding.etcr3200GetallBtn.isEnabled = v
        binding.etcr3200BeginBtn.isEnabled = v
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Removes the pending timeout and any unfinished reveal steps, which would otherwise touch
        // the binding after it was nulled.
        mhandler.removeCallbacksAndMessages(null)
        // Stops BtManager callbacks reaching this view once it is gone.
        bleManager.unregisterLister(bleManagerListener)

    }
}
