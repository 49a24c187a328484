/*
 * Feeds a ViewPager2 with tab fragments that are already built. The page count comes from
 * numOfTabs rather than from the list size, so numOfTabs must not exceed tabFragments.size. A
 * larger count makes createFragment throw for the missing positions.
 */
package com.telnoto.marca.adapters.directos

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class DirectoFutbolFragmentPagerAdapter(fragment: Fragment,
                                         private val numOfTabs: Int,
                                         private val tabFragments: List<Fragment>) :
    FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        return numOfTabs
    }

    override fun createFragment(position: Int): Fragment {
        return tabFragments[position]
    }
}
