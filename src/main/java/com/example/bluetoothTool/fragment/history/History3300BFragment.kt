/*
 * Shows one stored ETCR3300 history record at a time and lets the user step to the previous or
 * next record. The record passed through the navigation arguments sets the starting position. The
 * record list and the total count come from the activity-scoped SharedViewModel, so another screen
 * must fill them before navigating here. Each step replaces historyEntity and etcr3300Entity,
 * refreshes the up and down button states and the "current/total" label, then calls dataDeal.
 * dataDeal fills the text views after a delay and plays a short reveal animation.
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
import com.example.bluetoothTool.databinding.FragmentHistory3300bBinding
import com.example.bluetoothTool.entity.ETCR3300Entity
import com.example.bluetoothTool.entity.HistoryEntity
import com.example.bluetoothTool.viewMode.SharedViewModel

class History3300BFragment : Fragment() {
    companion object {
        private const val TAG = "History3300BFragment"
    }

    /**
     * onCreateView sets _binding. Reading binding before that throws a NullPointerException
     * because of the !! in the getter.
     */
    private var _binding: FragmentHistory3300bBinding? = null
    private val binding get() = _binding!!

    private val args: History3300BFragmentArgs by navArgs()
    private lateinit var historyEntity: HistoryEntity

    private lateinit var etcr3300Entity: ETCR3300Entity

    private val sharedViewModel:SharedViewModel by activityViewModels()

    private lateinit var animation: Animation
    /**
     * The handler runs on the main looper, so the delayed blocks in dataDeal run on the UI thread,
     * where views may be touched.
     */
    private val handler = Handler(Looper.getMainLooper())

    private var historyEntityList: MutableList<HistoryEntity> = mutableListOf()
    /**
     * totalPage is the record count taken from the view model. currentPage counts from 1 and is 0
     * when there are no records.
     */
    private var totalPage = 0
    private var currentPage = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {


        _binding = FragmentHistory3300bBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        init()
        initListener()
    }

    private fun init(){
        historyEntity = args.entity
        // The cast throws ClassCastException if the stored entity is not an ETCR3300Entity.
        etcr3300Entity = historyEntity.entity as ETCR3300Entity
        animation = AnimationUtils.loadAnimation(context, R.anim.test_recv_in)
        totalPage = sharedViewModel.totalRecord
        historyEntityList = sharedViewModel.historyEntityList
        // indexOf returns -1 for a record not in the list, which gives 0. Otherwise it turns the
        // 0-based index into a 1-based page, e.g. index 2 becomes page 3.
        currentPage = historyEntityList.indexOf(historyEntity) + 1
        // With no records, the label reads 0 of 0.
        if (totalPage == 0){
            currentPage = 0
        }

        // For example, page 1 of 5 disables up and enables down, page 5 of 5 does the reverse, and
        // with a single record both buttons are disabled.
        if (currentPage == 1){
            binding.historyUp.isEnabled = false
        }else{
            binding.historyUp.isEnabled = true
        }
        if (currentPage == totalPage){
            binding.historyDown.isEnabled = false
        }else{
            binding.historyDown.isEnabled = true
        }
        // The shared record-count string is filled with the current page first and the total
        // second, e.g. 3 and 5.
        binding.historyRecordNum.text = String.format(getString(R.string.etcr6640_record_num),
            currentPage,totalPage)
        dataDeal()
    }

    private fun initListener(){
        binding.historyUp.setOnClickListener{
            // The guard keeps currentPage at 1 or more, so historyEntityList[currentPage - 1]
            // stays in range. For example, page 3 moves to page 2 and reads index 1.
            if (currentPage > 1){
                currentPage -= 1
                historyEntity = historyEntityList[currentPage - 1]
                etcr3300Entity = historyEntity.entity as ETCR3300Entity
                dataDeal()
                if (currentPage == 1){
                    binding.historyUp.isEnabled = false
                }else{
                    binding.historyUp.isEnabled = true
                }
                if (currentPage == totalPage){
                    binding.historyDown.isEnabled = false
                }else{
                    binding.historyDown.isEnabled = true
                }
                binding.historyRecordNum.text = String.format(getString(R.string.etcr6640_record_num),
                    currentPage,totalPage)
            }
        }
        binding.historyDown.setOnClickListener{
            // The bound is totalPage, which comes from totalRecord rather than the list size. The
            // list must hold at least totalRecord items for the index to be valid. For example,
            // page 4 of 5 moves to page 5 and reads index 4.
            if (currentPage < totalPage){
                currentPage += 1
                historyEntity = historyEntityList[currentPage - 1]
                etcr3300Entity = historyEntity.entity as ETCR3300Entity
                dataDeal()
                if (currentPage == 1){
                    binding.historyUp.isEnabled = false
                }else{
                    binding.historyUp.isEnabled = true
                }
                if (currentPage == totalPage){
                    binding.historyDown.isEnabled = false
                }else{
                    binding.historyDown.isEnabled = true
                }
                binding.historyRecordNum.text = String.format(getString(R.string.etcr6640_record_num),
                    currentPage,totalPage)
            }
        }
    }

    private fun dataDeal(){
        // The lambda reads etcr3300Entity when it runs, not when it is posted. So after quick
        // successive clicks, every pending refresh shows the latest selected record.
        handler.postDelayed({
            binding.show3300HistoryTime.text = etcr3300Entity.time
            binding.show3300HistoryTestfun.text = etcr3300Entity.test_work
            binding.show3300HistoryTestilevel.text = etcr3300Entity.test_i
            binding.show3300HistoryTestrate.text = etcr3300Entity.test_hz

            binding.show3300HistoryU.text = etcr3300Entity.u
            binding.show3300HistoryI.text = etcr3300Entity.i
            binding.show3300HistoryYmdz.text = etcr3300Entity.ymdz
            binding.show3300HistoryDz.text = etcr3300Entity.dz
            binding.show3300HistoryHd.text = etcr3300Entity.hd
            binding.show3300HistoryD.text = etcr3300Entity.d
            // All ten views start the same Animation instance loaded in init.
            binding.show3300HistoryTime.startAnimation(animation)
            binding.show3300HistoryTestfun.startAnimation(animation)
            binding.show3300HistoryTestilevel.startAnimation(animation)
            binding.show3300HistoryTestrate.startAnimation(animation)

            binding.show3300HistoryU.startAnimation(animation)
            binding.show3300HistoryI.startAnimation(animation)
            binding.show3300HistoryYmdz.startAnimation(animation)
            binding.show3300HistoryDz.startAnimation(animation)
            binding.show3300HistoryHd.startAnimation(animation)
            binding.show3300HistoryD.startAnimation(animation)
            // A second 250 ms post clears the animations, so a refresh finishes about 500 ms after
            // dataDeal is called.
            handler.postDelayed({
                binding.show3300HistoryTime.clearAnimation()
                binding.show3300HistoryTestfun.clearAnimation()
                binding.show3300HistoryTestilevel.clearAnimation()
                binding.show3300HistoryTestrate.clearAnimation()

                binding.show3300HistoryU.clearAnimation()
                binding.show3300HistoryI.clearAnimation()
                binding.show3300HistoryYmdz.clearAnimation()
                binding.show3300HistoryDz.clearAnimation()
                binding.show3300HistoryHd.clearAnimation()
                binding.show3300HistoryD.clearAnimation()

            }, 250)
        }, 250)
    }

    /**
     * Cancels pending refreshes and releases the binding along with the view.
     */
    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
        _binding = null
    }

}
