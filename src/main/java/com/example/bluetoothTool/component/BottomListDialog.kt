/*
 * Shows a titled list of strings in an expanded bottom sheet and reports the tapped entry's index
 * and text to the caller before closing. The constructor builds the content view first and then
 * configures the sheet behaviour. A private RecyclerView adapter turns row taps into callbacks,
 * which the dialog wraps with dismissal. The cancel and close buttons and a tap outside only
 * dismiss, without calling back.
 */
package com.example.bluetoothTool.component

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.bluetoothTool.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.divider.MaterialDividerItemDecoration

class BottomListDialog(
    context: Context,
    private val title: String,
    private val items: List<String>,
    private val onItemClick: (index: Int, item: String) -> Unit
) : BottomSheetDialog(context, R.style.BottomSheetDialogTheme) {

    init {
        setContentView(createView())
        setupBehavior()
    }

    private fun createView(): View {
        val view = LayoutInflater.from(context).inflate(
            R.layout.dialog_bottom_list,
            null
        )

        // 设置标题
        view.findViewById<TextView>(R.id.tv_title).text = title

        // 设置列表
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(view.context)
        // The caller's callback runs before dismiss, so it sees the dialog still showing; the
        // cancel paths never invoke it.
        recyclerView.adapter = ListAdapter(items) { index, item ->
            onItemClick(index, item)
            dismiss()
        }
        recyclerView.addItemDecoration(
            MaterialDividerItemDecoration(view.context, RecyclerView.VERTICAL)
        )

        // 设置按钮点击事件
        view.findViewById<View>(R.id.btn_cancel).setOnClickListener { dismiss() }
        view.findViewById<View>(R.id.btn_close).setOnClickListener { dismiss() }

        return view
    }

    private fun setupBehavior() {
        // Fit-to-contents with collapse skipped makes the sheet open at its full content height
        // and, when dragged down, hide instead of stopping half-open.
        behavior.apply {
            isFitToContents = true // 内容自适应高度
            state = BottomSheetBehavior.STATE_EXPANDED // 默认展开状态
            skipCollapsed = true // 跳过折叠状态
        }

        setCancelable(true) // 可取消
        setCanceledOnTouchOutside(true) // 点击外部可关闭
    }

    /**
     * Holds the same list the dialog got, so indexes passed to the callback are indexes into the
     * caller's list.
     */
    private class ListAdapter(
        private val items: List<String>,
        private val onClick: (index: Int, item: String) -> Unit
    ) : RecyclerView.Adapter<ListAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.item_bottom_list,
                parent,
                false
            )
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(items[position], position)
        }

        override fun getItemCount(): Int = items.size

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            private val textView: TextView = view.findViewById(R.id.tv_item)

            init {
                view.setOnClickListener {
                    // The position is read at click time and NO_POSITION is ignored, so a tap
                    // during a layout change or after removal does nothing; getOrNull adds a
                    // bounds guard.
                    val position = bindingAdapterPosition
                    if (position != RecyclerView.NO_POSITION) {
                        items.getOrNull(position)?.let { item ->
                            onClick(position, item)
                        }
                    }
                }
            }

            fun bind(text: String, position: Int) {
                textView.text = text
            }
        }
    }
}
