/*
 * Shows one saved ETCR3100C history record in a fixed sequence and lets the user step back and
 * forth through the list of records held by the activity's shared view model. init reads the
 * selected record from the navigation arguments, finds its 1-based position in that list, sets the
 * enabled state of the up and down buttons and the position label, then calls dataDeal. The two
 * button listeners move the position by one and repeat the same steps. dataDeal reveals the fields
 * one at a time through delayed posts on a main-thread handler, which onDestroyView clears.
 */
package com.example.bluetoothTool.fragment.history

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import com.example.bluetoothTool.R
import com.example.bluetoothTool.databinding.FragmentHistory3100cBinding
import com.example.bluetoothTool.entity.ETCR3100CEntity
import com.example.bluetoothTool.entity.HistoryEntity
import com.example.bluetoothTool.viewMode.SharedViewModel

class History3100CFragment : Fragment() {
    private var _binding: FragmentHistory3100cBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; the !! throws if it is read outside that
     * window.
     */
    private val binding get() = _binding!!
    private val args: History3100CFragmentArgs by navArgs()
    private lateinit var historyEntity: HistoryEntity
    private lateinit var etcr3100CEntity: ETCR3100CEntity
    private lateinit var animation: Animation
    private val handler: Handler = Handler(Looper.getMainLooper())
    private val sharedViewModel: SharedViewModel by activityViewModels()
    /**
     * Each record's entity is cast to ETCR3100CEntity when it becomes current, so every entry
     * reached by paging must hold that type or the cast throws.
     */
    private var historyEntityList: List<HistoryEntity> = ArrayList()
    /**
     * 1-based position of historyEntity in historyEntityList, or 0 when there are no records;
     * index into the list is always currentPage - 1.
     */
    private var currentPage = 0
    private var totalPage = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHistory3100cBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        initListener()
    }

    /**
     * 初始化變數
     */
    private fun init() {
        val entity = args.entity
        historyEntity = entity

        // The cast throws ClassCastException if the argument carries another entity type.
        etcr3100CEntity = entity.entity as ETCR3100CEntity

        animation =
            AnimationUtils.loadAnimation(
                context,
                R.anim.test_recv_in
            )

        //取得總記錄數量
        totalPage = sharedViewModel.totalRecord

        //取得紀錄
        historyEntityList = sharedViewModel.historyEntityList
        // indexOf compares with equals and gives -1 when the record is absent, so currentPage
        // becomes 0 in that case; for example, index 2 gives position 3.
        currentPage = historyEntityList.indexOf(historyEntity) + 1
        // totalPage comes from sharedViewModel.totalRecord rather than the list size, so an empty
        // count forces the position to 0 whatever indexOf returned.
        if (totalPage == 0) {
            currentPage = 0
        }
        // Up is disabled only at the first record; at position 0 it stays enabled, but its
        // listener does nothing there because it needs currentPage > 1.
        if (currentPage == 1) {
            binding.historyUp.isEnabled = false
        } else {
            binding.historyUp.isEnabled = true
        }

        // Down is disabled at the last record, or at position 0 when the count is 0.
        if (currentPage == totalPage) {
            binding.historyDown.isEnabled = false
        } else {
            binding.historyDown.isEnabled = true
        }
        //顯示第幾筆資料
        binding.historyRecordNum.text =
            String.format(
                getString(R.string.etcr6640_record_num),
                currentPage,
                totalPage,
            )

        // Needs animation and etcr3100CEntity set above, since the posted steps read them later.
        dataDeal()
    }

    /**
     * 設定監聽器
     */
    private fun initListener() {
        binding.historyUp.setOnClickListener {
            //如果現在頁數大於1，才減少
            if (currentPage > 1) {
                // Decrement first, then read index currentPage - 1: going up from position 3 reads
                // index 1, the second record.
                currentPage--
                historyEntity = historyEntityList[currentPage - 1]
                etcr3100CEntity = historyEntity.entity as ETCR3100CEntity

                //開始處理數據
                dataDeal()

                if (currentPage == 1) {
                    binding.historyUp.isEnabled = false
                } else {
                    binding.historyUp.isEnabled = true
                }

                if (currentPage == totalPage) {
                    binding.historyDown.isEnabled = false
                } else {
                    binding.historyDown.isEnabled = true
                }

                //顯示第幾筆資料
                binding.historyRecordNum.text =
                    String.format(
                        getString(R.string.etcr6640_record_num),
                        currentPage,
                        totalPage,
                    )
            }
        }

        binding.historyDown.setOnClickListener {
            if (currentPage < totalPage) {
                // Going down from position 3 makes it 4 and reads index 3; the guard keeps the
                // index below totalPage.
                currentPage++
                historyEntity = historyEntityList[currentPage - 1]
                etcr3100CEntity = historyEntity.entity as ETCR3100CEntity
                //開始處理數據
                dataDeal()

                if (currentPage == 1) {
                    binding.historyUp.isEnabled = false
                } else {
                    binding.historyUp.isEnabled = true
                }
                if (currentPage == totalPage) {
                    binding.historyDown.isEnabled = false
                } else {
                    binding.historyDown.isEnabled = true
                }

                //顯示第幾筆資料
                binding.historyRecordNum.text =
                    String.format(
                        getString(R.string.etcr6640_record_num),
                        currentPage,
                        totalPage,
                    )
            }
        }
    }

    /**
     * 數據處理
     */
    private fun dataDeal() {
        // Each nested post runs 250 ms after the one before it, so gear shows at 250 ms, data and
        // unit at 500, rp at 750, rc at 1000, length at 1250, and the last animation clears at
        // 1500 ms.
        handler.postDelayed({
            binding.show3100CHistoryTestfun.text = etcr3100CEntity.gear
            binding.show3100CHistoryTestfun.startAnimation(animation)
            handler.postDelayed({
                binding.show3100CHistoryTestfun.clearAnimation()
                // A stored value of exactly -1.0f is shown as "OL"; any other value is shown with
                // Float.toString.
                binding.show3100CHistoryData.text =
                    if (etcr3100CEntity.data == -1.0f) "OL"
                    else etcr3100CEntity.data.toString()
                binding.show3100CHistoryData.startAnimation(animation)
                binding.show3100CHistoryDataunit.text = etcr3100CEntity.unit
                binding.show3100CHistoryDataunit.startAnimation(animation)
                handler.postDelayed({
                    binding.show3100CHistoryData.clearAnimation()
                    binding.show3100CHistoryDataunit.clearAnimation()
                    binding.show3100CHistoryRp.text =
                        if (etcr3100CEntity.rp == -1.0f) "OL" else etcr3100CEntity.rp.toString()
                    binding.show3100CHistoryRp.startAnimation(animation)
                    handler.postDelayed({
                        binding.show3100CHistoryRp.clearAnimation()
                        binding.show3100CHistoryRc.text =
                            if (etcr3100CEntity.rc == -1.0f) "OL" else etcr3100CEntity.rc.toString()
                        binding.show3100CHistoryRc.startAnimation(animation)
                        handler.postDelayed({
                            binding.show3100CHistoryRc.clearAnimation()
                            // length is always shown as a number, with no "OL" case.
                            binding.show3100CHistoryLength.text = etcr3100CEntity.length.toString()
                            binding.show3100CHistoryLength.startAnimation(animation)
                            handler.postDelayed({
                                binding.show3100CHistoryLength.clearAnimation()
                            }, 250L)
                        }, 250L)
                    }, 250L)
                }, 250L)
            }, 250L)
        }, 250L)
    }

    override fun onDestroyView() {
        // hasStarted is checked so cancel runs only on an animation that has begun.
        if (animation.hasStarted()) {
            animation.cancel()
        }
        super.onDestroyView()
        // Drops every pending step of the dataDeal chain so none of them runs against a view
        // binding that no longer exists.
        handler.removeCallbacksAndMessages(null)
        _binding = null
    }

    companion object {
        private const val TAG = "History3100CFragment"
    }
}
