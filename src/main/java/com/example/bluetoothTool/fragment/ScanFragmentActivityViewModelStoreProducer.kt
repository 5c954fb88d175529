package com.example.bluetoothTool.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Returns the hosting activity's ViewModelStore, so view models obtained through it are shared
 * with that activity. requireActivity throws if the fragment is not attached when invoked.
 */
internal class ScanFragmentActivityViewModelStoreProducer(private val fragment: Fragment) : () -> ViewModelStore {
  override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
