/*
 * Wraps an inflated loading layout (a message text, a circular progress indicator and a progress
 * text) in a FrameLayout. It configures them once from XML attributes at construction, and
 * afterwards callers can change the message and progress or show and hide the whole view. The init
 * block must inflate before looking up the child views, and initAttributes runs last because it
 * writes to those views. The visibility helpers act on this container only, so the children keep
 * whatever visibility the attributes gave them.
 */
package com.example.bluetoothTool.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.example.bluetoothTool.R
import com.google.android.material.progressindicator.CircularProgressIndicator

class LoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val tvLoadingMessage: TextView
    private val progressBar: CircularProgressIndicator
    private val tvProgress: TextView

    init {
        // Inflate the layout
        LayoutInflater.from(context).inflate(R.layout.layout_custom_loading, this, true)

        // Initialize views
        tvLoadingMessage = findViewById(R.id.tvLoadingMessage)
        progressBar = findViewById(R.id.progressBar)
        tvProgress = findViewById(R.id.tvProgress)

        // Parse XML attributes
        initAttributes(attrs)
    }

    private fun initAttributes(attrs: AttributeSet?) {
        // Built in code without attributes, the child views keep the layout's own defaults.
        if (attrs == null) return

        // Zero is passed for both default style arguments, so no default style is applied here,
        // whatever defStyleAttr the constructor received.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoadingView, 0, 0)
        try {
            // Text of loading message
            typedArray.getString(R.styleable.LoadingView_loadingText)?.let {
                // A missing loadingText leaves the layout's own text in place.
                setMessage(it)
            }

            // Show loading message
            val showMessage = typedArray.getBoolean(R.styleable.LoadingView_showLoadingText, true)
            // The message is shown when the attribute is absent.
            tvLoadingMessage.visibility = if (showMessage) VISIBLE else GONE

            // Show progress
            val showProgress = typedArray.getBoolean(R.styleable.LoadingView_showProgress, false)
            tvProgress.visibility = if (showProgress) VISIBLE else GONE

            // Loading indeterminate or specific progress
            val indeterminate = typedArray.getBoolean(R.styleable.LoadingView_indeterminate, true)
            progressBar.isIndeterminate = indeterminate

            // Set progress
            if (!indeterminate) {
                // Progress is read only for a determinate bar, so with indeterminate at its
                // default of true any progress attribute is ignored.
                val progress = typedArray.getInt(R.styleable.LoadingView_progress, 0)
                progressBar.progress = progress
            }
        } finally {
            // Recycling in finally returns the TypedArray even if a setter throws.
            typedArray.recycle()
        }
    }

    fun setMessage(message: String) {
        tvLoadingMessage.text = message
    }

    fun setMessage(messageRes: Int) {
        tvLoadingMessage.setText(messageRes)
    }

    fun setProgress(progress: Int) {
        progressBar.progress = progress
    }

    fun setIndeterminate(indeterminate: Boolean) {
        progressBar.isIndeterminate = indeterminate
    }

    fun show() {
        // This changes only the container, and the children inside keep their own visibility.
        visibility = VISIBLE
    }

    fun hide() {
        visibility = GONE
    }

    fun isShowing(): Boolean {
        // INVISIBLE counts as not showing, so toggle() from INVISIBLE makes the view VISIBLE.
        return visibility == VISIBLE
    }

    fun toggle() {
        visibility = if (isShowing()) GONE else VISIBLE
    }
}
