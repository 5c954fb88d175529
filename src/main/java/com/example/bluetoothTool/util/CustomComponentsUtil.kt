/*
 * Builds on-screen messages: a centered toast and a snackbar that each inflate a custom layout
 * with the message text and an icon chosen by the INFO, SUCCESS or ERROR constants, an action
 * snackbar with a button, and a keyboard-hiding helper. The Fragment extensions only resolve
 * requireContext() and forward to the Context versions, so they must be called while the fragment
 * is attached. The type constants are the only state the message helpers share.
 */
package com.example.bluetoothTool.util

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.example.bluetoothTool.R
import com.google.android.material.snackbar.Snackbar

// Toast类型常量
const val INFO = 0
/**
 * Type codes passed as the type argument; any other Int is also accepted by both helpers.
 */
const val SUCCESS = 1
const val ERROR = 2

/**
 * 核心Toast显示函数
 */
fun showCustomToast(
    context: Context,
    message: String,
    type: Int = INFO
) {
    // The toast's own text view is replaced by the inflated layout below, so the visible text
    // comes from toast_text.
    val toast = Toast.makeText(context, message, Toast.LENGTH_SHORT).apply {
        setGravity(Gravity.CENTER, 0, 0)
    }

    // 加载自定义布局
    val layout = LayoutInflater.from(context).inflate(R.layout.custom_toast, null)

    // 设置Toast内容
    layout.findViewById<TextView>(R.id.toast_text).text = message

    // 设置图标（未知类型不设置图标）
    val icon = layout.findViewById<ImageView>(R.id.toast_icon)
    // An unknown type matches no branch, so the icon keeps whatever the layout defines, while the
    // snackbar falls back to the info icon.
    when(type) {
        INFO -> icon.setImageResource(R.drawable.baseline_info_24)
        SUCCESS -> icon.setImageResource(R.drawable.baseline_check_circle_24)
        ERROR -> icon.setImageResource(R.drawable.baseline_cancel_24)
    }

    // 设置样式
    layout.apply {
        elevation = 8f
        setBackgroundResource(R.drawable.rounded_button_selector)
    }

    // 显示Toast
    toast.view = layout
    toast.show()
}

/**
 * Fragment扩展方法
 */
fun Fragment.showCustomToast(message: String, type: Int = INFO) {
    // requireContext() throws IllegalStateException if the fragment is not attached.
    showCustomToast(requireContext(), message, type)
}


/**
 * 显示自定义Snackbar
 * @param position 显示位置：0 居中，1 顶部，2 底部
 */
fun showCustomSnackbar(
    context: Context,
    message: String,
    type: Int = INFO,
    position: Int = 0,
    duration: Int = 2000
) {
    // A non-Activity context, such as the application context, makes the call return with nothing
    // shown.
    val activity = context as? Activity ?: return // 确保context是Activity
    // Created with empty text because its default content is removed below and replaced by the
    // custom layout.
    val snackbar = Snackbar.make(
        activity.window.decorView.findViewById(android.R.id.content),
        "",
        duration
    )

    // 确定布局和样式
    val layout = LayoutInflater.from(context).inflate(R.layout.custom_snackbar, null)
    layout.findViewById<TextView>(R.id.tv_message).text = message

    // 设置图标
    val iconRes = when(type) {
        SUCCESS -> R.drawable.baseline_check_circle_24
        ERROR -> R.drawable.baseline_cancel_24
        else -> R.drawable.baseline_info_24
    }
    layout.findViewById<ImageView>(R.id.iv_icon).setImageResource(iconRes)

    // 获取Snackbar实际视图
    val snackbarView = snackbar.view as ViewGroup

    // 移除Snackbar默认内容
    snackbarView.removeAllViews()
    // 添加自定义布局
    snackbarView.addView(layout)

    // 设置背景透明
    snackbarView.setBackgroundColor(Color.TRANSPARENT)

    // 根据显示位置调整布局参数
    when(position) {
        // Position 0 centers, 1 pins to top, 2 to bottom; any other value keeps the snackbar's
        // default placement.
        0 -> {
            // The safe cast yields params only when the snackbar's parent uses
            // FrameLayout.LayoutParams; reassigning them makes the view lay out again with the new
            // gravity.
            val params = snackbarView.layoutParams as? FrameLayout.LayoutParams
            params?.gravity = Gravity.CENTER
            snackbarView.layoutParams = params
        }
        1 -> {
            val params = snackbarView.layoutParams as? FrameLayout.LayoutParams
            params?.gravity = Gravity.TOP
            snackbarView.layoutParams = params
        }
        2 -> {
            val params = snackbarView.layoutParams as? FrameLayout.LayoutParams
            params?.gravity = Gravity.BOTTOM
            snackbarView.layoutParams = params
        }
    }

    snackbar.show()
}

/**
 * Fragment扩展方法
 */
fun Fragment.showCustomSnackbar(
    message: String,
    type: Int = INFO,
    position: Int = 0,
    duration: Int = 2000
) {
    showCustomSnackbar(requireContext(), message, type, position, duration)
}


// Fragment/View层使用
fun Fragment.showActionSnackbar(
    message: String,
    actionText: String,
    action: () -> Unit,
    duration: Int = Snackbar.LENGTH_LONG
) {
    // If the fragment has no view, for example before onCreateView or after its view is destroyed,
    // nothing is shown.
    view?.let { view ->
        Snackbar.make(view, message, duration).apply {
            // 设置背景颜色和文字颜色
            setBackgroundTint(ContextCompat.getColor(requireContext(), R.color.md_theme_background))
            setTextColor(Color.BLACK)
            setActionTextColor(Color.BLUE)
            // The lambda runs when the action is tapped, and the snackbar is dismissed after the
            // tap.
            setAction(actionText) { action() }

            // 设置Snackbar位置
            val snackbarView = this.view
            // This cast requires the snackbar's layout params to be FrameLayout.LayoutParams.
            val params = snackbarView.layoutParams as FrameLayout.LayoutParams
            params.gravity = Gravity.CENTER_HORIZONTAL // 水平居中
            snackbarView.layoutParams = params

            show() // 显示Snackbar
        }
    }
}


/**
 * 隐藏键盘
 */
fun Activity.hideKeyboard(view: View? = null) {
    // Uses the given view, else the focused view, else a new unattached view, so there is always a
    // view to take a window token from.
    val v = view ?: currentFocus ?: View(this)
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(
        v.windowToken,
        0
    )
}
