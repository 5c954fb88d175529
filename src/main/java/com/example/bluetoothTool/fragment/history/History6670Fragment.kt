/*
 * Shows one stored ETCR6670 history record and lets the user page through the records held in the
 * activity-scoped SharedViewModel. On view creation, init reads the chosen HistoryEntity from the
 * navigation arguments, finds its 1-based position in the shared list, then sets the record
 * counter and the Up/Down buttons. initListener wires those buttons to step currentPage and redraw
 * the view. currentPage, totalPage and historyEntityList form the shared paging state, where
 * historyEntityList[currentPage - 1] is the record shown, and dataDeal copies that record's fields
 * into the view.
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
import com.example.bluetoothTool.databinding.FragmentMain6670Binding
import com.example.bluetoothTool.entity.ETCR6670Entity
import com.example.bluetoothTool.entity.HistoryEntity
import com.example.bluetoothTool.viewMode.SharedViewModel
import java.util.ArrayList

class History6670Fragment : Fragment() {
    private val args by navArgs<History6670FragmentArgs>()
    private var _binding: FragmentMain6670Binding? = null
    /**
     * Non-null accessor, valid only after onCreateView has inflated the binding; reading it before
     * then throws NullPointerException.
     */
    private val binding: FragmentMain6670Binding get() = _binding!!
    private val sharedViewModel: SharedViewModel by activityViewModels()
    /**
     * Taken from the view model's totalRecord, not from the list size, and sets the upper bound
     * for the Down button.
     */
    private var totalPage: Int = 0
    /**
     * 1-based position of the shown record; 0 is used when there are no records.
     */
    private var currentPage: Int = 0
    private lateinit var historyEntity: HistoryEntity
    private lateinit var mEtcr6670Entity: ETCR6670Entity
    private var historyEntityList: List<HistoryEntity> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentMain6670Binding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        initListener()
    }

    @SuppressLint("SetTextI18n")
    private fun init() {
        // Hides the title and the action button, and shows the test time and the history paging
        // row of the layout.
        binding.etcr6670Title.visibility = View.GONE
        binding.etcr6670TestTime.visibility = View.VISIBLE
        binding.etcr6670Button.visibility = View.GONE
        binding.etcr6670HistoryLl0.visibility = View.VISIBLE
        historyEntity = args.entity
        // The cast requires the record's payload to be an ETCR6670Entity; any other type throws
        // ClassCastException here.
        mEtcr6670Entity = historyEntity.entity as ETCR6670Entity
        totalPage = sharedViewModel.totalRecord
        historyEntityList = sharedViewModel.historyEntityList
        // indexOf matches by equals, so a record at index 2 gives page 3, and a record not in the
        // list gives -1 + 1 = 0.
        currentPage = historyEntityList.indexOf(historyEntity) + 1
        // With no records the counter shows 0 of 0, whatever indexOf returned.
        if (totalPage == 0) {
            currentPage = 0
        }
        // On page 1 of 1 both buttons end up disabled, because currentPage equals both 1 and
        // totalPage.
        if (currentPage == 1) {
            binding.etcr6670HistoryUp.isEnabled = false
        } else {
            binding.etcr6670HistoryUp.isEnabled = true
        }
        if (currentPage == totalPage) {
            binding.etcr6670HistoryDown.isEnabled = false
        } else {
            binding.etcr6670HistoryDown.isEnabled = true
        }
        binding.etcr6670HistoryRecordNum.text =
            String.format(getString(R.string.etcr6640_record_num), currentPage, totalPage)
        dataDeal(mEtcr6670Entity)
    }

    @SuppressLint("SetTextI18n")
    private fun initListener() {
        binding.etcr6670HistoryUp.setOnClickListener {
            // Stops at the first record; for example, a click on page 3 moves to page 2 and reads
            // historyEntityList[1].
            if (currentPage <= 1) {
                return@setOnClickListener
            }
            currentPage--
            historyEntity = historyEntityList[currentPage - 1]
            mEtcr6670Entity = historyEntity.entity as ETCR6670Entity
            dataDeal(mEtcr6670Entity)
            // The button states and the counter are recomputed after each move with the same rules
            // as init, so any change to them must be made in all three places.
            if (currentPage == 1) {
                binding.etcr6670HistoryUp.isEnabled = false
            } else {
                binding.etcr6670HistoryUp.isEnabled = true
            }
            if (currentPage == totalPage) {
                binding.etcr6670HistoryDown.isEnabled = false
            } else {
                binding.etcr6670HistoryDown.isEnabled = true
            }
            binding.etcr6670HistoryRecordNum.text =
                String.format(getString(R.string.etcr6640_record_num), currentPage, totalPage)
        }
        binding.etcr6670HistoryDown.setOnClickListener {
            // Stops at totalPage; for example, a click on page 4 of 5 moves to page 5, reads
            // historyEntityList[4] and disables Down.
            if (currentPage >= totalPage) {
                return@setOnClickListener
            }
            currentPage++
            historyEntity = historyEntityList[currentPage - 1]
            mEtcr6670Entity = historyEntity.entity as ETCR6670Entity
            dataDeal(mEtcr6670Entity)
            if (currentPage == 1) {
                binding.etcr6670HistoryUp.isEnabled = false
            } else {
                binding.etcr6670HistoryUp.isEnabled = true
            }
            if (currentPage == totalPage) {
                binding.etcr6670HistoryDown.isEnabled = false
            } else {
                binding.etcr6670HistoryDown.isEnabled = true
            }
            binding.etcr6670HistoryRecordNum.text =
                String.format(getString(R.string.etcr6640_record_num), currentPage, totalPage)
        }
    }

    /**
     * Copies the record's test time, dlz, state and mode strings into their TextViews as they are,
     * with no formatting.
     */
    private fun dataDeal(etcr6670Entity: ETCR6670Entity) {
        binding.show6670HistoryTime.text = etcr6670Entity.testTime
        binding.etcr6670DlzValue.text = etcr6670Entity.dlz
        binding.etcr6670StateValue.text = etcr6670Entity.state
        binding.etcr6670ModeValue.text = etcr6670Entity.mode
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        private const val TAG = "History6670Fragment"
    }
}
