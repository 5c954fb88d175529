/*
 * Feeds a fixed, prebuilt list of fragments to a ViewPager2, one page per list entry.
 */
package com.example.bluetoothTool.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class ViewPagerAdapter(fragment: Fragment, private val fragments: List<Fragment>) :
    FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        // Hands back the prebuilt instance rather than creating one.
        return fragments[position]
    }
}
