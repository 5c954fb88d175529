/*
 * Lists stored history records chosen by device and version, and opens a detail screen for a
 * tapped record. Two pickers open a bottom-sheet dialog of values, and the select button clears
 * the list, locks the controls and starts a query on a background coroutine. The database object
 * reports back through a main-looper Handler: one message means there are no results, and two
 * message kinds each carry one record plus a total count. Records pass through the activity-scoped
 * SharedViewModel, whose LiveData observer appends them to the adapter and unlocks the controls
 * once a record is flagged as the last one.
 */
package com.example.bluetoothTool.fragment.history

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.bluetoothTool.R
import com.example.bluetoothTool.adapter.HistoryRecycleAdpter
import com.example.bluetoothTool.component.AnimoButton
import com.example.bluetoothTool.component.PickValueView
import com.example.bluetoothTool.databinding.FragmentMainHistoryBinding
import com.example.bluetoothTool.entity.HistoryEntity
import com.example.bluetoothTool.service.DatabaseManager
import com.example.bluetoothTool.service.SQLiteOperation
import com.example.bluetoothTool.util.LanguageUtils
import com.example.bluetoothTool.viewMode.SharedViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The select button's enabled state doubles as a "query running" flag: it is false from the click
 * until a final record, the empty-result message or onDestroyView turns it back on.
 */
class MainHistoryFragment : Fragment() {

    private var _binding: FragmentMainHistoryBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, because _binding is never cleared here.
     */
    private val binding get() = _binding!!

    private var mLL_grallery01: LinearLayout? = null
    private var mLL_grallery02: LinearLayout? = null
    private var mDialog: Dialog? = null
    private var mTV_device: TextView? = null
    private var mTV_version: TextView? = null
    private var mAB_selectHistory: AnimoButton? = null
    private var mRCV_gralleryRcv01: RecyclerView? = null
    /**
     * Holds the picker text from just before a dialog opened, so its cancel action can undo live
     * changes made while scrolling.
     */
    private var mCS_device: CharSequence? = null
    private var mCS_version: CharSequence? = null
    private var mSavedVersionarr: Array<String?>? = null
    private var mVersionJob: Job? = null
    /**
     * Last total count taken from a record message; it is forwarded to the view model with each
     * record.
     */
    private var totalRecord = 0

    private var mSelectDevice_TV: TextView? = null
    private var mSelectVersion_TV: TextView? = null

    private var mhistoryRecycleAdpter: HistoryRecycleAdpter? = null
    private var mSqLiteOperation: SQLiteOperation? = null
    /**
     * Created once per fragment instance, so it survives view recreation; its pending messages are
     * dropped in onDestroyView.
     */
    private var mhandler: Handler? = null
    /**
     * Filled only by the device load in init; both picker listeners dereference these arrays with
     * !!, so a picker must not open before that load has set them.
     */
    private var devicearr:Array<String?>? = null
    private var versionarr:Array<String?>? = null
    /**
     * Optional device name and version passed in by navigation; when both are non-empty, the query
     * runs automatically after loading.
     */
    private val args: MainHistoryFragmentArgs by navArgs()

    private val sharedViewModel: SharedViewModel by activityViewModels()

    companion object {
        private const val TAG = "MainHistoryFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentMainHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: subinit binds the views and creates the handler and adapter,
        // sublisteninit needs those views, and init passes the handler to the database object.
        subinit()
        sublisteninit()
        init()
    }

    private fun subinit() {
        val locale = LanguageUtils.getSavedLocale(requireContext())
        val language = locale.getLanguage()

        // On a recreated view the old TextView fields still hold the previous selection, so their
        // text is copied into the new binding before the fields are reassigned; on the first
        // creation they are null and nothing is copied.
        mTV_device?.text?.let { binding.galleryDevice.text = it }
        mTV_version?.text?.let { binding.galleryVersion.text = it }

        mLL_grallery01 = binding.gallery01
        mLL_grallery02 = binding.gallery02
        mAB_selectHistory = binding.galleryHistoryBtn
        mRCV_gralleryRcv01 = binding.galleryRlv01
        mTV_device = binding.galleryDevice
        mTV_version = binding.galleryVersion

        mSelectDevice_TV = binding.seleceDevice
        mSelectVersion_TV = binding.selectVersion

        // English labels get a fixed 12sp size, and every other language keeps the layout's size.
        if ("en" == language) {
            mTV_device?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            mTV_version?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            mSelectDevice_TV?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            mSelectVersion_TV?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        }

        if (mhandler == null) {
            mhandler = Handler(Looper.getMainLooper()) { msg ->
                when (msg.what) {
                    // Sent when a query finds nothing: the controls are unlocked and the animation
                    // stops directly, because no final record will arrive to do it.
                    13 -> {
                        mLL_grallery01?.let {
                            if (!it.isEnabled) it.isEnabled = true
                        }
                        mLL_grallery02?.let {
                            if (!it.isEnabled) it.isEnabled = true
                        }
                        mAB_selectHistory?.let {
                            if (!it.isEnabled) it.isEnabled = true
                        }
                        mAB_selectHistory?.closeAnimo(getString(R.string.gallerty_select_btn))
                        Toast.makeText(
                            context,
                            getString(R.string.test_isNull),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    // A record is only accepted while a query is running; once the button is
                    // enabled again, for example after onDestroyView, late messages are ignored.
                    12 -> {
                        mAB_selectHistory?.let {
                            if (!it.isEnabled) {
                                // Each record arrives as a Serializable in the message bundle,
                                // together with the running total under a separate key.
                                val historyEntity = msg.data.getSerializable("HISTORYDATA") as HistoryEntity
                                totalRecord = msg.data.getInt("TOTALRECORD")
                                sharedViewModel.totalRecord = totalRecord
                                sharedViewModel.addHistory(historyEntity)
                                // Setting the LiveData value is what reaches the screen: the
                                // observer registered in init appends the records that the
                                // adapter lacks, so those set while it was inactive are not lost.
                                sharedViewModel.historyEntityMutableLiveData.value = historyEntity
                            }
                        }

                    }

                    // Same handling as message 12, but the record and total are read from a second
                    // pair of bundle keys.
                    1200 -> {
                        mAB_selectHistory?.let {
                            if (!it.isEnabled) {
                                val historyEntity = msg.data.getSerializable("HISTORYDATA_ETCR6700") as HistoryEntity
                                totalRecord = msg.data.getInt("TOTALRECORD_ETCR6700")
                                sharedViewModel.totalRecord = totalRecord
                                sharedViewModel.addHistory(historyEntity)
                                sharedViewModel.historyEntityMutableLiveData.value = historyEntity
                            }
                        }
                    }
                }
                // Returning false leaves the message unconsumed, so Handler's own handleMessage is
                // called too.
                false
            }
        }

        // The adapter is kept across view recreation, so its rows remain and init only attaches it
        // to the new RecyclerView.
        if (mhistoryRecycleAdpter == null) {
            mhistoryRecycleAdpter = HistoryRecycleAdpter(context)
            mhistoryRecycleAdpter?.setOnHistoryClickListener { _, o ->
                // Detail screens page up to totalRecord, so a record opens once all have arrived.
                if (mAB_selectHistory?.isEnabled == false) return@setOnHistoryClickListener
                val item = o as HistoryEntity

                println("totalRecord==============================$totalRecord")
                // The record's version code selects the detail destination, and the record itself
                // is passed as the navigation argument; two codes share one destination, and any
                // unlisted code does nothing on tap.
                when (item.version) {
                    "00" -> {
                        Log.d(TAG, "entity:$item")
                        val act = MainHistoryFragmentDirections.actionMainHistoryFragmentToHistory3200CFragment2(item)
                        findNavController().navigate(act)
                    }
                    "01" -> {
                        Log.d(TAG, "entity:$item")
                        val act = MainHistoryFragmentDirections.actionMainHistoryFragmentToHistory3300BFragment(item)
                        findNavController().navigate(act)
                    }
                    "03", "09" -> {
                        Log.d(TAG, "entity:$item")
                        val act =
                            MainHistoryFragmentDirections.actionMainHistoryFragmentToHistory3100CFragment(item)
                        findNavController().navigate(act)
                    }
                    "06" -> {
                        Log.d(TAG, "entity:$item")
                        val act =
                            MainHistoryFragmentDirections.actionMainHistoryFragmentToHistory3250Fragment(item)
                        findNavController().navigate(act)
                    }
                    "10" -> {
                        // 跳轉
                        val act = MainHistoryFragmentDirections.actionMainHistoryFragmentToHistory6640Fragment(item)
                        findNavController().navigate(act)
                    }
                    "11" -> {
                        // 跳轉
                        val act = MainHistoryFragmentDirections.actionMainHistoryFragmentToHistory6670Fragment(item)
                        findNavController().navigate(act)
                    }
                }
            }
        }
    }

    private fun sublisteninit() {
        // Mode 3 makes dialogShow save and preselect the device text.
        mLL_grallery01?.setOnClickListener {
            dialogShow(
                3,
                getString(R.string.gallerty_select_device),
                devicearr ?: return@setOnClickListener,
                {
                    // Cancel restores the text saved in dialogShow, because the selection listener
                    // already changed the label while scrolling.
                    mVersionJob?.cancel()
                    mTV_device?.text = mCS_device
                    mTV_version?.text = mCS_version
                    versionarr = mSavedVersionarr ?: versionarr
                    mDialog!!.cancel()
                },
                { _, o, _, _ ->
                    val device = o as String?
                    if ("" != device) {
                        // The label follows the picker as it moves, and an empty selection is
                        // skipped, so the label keeps its previous value.
                        mTV_device?.text = device
                        // The version lookup runs on IO so database work stays off the main
                        // thread; its result replaces the versions and the version label.
                        mVersionJob?.cancel()
                        mVersionJob = lifecycleScope.launch {
                            val versions = withContext(Dispatchers.IO) {
                                mSqLiteOperation?.getDeviceOfVersion(
                                    device
                                )
                            }
                            versionarr = versions.orEmpty().toTypedArray()
                            mTV_version?.text = versions?.firstOrNull() ?: getString(R.string.device_isNull)
                        }
                    }
                },
            )
        }

        mLL_grallery02?.setOnClickListener {
            dialogShow(
                4,
                getString(R.string.gallerty_select_version),
                versionarr ?: return@setOnClickListener,
                {
                    // Same undo behavior as the device picker, using mCS_version.
                    mTV_version?.text = mCS_version
                    mDialog!!.cancel()
                },
                { _, o, _, _ ->
                    val version = o as String?
                    mTV_version?.text = version
                },
            )
        }

        // The query uses whatever the two labels show, including a restored or auto-filled value.
        mAB_selectHistory?.setOnClickListener {
            // Both pickers are disabled either when no devices exist or while a query runs, and in
            // that case only a toast is shown.
            if (mLL_grallery01?.isEnabled != true && mLL_grallery02?.isEnabled != true) {
                Toast.makeText(
                    context,
                    getString(R.string.test_isNull),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                //開始動畫
                mAB_selectHistory?.startAnim()
                //關閉裝置和版本的選擇
                mLL_grallery01?.isEnabled = false
                mLL_grallery02?.isEnabled = false
                mAB_selectHistory?.isEnabled = false
                //清除列表資料
                mhistoryRecycleAdpter?.clearData()
                sharedViewModel.clearHistory()
                sharedViewModel.totalRecord = 0
                mhistoryRecycleAdpter?.notifyDataSetChanged()

                // getHistory runs on the IO dispatcher and returns nothing here; its results come
                // back only as handler messages 12, 1200 or 13.
                lifecycleScope.launch(Dispatchers.IO) {
                    mSqLiteOperation?.getHistory(
                        mTV_device!!.text.toString(),
                        mTV_version!!.text.toString()
                    )
                }
            }
        }
    }

    private fun init() {
        mRCV_gralleryRcv01?.layoutManager = LinearLayoutManager(context)
        mRCV_gralleryRcv01?.adapter = mhistoryRecycleAdpter

        // Tied to viewLifecycleOwner, so a recreated view registers a new observer, and records
        // posted while no view exists are not drawn.
        sharedViewModel.historyEntityMutableLiveData.observe(viewLifecycleOwner) { item ->
            Log.d(TAG, "value: $item")
            mAB_selectHistory?.let {
                if (!it.isEnabled) {
                    // A record flagged isIsover ends the query: the animation stops and the
                    // pickers and button are unlocked, and this record is still appended below.
                    if (item != null && item.isIsover) {
                        mAB_selectHistory?.closeAnimo(getString(R.string.gallerty_select_btn))
                        mLL_grallery01?.isEnabled = true
                        mLL_grallery02?.isEnabled = true
                        mAB_selectHistory?.isEnabled = true
                    }
                    // Runs only while the button is disabled, so a value delivered again after the
                    // query ended, for instance to a new observer, does not add a duplicate row.
                    mhistoryRecycleAdpter?.let { adapter ->
                        sharedViewModel.getHistoryEntityList().drop(adapter.itemCount).forEach(adapter::setmData)
                    }
                    mhistoryRecycleAdpter?.notifyDataSetChanged()
                }
            }

        }

        // Runs once per fragment instance; after view recreation the device list is not reloaded,
        // and the labels come back through the copy in subinit.
        if (mSqLiteOperation == null) {
            mSqLiteOperation = DatabaseManager.getInstance()
            // mhandler is never null here because subinit, which creates it, always runs first.
            mSqLiteOperation?.setMhandler(mhandler!!)

            // Launched on the main dispatcher, so the view updates below run on the UI thread and
            // only the queries switch to IO.
            lifecycleScope.launch {
                val devices = withContext(Dispatchers.IO) {
                    mSqLiteOperation?.selectAllDevice()
                }

                // With no devices, both labels show the empty text and both pickers are locked,
                // which also makes the select button show its toast.
                if (devices.isNullOrEmpty()) {
                    mTV_device?.text = getString(R.string.device_isNull)
                    mTV_version?.text = getString(R.string.device_isNull)
                    mLL_grallery01?.isEnabled = false
                    mLL_grallery02?.isEnabled = false
                    devicearr = emptyArray()
                } else {
                    // Both pickers may have been disabled by an earlier empty load, so they are
                    // re-enabled.
                    if (mLL_grallery01?.isEnabled == false)
                        mLL_grallery01?.isEnabled = true
                    if (mLL_grallery02?.isEnabled == false)
                        mLL_grallery02?.isEnabled = true
                    devicearr = devices.toTypedArray()
                    // A navigation argument wins over the first stored device; for example, an
                    // empty deviceName with devices ["A","B"] shows "A".
                    mTV_device?.text = args.deviceName.ifEmpty { devices[0] }

                    // Versions are looked up for the device just chosen, so they always match the
                    // shown device.
                    val versions = withContext(Dispatchers.IO) {
                        mSqLiteOperation?.getDeviceOfVersion(mTV_device!!.text.toString())
                    }

                    if (versions.isNullOrEmpty()) {
                        mTV_version?.text = getString(R.string.device_isNull)
                        versionarr = emptyArray()
                    } else {
                        versionarr = versions.toTypedArray()
                        mTV_version?.text = args.deviceVersion.ifEmpty { versions[0] }
                    }

                    // 如果有帶參數就自動觸發按鈕
                    if (args.deviceName.isNotEmpty() && args.deviceVersion.isNotEmpty()) {
                        // performClick runs the same path as a user tap, including its
                        // enabled-state check.
                        mAB_selectHistory?.performClick()
                    }
                }
            }
        }
    }

    /**
     * A running query is ended by hand before the view goes away, so the recreated view starts
     * unlocked.
     */
    override fun onDestroyView() {
        mAB_selectHistory?.let {
            //如果沒完成就手動關閉動態圖
            if (!it.isEnabled) {
                // Re-enabling the button also makes any record message still in flight be ignored
                // by the handler.
                it.closeAnimo(getString(R.string.gallerty_select_btn))
                mLL_grallery01?.isEnabled = true
                mLL_grallery02?.isEnabled = true
                it.isEnabled = true
            }
        }
        super.onDestroyView()
        // Drops queued database messages so none are handled against a destroyed view.
        mhandler?.removeCallbacksAndMessages(null)
    }

    /**
     * The view model belongs to the activity and outlives this fragment, so its list and count are
     * cleared here.
     */
    override fun onDestroy() {
        super.onDestroy()
        sharedViewModel.clearHistory()
        sharedViewModel.totalRecord = 0
    }

    /**
     * A new Dialog is created on every call and stored in mDialog, which the cancel listeners
     * close; mode 3 is the device picker and mode 4 the version picker.
     */
    private fun dialogShow(
        mode: Int, title: String, selectValue: Array<String?>,
        o_cli: View.OnClickListener,
        selectedChangeListener: PickValueView.onSelectedChangeListener,
    ) {
        if (selectValue.isEmpty()) return
        // The current label is saved before the dialog opens, so cancel can restore it.
        if (mode == 3) {
            mCS_device = mTV_device?.text
            mCS_version = mTV_version?.text
            mSavedVersionarr = versionarr
        } else if (mode == 4) {
            mCS_version = mTV_version?.text
        }

        // The same style is used for the dialog theme and its window animations.
        mDialog = Dialog(requireContext(), R.style.ActionSheetDialogStyle)
        val contentView: View =
            LayoutInflater.from(context).inflate(R.layout.select_dialog, null)
        val view_Title = contentView.findViewById<TextView>(R.id.tv_cancel)
        val picktitle = contentView.findViewById<TextView>(R.id.picktitle)
        val pickerView: PickValueView = contentView.findViewById(R.id.pickString)

        //設定取消時的點擊動作
        view_Title.setOnClickListener(o_cli)
        //設定改變值時的動作
        pickerView.setOnSelectedChangeListener(selectedChangeListener)

        //設定標題
        picktitle.text = title
        //設定選單
        pickerView.setValueData(selectValue, selectValue[showId(selectValue, mode)])
        mDialog!!.setContentView(contentView)
        //設定選單外框大小
        val layoutParams = contentView.layoutParams
        // Sets the dialog content to the full screen width; this must come after setContentView,
        // which gives the view its layout params.
        layoutParams.width = resources.displayMetrics.widthPixels
        contentView.layoutParams = layoutParams
        // If the dialog has no window, it is never shown.
        val window = mDialog!!.window ?: return
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.ActionSheetDialogStyle)
        mDialog!!.show()
    }

    //關於選單位置的判斷
    private fun showId(arr: Array<String?>, type: Int): Int {
        // Finds the index of the value the matching label now shows, so the picker opens on the
        // current selection; for example, a label of "B" with ["A","B"] gives 1.
        for (i in arr.indices) {
            if (type == 3 && mTV_device?.text.toString() == arr[i]) return i
            if (type == 4 && mTV_version?.text.toString() == arr[i]) return i
        }
        // Any text not in the list, such as the empty-device message, falls back to the first
        // entry.
        return 0
    }
}
