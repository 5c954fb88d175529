/*
 * Drives the screen for one connected Bluetooth measuring device. It registers a listener with the
 * shared BtManager, joins incoming bytes into bracketed text frames, and dispatches each frame by
 * its first field. The begin and get-all buttons write "[BTEST]" or "[HDATA]" to the device,
 * disable the buttons and arm a timeout Runnable on a main-looper Handler. "T" replies are
 * animated onto the screen and saved, "H" records are saved, and "O" ends a history transfer.
 * Whether a button is enabled is shared state: the reply handlers read it to decide whether a
 * reply is still awaited. The device type string from the navigation arguments selects the entity,
 * the unit and gear converters and the database call, and types "06" and "09" also get a repeating
 * heartbeat.
 */
package com.example.bluetoothTool.fragment.d3100C_3250_2300

import android.annotation.SuppressLint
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
import com.example.bluetoothTool.databinding.FragmentMain3100cBinding
import com.example.bluetoothTool.entity.DeviceEntity
import com.example.bluetoothTool.entity.ETCR3100CEntity
import com.example.bluetoothTool.entity.ETCR3250Entity
import com.example.bluetoothTool.service.DatabaseManager
import com.example.bluetoothTool.service.SQLiteOperation
import com.example.bluetoothTool.util.CallbackPacketJBuffer
import com.example.bluetoothTool.util.SystemUtil
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The Fragment lifecycle sets the call order. onCreate builds the listener and captures the
 * connected device. onViewCreated wires the view and registers the listener. onDestroyView undoes
 * both, so no callback reaches a released binding.
 */
class Main3100CFragment : Fragment() {
    /**
     * Backing field for the view binding. It is non-null only between onCreateView and
     * onDestroyView.
     */
    private var _binding: FragmentMain3100cBinding? = null
    /**
     * The !! throws a NullPointerException if any callback reads the binding outside the view's
     * lifetime.
     */
    private val binding get() = _binding!!

    /**
     * Built in initListener. The toolbar's navigation icon calls it too, so both back paths share
     * handleCustomBack.
     */
    private lateinit var backCallback:OnBackPressedCallback
    /**
     * Navigation arguments. args.device supplies the DeviceEntity whose type and testTime drive
     * most branching here.
     */
    private val args: Main3100CFragmentArgs by navArgs()
    private lateinit var bleManagerListener: BtManager.BleManagerListener
    lateinit var bleManager: BtManager
    private lateinit var mDeviceEntity: DeviceEntity
    private lateinit var animation:Animation
    private lateinit var toolbar: MaterialToolbar
    /**
     * Captured once in onCreate. Used for the name and address labels and as the target of the
     * reconnect button.
     */
    private var conDevice: BluetoothDevice? = null
    /**
     * True from a get-all press until an "O" frame arrives. While it is set, incoming "T" frames
     * are dropped.
     */
    private var isSendHistory = false
    /**
     * Every timeout and animation step is posted here, so removeCallbacksAndMessages(null) in
     * onDestroyView cancels all of them at once.
     */
    private val mhandler = Handler(Looper.getMainLooper())
    /**
     * Test-reply timeout, armed by the begin button and removed when a "T" result is handled.
     */
    private lateinit var overtimeRunnable: Runnable
    /**
     * History-transfer timeout. It is re-armed on every "H" record and removed by "O".
     */
    private lateinit var overtimeHRunnable: Runnable
    private var mSqLiteOperation: SQLiteOperation? = null


    /**
     * Builds the listener that onViewCreated later registers, and takes the BtManager singleton.
     * Only the connection, descriptor and data callbacks do anything.
     */
    private fun initManager() {
        bleManagerListener = object : BtManager.BleManagerListener {
            override fun onDeviceFound(deviceInfo: CustomBluetoothDevice) {}
            override fun onDeviceChange(device: BluetoothDevice, rssi: Int) {}
            // A successful link hides the reconnect button. The test buttons stay disabled until
            // onDescriptorWrite.
            override fun onDeviceConnected() {
                Log.i("ScanFragment", "onDeviceConnected: 连接成功")
                Toast.makeText(context, getString(R.string.connect_success), Toast.LENGTH_SHORT).show()
                binding.conButton.visibility = View.GONE
            }

            // The reconnect button is only visible while a connection was being attempted. A
            // disconnect while it is visible is reported as a failed connect; otherwise it is
            // reported as a dropped link.
            override fun onDeviceDisconnected() {
                if (binding.conButton.visibility == View.VISIBLE) {
                    Toast.makeText(context,  getString(R.string.connect_fail), Toast.LENGTH_SHORT).show()
                }else{
                    Toast.makeText(context,  getString(R.string.connect_break), Toast.LENGTH_SHORT).show()
                }
                // Disables begin and get-all and brings back the reconnect button, so no command
                // can be sent without a link.
                mhandler.removeCallbacks(overtimeRunnable)
                mhandler.removeCallbacks(overtimeHRunnable)
                isSendHistory = false
                binding.etcr3100cBeginBtn.closeAnimo(getString(R.string.test_btn))
                binding.etcr3100cGetallBtn.closeAnimo(getString(R.string.getall_btn))
                changeButtonStatus(false)
                binding.conButton.visibility = View.VISIBLE
                binding.conButton.isEnabled = true
                binding.etcr3100cHisBtn.isEnabled = true
            }
            override fun onScanStarted() {}
            override fun onScanStopped() {}
            override fun onBleError(error: String) {}
            // The test buttons are re-enabled only here, once the descriptor write completes,
            // rather than on connect.
            override fun onDescriptorWrite() {
                changeButtonStatus(true)
                binding.conButton.isEnabled = true
                binding.etcr3100cHisBtn.isEnabled = true
            }

            // Raw chunks may split or join frames. CallbackPacketJBuffer accumulates them and
            // invokes the lambda once per complete frame.
            override fun onDataReceived(data: ByteArray) {
                Log.i(TAG, "onDataReceived: ${data.joinToString(" ") { "%02X".format(it) }}")
                CallbackPacketJBuffer.addDataAndProcess(data) { completeData ->
                    handleCompleteData(completeData)
                }
            }

            override fun onDataWritten(data: ByteArray) {}
        }
        bleManager = BtManager.getInstance()
    }

    /**
     * Decodes the frame with the platform default charset and ignores anything not wrapped in
     * square brackets.
     */
    private fun handleCompleteData(data: ByteArray){
        val recvStr = String(data)
        // [T|H,date,rp,rc,length,unit,gear]
        if (recvStr.startsWith('[') && recvStr.endsWith(']')) {
            try {
                Log.d(TAG, "蓝牙传输数据：$recvStr")
                // Strips the brackets and splits on commas, dropping trailing empty fields. For
                // example, "[T,a,b,c,4,u,g]" becomes seven fields, and fields 1 to 6 are passed in
                // order. "[O]" or "[O,]" becomes just ["O"], which is enough because the "O"
                // branch reads only field 0.
                val datas = recvStr.substring(1, recvStr.length - 1).split(",").dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                // Any other tag is ignored. A "T" or "H" frame with fewer than seven fields
                // throws, and the catch below logs it.
                when (datas[0]) {
                    "T" -> if (!isSendHistory) btestDeal(datas[1], datas[2], datas[3], datas[4], datas[5], datas[6])
                    "H" -> hdateDeal(datas[1], datas[2], datas[3], datas[4], datas[5], datas[6])
                    "O" -> {
                        // End of history. Clears the flag first so later "T" replies are handled
                        // again, then cancels the history timeout.
                        isSendHistory = false
                        mhandler.removeCallbacks(overtimeHRunnable)
                        // Restores the buttons only when both are disabled, which is the state a
                        // get-all press leaves. This keeps an "O" frame from re-enabling buttons
                        // during a single test.
                        if (!binding.etcr3100cGetallBtn.isEnabled && !binding.etcr3100cBeginBtn.isEnabled) {
                            // Posted to the main-looper handler so the button changes run on the
                            // main thread.
                            mhandler.post {
                                binding.etcr3100cGetallBtn.closeAnimo(getString(R.string.getall_btn))
                                binding.etcr3100cGetallBtn.isEnabled = true
                                binding.etcr3100cBeginBtn.isEnabled = true
                                binding.etcr3100cHisBtn.isEnabled = true
                            }
                        }
                    }
                }
            }catch (e:Exception){
                Log.e(TAG, "handleCompleteData: 接收数据出错------------$e", )
            }
        }
    }

    /**
     * Runs before the view exists. It must finish before onViewCreated, which reads bleManager,
     * conDevice and mSqLiteOperation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initManager()
        conDevice = bleManager.getConnectedDevice()
        mSqLiteOperation = DatabaseManager.getInstance()
    }

    @SuppressLint("MissingPermission")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMain3100cBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Initialises the timeouts and heartbeat and sets the initial connection state before any
     * listener is registered.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        println(args.device)
        mDeviceEntity = args.device
        // A single Animation instance is shared by every result field. Each animation step clears
        // the previous field's animation before starting the next.
        animation = AnimationUtils.loadAnimation(context, R.anim.test_recv_in)
        binding.etcr3100cBluename.text = conDevice?.getName()
        binding.etcr3100cBlueadd.text = conDevice?.getAddress()
        // Fires testTime milliseconds after a begin press. It acts only if the begin button is
        // still disabled, meaning no "T" result has been handled yet.
        overtimeRunnable = Runnable {

            if (!binding.etcr3100cBeginBtn.isEnabled) {
                Toast.makeText(
                    context,
                    getString(R.string.activity_testovertime),
                    Toast.LENGTH_SHORT
                )
                    .show()
                binding.etcr3100cBeginBtn.closeAnimo(getString(R.string.test_btn))
                binding.etcr3100cBeginBtn.isEnabled = true
                binding.etcr3100cGetallBtn.isEnabled = true
                binding.etcr3100cHisBtn.isEnabled = true
            }
        }
        // Runs 300000 ms (five minutes) after the last "H" record. Because hdateDeal re-arms it,
        // it measures silence between records, not total transfer time.
        overtimeHRunnable = Runnable {
            isSendHistory = false
            if (!binding.etcr3100cGetallBtn.isEnabled) {
                Toast.makeText(
                    context,
                    getString(R.string.activity_testovertime),
                    Toast.LENGTH_SHORT
                )
                    .show()
                binding.etcr3100cGetallBtn.closeAnimo(getString(R.string.getall_btn))
                binding.etcr3100cBeginBtn.isEnabled = true
                binding.etcr3100cGetallBtn.isEnabled = true
                binding.etcr3100cHisBtn.isEnabled = true
            }
        }
        // Heartbeat for types "06" and "09" only. It runs in the view's lifecycle scope, so it
        // stops when the view is destroyed.
        if (mDeviceEntity.type == "06" || mDeviceEntity.type == "09") {
            viewLifecycleOwner.lifecycleScope.launch {
                try {
                    // Type "06" sends "[ONLINE,5]" every 1000 ms and type "09" every 5000 ms. The
                    // write runs on the IO dispatcher.
                    while (isActive) {
                        // 发送心跳包
                        withContext(Dispatchers.IO) {
                            val heart = "[ONLINE,5]"
                            bleManager.writeByteToDevice(heart.toByteArray())
                        }
                        // 按设备类型等待后再发送
                        if (mDeviceEntity.type=="06"){
                            delay(1000)
                        }else if(mDeviceEntity.type == "09"){
                            delay(5000)
                        }

                    }
                } catch (e: Exception) {
                    Log.e(TAG, "发送任务出错: $e")
                }
            }
        }
        // Entering without a link disables begin and get-all and offers reconnection. The history
        // button stays usable because it only reads stored data.
        if (!bleManager.isConnected()) {
            changeButtonStatus(false)
            binding.conButton.visibility = View.VISIBLE
            binding.conButton.isEnabled = true
        }
        initListener()
    }


    /**
     * Registers the listener. This is paired with unregisterLister in onDestroyView.
     */
    private fun initListener(){
        bleManager.registerLister(bleManagerListener)
        // 初始化BackCallback
        backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleCustomBack()
            }
        }
        // 添加回调到OnBackPressedDispatcher
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)



        // The toolbar belongs to the activity, so its listener is replaced each time this view is
        // created.
        toolbar = requireActivity().findViewById(R.id.toolbar)
        toolbar.setNavigationOnClickListener {
            backCallback.handleOnBackPressed()
        }
        if (mDeviceEntity.type != "03") {
            toolbar.title = mDeviceEntity.device
        }


        // Starts one measurement. All three buttons stay disabled until btestDeal3100c or
        // btestDeal3250 handles a "T" reply, or overtimeRunnable fires after testTime
        // milliseconds.
        binding.etcr3100cBeginBtn.setOnClickListener {
            val msg = "[BTEST]"
            bleManager.writeByteToDevice(msg.toByteArray())
            binding.etcr3100cBeginBtn.startAnim()
            binding.etcr3100cBeginBtn.isEnabled = false
            binding.etcr3100cGetallBtn.isEnabled = false
            binding.etcr3100cHisBtn.isEnabled = false
            mhandler.postDelayed(overtimeRunnable, mDeviceEntity.testTime.toLong())
        }
        // Starts a history download. For type "06", the stored 3250 test data is cleared first. A
        // return of -1 is only logged, and the download still proceeds.
        binding.etcr3100cGetallBtn.setOnClickListener {
            if (mDeviceEntity.type == "06") {
                val ret = mSqLiteOperation!!.safeClearTestData("06")
                if (ret == -1) Log.w(TAG, "onClick: 获取历史记录前清空Test_3250_Db历史记录失败，原因：表不存在或出错")
            }
            // Set before writing "[HDATA]", so a "T" frame arriving during the transfer is already
            // ignored.
            isSendHistory = true
            val msg = "[HDATA]"
            bleManager.writeByteToDevice(msg.toByteArray())
            binding.etcr3100cGetallBtn.startAnim()
            binding.etcr3100cGetallBtn.isEnabled = false
            binding.etcr3100cBeginBtn.isEnabled = false
            binding.etcr3100cHisBtn.isEnabled = false
            // First arming of the five-minute history timeout. Each "H" record pushes it back.
            mhandler.postDelayed(overtimeHRunnable, 300000)
        }
        // Opens stored history, passing the device name and version.
        binding.etcr3100cHisBtn.setOnClickListener {
            val action = Main3100CFragmentDirections.actionToMainHistoryFragment(mDeviceEntity.device,
                mDeviceEntity.version
            )
            findNavController().navigate(action)
        }
        // Reconnects to the device captured in onCreate. Disabling the button stops repeated
        // attempts until onDescriptorWrite or onDeviceDisconnected re-enables it.
        binding.conButton.setOnClickListener {
            conDevice?.let { device->
                bleManager.connectToDevice(device)
            }
            binding.conButton.isEnabled = false
            binding.etcr3100cHisBtn.isEnabled = false
        }
    }

    /**
     * Returns to the previous screen with a fragment result reporting whether a link existed. With
     * a live link it asks for confirmation first.
     */
    private fun handleCustomBack() {
        if (!bleManager.isConnected()) {
            val result = bundleOf(
                "source_fragment" to "Device3100c", // 标识来源
                "connect" to false    // 数据
            )
            // The result is set before navigateUp, so the previous destination's result listener
            // finds it under "fragment_return_key".
            requireActivity().supportFragmentManager.setFragmentResult("fragment_return_key", result)
            findNavController().navigateUp()
        } else {
            // The confirm action is on the negative button and cancel is on the neutral button.
            // Dismissing the dialog keeps the link and stays on this screen.
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(getString(R.string.notice_leave))
                .setMessage(getString(R.string.confirm_disconnect))
                .setNegativeButton(getString(R.string.confirm)) { _, _ ->
                    // 准备返回结果
                    val result = bundleOf(
                        "source_fragment" to "Device3100c", // 标识来源
                        "connect" to true    // 数据
                    )
                    // 通过Fragment Result传递数据
                    requireActivity().supportFragmentManager.setFragmentResult(
                        "fragment_return_key",
                        result
                    )

                    // 返回上一页
                    findNavController().navigateUp()

                    // Disconnects only after the result is set and navigation is requested.
                    bleManager.disconnect()
                }
                .setNeutralButton(R.string.cancel,null)
                .show()
        }

    }


    /**
     * Handles one history record. The re-arm happens before the guard, so any "H" frame keeps the
     * transfer alive.
     */
    private fun hdateDeal(date: String, rp: String, rc: String, length: String, unit: String, gear: String) {
        mhandler.removeCallbacks(overtimeHRunnable)
        mhandler.postDelayed(overtimeHRunnable, 300000)
        // Records are stored only while get-all is disabled, meaning a download is in progress.
        // Stray "H" frames are dropped.
        if (!binding.etcr3100cGetallBtn.isEnabled) {
            // Each type pairs its own entity, unit and gear converters and database call. "06"
            // uses ETCR3250Entity with the plain unit converter and the 2300 gear converter. "03"
            // uses the plain converters. "09" uses both 2300 converters. Any other type stores
            // nothing.
            if (mDeviceEntity.type == "06") {
                lifecycleScope.launch(Dispatchers.IO) {
                    mSqLiteOperation?.dealTest3250(
                        mDeviceEntity, ETCR3250Entity(
                            date, rp, rc,
                            length.toInt(),
                            SystemUtil.checkRecv_unitByEn(unit, context),
                            SystemUtil.checkRecv_gearByEn2300(
                                gear,
                                context
                            )
                        )
                    )
                }
            } else if (mDeviceEntity.type == "03") {
                lifecycleScope.launch(Dispatchers.IO) {
                    mSqLiteOperation?.dealGetAll3100C(
                        mDeviceEntity, ETCR3100CEntity(
                            date, rp, rc,
                            length.toInt(),
                            SystemUtil.checkRecv_unitByEn(unit, context),
                            SystemUtil.checkRecv_gearByEn(gear, context)
                        )
                    )
                }
            } else if (mDeviceEntity.type == "09") {
                lifecycleScope.launch(Dispatchers.IO) {
                    mSqLiteOperation?.dealGetAll2300(
                        mDeviceEntity, ETCR3100CEntity(
                            date, rp, rc,
                            length.toInt(),
                            SystemUtil.checkRecv_unitByEn2300(unit, context),
                            SystemUtil.checkRecv_gearByEn2300(gear, context)
                        )
                    )
                }
            }
        }
    }

    /**
     * Maps a "T" frame to an entity by device type, using the same converter pairing as hdateDeal.
     * Type "09" reuses btestDeal3100c with an ETCR3100CEntity. Any other type is ignored, and the
     * test timeout then runs out.
     */
    private fun btestDeal(date: String, rp: String, rc: String, length: String, unit: String, gear: String) {
        if (mDeviceEntity.type == "06") {
            btestDeal3250(
                ETCR3250Entity(
                    date, rp, rc, length.toInt(),
                    SystemUtil.checkRecv_unitByEn(unit, context),
                    SystemUtil.checkRecv_gearByEn2300(gear, context)
                )
            )
        } else if (mDeviceEntity.type == "03") {
            btestDeal3100c(
                ETCR3100CEntity(
                    date, rp, rc, length.toInt(),
                    SystemUtil.checkRecv_unitByEn(unit, context),
                    SystemUtil.checkRecv_gearByEn(gear, context)
                )
            )
        } else if (mDeviceEntity.type == "09") {
            btestDeal3100c(
                ETCR3100CEntity(
                    date, rp, rc, length.toInt(),
                    SystemUtil.checkRecv_unitByEn2300(unit, context),
                    SystemUtil.checkRecv_gearByEn2300(gear, context)
                )
            )
        }
    }

    /**
     * Acts only while the begin button is disabled, that is, while a "[BTEST]" reply is awaited.
     * Unsolicited results are neither shown nor saved, although the timeout is always cancelled.
     */
    private fun btestDeal3100c(deviceDataEntity: ETCR3100CEntity) {
        mhandler.removeCallbacks(overtimeRunnable)
        if (!binding.etcr3100cBeginBtn.isEnabled) {
            // Re-enables the buttons, then reveals one field every 250 ms. Gear appears at 250 ms,
            // the main value at 500, unit at 750, rp at 1000, rc at 1250 and length at 1500 ms
            // after this post.
            mhandler.post {
                binding.etcr3100cBeginBtn.closeAnimo(getString(R.string.test_btn))
                binding.etcr3100cBeginBtn.isEnabled = true
                binding.etcr3100cGetallBtn.isEnabled = true
                binding.etcr3100cHisBtn.isEnabled = true
                mhandler.postDelayed(
                    {
                        binding.etcr3100cTestgear.text = deviceDataEntity.gear
                        binding.etcr3100cTestgear.startAnimation(animation)
                        mhandler.postDelayed(
                            {
                                binding.etcr3100cTestgear.clearAnimation()
                                // A value of -1.0f is shown as "OL". Any other value is shown with
                                // Float.toString.
                                binding.etcr3100cTestdate.text = if (deviceDataEntity.data == -1.0f) "OL" else deviceDataEntity.data.toString()
                                binding.etcr3100cTestdate.startAnimation(animation)
                                mhandler.postDelayed(
                                    {
                                        binding.etcr3100cTestdate.clearAnimation()
                                        binding.etcr3100cTestunit.text = deviceDataEntity.unit
                                        binding.etcr3100cTestunit.startAnimation(animation)
                                        mhandler.postDelayed(
                                            {
                                                binding.etcr3100cTestunit.clearAnimation()
                                                binding.etcr3100cTestRp.text = if (deviceDataEntity.rp == -1.0f) "OL" else deviceDataEntity.rp.toString()
                                                binding.etcr3100cTestRp.startAnimation(animation)
                                                mhandler.postDelayed(
                                                    {
                                                        binding.etcr3100cTestRp.clearAnimation()
                                                        binding.etcr3100cTestRc.text = if (deviceDataEntity.rc == -1.0f) "OL" else deviceDataEntity.rc.toString()
                                                        binding.etcr3100cTestRc.startAnimation(animation)
                                                        mhandler.postDelayed(
                                                            {
                                                                binding.etcr3100cTestRc.clearAnimation()
                                                                binding.etcr3100cTestlength.text =  deviceDataEntity.length.toString()
                                                                binding.etcr3100cTestlength.startAnimation(animation)
                                                            },
                                                            250
                                                        )
                                                    },
                                                    250
                                                )
                                            },
                                            250
                                        )
                                    },
                                    250
                                )
                            },
                            250
                        )
                    },
                    250
                )
            }
            // Saves the result on the IO dispatcher in the fragment's lifecycle scope, so the
            // write outlives the view. Type "03" goes to dealTest3100C and type "09" to
            // dealTest2300.
            if (mDeviceEntity.type == "03") {
                lifecycleScope.launch(Dispatchers.IO) {
                    mSqLiteOperation?.dealTest3100C(mDeviceEntity, deviceDataEntity)
                }
            }else if(mDeviceEntity.type == "09"){
                lifecycleScope.launch(Dispatchers.IO) {
                    mSqLiteOperation?.dealTest2300(mDeviceEntity, deviceDataEntity)
                }
            }
        }
    }

    /**
     * Same guard and 250 ms reveal sequence as btestDeal3100c, but for ETCR3250Entity. The save
     * always goes to dealTest3250.
     */
    private fun btestDeal3250(deviceDataEntity: ETCR3250Entity) {
        mhandler.removeCallbacks(overtimeRunnable)
        if (!binding.etcr3100cBeginBtn.isEnabled) {
            mhandler.post {
                binding.etcr3100cBeginBtn.closeAnimo(getString(R.string.test_btn))
                binding.etcr3100cBeginBtn.isEnabled = true
                binding.etcr3100cGetallBtn.isEnabled = true
                binding.etcr3100cHisBtn.isEnabled = true
                mhandler.postDelayed(
                    {
                        binding.etcr3100cTestgear.text = deviceDataEntity.gear
                        binding.etcr3100cTestgear.startAnimation(animation)
                        mhandler.postDelayed(
                            {
                                binding.etcr3100cTestgear.clearAnimation()
                                binding.etcr3100cTestdate.text = if (deviceDataEntity.data == -1.0f) "OL" else deviceDataEntity.data.toString()
                                binding.etcr3100cTestdate.startAnimation(animation)
                                mhandler.postDelayed(
                                    {
                                        binding.etcr3100cTestdate.clearAnimation()
                                        binding.etcr3100cTestunit.text = deviceDataEntity.unit
                                        binding.etcr3100cTestunit.startAnimation(animation)
                                        mhandler.postDelayed(
                                            {
                                                binding.etcr3100cTestunit.clearAnimation()
                                                binding.etcr3100cTestRp.text = if (deviceDataEntity.rp == -1.0f) "OL" else deviceDataEntity.rp.toString()
                                                binding.etcr3100cTestRp.startAnimation(animation)
                                                mhandler.postDelayed(
                                                    {
                                                        binding.etcr3100cTestRp.clearAnimation()
                                                        binding.etcr3100cTestRc.text = if (deviceDataEntity.rc == -1.0f) "OL" else deviceDataEntity.rc.toString()
                                                        binding.etcr3100cTestRc.startAnimation(animation)
                                                        mhandler.postDelayed(
                                                            {
                                                                binding.etcr3100cTestRc.clearAnimation()
                                                                binding.etcr3100cTestlength.text =  deviceDataEntity.length.toString()
                                                                binding.etcr3100cTestlength.startAnimation(animation)
                                                            },
                                                            250
                                                        )
                                                    },
                                                    250
                                                )
                                            },
                                            250
                                        )
                                    },
                                    250
                                )
                            },
                            250
                        )
                    },
                    250
                )
            }
            // Saved in the fragment's lifecycle scope, so the write continues even if the view is
            // destroyed first.
            lifecycleScope.launch(Dispatchers.IO) {
                mSqLiteOperation?.dealTest3250(mDeviceEntity, deviceDataEntity)
            }
        }
    }

    /**
     * Toggles only begin and get-all. The history and reconnect buttons are left to the callers.
     */
    private fun changeButtonStatus(v: Boolean) {
        binding.etcr3100cGetallBtn.isEnabled = v
        binding.etcr3100cBeginBtn.isEnabled = v
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Button state is reset while the binding is still valid. The order matters: after
        // _binding becomes null, any binding access throws.
        if (!binding.etcr3100cBeginBtn.isEnabled) {
            binding.etcr3100cBeginBtn.closeAnimo(getString(R.string.test_btn))
            binding.etcr3100cBeginBtn.isEnabled = true
        }
        if (!binding.etcr3100cGetallBtn.isEnabled) {
            binding.etcr3100cGetallBtn.closeAnimo(getString(R.string.getall_btn))
            binding.etcr3100cGetallBtn.isEnabled = true
        }
        // Cancels the shared result animation if it has ever been started.
        if (animation.hasStarted()) {
            animation.cancel()
        }
        _binding = null
        // Runs in the same main-thread call as clearing the binding, so no pending timeout or
        // animation step that reads the binding can run afterwards.
        mhandler.removeCallbacksAndMessages(null)
        // Stops connection and data callbacks from reaching this view. A new view registers the
        // listener again through initListener.
        bleManager.unregisterLister(bleManagerListener)
    }

    companion object {
        private const val TAG = "Main3100CFragment"
    }
}
