/*
 * A value that LiveData hands on once: getContentIfNotHandled gives it to the first reader and
 * null afterwards, while peekContent always gives it.
 */
package com.example.bluetoothTool.util

class Event<out T>(private val content: T) {
    private var handled = false

    fun getContentIfNotHandled(): T? {
        if (handled) return null
        handled = true
        return content
    }

    fun peekContent(): T = content
}
