package com.example.bluetoothTool.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Returns the hosting activity's default view model factory, looked up on every call, so the
 * fragment must be attached when this is invoked.
 */
internal class ScanFragmentActivityViewModelFactoryProducer(private val fragment: Fragment) : () -> ViewModelProvider.Factory
    {
  override fun invoke(): ViewModelProvider.Factory =
      fragment.requireActivity().defaultViewModelProviderFactory
}
