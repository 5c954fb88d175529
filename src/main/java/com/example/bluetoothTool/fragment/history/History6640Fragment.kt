/*
 * Shows one stored ETCR6640 history record in the measurement layout and lets the user step back
 * and forth through the records held by the activity-scoped SharedViewModel. The record passed in
 * through navigation arguments sets the starting position. init reads the record count and list
 * from the view model, sets the one-based page counter, sets the previous and next buttons and
 * draws the record. The click listeners then change currentPage, pick the matching list entry and
 * call dataDeal again, so the counters, the current entities and the list are state that all three
 * paths share.
 */
package com.example.bluetoothTool.fragment.history

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import com.example.bluetoothTool.R
import com.example.bluetoothTool.databinding.FragmentMain6640Binding
import com.example.bluetoothTool.entity.ETCR6640Entity
import com.example.bluetoothTool.entity.HistoryEntity
import com.example.bluetoothTool.util.removeString_0
import com.example.bluetoothTool.viewMode.SharedViewModel

class History6640Fragment : Fragment() {
    /**
     * Backing view binding set in onCreateView; the binding getter throws while this is null, so
     * view access belongs after onCreateView.
     */
    private var _binding: FragmentMain6640Binding? = null
    private val binding get() = _binding!!

    /**
     * Navigation arguments supply the record the user opened, which sets the starting page.
     */
    private val args: History6640FragmentArgs by navArgs()
    /**
     * Scoped to the hosting activity, so the record list and total come from whatever screen
     * filled this shared view model.
     */
    private val sharedViewModel: SharedViewModel by activityViewModels()

    private lateinit var historyEntity: HistoryEntity
    private lateinit var mEtcr6640Entity: ETCR6640Entity

    /**
     * Both counters are one-based: page n shows historyEntityList[n - 1], and page 0 means there
     * are no records.
     */
    private var totalPage = 0
    private var currentPage = 0
    private var historyEntityList: List<HistoryEntity> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMain6640Binding.inflate(inflater, container, false)
        val mBluetoothEtcr6640 = binding.root

        return mBluetoothEtcr6640
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // init must run first because the listeners read the list and counters it loads.
        init()
        initListener()
    }

    private fun init() {
        // Hides the title and button and shows the test time and the history navigation row, so
        // the layout works as a history view.
        binding.etcr6640Title.visibility = View.GONE
        binding.etcr6640TestTime.visibility = View.VISIBLE
        binding.etcr6640Button.visibility = View.GONE
        binding.etcr6640HistoryLl0.visibility = View.VISIBLE

        historyEntity = args.entity
        // The cast throws ClassCastException if the stored entity is not an ETCR6640Entity.
        mEtcr6640Entity = historyEntity.entity as ETCR6640Entity
        //当前记录的所有页数
        totalPage = sharedViewModel.totalRecord

        //获取当前记录的所有数据
        historyEntityList = sharedViewModel.getHistoryEntityList()
        //获取当前的页数
        currentPage = historyEntityList.indexOf(historyEntity) + 1
        //当前记录为0则页数为0
        if (totalPage == 0) {
            currentPage = 0
        }

        // Example: with five records and the opened one at index 2, currentPage is 3 and both
        // buttons are enabled; at index 0, previous is disabled, and at index 4, next is disabled.
        if (currentPage == 1) {
            binding.etcr6640HistoryUp.isEnabled = false
        } else {
            binding.etcr6640HistoryUp.isEnabled = true
        }

        if (currentPage == totalPage) {
            binding.etcr6640HistoryDown.isEnabled = false
        } else {
            binding.etcr6640HistoryDown.isEnabled = true
        }
        // Fills the record_num string resource with the current page and then the total.
        binding.etcr6640HistoryRecordNum.text = String.format(
            getString(
                R.string.etcr6640_record_num
            ), currentPage, totalPage
        )

        dataDeal(mEtcr6640Entity.data, mEtcr6640Entity.testTime)
    }
    @SuppressLint("SetTextI18n")
    private fun initListener() {
        binding.etcr6640HistoryUp.setOnClickListener {
            // The guard keeps the list index currentPage - 1 at zero or above; from page 3 it
            // moves to page 2 and loads historyEntityList[1].
            if (currentPage > 1) {
                currentPage--
                historyEntity = historyEntityList.get(currentPage - 1)
                mEtcr6640Entity = historyEntity.entity as ETCR6640Entity

                dataDeal(mEtcr6640Entity.data, mEtcr6640Entity.testTime)

                // The button states are worked out again after each move, just as in init, so
                // reaching page 1 disables previous and reaching totalPage disables next.
                if (currentPage == 1) {
                    binding.etcr6640HistoryUp.isEnabled = false
                } else {
                    binding.etcr6640HistoryUp.isEnabled = true
                }

                if (currentPage == totalPage) {
                    binding.etcr6640HistoryDown.isEnabled = false
                } else {
                    binding.etcr6640HistoryDown.isEnabled = true
                }
                binding.etcr6640HistoryRecordNum.text = String.format(
                    getString(
                        R.string.etcr6640_record_num
                    ), currentPage, totalPage
                )

            }
        }
        binding.etcr6640HistoryDown.setOnClickListener {
            // Mirrors the previous button; the index stays valid only while totalRecord matches
            // the list size, since the bound comes from totalPage.
            if (currentPage < totalPage) {
                currentPage++
                historyEntity = historyEntityList.get(currentPage - 1)
                mEtcr6640Entity = historyEntity.entity as ETCR6640Entity

                dataDeal(mEtcr6640Entity.data, mEtcr6640Entity.testTime)

                if (currentPage == 1) {
                    binding.etcr6640HistoryUp.isEnabled = false
                } else {
                    binding.etcr6640HistoryUp.isEnabled = true
                }

                if (currentPage == totalPage) {
                    binding.etcr6640HistoryDown.isEnabled = false
                } else {
                    binding.etcr6640HistoryDown.isEnabled = true
                }

                binding.etcr6640HistoryRecordNum.text = String.format(
                    getString(
                        R.string.etcr6640_record_num
                    ), currentPage, totalPage
                )
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun dataDeal(data: String, testTime: String) {
        // Drops the first and last characters, splits on commas and removes trailing empty fields;
        // for example "[T,1.2,3,]" becomes ["T", "1.2", "3"].
        val dataArray =
            data.substring(1, data.length - 1).split(",".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
        // Only records whose first field is "T" are drawn; any other tag leaves the previous text
        // in place. A "T" record needs at least 25 fields, because indices up to 24 are read.
        if (dataArray[0] == "T") {
            // 0 Current
            // 1 Max
            // 2 Min
            // 3 AVG
            when (dataArray[23]) {
                "0" -> binding.etcr6640ModeValue.text = "Normal"

                "1" -> binding.etcr6640ModeValue.text = "MAX"

                "2" -> binding.etcr6640ModeValue.text = "MIN"

                "3" -> binding.etcr6640ModeValue.text = "AVG"

                else -> binding.etcr6640ModeValue.text = "error"
            }

            // Field 24 shows the open string for "1" and the close string for "0"; any other value
            // shows "error".
            if ("1" == dataArray[24]) {
                binding.etcr6640LbgnValue.text = getString(R.string.activity_general_open)
            } else if ("0" == dataArray[24]) {
                binding.etcr6640LbgnValue.text = getString(R.string.activity_general_close)
            } else {
                binding.etcr6640LbgnValue.text = "error"
            }

            binding.show6640HistoryTime.text = testTime
            // Field 1 is shown without a unit. Fields 2 to 22 get "%" added before removeString_0:
            // field 2 fills the Zxb view and field k fills Xb(k-1), so field 22 lands in Xb21.
            binding.etcr6640DlzValue.text = removeString_0(dataArray[1])
            binding.etcr6640ZxbValue.text = removeString_0(dataArray[2] + "%")
            binding.etcr6640Xb2Value.text = removeString_0(dataArray[3] + "%")
            binding.etcr6640Xb3Value.text = removeString_0(dataArray[4] + "%")
            binding.etcr6640Xb4Value.text = removeString_0(dataArray[5] + "%")
            binding.etcr6640Xb5Value.text = removeString_0(dataArray[6] + "%")
            binding.etcr6640Xb6Value.text = removeString_0(dataArray[7] + "%")
            binding.etcr6640Xb7Value.text = removeString_0(dataArray[8] + "%")
            binding.etcr6640Xb8Value.text = removeString_0(dataArray[9] + "%")
            binding.etcr6640Xb9Value.text = removeString_0(dataArray[10] + "%")
            binding.etcr6640Xb10Value.text = removeString_0(dataArray[11] + "%")
            binding.etcr6640Xb11Value.text = removeString_0(dataArray[12] + "%")
            binding.etcr6640Xb12Value.text = removeString_0(dataArray[13] + "%")
            binding.etcr6640Xb13Value.text = removeString_0(dataArray[14] + "%")
            binding.etcr6640Xb14Value.text = removeString_0(dataArray[15] + "%")
            binding.etcr6640Xb15Value.text = removeString_0(dataArray[16] + "%")
            binding.etcr6640Xb16Value.text = removeString_0(dataArray[17] + "%")
            binding.etcr6640Xb17Value.text = removeString_0(dataArray[18] + "%")
            binding.etcr6640Xb18Value.text = removeString_0(dataArray[19] + "%")
            binding.etcr6640Xb19Value.text = removeString_0(dataArray[20] + "%")
            binding.etcr6640Xb20Value.text = removeString_0(dataArray[21] + "%")
            binding.etcr6640Xb21Value.text = removeString_0(dataArray[22] + "%")
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        private const val TAG = "History6640Fragment"
    }
}
