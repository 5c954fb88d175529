/*
 * Shows one stored measurement record (time, gear, data and unit) and lets the user step backward
 * and forward through the record list held in the activity-scoped SharedViewModel. init reads the
 * navigation argument and finds its position in that list to get a 1-based page number. It then
 * sets the up/down buttons and the "current of total" label. initListener moves that page index,
 * swaps in the record at that index and reruns the staged reveal. The reveal chains callbacks on a
 * main-thread Handler, which onDestroyView clears. init must run before animationinit, because the
 * reveal reads mEtcr3200Entity and animation.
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
import com.example.bluetoothTool.databinding.FragmentHistory3200cBinding
import com.example.bluetoothTool.entity.ETCR3200Entity
import com.example.bluetoothTool.entity.HistoryEntity
import com.example.bluetoothTool.util.SystemUtil
import com.example.bluetoothTool.viewMode.SharedViewModel

class History3200CFragment : Fragment() {
    private var _binding: FragmentHistory3200cBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; the !! throws if read before inflation.
     */
    private val binding get() = _binding!!

    private val args: History3200CFragmentArgs by navArgs()
    private lateinit var historyEntity: HistoryEntity
    private lateinit var mEtcr3200Entity: ETCR3200Entity

    private val sharedViewModel: SharedViewModel by activityViewModels()
    private lateinit var animation: Animation

    /**
     * Taken from sharedViewModel.totalRecord, not from the list size, and used as the upper page
     * bound.
     */
    private var totalPage = 0

    /**
     * 1-based position of the shown record in historyEntityList; 0 means no position.
     */
    private var currentPage = 0

    /**
     * Bound to the main looper, so every reveal step runs on the UI thread; one handler serves all
     * reveal chains.
     */
    private val handler = Handler(Looper.getMainLooper())

    companion object {
        private const val TAG = "History3200CFragment"
    }

    private var historyEntityList: MutableList<HistoryEntity> = mutableListOf()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentHistory3200cBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        initListener()
        animationinit()
    }

    // Reveals time, gear, data and unit one after another, each step 250 ms after the previous one
    private fun animationinit() {
        // Each lambda reads mEtcr3200Entity when it runs, so a step shows whichever record is
        // current at that moment. The four fields appear at 0, 250, 500 and 750 ms, and the last
        // animation is cleared at 1000 ms.
        handler.post {
            binding.show3520HistoryTime.text = mEtcr3200Entity.time
            binding.show3520HistoryTime.startAnimation(animation)
            handler.postDelayed({
                binding.show3520HistoryGear.text =
                    SystemUtil.checkRecv_gearByEn( mEtcr3200Entity.gear, context)
                binding.show3520HistoryTime.clearAnimation()
                binding.show3520HistoryGear.startAnimation(animation)
                handler.postDelayed({
                    binding.show3520HistoryGear.clearAnimation()

                    binding.show3520HistoryData.text = mEtcr3200Entity.data
                    binding.show3520HistoryData.startAnimation(animation)
                    handler.postDelayed({
                        binding.show3520HistoryData.clearAnimation()

                        binding.show3520HistoryUnit.text =
                            SystemUtil.checkRecv_unitByEn( mEtcr3200Entity.unit, context)
                        binding.show3520HistoryUnit.startAnimation(animation)
                        handler.postDelayed({
                            binding.show3520HistoryUnit.clearAnimation()
                        }, 250)
                    }, 250)
                }, 250)
            }, 250)
        }
    }

    private fun init() {

        historyEntity = args.entity
        // Throws ClassCastException if the argument wraps any other entity type.
        mEtcr3200Entity = historyEntity.entity as ETCR3200Entity

        animation = AnimationUtils.loadAnimation(context, R.anim.test_recv_in)

        totalPage = sharedViewModel.totalRecord
        historyEntityList = sharedViewModel.historyEntityList


        // indexOf matches by equals; a record found at list index 2 gives page 3, and one not in
        // the list gives -1 + 1 = 0.
        currentPage = historyEntityList.indexOf(historyEntity) + 1


        // With no records the label reads 0 of 0. Since 0 != 1 the up button stays enabled, and
        // since 0 == 0 the down button is disabled.
        if (totalPage == 0) currentPage = 0

        if (currentPage == 1) {
            binding.historyUp.isEnabled = false
        } else {
            binding.historyUp.isEnabled = true
        }


        // With a single record, page 1 equals total 1, so both buttons end up disabled.
        if (currentPage == totalPage) {
            binding.historyDown.isEnabled = false
        } else {
            binding.historyDown.isEnabled = true
        }

        binding.historyRecordNum.text =
            String.format(getString(R.string.etcr6640_record_num), currentPage, totalPage)
    }

    private fun initListener() {

        binding.historyUp.setOnClickListener {
            if (currentPage > 1) {

                // Decrement first, then index at currentPage - 1; moving from page 2 reads list
                // index 0. The guard above keeps the index from reaching -1.
                currentPage--


                historyEntity = historyEntityList[currentPage - 1]
                mEtcr3200Entity = historyEntity.entity as ETCR3200Entity

                animationinit()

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

                binding.historyRecordNum.text =
                    String.format(getString(R.string.etcr6640_record_num), currentPage, totalPage)
            }
        }

        binding.historyDown.setOnClickListener {
            // The bound is totalPage, so this relies on the list holding at least totalPage
            // entries; moving from page 1 to 2 reads list index 1.
            if (currentPage < totalPage) {
                currentPage++

                historyEntity = historyEntityList[currentPage - 1]
                mEtcr3200Entity = historyEntity.entity as ETCR3200Entity

                animationinit()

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

                binding.historyRecordNum.text =
                    String.format(getString(R.string.etcr6640_record_num), currentPage, totalPage)
            }
        }

    }

    override fun onDestroyView() {
        // Cancels the shared animation and removes every pending reveal step, so no posted lambda
        // touches the binding after the view is gone.
        if (animation.hasStarted())
            animation.cancel()
        super.onDestroyView()
        handler.removeCallbacksAndMessages(null)
        _binding = null
    }
}
