/*
 * Runs one measuring session with a Bluetooth device through the shared BtManager: it sends text
 * commands ("[BTEST,...]" for a single test, "[HDATA]" for stored records) and rebuilds the
 * replies through CallbackPacketJBuffer. Complete replies are parsed as bracketed, comma-separated
 * packets and dispatched by their first field. "T" results are shown field by field and saved, "H"
 * records are saved during a bulk fetch, and "O" ends that fetch. The enabled state of the begin,
 * get-all and history buttons doubles as the busy flag: a pending request disables them, and
 * either its reply handler or its timeout runnable enables them again. onCreate must set up the
 * manager before views exist, initView must create the timeout runnables before initListener's
 * click handlers can post them, and onDestroyView cancels every pending handler task and
 * unregisters the listener.
 */
package com.example.bluetoothTool.fragment.d3300B

import android.annotation.SuppressLint
import android.app.Dialog
import android.bluetooth.BluetoothDevice
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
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
import com.example.bluetoothTool.component.PickValueView
import com.example.bluetoothTool.databinding.FragmentMain3300bBinding
import com.example.bluetoothTool.entity.DeviceEntity
import com.example.bluetoothTool.entity.ETCR3300Entity
import com.example.bluetoothTool.service.DatabaseManager
import com.example.bluetoothTool.service.SQLiteOperation
import com.example.bluetoothTool.util.CallbackPacketJBuffer
import com.example.bluetoothTool.util.Params
import com.example.bluetoothTool.util.SystemUtil
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class Main3300BFragment : Fragment() {
    /**
     * Set in onCreateView and nulled in onDestroyView; the binding getter uses !!, so it may only
     * be read while the view exists.
     */
    private var _binding: FragmentMain3300bBinding? = null
    private val binding get() = _binding!!
    private lateinit var toolbar: MaterialToolbar
    private val args: Main3300BFragmentArgs by navArgs()
    private var dialog: Dialog? = null
    /**
     * Read once in onCreate from the manager; it supplies the displayed name and address and is
     * the target of the connect button, which does nothing when it is null.
     */
    private var conDevice: BluetoothDevice? = null
    /**
     * Being lateinit makes its initialization check in initView the marker that separates the
     * first view creation from a later one on the same fragment instance.
     */
    private lateinit var mDeviceEntity: DeviceEntity
    private lateinit var mFun: Array<String>
    private lateinit var mIlevel: Array<String>
    private lateinit var mRate: Array<String>
    private lateinit var animation: Animation
    /**
     * Main-looper handler that carries both timeouts and the staggered result animation; all of
     * its tasks are removed in onDestroyView.
     */
    private val mhandler = Handler(Looper.getMainLooper())
    private lateinit var bleManager: BtManager
    private lateinit var bleManagerListener: BtManager.BleManagerListener
    /**
     * The three selections live outside the views so that initView can restore them when the view
     * is created again.
     */
    private var mTest_fun: CharSequence = ""
    private var mTest_ilevel: CharSequence = ""
    private var mTest_hz: CharSequence = ""
    private var mSqLiteOperation: SQLiteOperation? = null
    private lateinit var backCallback: OnBackPressedCallback

    companion object {
        private const val TAG = "Main3300BFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come first because it assigns bleManager, which the next line reads.
        initManager()

        conDevice = bleManager.connectedDevice
        mSqLiteOperation=DatabaseManager.getInstance()
    }

    private fun initManager() {
        bleManagerListener = object : BtManager.BleManagerListener {
            override fun onDeviceFound(deviceInfo: CustomBluetoothDevice) {
            }

            // Only hides the connect button; the test buttons are enabled later, in
            // onDescriptorWrite.
            override fun onDeviceConnected() {
                Log.i("ScanFragment", "onDeviceConnected: 连接成功")
                Toast.makeText(
                    context,
                    getString(R.string.connect_success),
                    Toast.LENGTH_SHORT
                ).show()
                binding.conButton.visibility = View.GONE
            }

            // A still-visible connect button means the link was never made, so this is a failed
            // attempt; a hidden one means a working link dropped.
            override fun onDeviceDisconnected() {
                if (binding.conButton.visibility==View.VISIBLE){
                    Toast.makeText(
                        context,
                        getString(R.string.connect_fail),
                        Toast.LENGTH_SHORT
                    ).show()
                }else{
                    Toast.makeText(
                        context,
                        getString(R.string.connect_break),
                        Toast.LENGTH_SHORT
                    ).show()
                }

                // Disables the test buttons and offers reconnecting, which also undoes the
                // disabling done by the connect click.
                changeButtonStatus(false)
                binding.conButton.visibility = View.VISIBLE
                binding.conButton.isEnabled = true
                binding.etcr3300bHisBtn.isEnabled = true
            }

            override fun onBleError(error: String) {
            }

            override fun onScanStarted() {
            }

            override fun onScanStopped() {
            }

            override fun onDeviceChange(device: BluetoothDevice, rssi: Int) {

            }

            // Measurement commands become available only once this callback fires, not on
            // connection alone.
            override fun onDescriptorWrite() {
                changeButtonStatus(true)
                binding.conButton.isEnabled = true
                binding.etcr3300bHisBtn.isEnabled = true
            }

            override fun onBleSuccess(message: String) {
                super.onBleSuccess(message)
            }

            override fun onDataReceived(data: ByteArray) {
                // Hex dump for the log only; for example, bytes 0x5B and 0x54 log as "5B 54".
                val hexString = data.joinToString(" ") { String.format("%02X", it) }
                Log.i(TAG, "onDataReceived: $hexString")
                // Incoming chunks may be partial, so the buffer collects them and calls back once
                // for each complete packet.
                CallbackPacketJBuffer.addDataAndProcess(data){
                    handleCompleteData(it)
                }
            }

            override fun onDataWritten(data: ByteArray) {
            }
        }
        bleManager = BtManager.getInstance()

    }

    /**
     * Decodes the packet as text and handles it only if it starts with '[' and ends with ']'; any
     * other frame is dropped silently. For "[T,a,b,c,d,e,f,g]" the inner text splits into
     * ["T","a",...,"g"] and goes to btestDeal. Trailing empty fields are removed, so "[O,]"
     * becomes ["O"].
     */
    private fun handleCompleteData(data: ByteArray) {
        val str = String(data)
        if (str.startsWith('[') && str.endsWith(']')) {
            try {
                Log.d(TAG, "蓝牙传输数据：$str")
                val test = str.substring(1, str.length - 1)
                val send =
                    test.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                // 根据返回包的类型的不同，分发到不同的处理函数
                when (send[0]) {
                    "T" -> btestDeal(
                        send[1],
                        send[2],
                        send[3],
                        send[4],
                        send[5],
                        send[6],
                        send[7]
                    )

                    "O" -> {
                        // The end-of-data reply cancels the bulk-fetch timeout. It enables the
                        // buttons again only when both begin and get-all are disabled, which is
                        // the state a pending request leaves. Posting runs the view changes on the
                        // main looper whichever thread delivered the packet.
                        mhandler.removeCallbacks(overtimeHRunnable)
                        if (!binding.etcr3300GetallBtn.isEnabled&&!binding.etcr3300BeginBtn.isEnabled){
                            mhandler.post {
                                binding.etcr3300GetallBtn.closeAnimo(getString(R.string.getall_btn))
                                binding.etcr3300GetallBtn.isEnabled = true
                                binding.etcr3300BeginBtn.isEnabled = true
                                binding.etcr3300bHisBtn.isEnabled = true
                            }
                        }

                    }

                    "H" -> hdateDeal(
                        send[1],
                        send[2],
                        send[3],
                        send[4],
                        send[5],
                        send[6],
                        send[7]
                    )
                }
            } catch (e: Exception) {
                // A packet with too few fields throws on indexing and ends here. The armed timeout
                // is left in place, so the buttons still recover when it fires.
                Log.e(TAG, "handleCompleteData: 接收数据出错------------$e", )
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMain3300bBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val device = args.device
        println(device)
        // If the link is already down when the view appears, the test buttons are disabled and the
        // connect button is offered.
        if (!bleManager.isConnected){
            changeButtonStatus(false)
            binding.conButton.visibility = View.VISIBLE
            binding.conButton.isEnabled = true
        }
        initView()

        initListener()
    }
    fun initView() {
        // The first pass builds the option lists, loads the animation and selects the first entry
        // of each list. Later passes only put the saved selections back into the fields.
        if (!::mDeviceEntity.isInitialized){
            println("isInitialized：false=================================")
            mDeviceEntity = args.device
            mFun = arrayOf(
                getString(R.string.fun_0),
                getString(R.string.fun_1),
                getString(R.string.fun_2),
                getString(R.string.fun_3),
                getString(R.string.fun_4),
                getString(R.string.fun_5)
            )
            // The level and rate choices come from Params; the first entry of each serves as the
            // default.
            mIlevel = Params.ILEVEL3300
            mRate = Params.RATE3300

            // One animation instance is reused for every result field in btestDeal.
            animation = AnimationUtils.loadAnimation(context, R.anim.test_recv_in)

            binding.etcr3300TestFun.setText(mFun[0])
            binding.etcr3300TestIlevel.setText(mIlevel[0])
            binding.cter3300TestRate.setText(mRate[0])
            mTest_fun = mFun[0]
            mTest_ilevel = mIlevel[0]
            mTest_hz = mRate[0]
        }else{
            println("isInitialized：ture=================================")
            println("mTest_fun=================================$mTest_fun")
            println("mTest_ilevel=================================$mTest_ilevel")
            println("mTest_hz=================================$mTest_hz")
            binding.etcr3300TestFun.setText(mTest_fun)
            binding.etcr3300TestIlevel.setText(mTest_ilevel)
            binding.cter3300TestRate.setText(mTest_hz)
        }


        // Shows the device captured in onCreate, not whatever the manager holds later.
        binding.etcr3300Bluename.setText(conDevice?.name)
        binding.etcr3300Blueadd.setText(conDevice?.address)

        // Single-test timeout. It acts only if begin is still disabled, meaning no "T" reply
        // arrived in time; it then toasts and restores all three buttons.
        overtimeRunnable = Runnable {
            if (!binding.etcr3300BeginBtn.isEnabled){
                Toast.makeText(
                    context,
                    getString(R.string.activity_testovertime),
                    Toast.LENGTH_SHORT
                ).show()
                binding.etcr3300BeginBtn.closeAnimo(getString(R.string.test_btn))
                binding.etcr3300BeginBtn.isEnabled = true
                binding.etcr3300GetallBtn.isEnabled = true
                binding.etcr3300bHisBtn.isEnabled = true
            }
        }
        // Bulk-fetch timeout. Because hdateDeal re-arms it after every record, it measures silence
        // since the last record rather than the total fetch time.
        overtimeHRunnable = Runnable {
            if (!binding.etcr3300GetallBtn.isEnabled){
                Toast.makeText(
                    context,
                    getString(R.string.activity_testovertime),
                    Toast.LENGTH_SHORT
                ).show()
                binding.etcr3300GetallBtn.closeAnimo(getString(R.string.getall_btn))
                binding.etcr3300BeginBtn.isEnabled = true
                binding.etcr3300GetallBtn.isEnabled = true
                binding.etcr3300bHisBtn.isEnabled = true
            }
        }

    }

    fun initListener() {
        // 注册蓝牙返回数据监听器
        bleManager.registerLister(bleManagerListener)
        backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleCustomBack() // 处理自定义返回逻辑
            }
        }
        // Added with the view as lifecycle owner, so the dispatcher drops it when the view
        // is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        toolbar = requireActivity().findViewById(R.id.toolbar)
        // The toolbar's navigation icon goes through the same confirm-before-leaving logic as the
        // system back action.
        toolbar.setNavigationOnClickListener {
            backCallback.handleOnBackPressed()
        }

        //-----------------启动按键
        binding.etcr3300BeginBtn.setOnClickListener {
            // Only the function label is converted by SystemUtil; the level and rate are sent
            // exactly as displayed, giving "[BTEST,<fun>,<level>,<rate>]".
            val fun_value = SystemUtil.checkRecv_3300unit(binding.etcr3300TestFun.text.toString())
            val ilevel = binding.etcr3300TestIlevel.text
            val srate = binding.cter3300TestRate.text
            val bytes =
                "[BTEST,$fun_value,$ilevel,$srate]".toByteArray()
            bleManager.writeByteToDevice(bytes)
            binding.etcr3300BeginBtn.startAnim()
            binding.etcr3300GetallBtn.isEnabled = false
            binding.etcr3300BeginBtn.isEnabled = false
            binding.etcr3300bHisBtn.isEnabled = false
            // The timeout length in milliseconds comes from the device entity's testTime.
            mhandler.postDelayed(overtimeRunnable, mDeviceEntity.testTime.toLong())
        }
        //-----------------获取所有按键
        binding.etcr3300GetallBtn.setOnClickListener {
            val bytes = "[HDATA]".toByteArray()
            bleManager.writeByteToDevice(bytes)
            binding.etcr3300GetallBtn.startAnim()
            binding.etcr3300GetallBtn.isEnabled = false
            binding.etcr3300BeginBtn.isEnabled = false
            binding.etcr3300bHisBtn.isEnabled = false
            // 5 × 60 × 1000 = 300000 ms, which is five minutes of waiting before the timeout
            // runnable fires.
            mhandler.postDelayed(overtimeHRunnable, 5 * 60 * 1000L)
        }
        //-----------------功能键
        binding.etcr3300Fun.setOnClickListener {
            // The selection callback updates both the field and the saved value while the picker
            // changes, so the cancel button's restore writes back the latest pick before it closes
            // the dialog.
            dialogShow(0, getString(R.string.HOSTIRY_SELECT_FUN), mFun,
                { p0: View? ->
                    binding.etcr3300TestFun.setText(mTest_fun)
                    dialog!!.cancel()
                },
                { _: View?,
                  str: Any,
                  _: Int,
                  _: Int ->
                    binding.etcr3300TestFun.text = str as String
                    mTest_fun = binding.etcr3300TestFun.text
                })
        }
        //-----------------灵敏度键
        binding.etcr3300Ilevel.setOnClickListener {
            dialogShow(1, getString(R.string.HOSTIRY_SELECT_ILEVEL), mIlevel,
                { p0: View? ->
                    binding.etcr3300TestIlevel.setText(mTest_ilevel)
                    dialog!!.cancel()
                },
                { _: View?,
                  str: Any,
                  _: Int,
                  _: Int ->
                    binding.etcr3300TestIlevel.setText(str as String)
                    mTest_ilevel = binding.etcr3300TestIlevel.getText()
                })
        }
        //-----------------速率键
        binding.etcr3300Rate.setOnClickListener {
            dialogShow(2, getString(R.string.HOSTIRY_SELECT_RATE), mRate,
                { p0: View? ->
                    binding.cter3300TestRate.setText(mTest_hz)
                    dialog!!.cancel()
                },
                { _: View?,
                  str: Any,
                  _: Int,
                  _: Int ->
                    binding.cter3300TestRate.setText(str as String)
                    mTest_hz = binding.cter3300TestRate.getText()
                })
        }
        //----------------历史记录按键
        binding.etcr3300bHisBtn.setOnClickListener {
            // Passes the entity's device and version to the history screen. Returning here creates
            // the view again, and initView restores the saved selections.
            val action = Main3300BFragmentDirections.actionToMainHistoryFragment(mDeviceEntity.device,mDeviceEntity.version)
            findNavController().navigate(action)
        }
        //-----------------连接按键
        binding.conButton.setOnClickListener {
            // The connect and history buttons stay disabled until onDescriptorWrite or
            // onDeviceDisconnected enables them.
            conDevice?.let { it1 -> bleManager.connectToDevice(it1) }
            binding.conButton.isEnabled = false
            binding.etcr3300bHisBtn.isEnabled = false
        }

    }
    /**
     * When disconnected, it posts a result with connect=false and leaves at once. When connected,
     * it asks first; confirming posts connect=true, navigates up and then disconnects, while
     * cancel keeps the session.
     */
    private fun handleCustomBack(){
        if (!bleManager.isConnected){
            val result = bundleOf("source_fragment" to "Device3300B","connect" to false)
            requireActivity().supportFragmentManager.setFragmentResult("fragment_return_key", result)
            findNavController().navigateUp()
        }else{
            MaterialAlertDialogBuilder(requireContext()).setTitle(getString(R.string.notice_leave)).setMessage(getString(R.string.confirm_disconnect))
                .setNegativeButton(getString(R.string.confirm)) { _, _ ->
                    val result = bundleOf("source_fragment" to "Device3300B","connect" to true)
                    requireActivity().supportFragmentManager.setFragmentResult("fragment_return_key", result)
                    findNavController().navigateUp()
                    bleManager.disconnect()
                }
                .setNeutralButton(R.string.cancel, null)
                .show()
        }
    }

    /**
     * Each "H" record pushes the five-minute timeout back. The record is stored only while the
     * get-all button is disabled, with "-" in place of the function, level and rate it does not
     * carry.
     */
    private fun hdateDeal(time: String, u: String, i: String, ymdz: String, dz: String, hd: String, d: String) {
        mhandler.removeCallbacks(overtimeHRunnable)
        mhandler.postDelayed(overtimeHRunnable,5 * 60 * 1000L)
        if (!binding.etcr3300GetallBtn.isEnabled){
            lifecycleScope.launch(Dispatchers.IO) {
                mSqLiteOperation?.dealGetall3300(mDeviceEntity,ETCR3300Entity(time,u,i,ymdz,dz,hd,d,
                    "-",
                    "-",
                    "-"
                ))
            }
        }
    }

    /**
     * A "T" reply cancels the single-test timeout. It is shown and saved only while begin is
     * disabled, so a reply that arrives after the timeout is ignored. The seven values appear one
     * by one 250 ms apart: time at 250 ms, then u at 500 ms, up to d at 1750 ms, and the last
     * animation clears at 2000 ms.
     */
    private fun btestDeal(time: String, u: String, i: String, ymdz: String, dz: String, hd: String, d: String) {
        Log.d(TAG, "btestDeal: --------------")
        mhandler.removeCallbacks(overtimeRunnable)
        if (!binding.etcr3300BeginBtn.isEnabled){
            mhandler.post {
                binding.etcr3300BeginBtn.closeAnimo(getString(R.string.test_btn))
                binding.etcr3300BeginBtn.isEnabled = true
                binding.etcr3300GetallBtn.isEnabled = true
                binding.etcr3300bHisBtn.isEnabled = true
                mhandler.postDelayed({
                    binding.etcr3300TestTime.text = time
                    binding.etcr3300TestTime.startAnimation(animation)
                    mhandler.postDelayed({
                        binding.etcr3300TestTime.clearAnimation()
                        binding.etcr3300TestU.text = u
                        binding.etcr3300TestU.startAnimation(animation)
                        mhandler.postDelayed({
                            binding.etcr3300TestU.clearAnimation()
                            binding.etcr3300TestI.text = i
                            binding.etcr3300TestI.startAnimation(animation)
                            mhandler.postDelayed({
                                binding.etcr3300TestI.clearAnimation()
                                binding.etcr3300TestYmdz.text = ymdz
                                binding.etcr3300TestYmdz.startAnimation(animation)
                                mhandler.postDelayed({
                                    binding.etcr3300TestYmdz.clearAnimation()
                                    binding.etcr3300TestDz.text = dz
                                    binding.etcr3300TestDz.startAnimation(animation)
                                    mhandler.postDelayed({
                                        binding.etcr3300TestDz.clearAnimation()
                                        binding.etcr3300TestHd.text = hd
                                        binding.etcr3300TestHd.startAnimation(animation)
                                        mhandler.postDelayed({
                                            binding.etcr3300TestHd.clearAnimation()
                                            binding.etcr3300TestD.text = d
                                            binding.etcr3300TestD.startAnimation(animation)
                                            mhandler.postDelayed({
                                                binding.etcr3300TestD.clearAnimation()
                                            }, 250L)
                                        }, 250L)
                                    }, 250L)
                                }, 250L)
                            }, 250L)
                        }, 250L)
                    }, 250L)
                }, 250L)
            }
            // Saves the result together with the function, level and rate currently shown in the
            // fields.
            val testFun = binding.etcr3300TestFun.text.toString()
            val testIlevel = binding.etcr3300TestIlevel.text.toString()
            val testRate = binding.cter3300TestRate.text.toString()
            lifecycleScope.launch(Dispatchers.IO) {
                mSqLiteOperation?.dealTest3300(
                    ETCR3300Entity(time,u,i,ymdz,dz,hd,d,
                        testFun,
                        testIlevel,
                        testRate
                    ),
                    mDeviceEntity
                )
            }
        }

    }

    /**
     * Leaves the history button alone; callers set it separately.
     */
    private fun changeButtonStatus(status: Boolean) {
        binding.etcr3300GetallBtn.isEnabled = status
        binding.etcr3300BeginBtn.isEnabled = status
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Cancels both timeouts and any unfinished animation steps, since they all read the
        // binding that was just nulled.
        mhandler.removeCallbacksAndMessages(null)
        bleManager.unregisterLister(bleManagerListener)
    }

    //-----------------------FUN------------------------
    @SuppressLint("InflateParams")
    private fun dialogShow(
        times: Int,
        string: String,
        str: Array<String>,
        `fun`: View.OnClickListener,
        listener: PickValueView.onSelectedChangeListener
    ) {
        // Replaces the shared dialog reference on every call; the cancel listeners passed in close
        // whichever dialog is current.
        dialog = Dialog(requireContext(), R.style.ActionSheetDialogStyle)
        val view =
            LayoutInflater.from(context).inflate(R.layout.select_dialog, null)

        val cancel = view.findViewById<TextView>(R.id.tv_cancel)
        val picktitle = view.findViewById<TextView>(R.id.picktitle)
        val pick_value = view.findViewById<PickValueView>(R.id.pickString)

        cancel.setOnClickListener(`fun`)
        pick_value.setOnSelectedChangeListener(listener)

        picktitle.text = string
        // Preselects the entry that matches the current field text, found through showId.
        pick_value.setValueData(str, str[showId(str, times)])
        dialog!!.setContentView(view)
        val dialogWindow = dialog!!.window
        val lp = view.layoutParams
        // Stretches the dialog content to the full screen width.
        lp.width = resources.displayMetrics.widthPixels //设置宽度全屏
        view.layoutParams = lp
        // Without a window, the dialog is neither positioned nor shown.
        if (dialogWindow == null) {
            return
        }
        dialogWindow.setGravity(Gravity.BOTTOM)
        dialogWindow.setWindowAnimations(R.style.ActionSheetDialogStyle)
        dialog!!.show()
    }

    /**
     * Mode 0 compares against the function field, 1 against the level field and 2 against the rate
     * field. It returns the first matching index, for example 2 when the rate field equals arr[2],
     * and 0 when nothing matches or the mode is unknown.
     */
    private fun showId(arr: Array<String>, mode: Int): Int {
        for (i in arr.indices) {
            when (mode) {
                0 -> if (binding.etcr3300TestFun.text.toString() == arr[i]) {
                    return i
                }

                1 -> if (binding.etcr3300TestIlevel.text.toString() == arr[i]) {
                    return i
                }

                2 -> if (binding.cter3300TestRate.text.toString() == arr[i]) {
                    return i
                }
            }
        }
        return 0
    }

    /**
     * Assigned in initView, which runs before any click handler or reply can post them.
     */
    private lateinit var overtimeRunnable: Runnable
    private lateinit var overtimeHRunnable: Runnable
}
