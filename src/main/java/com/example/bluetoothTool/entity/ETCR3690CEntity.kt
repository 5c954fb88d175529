/*
 * Holds one record whose numeric text is normalised on assignment: setters strip leading zeros
 * through removeLeadingZeros, and the five date parts each rebuild time. init pushes the initial
 * values through those setters, and processString gives callers the same normalisation.
 */
package com.example.bluetoothTool.entity

import java.io.Serializable

data class ETCR3690CEntity(
    var id: String? = null,
    var dl: String? = null,
    var dz: String? = null,
    var time: String? = null,
) : Serializable {
    /**
     * Non-null values are normalised and then suffixed, so "005" becomes "5A"; null stays null.
     * duration below does the same with "S".
     */
    var gear: String? = null
        set(value) {
            field = value?.let { it.removeLeadingZeros() + "A" }
        }
    var duration: String?=null
        set(value) {
            field = value?.let { it.removeLeadingZeros() + "S" }
        }
    var totalCount: String?=null
        set(value) {
            field = value?.removeLeadingZeros()
        }



    /**
     * Setting any date part normalises it, e.g. "09" to "9", and also rewrites time from all five
     * parts.
     */
    var year = ""
        set(value) {
            field=value.removeLeadingZeros()
            updateTime()
        }
    var month = ""
        set(value) {
            field=value.removeLeadingZeros()
            updateTime()
        }
    var day = ""
        set(value) {
            field=value.removeLeadingZeros()
            updateTime()
        }
    var hour = ""
        set(value) {
            field=value.removeLeadingZeros()
            updateTime()
        }
    var minutes = ""
        set(value) {
            field=value.removeLeadingZeros()
            updateTime()
        }
    /**
     * Self-assignment runs each custom setter on its initial value, including the updateTime
     * calls.
     */
    init {
        val givenTime = time
        gear=gear
        duration=duration
        totalCount=totalCount

        year=year
        month=month
        day=day
        hour=hour
        minutes=minutes
        time = givenTime ?: time

    }
    /**
     * With parts 1 to 5 this gives "1-2-3 4:5"; empty parts leave only the separators.
     */
    private fun updateTime(){
        time = "$year-$month-$day $hour:$minutes"
    }
    companion object {
        /**
         * Returns "" for anything but digits with at most one dot, e.g. "0012.300" gives "12.3"
         * and ".5" gives "0.5".
         */
        fun processString(str: String): String {
            // 先验证输入是否为浮点数格式
            if (!str.matches("^\\d*\\.?\\d+$".toRegex())) {
                return "" // 如果不是有效数字格式，返回空字符串
            }
            // 检查是否包含小数点
            return if (str.contains(".")) {
                // 带小数点的浮点数处理
                val parts = str.split(".")
                val intPart = parts[0].replace("^0+".toRegex(), "").ifEmpty { "0" }
                val fracPart = parts[1].replace("0+$".toRegex(), "")
                if (fracPart.isEmpty()) intPart else "$intPart.$fracPart"
            } else {
                // 纯整数处理
                val intPart = str.replace("^0+".toRegex(), "")
                intPart.ifEmpty { "0" }
            }
        }
    }
    /**
     * Same normalisation, but non-numeric input such as "12A" comes back unchanged.
     */
    private fun String.removeLeadingZeros(): String {
        // 空字符串处理
        if (this.isEmpty()) return ""
        // 验证输入是否为有效数字格式
        if (!this.matches("^\\d*\\.?\\d+$".toRegex())) {
            return this
        }
        // The regex allows only one dot, so split yields exactly two parts.
        return if (this.contains(".")) {
            val parts = this.split(".")
            // 处理整数部分：去除前导零，为空时返回"0"
            val intPart = parts[0].replace("^0+".toRegex(), "").ifEmpty { "0" }
            // 处理小数部分：去除后导零
            val fracPart = parts[1].replace("0+$".toRegex(), "")
            if (fracPart.isEmpty()) intPart else "$intPart.$fracPart"
        } else {
            // 处理纯整数：去除前导零，为空时返回"0"
            this.replace("^0+".toRegex(), "")
                .ifEmpty { "0" }
        }
    }
}
