/*
 * Joins four one-digit EditText fields into one code input: a digit typed moves the focus to the
 * next field, a delete in an empty field moves it back, and the fourth digit reports the whole
 * code through onComplete. The code prompts of the 1900 and 1880e screens use it.
 */
package com.example.bluetoothTool.util

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.KeyEvent
import android.widget.EditText

class FourDigitInputView(
    private val fields: List<EditText>,
    private val onComplete: (String) -> Unit
) {
    init {
        fields.forEachIndexed { i, field ->
            field.filters = arrayOf(InputFilter.LengthFilter(1))
            field.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    if (s.isNullOrEmpty()) return
                    if (i < fields.size - 1) fields[i + 1].requestFocus()
                    else if (getCode().length == fields.size) onComplete(getCode())
                }
            })
            field.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN &&
                    field.text.isEmpty() && i > 0
                ) {
                    fields[i - 1].text.clear()
                    fields[i - 1].requestFocus()
                    true
                } else false
            }
        }
    }

    /** The digits typed so far, in field order. */
    fun getCode(): String = fields.joinToString("") { it.text.toString() }

    /** Empties every field and puts the focus back on the first. */
    fun clear() {
        fields.forEach { it.text.clear() }
        fields.first().requestFocus()
    }
}
