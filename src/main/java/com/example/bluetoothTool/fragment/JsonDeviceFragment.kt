package com.example.bluetoothTool.fragment

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.bluetoothTool.R
import com.example.bluetoothTool.bluetooth.BtManager
import com.example.bluetoothTool.bluetooth.CustomBluetoothDevice
import com.example.bluetoothTool.databinding.FragmentJsonDeviceBinding
import com.example.bluetoothTool.util.ButtonItem
import com.example.bluetoothTool.util.CallbackPacketJBuffer
import com.example.bluetoothTool.util.ERROR
import com.example.bluetoothTool.util.JsonDataCommon
import com.example.bluetoothTool.util.TableItem
import com.example.bluetoothTool.util.showCustomToast
import com.example.bluetoothTool.viewMode.SharedViewModel
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.divider.MaterialDividerItemDecoration
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.serialization.json.Json
import org.json.JSONObject

/**
 * Shows a connected BLE device's JSON-driven screen: the device name, record counts, a grid of
 * command buttons and a table of display values. In onCreate a listener is registered on the
 * shared BtManager. When the notification descriptor is written, the grid is enabled and a PkgID 0
 * request is sent. Incoming chunks are reassembled by CallbackPacketJBuffer into complete packets,
 * which handleCompleteData dispatches by pkgID to update the screen. Button taps send PkgID 20. A
 * long press sends once, then repeats every 500 ms until the finger lifts.
 */
@Suppress("DEPRECATION")
class JsonDeviceFragment : Fragment() {
    /**
     * Activity-scoped, so it holds the buttons and displays collected before navigating here;
     * initViews seeds the grid and table from it when the fragment has none yet.
     */
    private val sharedViewModel: SharedViewModel by activityViewModels()
    private var _binding: FragmentJsonDeviceBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws
     * through the !! operator.
     */
    private val binding get() = _binding!!
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: SimpleTableAdapter
    /**
     * Navigation arguments supply the toolbar title, device name and version, and the initial
     * record counts shown before any packet arrives.
     */
    private val args: JsonDeviceFragmentArgs by navArgs()
    private lateinit var gridLayout: GridLayout
    private lateinit var backCallback: OnBackPressedCallback
    /**
     * Captured in initViews so conButton can reconnect to the same device after a disconnect.
     */
    private var conDevice: BluetoothDevice? = null
    private lateinit var toolbar: MaterialToolbar

    companion object {
        private const val TAG = "JsonDeviceFragment"
    }

    /**
     * Assigned the shared BtManager.instance in initManager; all reads and writes of the
     * connection go through it.
     */
    private lateinit var bleManager: BtManager
    private lateinit var bleManagerListener: BtManager.BleManagerListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initManager()
    }

    /**
     * 初始化BluetoothManager
     */
    private fun initManager() {
        // Several callbacks write to binding, adapter and gridLayout, which only exist after
        // onCreateView and initViews have run.
        bleManagerListener = object : BtManager.BleManagerListener {
            override fun onDeviceChange(
                device: BluetoothDevice,
                rssi: Int
            ) {

            }

            override fun onDeviceConnected() {
                Log.i("ScanFragment", "onDeviceConnected: 连接成功")
                Toast.makeText(context, getString(R.string.connect_success), Toast.LENGTH_SHORT)
                    .show()
                // Swaps the icon and description so the same button now offers disconnecting.
                binding.connectStatus.text = getString(R.string.bluetooth_connect)
                binding.conButton.setImageResource(R.drawable.ic_disconnect_24)
                binding.conButton.contentDescription = getString(R.string.break_connect)

            }

            // Resets everything tied to the connection: status text, button icon, the display
            // table, the button grid and the packet buffer. Clearing the buffer keeps a partial
            // packet from the old link from being joined to data from the next one.
            override fun onDeviceDisconnected() {
                Toast.makeText(context, getString(R.string.connect_break), Toast.LENGTH_SHORT)
                    .show()
                binding.connectStatus.text = getString(R.string.bluetooth_disconnect)
                binding.conButton.setImageResource(R.drawable.ic_connect_24)
                binding.conButton.contentDescription = getString(R.string.connect)
                //清除ui设置的可操作和不可操作保
                binding.conButton.isEnabled = true
                adapter.setData(emptyList())
                clearAllButton()
                CallbackPacketJBuffer.clear()
            }

            override fun onDataWritten(data: ByteArray) {


            }

            override fun onDeviceFound(deviceInfo: CustomBluetoothDevice) {

            }

            override fun onBleError(error: String) {

            }

            override fun onScanStarted() {

            }

            override fun onScanStopped() {
            }

            // After the descriptor write the device can send notifications, so the grid and
            // conButton become usable and the device-info request goes out.
            override fun onDescriptorWrite() {
                gridLayout.setAllEnabled(true)
                binding.conButton.isEnabled = true
                bluGetDevInfo()

            }

            override fun onDataReceived(data: ByteArray) {
                // Logs each byte as two hex digits, e.g. bytes 0x7B 0x7D appear as "7B 7D".
                Log.i(TAG, "onDataReceived: ${data.joinToString(" ") { "%02X".format(it) }}")
                Log.i(TAG, "onDataReceived(str): ${String(data)}")
                // The buffer accumulates fragments; the lambda runs once for every complete packet
                // it assembles, possibly several times per call or not at all.
                CallbackPacketJBuffer.addDataAndProcess(data) { completePacket ->
                    handleCompleteData(completePacket)
                }
            }
        }
        bleManager = BtManager.instance
    }

    /**
     * 处理接收的数据包
     * @param data ByteArray 数据包
     */
    private fun handleCompleteData(data: ByteArray) {
        try {
            // ignoreUnknownKeys lets packets with fields JsonDataCommon lacks still decode, and
            // coerceInputValues replaces null or unknown values for non-null fields with their
            // defaults; prettyPrint affects only encoding.
            val json = Json {
                prettyPrint = true
                ignoreUnknownKeys = true
                coerceInputValues = true
            }
            val strData = String(data)
            // Decoded once to read pkgID and the typed lists; unknown pkgID values fall through
            // the when and change nothing.
            val tempData = json.decodeFromString<JsonDataCommon>(strData)
            println(tempData)
            when (tempData.pkgID) {
                1 -> {
                    tempData.apply {
                        // PkgID 1 is re-parsed with JSONObject to read DevName, TotalRec and Used;
                        // a missing key throws JSONException, which the catch below handles.
                        val tempJson = JSONObject(String(data))
                        binding.devName.text = tempJson.getString("DevName")
                        binding.totalRec.text = tempJson.getInt("TotalRec").toString()
                        binding.used.text = tempJson.getInt("Used").toString()
                    }
                }

                // PkgID 2 replaces the button set; clearAllButton empties both the grid and
                // buttonDataList before the new items are added and drawn.
                2 -> {
                    tempData.apply {
                        if (buttons != null) {
                            if (buttonDataList.isEmpty()) {
                                buttonDataList.addAll(buttons)
                            } else {
                                clearAllButton()
                                // 如果需要完全替换
                                buttonDataList.addAll(buttons)
                            }
                            addButtonsToGrid()
                        }
                    }
                }

                // PkgID 3 shows item 0 in areaZero as "name:value", e.g. name "Temp" and value
                // "25" give "Temp:25". All other items fill the table.
                3 -> {
                    tempData.apply {
                        val areaZeroData = displays?.find { it.item == 0 }
                        if (areaZeroData != null) {
                            binding.areaZero.text = areaZeroData.name + ":" + areaZeroData.value
                        } else {
                            binding.areaZero.text = ""
                        }
                        if (displays != null) {
                            adapter.setData(displays.filter { it.item != 0 })
                        }
                    }
                }
                // PkgID 21 changes one table row's value, matched by item number; updateItem
                // ignores numbers not in the table.
                21 -> {
                    tempData.apply {
                        if(item != null && value != null){
                            adapter.updateItem(item,value)
                        }

                    }
                }

            }
        } catch (e: Exception) {
            // Any parse or key error is logged and reported with a toast, then rethrown to the
            // caller of the packet callback.
            Log.e(TAG, "handleCompleteData: 接收数据出错------------" + e)
            val toastMessage = getString(R.string.errorCheck)
            this.showCustomToast(toastMessage, ERROR)
            throw e
        }


    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentJsonDeviceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered for each view, as onDestroyView unregisters, and before initViews queries the
        // connection state.
        bleManager.registerLister(bleManagerListener)
        // initViews must come first because initListener's click handler relies on gridLayout and
        // conDevice being set.
        initViews()
        initListener()
    }

    /**
     * 获取设备信息，界面信息
     */
    private fun bluGetDevInfo() {
        // Time is formatted in the device's local time zone with the default locale's digits.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val currentTime = sdf.format(Date())
        // trimMargin turns the "|" line into an empty line and drops the last blank one, so the
        // sent text is the JSON object followed by one newline.
        val jsonMessage = """{"PkgID":0,"Time":"$currentTime","AppVer":"1.0.0"}
                    |
                """.trimMargin()
        Log.i(TAG, "onDescriptorWrite: $jsonMessage")
        val jsonBuffer = jsonMessage.toByteArray()
        // toByteArray encodes as UTF-8 before the write.
        bleManager.writeByteToDevice(jsonBuffer)
    }

    private fun initViews() {
        (requireActivity() as AppCompatActivity).supportActionBar?.title = args.itemName
        recyclerView = binding.recyclerViewDevices
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        adapter = SimpleTableAdapter()
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(
            MaterialDividerItemDecoration(
                requireContext(),
                MaterialDividerItemDecoration.VERTICAL
            )
        )
        gridLayout = binding.operationLayout
        // Shows name and version separated by a space, e.g. "Meter 2.1".
        binding.devName.text = args.devName + " " + args.deviceVer
        binding.totalRec.text = args.totalRec.toString()
        binding.used.text = args.used.toString()
        if (bleManager.isConnected()) {
            binding.connectStatus.text = getString(R.string.bluetooth_connect)
        } else {
            binding.connectStatus.text = getString(R.string.bluetooth_disconnect)
        }
        conDevice = bleManager.getConnectedDevice()
        // Seeds from the view model only when this fragment holds no buttons, so a list received
        // by PkgID 2 is not overwritten.
        if (buttonDataList.isEmpty()) {
            buttonDataList.addAll(sharedViewModel.buttons)
            addButtonsToGrid()
        }
        // Same rule for the table: stored displays are applied only while the adapter is empty,
        // with item 0 again routed to areaZero.
        if (adapter.itemCount == 0) {
            val storedDisplays = sharedViewModel.displays
            val areaZeroData = storedDisplays?.find { it.item == 0 }
            if (areaZeroData != null) {
                binding.areaZero.text = areaZeroData.name + ":" + areaZeroData.value
            } else {
                binding.areaZero.text = ""
            }
            if (storedDisplays.isNotEmpty()) {
                adapter.setData(storedDisplays.filter { it.item != 0 })
            }
        }

    }

    private fun initListener() {
        // Enabled from the start, so every system back press goes through handleCustomBack instead
        // of popping directly.
        backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleCustomBack()
            }
        }
        // Tied to the view's lifecycle, so the callback is removed automatically when the
        // view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        toolbar = requireActivity().findViewById(R.id.toolbar)
        // The toolbar's up arrow takes the same path as the system back button.
        toolbar.setNavigationOnClickListener {
            backCallback.handleOnBackPressed()
        }
        // The button toggles the connection and stays disabled until onDeviceConnected's
        // descriptor write or onDeviceDisconnected re-enables it, which blocks repeated taps
        // mid-transition.
        binding.conButton.setOnClickListener {
            if (bleManager.isConnected()) {
                bleManager.disconnect()
                gridLayout.setAllEnabled(false)
                binding.conButton.isEnabled = false
            } else {
                conDevice?.let {
                    bleManager.connectToDevice(it)
                    binding.conButton.isEnabled = false
                }
            }
        }
    }

    /**
     * 返回键逻辑
     */
    @Suppress("DEPRECATION")
    private fun handleCustomBack() {
        // When not connected, the screen reports connect=false and leaves at once, with no dialog.
        if (!bleManager.isConnected()) {
            val result = bundleOf(
                "source_fragment" to "JsonDeviceMode1",
                "connect" to false
            )
            // The result is posted on the activity's fragment manager under "fragment_return_key",
            // so the previous destination can read the source tag and the connection flag.
            requireActivity().supportFragmentManager.setFragmentResult("fragment_return_key", result)
            findNavController().navigateUp()
            return
        }
        // When connected, leaving needs confirmation. Confirm reports connect=true and navigates
        // up, and Cancel stays. The actual disconnect happens in onDestroyView.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.notice_leave))
            .setMessage(getString(R.string.confirm_disconnect))
            .setNegativeButton(getString(R.string.confirm)) { _, _ ->
                val result = bundleOf(
                    "source_fragment" to "JsonDeviceMode1",
                    "connect" to true
                )
                requireActivity().supportFragmentManager.setFragmentResult(
                    "fragment_return_key",
                    result
                )
                findNavController().navigateUp()
            }
            .setNeutralButton(R.string.cancel, null)
            .show()
    }

    /**
     * 添加按钮到布局中
     */
    private fun addButtonsToGrid() {
        // One view is created per item, so grid order matches list order.
        buttonDataList.forEach { data ->
            createAndAddButton(data)
        }
    }

    private fun createAndAddButton(data: ButtonItem) {
        // The ButtonItem is stored as the view's tag, and all three listeners read it back from
        // the view rather than capturing data.
        val button = MaterialButton(requireContext(), null).apply {
            text = data.name
            tag = data

            val params = GridLayout.LayoutParams().apply {
                // A width of 0 with weight 1 splits each row equally among the grid's columns.
                width = 0 // 使用 weight 分配宽度
                height = GridLayout.LayoutParams.WRAP_CONTENT
                columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f) // 占1列，权重1
                rowSpec = GridLayout.spec(GridLayout.UNDEFINED)
                // Margins are raw pixels, not dp.
                setMargins(8, 4, 8, 4)
            }
            layoutParams = params

            setPadding(0, 0, 0, 0)
            setOnClickListener {
                onButtonClick(it.tag as ButtonItem)
            }
            setOnLongClickListener {
                showButtonOptions(it.tag as ButtonItem)
                true
            }
            // Returning false keeps click and long-click detection working; ACTION_UP or
            // ACTION_CANCEL ends the repeat chain that a long press started.
            setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        if (isLongClick) {
                            println("按钮松开--------")
                            stopTimer()
                        }
                    }
                }
                false
            }
        }
        gridLayout.addView(button)
    }

    /**
     * Each child is set as well, because disabling a parent view does not disable its children.
     */
    fun GridLayout.setAllEnabled(enabled: Boolean) {
        this.isEnabled = enabled
        this.isClickable = enabled
        this.isFocusable = enabled

        for (i in 0 until this.childCount) {
            val child = getChildAt(i)
            child.isEnabled = enabled
            child.isClickable = enabled
            child.isFocusable = enabled
        }
    }

    /**
     * Mirrors the buttons currently in gridLayout; clearAllButton and addNewButton change both
     * together so they stay in step.
     */
    private val buttonDataList = mutableListOf<ButtonItem>()
    private var cycleRunnable: Runnable? = null
    /**
     * True from startTimer until stopTimer, and checked by scheduleNext each cycle.
     */
    private var isLongClick = false // 长按状态标志
    /**
     * Bound to the looper of the thread constructing the fragment, where the repeated sends then
     * run.
     */
    private val handler = Handler() // 主线程Handler

    /**
     * 清除所有按钮
     */
    private fun clearAllButton() {
        gridLayout.removeAllViews()
        buttonDataList.clear()

    }

    /**
     * 添加单个按钮并显示
     * @param data ButtonItem 按钮数据
     */
    private fun addNewButton(data: ButtonItem) {
        buttonDataList.add(data)
        createAndAddButton(data)
    }

    /**
     * 点击按钮
     * @param data ButtonItem 按钮数据
     */
    private fun onButtonClick(data: ButtonItem) {
        // Item number 3, for example, produces {"PkgID":20,"button": 3} followed by a newline.
        val jsonMessage = """{"PkgID":20,"button": ${data.item}}
                    |
                """.trimMargin()
        Log.i(TAG, "onButtonClick: ${data.item}")
        val jsonBuffer = jsonMessage.toByteArray()
        bleManager.writeByteToDevice(jsonBuffer)
    }

    /**
     * 长按按钮
     * @param data ButtonItem 按钮数据
     */
    private fun showButtonOptions(data: ButtonItem) {
        Log.i(TAG, "showButtonOptions: 长按按钮------------")
        val jsonMessage = """{"PkgID":20,"button":${data.item}}
                    |
                """.trimMargin()
        Log.i(TAG, "onButtonLongClick: ${data.item}")
        val jsonBuffer = jsonMessage.toByteArray()
        bleManager.writeByteToDevice(jsonBuffer)
        // Sends once immediately, then hands the same bytes to the repeating timer.
        startTimer(jsonBuffer)

    }

    /**
     * 记录长按逻辑
     * @param data ByteArray 按钮数据
     */
    private fun startTimer(data: ByteArray) {
        // Prevents a second long press from starting a parallel chain of sends.
        if (isLongClick) return
        isLongClick = true
        scheduleNext(data)
    }

    /**
     * 长按逻辑
     * @param data ByteArray 按钮数据
     */
    private fun scheduleNext(data: ByteArray) {
        // Re-checked on every cycle, so clearing the flag ends the chain even if a runnable is
        // already running.
        if (!isLongClick) return

        cycleRunnable = Runnable {
            Log.d("Timer", "定时执行")
            bleManager.writeByteToDevice(data)
            // 重新调度
            scheduleNext(data)
        }
        // 500 ms spacing: holding for 2 s after the long press fires yields about four repeats
        // after the first send.
        handler.postDelayed(cycleRunnable!!, 500)
    }

    /**
     * 停止长按逻辑
     */
    private fun stopTimer() {
        isLongClick = false
        // Removes the pending runnable so nothing is sent after release.
        cycleRunnable?.let { handler.removeCallbacks(it) }
        cycleRunnable = null
    }

    @Suppress("DEPRECATION")
    @SuppressLint("MissingPermission")
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Drops any pending repeat sends, since the view and its buttons are gone.
        handler.removeCallbacksAndMessages(null)
        // The listener is removed before disconnecting, so its onDeviceDisconnected, which touches
        // binding, is not run through it after binding is cleared.
        bleManager.unregisterLister(bleManagerListener)
        bleManager.disconnect()
    }

    /**
     * Holds the display rows for the table; setData replaces the whole list and redraws
     * everything.
     */
    private class SimpleTableAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val dataList = mutableListOf<TableItem>()

        fun setData(newData: List<TableItem>) {
            dataList.clear()
            dataList.addAll(newData)
            notifyDataSetChanged()
        }

        fun addItem(item: TableItem) {
            dataList.add(item)
            notifyItemInserted(dataList.size)
        }

        fun updateItem(item: Int,value: String) {
            // Matches the first row with this item number and updates only that row in place.
            val index = dataList.indexOfFirst { it.item == item }
            if (index != -1 && index < dataList.size) {
                dataList[index].value = value
                notifyItemChanged(index)
            }
        }

        /**
         * Removes a row and animates its removal when the position is below the list size.
         */
        fun removeItem(position: Int) {
            if (position < dataList.size) {
                dataList.removeAt(position)
                notifyItemRemoved(position)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_table_row, parent, false)
            return TableViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is TableViewHolder) {
                val item = dataList[position]
                // A click on a row rebinds that row via notifyItemChanged.
                holder.bind(item, position) { clickPosition ->
                    notifyItemChanged(clickPosition)
                }
            }
        }

        override fun getItemCount(): Int = dataList.size

        class TableViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * Fills three columns with name, value and unit, and installs the click and long-click
             * handlers.
             */
            fun bind(item: TableItem, position: Int, onClick: (Int) -> Unit) {
                itemView.findViewById<TextView>(R.id.tv_column1).text = item.name
                itemView.findViewById<TextView>(R.id.tv_column2).text = item.value
                itemView.findViewById<TextView>(R.id.tv_column3).text = item.unit
                itemView.setOnClickListener {
                    onClick(position)
                }
                // Consumes the long press so it is not followed by a click.
                itemView.setOnLongClickListener {
                    return@setOnLongClickListener true
                }

            }
        }
    }
}
