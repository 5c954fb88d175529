/*
 * Holds one device reading as a serializable record: values are nullable strings, id defaults to 1
 * and total to 0.
 */
package com.example.bluetoothTool.entity

import java.io.Serializable

data class ETCR2200Entity(
  var mode: String? = null, // 模式
  var electricity: String? = null, // 电流
  var resistance: String? = null, // 电阻
  var testTime: String? = null, // 测试时间
  var id: Int = 1,
  var total: Int = 0,
  var lowBettery: String? = null,
  var voltage: String? = null
  ): Serializable
