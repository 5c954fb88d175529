/*
 * Lets the user pick an app language from a bottom-sheet list, marking the one that matches the
 * saved locale. At build time it reads the saved locale, asks LanguageUtils for the supported
 * languages and hands both to a private adapter. A row tap passes that LanguageItem to the
 * caller's callback and then dismisses. The sheet opens fully expanded and can also be closed by
 * the cancel button, back or an outside tap, none of which calls back.
 */
package com.example.bluetoothTool.component

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.bluetoothTool.R
import com.example.bluetoothTool.util.LanguageUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.divider.MaterialDividerItemDecoration
import java.util.Locale

class LanguageSelectDialog(
    context: Context,
    private val onLanguageSelected: (LanguageUtils.LanguageItem) -> Unit
) : BottomSheetDialog(context, R.style.BottomSheetDialogTheme) {

    init {
        setContentView(createView())
        setupBehavior()
    }

    private fun createView(): View {
        val view = LayoutInflater.from(context).inflate(
            R.layout.dialog_language_select,
            null
        )

        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        // The saved locale is read once here, so the check mark reflects the setting when the
        // dialog was built, not later changes.
        val currentLocale = LanguageUtils.getSavedLocale(view.context)
        val languages = LanguageUtils.getSupportedLanguages(currentLocale)

        recyclerView.layoutManager = LinearLayoutManager(view.context)
        // The dialog itself does not store the chosen language; it only passes it to
        // onLanguageSelected before dismissing.
        recyclerView.adapter = LanguageAdapter(
            languages,
            currentLocale
        ) { language ->
            onLanguageSelected(language)
            dismiss()
        }
        recyclerView.addItemDecoration(
            MaterialDividerItemDecoration(view.context, RecyclerView.VERTICAL)
        )

        // 设置取消按钮点击事件
        view.findViewById<View>(R.id.btn_cancel).setOnClickListener { dismiss() }

        return view
    }

    private fun setupBehavior() {
        // Same sheet setup as the list dialog: sized to content, opened expanded, collapse
        // skipped.
        behavior.apply {
            isFitToContents = true  // 内容自适应高度
            state = BottomSheetBehavior.STATE_EXPANDED // 默认展开状态
            skipCollapsed = true  // 跳过折叠状态
        }

        setCancelable(true)  // 可取消
        setCanceledOnTouchOutside(true)  // 点击外部可关闭
    }

    private class LanguageAdapter(
        private val languages: List<LanguageUtils.LanguageItem>,
        private val currentLocale: Locale,
        private val onItemClick: (LanguageUtils.LanguageItem) -> Unit
    ) : RecyclerView.Adapter<LanguageAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.item_language,
                parent,
                false
            )
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(languages[position])
        }

        override fun getItemCount(): Int = languages.size

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            private val tvLanguage: TextView = view.findViewById(R.id.tv_language)
            private val tvNativeName: TextView = view.findViewById(R.id.tv_native_name)
            private val ivSelected: ImageView = view.findViewById(R.id.iv_selected)

            init {
                view.setOnClickListener {
                    // The item is looked up by the holder's adapter position at the moment of the
                    // tap.
                    onItemClick(languages[adapterPosition])
                }
            }

            fun bind(language: LanguageUtils.LanguageItem) {
                tvLanguage.text = language.displayName
                tvNativeName.text = language.nativeName

                // 显示选中状态
                val isSelected = language.languageCode == currentLocale.language &&
                        language.countryCode == currentLocale.country
                // The check icon shows only when both language and country codes equal the saved
                // locale's, so a saved zh/TW leaves a zh/CN item unmarked. INVISIBLE, not GONE,
                // keeps the icon's space so marked and unmarked rows line up.
                ivSelected.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
            }
        }
    }
}
