/*
 * Shows one ETCR3250Entity history record taken from the navigation arguments and lets the user
 * page through the HistoryEntity list held by the activity-scoped SharedViewModel. init reads the
 * record and the list, works out the page position and button states, then calls dataDeal.
 * dataDeal reveals the record's fields one after another through delayed posts on a main-thread
 * Handler, animating each as it appears. The up and down listeners change currentPage, swap in the
 * neighbouring entity and repeat the same steps. onDestroyView cancels the animation and drops
 * every pending post.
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
import com.example.bluetoothTool.entity.ETCR3250Entity
import com.example.bluetoothTool.entity.HistoryEntity
import com.example.bluetoothTool.viewMode.SharedViewModel

class History3250Fragment : Fragment() {

    companion object {
        private const val TAG = "History3100CFragment"
    }

    private val sharedViewModel: SharedViewModel by activityViewModels()
    private val args: History3250FragmentArgs by navArgs()

    private var _binding: FragmentHistory3100cBinding? = null
    /**
     * Throws if read before onCreateView sets _binding, so every binding access has to happen
     * after the view is inflated.
     */
    private val binding get() = _binding!!

    private lateinit var historyEntity: HistoryEntity
    private lateinit var etcr3250Entity: ETCR3250Entity
    private lateinit var animation: Animation
    private val handler = Handler(Looper.getMainLooper())

    /**
     * totalPage comes from sharedViewModel.totalRecord, not from the list size. currentPage is
     * 1-based, with 0 meaning no records.
     */
    private var totalPage = 0
    private var currentPage = 0

    private var historyEntityList: List<HistoryEntity> = mutableListOf()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        _binding = FragmentHistory3100cBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        initListener()
    }

    private fun init() {
        historyEntity = args.entity
        etcr3250Entity = historyEntity.entity as ETCR3250Entity
        animation = AnimationUtils.loadAnimation(context, R.anim.test_recv_in)

        totalPage = sharedViewModel.totalRecord
        historyEntityList = sharedViewModel.historyEntityList
        // indexOf gives -1 when the record is not in the list, which makes currentPage 0. A record
        // at index 2 gives page 3.
        currentPage = 1 + historyEntityList.indexOf(historyEntity)
        if (totalPage == 0) currentPage = 0
        // Up is disabled only on the first page. With totalPage 1 and currentPage 1, both buttons
        // end up disabled.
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
        binding.historyRecordNum.text = String.format(
            getString(R.string.etcr6640_record_num), currentPage, totalPage
        )
        // Loads the first record's fields only after the paging state has been set.
        dataDeal()
    }

    private fun initListener() {
        binding.historyUp.setOnClickListener {
            // The guard keeps currentPage at 1 or above, so the list index below never drops under
            // 0.
            if (currentPage > 1) {
                currentPage -= 1
                // Pages are 1-based and the list is 0-based, so page 3 reads index 2.
                historyEntity = historyEntityList[currentPage - 1]
                // The cast throws ClassCastException if the neighbouring record holds another
                // entity type.
                etcr3250Entity = historyEntity.entity as ETCR3250Entity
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
                binding.historyRecordNum.text = String.format(
                    getString(R.string.etcr6640_record_num), currentPage, totalPage
                )
            }
        }

        binding.historyDown.setOnClickListener {
            // The bound comes from totalPage, so the list lookup assumes the list holds at least
            // totalPage items.
            if (currentPage < totalPage) {
                currentPage += 1
                historyEntity = historyEntityList[currentPage - 1]
                etcr3250Entity = historyEntity.entity as ETCR3250Entity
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
                binding.historyRecordNum.text = String.format(
                    getString(R.string.etcr6640_record_num), currentPage, totalPage
                )
            }
        }
    }

    /**
     * Every step waits 250 ms after the previous one. Gear appears at 250 ms, data and unit at
     * 500, rp at 750, rc at 1000 and length at 1250, and the last animation is cleared at 1500.
     * Each callback reads etcr3250Entity when it runs, not when it was posted.
     */
    private fun dataDeal() {
        val delayMills = 250L
        handler.postDelayed({
            // All fields share one Animation instance, so each step clears the previous view's
            // animation before starting the next.
            binding.show3100CHistoryTestfun.text = etcr3250Entity.gear
            binding.show3100CHistoryTestfun.startAnimation(animation)

            handler.postDelayed({
                binding.show3100CHistoryTestfun.clearAnimation()
                // A stored value of -1F is shown as "OL". Any other value is shown through
                // Float.toString, so 12.5 becomes "12.5".
                binding.show3100CHistoryData.text =
                    if (etcr3250Entity.data == -1F) "OL" else etcr3250Entity.data.toString()
                binding.show3100CHistoryData.startAnimation(animation)

                binding.show3100CHistoryDataunit.text = etcr3250Entity.unit
                binding.show3100CHistoryDataunit.startAnimation(animation)

                handler.postDelayed({
                    binding.show3100CHistoryData.clearAnimation()
                    binding.show3100CHistoryDataunit.clearAnimation()
                    binding.show3100CHistoryRp.text =
                        if (etcr3250Entity.rp == -1F) "OL" else etcr3250Entity.rp.toString()
                    binding.show3100CHistoryRp.startAnimation(animation)

                    handler.postDelayed({
                        binding.show3100CHistoryRp.clearAnimation()
                        binding.show3100CHistoryRc.text =
                            if (etcr3250Entity.rc == -1F) "OL" else etcr3250Entity.rc.toString()
                        binding.show3100CHistoryRc.startAnimation(animation)

                        handler.postDelayed({
                            binding.show3100CHistoryRc.clearAnimation()
                            // Length has no "OL" case, so -1F would be shown as "-1.0".
                            binding.show3100CHistoryLength.text =
                                etcr3250Entity.length.toString()
                            binding.show3100CHistoryLength.startAnimation(animation)

                            handler.postDelayed({
                                binding.show3100CHistoryLength.clearAnimation()
                            }, delayMills)
                        }, delayMills)

                    }, delayMills)
                }, delayMills)


            }, delayMills)
        }, delayMills)
    }

    override fun onDestroyView() {
        // animation is lateinit and is set in init, which runs from onViewCreated.
        if (animation.hasStarted()) animation.cancel()
        super.onDestroyView()
        // Passing null removes every pending callback on this handler, so no delayed step in the
        // dataDeal chain runs after the view is destroyed.
        handler.removeCallbacksAndMessages(null)
    }
}
