/*
 * Shows one stored record at a time from a Bluetooth-connected instrument and lets the user page
 * through the records or delete all of them. Every request is a bracketed text command written
 * through BtManager. Incoming bytes go through CallbackPacketJBuffer, then to handleCompleteData,
 * which fills an ETCR1400CEntity field by field; updateUI then copies those fields into the bound
 * views. A main-thread Handler runs both the resend loop for the first record and the two-second
 * button cooldown. The listener is registered in onViewCreated and unregistered in onDestroyView,
 * because its callbacks write to the binding.
 */
package com.example.bluetoothTool.fragment.d1400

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
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.example.bluetoothTool.R
import com.example.bluetoothTool.bluetooth.BtManager
import com.example.bluetoothTool.bluetooth.BtManager.BleManagerListener
import com.example.bluetoothTool.bluetooth.CustomBluetoothDevice
import com.example.bluetoothTool.databinding.FragmentMain1400CBinding
import com.example.bluetoothTool.entity.DeviceEntity
import com.example.bluetoothTool.entity.ETCR1400CEntity
import com.example.bluetoothTool.util.CallbackPacketJBuffer
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class Main1400CFragment : Fragment() {
    private var _binding: FragmentMain1400CBinding? = null
    /**
     * Throws if read outside the span from onCreateView to onDestroyView, so every listener
     * callback and posted runnable relies on the view still existing.
     */
    private val binding get() = _binding!!
    /**
     * Runs the first-record resend loop and the cooldown runnables; onDestroyView clears it so
     * none of them fire after the binding is gone.
     */
    private val BtMainHandler = Handler(Looper.getMainLooper())
    private lateinit var bleManagerListener: BleManagerListener
    private lateinit var bleManager: BtManager
    private val args: Main1400CFragmentArgs by navArgs()
    private var conDevice: BluetoothDevice? = null
    private var mDeviceEntity: DeviceEntity? = null
    /**
     * Replaced with a fresh instance before each new record request, so fields the device has not
     * yet sent read as null and updateUI shows a blank.
     */
    private var etcr1400cEntity: ETCR1400CEntity = ETCR1400CEntity()
    /**
     * Record number currently requested and displayed, starting at 1; the paging buttons change
     * it.
     */
    private var id_2: Int = 1
    private lateinit var toolbar: MaterialToolbar
    private lateinit var backCallback: OnBackPressedCallback
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before getConnectedDevice, because that call needs the BtManager instance set
        // here.
        initManager()
        // 连接 device
        this.conDevice = bleManager.getConnectedDevice()


    }

    private fun initManager() {
        // The listener is only built here; initListener registers it, so no callbacks arrive
        // before the view exists.
        bleManagerListener = object : BleManagerListener {
            override fun onDeviceFound(deviceInfo: CustomBluetoothDevice) {


            }

            override fun onDeviceDisconnected() {
                // onDeviceConnected hides the reconnect button, so a visible button means no
                // connection was made and the fail text applies; otherwise an existing link
                // dropped.
                if (binding.conButton.visibility == View.VISIBLE) {
                    Toast.makeText(
                        context,
                        getString(R.string.connect_fail),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    Toast.makeText(
                        context,
                        getString(R.string.connect_break),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                // 修改蓝牙连接按钮状态
                changeButtonStatus(false)
                binding.conButton.visibility = View.VISIBLE
                binding.conButton.isEnabled = true
            }

            override fun onDeviceConnected() {
                Log.i("ScanFragment", "onDeviceConnected: 连接成功")
                Toast.makeText(context, getString(R.string.connect_success), Toast.LENGTH_SHORT)
                    .show()
                // The record buttons stay disabled here; onDescriptorWrite is what enables them.
                binding.conButton.visibility = View.GONE
            }

            override fun onDeviceChange(device: BluetoothDevice, rssi: Int) {
            }

            override fun onDescriptorWrite() {
                // 修改蓝牙连接按钮状态
                changeButtonStatus(true)

                binding.conButton.isEnabled = true
            }

            override fun onScanStarted() {
            }

            override fun onScanStopped() {
            }

            override fun onBleError(error: String) {
            }

            override fun onDataReceived(data: ByteArray) {
                // Logs every chunk as hex, e.g. bytes 0x5B 0x48 become "5B 48".
                val hexString = data.joinToString(" ") { "%02X".format(it) }
                Log.i(TAG, "onDataReceived: $hexString")
                // Chunks may not be whole messages, so each one goes to the buffer, and
                // handleCompleteData runs only with the data the buffer hands back.
                CallbackPacketJBuffer.addDataAndProcess(data) { data: ByteArray ->
                    handleCompleteData(
                        data
                    )
                }
            }

            override fun onDataWritten(data: ByteArray) {
            }
        }
        this.bleManager = BtManager.getInstance()

    }

    /**
     * Parses one complete message of the form [type,field...] and updates the entity or shows a
     * dialog. For example, "[H,2,1,125]" splits into ["H","2","1","125"]: sign flag 1 adds "-",
     * and 125/10f gives "-12.5V" in dy.
     */
    private fun handleCompleteData(data: ByteArray) {
        val content = String(data, Charsets.UTF_8)
        // Any text not wrapped in square brackets is dropped without a UI update.
        if (!(content.startsWith('[') && content.endsWith(']'))) {
            return
        }
        try {
            Log.d(TAG, "蓝牙传输数据：$content")
            val strCmd = content.substring(1, content.length - 1)
            // dropLastWhile strips trailing empty fields, so "[H,1,]" gives ["H","1"]. A shorter
            // array than a branch reads fails with an index error, which the catch below logs.
            val cmd: Array<String?> =
                strCmd.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()

            if (cmd[0] == "H") { //历史记录数据
                when (cmd[1]) {
                    "0" -> etcr1400cEntity.gz = getString(R.string.etcr1400c_no)
                    "1" -> etcr1400cEntity.gz = getString(R.string.etcr1400c_yes)
                    "2" -> {
                        val dy_buffer = StringBuffer()
                        if (cmd[2] == "1") {
                            dy_buffer.append("-")
                        }
                        // The value is sent as an integer in tenths, so "57" becomes 5.7. A
                        // non-numeric field throws and is logged by the catch.
                        dy_buffer.append(cmd[3]!!.toInt().div(10f)).append("V")
                        etcr1400cEntity.dy = dy_buffer.toString()
                    }

                    "3" -> {
                        val dl_buffer = StringBuffer()
                        if (cmd[2] == "1") {
                            dl_buffer.append("-")
                        }
                        dl_buffer.append(cmd[3]!!.toInt().div(10f)).append("mA")
                        etcr1400cEntity.dl = dl_buffer.toString()
                    }

                    "4" -> {
                        val dk_buffer = StringBuffer()
                        if (cmd[2] == "1") {
                            dk_buffer.append("-")
                        }
                        dk_buffer.append(cmd[3]!!.toInt().div(10f))
                        // Unit code 2, 3 or 4 picks Ω, KΩ or MΩ; any other code leaves the number
                        // without a unit.
                        when (cmd[4]) {
                            "2" -> dk_buffer.append("Ω")
                            "3" -> dk_buffer.append("KΩ")
                            "4" -> dk_buffer.append("MΩ")
                        }
                        etcr1400cEntity.dk = dk_buffer.toString()
                    }

                    "5" -> {
                        val zxdz_buffer = StringBuffer()
                        if (cmd[2] == "1") {
                            zxdz_buffer.append("-")
                        }
                        zxdz_buffer.append(cmd[3]!!.toInt().div(10f))
                        when (cmd[4]) {
                            "2" -> zxdz_buffer.append("Ω")
                            "3" -> zxdz_buffer.append("KΩ")
                            "4" -> zxdz_buffer.append("MΩ")
                        }
                        etcr1400cEntity.zxdz = zxdz_buffer.toString()
                    }

                    "6" -> {
                        val dkdl_buffer = StringBuffer()
                        if (cmd[2] == "1") {
                            dkdl_buffer.append("-")
                        }
                        dkdl_buffer.append(cmd[3]!!.toInt().div(10f)).append("mA")
                        etcr1400cEntity.dkdl = dkdl_buffer.toString()

                        val dw_buffer = StringBuffer()
                        // Only "0" and "1" give a value here; any other code leaves dw as empty
                        // text.
                        if (cmd[5] == "0") {
                            dw_buffer.append("3000V")
                        } else if (cmd[5] == "1") {
                            dw_buffer.append("8000V")
                        }
                        etcr1400cEntity.dw = dw_buffer.toString()
                    }
                }
            } else if (cmd[0] == "D") { //删除记录
                // Answer to the [DEL99] command. Code 0 shows the success dialog, 1 the failure
                // dialog, and other codes show nothing.
                when (cmd[1]) {
                    "0" -> MaterialAlertDialogBuilder(requireContext())
                        .setTitle(getString(R.string.notice))
                        .setMessage(getString(R.string.msg_clean_success))
                        .setPositiveButton(getString(R.string.confirm)) { dialog, _ ->
                            dialog.dismiss()
                        }
                        .show()

                    "1" -> MaterialAlertDialogBuilder(requireContext())
                        .setTitle(getString(R.string.notice))
                        .setMessage(getString(R.string.msg_clean_fail))
                        .setPositiveButton(getString(R.string.confirm)) { dialog, _ ->
                            dialog.dismiss()
                        }
                        .show()
                }
            }
            // Runs after every bracketed message, including delete answers, so the record number
            // is refreshed even when no field changed.
            updateUI()
        } catch (e: Exception) {
            Log.e(TAG, "handleCompleteData: 接收数据出错------------$e")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMain1400CBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 判断蓝牙连接
        if (!bleManager.isConnected()) {
            // 修改蓝牙连接按钮状态
            changeButtonStatus(false)

            binding.conButton.visibility = View.VISIBLE
            binding.conButton.isEnabled = true
        }


        initView()
        initListener()

        // 请求当前id的记录，未收到数据时每秒重发
        SendFunc("[H${String.format("%04d", id_2)}]")
        // Checks first after 2000 ms, then every 1000 ms, and resends the request until dy is
        // filled. Only a type-2 history field sets dy. After dy is set the loop stops, and paging
        // does not start it again. For example, record 7 is requested as "[H0007]".
        BtMainHandler.postDelayed(object : Runnable {
            override fun run() {
                if (etcr1400cEntity.dy == null) {
                    SendFunc("[H${String.format("%04d", id_2)}]")
                    BtMainHandler.postDelayed(this, 1000)
                }
            }
        }, 2000)
    }

    private var isButtonEnable: Boolean = true
    private val COOLDOWN_TIME = 2000
    /**
     * Starts again at record 1 with an empty entity each time the view is created.
     */
    fun initView() {
        etcr1400cEntity = ETCR1400CEntity()
        id_2 = 1
    }

    fun initListener() {
        bleManager.registerLister(bleManagerListener)
        // 返回按钮监听
        backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleCustomBack()
            }
        }.apply {
            // Bound to the view's lifecycle, so the dispatcher removes the callback when the
            // view is destroyed.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, this)
        }
        // 设置返回按钮点击事件
        toolbar = requireActivity().findViewById(R.id.toolbar)
        toolbar.setNavigationOnClickListener {
            // 直接触发 handleOnBackPressed()
            backCallback.handleOnBackPressed()
        }
        binding.etcr1400cButtonUp.setOnClickListener {
            // One flag guards all three paging buttons, so a press during the cooldown is ignored
            // even if a button still looks enabled.
            if (isButtonEnable) {
                // 上一条记录
                if (id_2 > 1) {
                    id_2--
                    etcr1400cEntity = ETCR1400CEntity()
                    SendFunc("[H${String.format("%04d", id_2)}]")
                }
                isButtonEnable = false
                setAllButtonEnable(false)
                BtMainHandler.postDelayed({
                    isButtonEnable = true
                    setAllButtonEnable(bleManager.isConnected())
                }, COOLDOWN_TIME.toLong())

            }

        }
        binding.etcr1400cButtonDown.setOnClickListener {
            if (isButtonEnable) {
                // 下一条记录
                id_2++
                etcr1400cEntity = ETCR1400CEntity()
                SendFunc("[H${String.format("%04d", id_2)}]")

                isButtonEnable = false
                setAllButtonEnable(false)
                // Re-enables every button after COOLDOWN_TIME (2000 ms) while still connected,
                // including Delete All, which the cooldown also disables.
                BtMainHandler.postDelayed({
                    isButtonEnable = true
                    setAllButtonEnable(bleManager.isConnected())
                }, COOLDOWN_TIME.toLong())

            }

        }
        binding.etcr1400cButtonTo.setOnClickListener {
            if (isButtonEnable) {
                // 跳转到 EditText 编号数据
                val beforeId_2 = id_2
                try {
                    // Text that is not a number throws NumberFormatException. The catch restores
                    // the previous number and no cooldown starts.
                    id_2 = binding.etcr1400cEditTextNum.text.toString().toInt()
                    // A number of zero or less restores the previous number without sending, and
                    // the cooldown still starts.
                    if (id_2 > 0) {
                        etcr1400cEntity = ETCR1400CEntity()
                        SendFunc("[H${String.format("%04d", id_2)}]")
                    } else {
                        id_2 = beforeId_2
                    }
                    isButtonEnable = false
                    setAllButtonEnable(false)
                    BtMainHandler.postDelayed({
                        isButtonEnable = true
                        setAllButtonEnable(bleManager.isConnected())
                    }, COOLDOWN_TIME.toLong())
                } catch (error: NumberFormatException) {
                    id_2 = beforeId_2
                }


            }

        }
        binding.etcr1400cButtonDelAll.setOnClickListener {
            // 删除所有记录
            SendFunc("[DEL99]")
        }

        // 重新连接监听器
        binding.conButton.setOnClickListener {
            // Does nothing if no device was connected when the fragment was created. The button is
            // disabled until a connect or disconnect callback changes it.
            conDevice?.let { it1 -> bleManager.connectToDevice(it1) }

            binding.conButton.isEnabled = false
        }

    }

    /**
     * Sends the previous screen a result: "connect" is false when leaving while unconnected and
     * true after the user confirms disconnecting. In the confirmed case the link is closed after
     * navigateUp.
     */
    private fun handleCustomBack() {
        // 未连接时直接返回
        if (!bleManager.isConnected()) {
            val bundle = bundleOf(
                "source_fragment" to "Device1400C",
                "connect" to false,
            )
            requireActivity().supportFragmentManager.setFragmentResult("fragment_return_key", bundle)

            // 返回主页
            findNavController().navigateUp()
            return
        }
        // 确认断开链接
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.notice_leave))
            .setMessage(getString(R.string.confirm_disconnect))
            .setNegativeButton(getString(R.string.confirm)) { _, _ ->
                val bundle = bundleOf(
                    "source_fragment" to "Device1400C",
                    "connect" to true,
                )
                requireActivity().supportFragmentManager.setFragmentResult("fragment_return_key", bundle)

                // 返回主页
                findNavController().navigateUp()
                // 断开链接
                bleManager.disconnect()
            }
            .setNeutralButton(R.string.cancel, null)
            .show()
    }

    /**
     * 设置全部按钮状态
     */
    private fun setAllButtonEnable(enable: Boolean) {
        binding.etcr1400cButtonUp.isEnabled = enable
        binding.etcr1400cButtonDown.isEnabled = enable
        binding.etcr1400cButtonTo.isEnabled = enable
        binding.etcr1400cButtonDelAll.isEnabled = enable
    }

    /**
     * A null entity field shows as a single space, so a field the device has not yet sent appears
     * blank.
     */
    private fun updateUI() {
        binding.etcr1400cTvId.text = id_2.toString()

        binding.etcr1400cTvGz.text = etcr1400cEntity.gz ?: " "
        binding.etcr1400cTvDy.text = etcr1400cEntity.dy ?: " "
        binding.etcr1400cTvDl.text = etcr1400cEntity.dl ?: " "
        binding.etcr1400cTvDk.text = etcr1400cEntity.dk ?: " "
        binding.etcr1400cTvZxdz.text = etcr1400cEntity.zxdz ?: " "
        binding.etcr1400cTvDkdl.text = etcr1400cEntity.dkdl ?: " "
        binding.etcr1400cTvDw.text = etcr1400cEntity.dw ?: " "
    }


    /**
     * Commands go out as the UTF-8 bytes of the text, e.g. "[DEL99]" as seven bytes.
     */
    fun SendFunc(s: String) {
        val fuc: ByteArray = s.toByteArray(Charsets.UTF_8)
        bleManager.writeByteToDevice(fuc)
    }

    /**
     * 修改按钮的状态
     */
    private fun changeButtonStatus(v: Boolean) {
        binding.etcr1400cButtonUp.isEnabled = v
        binding.etcr1400cButtonTo.isEnabled = v
        binding.etcr1400cButtonDown.isEnabled = v
        binding.etcr1400cButtonDelAll.isEnabled = v
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is cleared here, and the handler and listener are stopped next, so no queued
        // runnable or later callback reaches the released views.
        _binding = null
        // 清空handler消息队列
        BtMainHandler.removeCallbacksAndMessages(null)
        // 注销监听
        bleManager.unregisterLister(bleManagerListener)
    }

    companion object {
        private const val TAG = "Main1400CFragment"
    }
}
