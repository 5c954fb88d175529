package com.example.bluetoothTool.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies creation extras for a view model. It uses the given producer's result when the producer
 * exists and returns non-null, and otherwise the hosting activity's default extras.
 */
internal class ScanFragmentActivityViewModelExtrasProducer(private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment) : () -> CreationExtras {
  override fun invoke(): CreationExtras = extrasProducer?.invoke() ?:
      fragment.requireActivity().defaultViewModelCreationExtras
}
