/*
 * Shows and controls a Bluetooth-connected device on the home tab, rendering status frames and
 * setting replies from the shared MainBluetoothViewModel and sending setting commands back through
 * it. Incoming bytes flow from the rawData observer into currentBytes and then into dealData,
 * which switches on byte 3 as the frame type. Each control press shows maskView, hands bytes to
 * the view model's setSendData and arms sendRunnable on the main-thread handler for 200 ms. A
 * reply frame of type 0x10 to 0x14 hides the mask and cancels that runnable; otherwise the
 * runnable reports failure. Connection changes hide and disable the controls, and a 3-second hold
 * on conLayout sets the view model's long-touch flag.
 */
package com.example.bluetoothTool.fragment.d1880

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.example.bluetoothTool.R
import com.example.bluetoothTool.databinding.FragmentMain1800eHomeBinding
import com.example.bluetoothTool.util.ERROR
import com.example.bluetoothTool.util.SUCCESS
import com.example.bluetoothTool.util.byteToBitsInt
import com.example.bluetoothTool.util.showCustomToast
import com.example.bluetoothTool.viewMode.MainBluetoothViewModel

// 主页面1800e的Fragment
class Main1880eHomeFragment : Fragment() {
    /**
     * Backing field for the view binding; it is non-null only between onCreateView and
     * onDestroyView.
     */
    private var _binding: FragmentMain1800eHomeBinding? = null

    /**
     * Throws NullPointerException if read outside that window, for example from a handler callback
     * that runs after onDestroyView, which is why onDestroyView also clears pending callbacks.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the parent fragment, so this fragment shares one view model instance with the
     * parent and with any sibling fragment that uses the same owner.
     */
    private val mViewModel: MainBluetoothViewModel by viewModels({ requireParentFragment() })

    /**
     * Last received frame; the rawData observer sets it right before calling dealData, which reads
     * only this field.
     */
    private var currentBytes: ByteArray = byteArrayOf()

    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL on conLayout; the delayed long-press
     * check acts only while it is still true.
     */
    private var isLongPressing = false

    /**
     * Time of the latest ACTION_DOWN in milliseconds, and -1 until the first press.
     */
    private var longPressStartTime: Long = -1
    private var longPressRunnable: Runnable? = null

    /**
     * Bound to the main looper so the timeout and long-press runnables update views on the UI
     * thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Timeout action armed after every send; it is built in onViewCreated and removed by reply
     * frames 0x10 to 0x14.
     */
    private var sendRunnable: Runnable? = null

    companion object {
        private const val TAG = "Main1880eHomeFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentMain1800eHomeBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // peekContent reads the flag without consuming the event; a null value (no state yet) is
        // not false, so in that case the controls stay as laid out.
        if (mViewModel.connectionState.value?.peekContent() == false) {
            binding.deviceConnStatus.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.md_theme_error
                )
            )
            binding.deviceConnIcon.imageTintList =
                ContextCompat.getColorStateList(
                    requireContext(),
                    R.color.md_theme_error
                )
            binding.deviceConnStatus.text =
                getString(R.string.bluetooth_disconnect)
            changeButtonGone()
        }

        val pattern = Regex("")
        val matchResult =
            mViewModel.bluetoothName.value?.let { pattern.find(it) }
        // getOrNull(1) yields null when the name is null, nothing matches or the pattern has no
        // first group, and setting null text leaves the label empty.
        binding.deviceVersion.text = matchResult?.groupValues?.getOrNull(1)

        // Runs 200 ms after a send unless a reply removes it first: it hides the mask so the
        // controls are usable again and shows the failure toast.
        sendRunnable = Runnable {
            binding.maskView.visibility = View.GONE
            val text = getString(R.string.set_fail)
            showCustomToast(text, ERROR)
        }

        // Listeners are registered after sendRunnable is assigned, since every click handler posts
        // it.
        initListener()
    }

    /**
     * Indexes 3 to 5 are read without a length check, so a frame that is too short throws
     * ArrayIndexOutOfBoundsException, which the catch turns into an error toast. Frame types not
     * listed below fall through with no effect, and a 0x01 frame does not hide the mask or cancel
     * the timeout.
     */
    private fun dealData() {
        try {
            when (currentBytes[3].toInt()) {
                0x01 -> {
                    // Read as unsigned, so a byte of 0xFF shows 255% rather than -1%.
                    binding.deviceBattery.text = "${currentBytes[4].toUByte()}%"
                    // After reversing, positions 0, 1 and 2 are read as the connection, mute and
                    // line-type flags, positions 4 to 5 as the voltage gear and 6 to 7 as the
                    // current gear; a flag value other than 0 or 1 leaves its control unchanged.
                    var binaryArray = byteToBitsInt(currentBytes[5]).reversed()
                    if (binaryArray[0] == 0) {
                        binding.deviceConnStatus.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.md_theme_error
                            )
                        )
                        binding.deviceConnIcon.imageTintList =
                            ContextCompat.getColorStateList(
                                requireContext(),
                                R.color.md_theme_error
                            )
                        binding.deviceConnStatus.text =
                            getString(R.string.bluetooth_disconnect)
                    } else if (binaryArray[0] == 1) {
                        binding.deviceConnStatus.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.md_theme_primary
                            )
                        )
                        binding.deviceConnIcon.imageTintList =
                            ContextCompat.getColorStateList(
                                requireContext(),
                                R.color.md_theme_primary
                            )
                        binding.deviceConnStatus.text = getString(R.string.bluetooth_connect)
                    }
                    if (binaryArray[1] == 0) {
                        binding.deviceMuteSwitch.isChecked = false
                    } else if (binaryArray[1] == 1) {
                        binding.deviceMuteSwitch.isChecked = true
                    }
                    // The active line type is shown disabled and the other one enabled, the same
                    // convention updateVButtonsColor uses for the active gear.
                    if (binaryArray[2] == 0) {
                        binding.lineType50.isEnabled = false
                        binding.lineType60.isEnabled = true
                    } else if (binaryArray[2] == 1) {
                        binding.lineType50.isEnabled = true
                        binding.lineType60.isEnabled = false
                    }

                    // Two-bit gear with position 5 as the high bit: position 5 = 1 and position 4
                    // = 0 give 2 (high), and both set give 3, which shows the unknown text.
                    val vGear = ((binaryArray[5] shl 1) or (binaryArray[4] and 1)).toInt()
                    val iGear = ((binaryArray[7] shl 1) or (binaryArray[6] and 1)).toInt()

                    when (vGear) {
                        0 -> {
                            binding.deviceVGear.text = getString(R.string.etcr1880_gear_low)
                        }

                        1 -> {
                            binding.deviceVGear.text = getString(R.string.etcr1880_gear_middle)
                        }

                        2 -> {
                            binding.deviceVGear.text = getString(R.string.etcr1880_gear_high)
                        }

                        else -> {
                            binding.deviceVGear.text = getString(R.string.unknow)
                        }
                    }

                    when (iGear) {
                        0 -> {
                            binding.deviceIGear.text = getString(R.string.etcr1880_gear_low)
                        }

                        1 -> {
                            binding.deviceIGear.text = getString(R.string.etcr1880_gear_middle)
                        }

                        2 -> {
                            binding.deviceIGear.text = getString(R.string.etcr1880_gear_high)
                        }

                        else -> {
                            binding.deviceIGear.text = getString(R.string.unknow)
                        }
                    }
                    // An out-of-range gear such as 3 matches no index, so all three buttons are
                    // left enabled.
                    updateVButtonsColor(vGear)
                    updateAButtonsColor(iGear)
                }

                // Voltage-gear reply; byte 4 is the gear the device now uses.
                0x10 -> {
                    binding.maskView.visibility = View.GONE
                    // Cancelling the timeout here keeps the failure toast from following this
                    // success toast; removeCallbacks drops every pending copy of the runnable.
                    sendRunnable?.let { handler.removeCallbacks(it) }
                    when (currentBytes[4].toUByte().toInt()) {
                        0 -> {
                            binding.deviceVGear.text = getString(R.string.etcr1880_gear_low)
                        }

                        1 -> {
                            binding.deviceVGear.text = getString(R.string.etcr1880_gear_middle)
                        }

                        2 -> {
                            binding.deviceVGear.text = getString(R.string.etcr1880_gear_high)
                        }

                        else -> {
                            binding.deviceVGear.text = getString(R.string.unknow)
                        }
                    }
                    updateVButtonsColor(currentBytes[4].toUByte().toInt())
                    val text = getString(R.string.set_saved)
                    showCustomToast(text, SUCCESS)
                }

                // Current-gear reply, using the same byte layout as 0x10.
                0x11 -> {
                    binding.maskView.visibility = View.GONE
                    sendRunnable?.let { handler.removeCallbacks(it) }
                    when (currentBytes[4].toUByte().toInt()) {
                        0 -> {
                            binding.deviceIGear.text = getString(R.string.etcr1880_gear_low)
                        }

                        1 -> {
                            binding.deviceIGear.text = getString(R.string.etcr1880_gear_middle)
                        }

                        2 -> {
                            binding.deviceIGear.text = getString(R.string.etcr1880_gear_high)
                        }

                        else -> {
                            binding.deviceIGear.text = getString(R.string.unknow)
                        }
                    }
                    updateAButtonsColor(currentBytes[4].toUByte().toInt())
                    val text = getString(R.string.set_saved)
                    showCustomToast(text, SUCCESS)
                }

                // Mute reply: only 0 and 1 move the switch. The click handler reverted the switch
                // locally, so this reply is what actually changes it.
                0x12 -> {
                    binding.maskView.visibility = View.GONE
                    sendRunnable?.let { handler.removeCallbacks(it) }
                    when (currentBytes[4].toUByte().toInt()) {
                        0 -> {
                            binding.deviceMuteSwitch.isChecked = false
                        }

                        1 -> {
                            binding.deviceMuteSwitch.isChecked = true
                        }
                    }
                    val text = getString(R.string.set_saved)
                    showCustomToast(text, SUCCESS)                }

                // Confirms success without reading any payload byte.
                0x13 -> {
                    binding.maskView.visibility = View.GONE
                    sendRunnable?.let { handler.removeCallbacks(it) }
                    val text = getString(R.string.set_saved)
                    showCustomToast(text, SUCCESS)
                }

                // Line-type reply; unlike the other replies, it shows no toast.
                0x14 -> {
                    binding.maskView.visibility = View.GONE
                    sendRunnable?.let { handler.removeCallbacks(it) }
                    when (currentBytes[4].toUByte().toInt()) {
                        0 -> {
                            binding.lineType50.isEnabled = false
                            binding.lineType60.isEnabled = true
                        }
                        1 -> {
                            binding.lineType50.isEnabled = true
                            binding.lineType60.isEnabled = false
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // A null exception message is shown as the text "null".
            showCustomToast(e.message.toString(), ERROR)
        }
    }


    // 初始化控件点击监听器
    private fun initListener() {
        Log.i(TAG, "init")
        // Frames are processed only while tab 0 is selected, and an event whose
        // getContentIfNotHandled result is null is skipped.
        mViewModel.rawData.observe(viewLifecycleOwner) { event ->
            println("Main1880eHomeFragment---mViewModel.rawData.observe")
            if (mViewModel.selectedTabPosition.value == 0) {
                event.getContentIfNotHandled()?.let {
                    currentBytes = it
                    dealData()
                }
            }
        }

        // On disconnect, this restyles the status and hides and disables the controls. On
        // reconnect, it only shows and enables them; the connected label is set later by bit 0 of
        // a 0x01 frame.
        mViewModel.connectionState.observe(viewLifecycleOwner) { event ->
            println("Main1880eHomeFragment---mViewModel.connectionState.observe")
            if (mViewModel.selectedTabPosition.value == 0) {
                event.getContentIfNotHandled()?.let {
                    if (!it) {
                        // 断连了
                        binding.deviceConnStatus.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.md_theme_error
                            )
                        )
                        binding.deviceConnIcon.imageTintList =
                            ContextCompat.getColorStateList(
                                requireContext(),
                                R.color.md_theme_error
                            )
                        binding.deviceConnStatus.text =
                            getString(R.string.bluetooth_disconnect)
                        changeButtonGone()
                    } else {
                        // Enables every control, including the active gear and line type, until
                        // the next 0x01 frame or reply disables them again.
                        changeButtonVisible()
                    }

                }
            }
        }

        // This button calls setSendData directly rather than going through setFunc; both paths end
        // in the same view model call. The mask stays visible until a reply frame or the 200 ms
        // timeout hides it.
        binding.testButton.setOnClickListener() {
            binding.maskView.visibility = View.VISIBLE
            var data = byteArrayOf()
            mViewModel.setSendData(data)
            // Posting the same Runnable again before it runs queues a second run; one
            // removeCallbacks call in dealData clears both.
            sendRunnable?.let { handler.postDelayed(it, 200) }
        }

        // Each gear, line-type and mute control follows the same sequence: show the mask, send,
        // then arm the timeout.
        binding.gear1ButtonV.setOnClickListener() {
            binding.maskView.visibility = View.VISIBLE
            var data = byteArrayOf()
            setFunc(data)
            sendRunnable?.let { handler.postDelayed(it, 200) }
        }

        binding.gear2ButtonV.setOnClickListener() {
            binding.maskView.visibility = View.VISIBLE
            var data = byteArrayOf()
            setFunc(data)
            sendRunnable?.let { handler.postDelayed(it, 200) }
        }

        binding.gear3ButtonV.setOnClickListener() {
            binding.maskView.visibility = View.VISIBLE
            var data = byteArrayOf()
            setFunc(data)
            sendRunnable?.let { handler.postDelayed(it, 200) }
        }

        binding.gear1ButtonI.setOnClickListener() {
            binding.maskView.visibility = View.VISIBLE
            var data = byteArrayOf()
            setFunc(data)
            sendRunnable?.let { handler.postDelayed(it, 200) }
        }

        binding.gear2ButtonI.setOnClickListener() {
            binding.maskView.visibility = View.VISIBLE
            var data = byteArrayOf()
            setFunc(data)
            sendRunnable?.let { handler.postDelayed(it, 200) }
        }

        binding.gear3ButtonI.setOnClickListener() {
            binding.maskView.visibility = View.VISIBLE
            var data = byteArrayOf()
            setFunc(data)
            sendRunnable?.let { handler.postDelayed(it, 200) }
        }


        binding.lineType50.setOnClickListener() {
            binding.maskView.visibility = View.VISIBLE
            var data = byteArrayOf()
            setFunc(data)
            sendRunnable?.let { handler.postDelayed(it, 200) }
        }

        binding.lineType60.setOnClickListener() {
            binding.maskView.visibility = View.VISIBLE
            var data = byteArrayOf()
            setFunc(data)
            sendRunnable?.let { handler.postDelayed(it, 200) }
        }

        // A Switch has already flipped isChecked when its click listener runs, so each branch
        // reads the newly requested state and then flips the switch back until a 0x12 reply
        // confirms it.
        binding.deviceMuteSwitch.setOnClickListener() {
            binding.maskView.visibility = View.VISIBLE
            if (binding.deviceMuteSwitch.isChecked) {
                var data = byteArrayOf()
                setFunc(data)
                binding.deviceMuteSwitch.isChecked = false
            } else {
                var data = byteArrayOf()
                setFunc(data)
                binding.deviceMuteSwitch.isChecked = true
            }
            sendRunnable?.let { handler.postDelayed(it, 200) }
        }

        // Returning true for ACTION_DOWN claims the gesture, so the matching ACTION_UP or
        // ACTION_CANCEL is delivered to this listener.
        binding.conLayout.setOnTouchListener { v, event ->
            // 长t监听
            when(event.action){
                MotionEvent.ACTION_DOWN -> {
                    // 指按下事件
                    longPressStartTime = System.currentTimeMillis()
                    isLongPressing = true
                    // Drops any check left from an earlier press so that only one long-press check
                    // is pending.
                    longPressRunnable?.let { handler.removeCallbacks(it) }
                    longPressRunnable = Runnable {
                        if (isLongPressing) {
                            val holdTime = System.currentTimeMillis() - longPressStartTime
                            // For a press at time t, the runnable runs at about t + 3000, so
                            // holdTime is about 3000 and the flag is set.
                            if (holdTime >= 3000) {
                                mViewModel.setIsLongTouch(true)
                            }
                        }
                    }
                    handler.postDelayed(longPressRunnable!!, 3000)
                    true
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    println("")
                    // Clearing the flag and removing the runnable means a release before 3 s never
                    // sets the long-touch flag; the view model flag is not reset here.
                    isLongPressing = false
                    longPressRunnable?.let {
                        handler.removeCallbacks(it)
                    }
                    val holdTime = System.currentTimeMillis() - longPressStartTime
                    if (holdTime >= 3000) {
                        Log.d("LongPress", "长按超过3秒后松开: ${holdTime}")
                    }
                    true
                }

                else -> false
            }
        }

    }

    /**
     * Common path through which the control handlers pass bytes to the view model.
     */
    private fun setFunc(data: ByteArray) {
        mViewModel.setSendData(data)
    }

    /**
     * Sets the enabled state of all ten controls together; callers use it for both the connect and
     * the disconnect paths.
     */
    private fun changeButtonStatus(v: Boolean) {
        binding.testButton.isEnabled = v
        binding.gear1ButtonV.isEnabled = v
        binding.gear2ButtonV.isEnabled = v
        binding.gear3ButtonV.isEnabled = v
        binding.gear1ButtonI.isEnabled = v
        binding.gear2ButtonI.isEnabled = v
        binding.gear3ButtonI.isEnabled = v
        binding.lineType50.isEnabled = v
        binding.lineType60.isEnabled = v
        binding.deviceMuteSwitch.isEnabled = v
    }

    /**
     * Called on disconnect, from onViewCreated and from the connection observer.
     */
    private fun changeButtonGone() {
        binding.btsOption.visibility = View.GONE
        changeButtonStatus(false)

    }

    private fun changeButtonVisible() {
        binding.btsOption.visibility = View.VISIBLE
        changeButtonStatus(true)
    }

    /**
     * Disables the button whose index matches and enables the others; for example, selectedIndex 1
     * disables only gear2ButtonV.
     */
    private fun updateVButtonsColor(selectedIndex: Int){
        listOf(binding.gear1ButtonV, binding.gear2ButtonV, binding.gear3ButtonV).forEachIndexed { index, button ->
            button.isEnabled = index != selectedIndex
        }
    }

    /**
     * Same rule for the current-gear buttons; an index outside 0 to 2 leaves all three enabled.
     */
    private fun updateAButtonsColor(selectedIndex: Int){
        listOf(binding.gear1ButtonI, binding.gear2ButtonI, binding.gear3ButtonI).forEachIndexed { index, button ->
            button.isEnabled = index != selectedIndex
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // A null token removes every pending post, including sendRunnable and longPressRunnable,
        // so none of them runs against the now-null binding.
        handler.removeCallbacksAndMessages(null)  // 移除所有回调
    }
}
