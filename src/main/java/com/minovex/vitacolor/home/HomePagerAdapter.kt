package com.minovex.vitacolor.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.community.CommunityFragment
import app.mywork.MyWorkFragment
import daily.DailyFragment
import library.LibraryFragment

/** HomeActivity's four pages: 0 Library, 1 Daily, 2 Community, 3 My Works. */
class HomePagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = 4

    override fun createFragment(position: Int): Fragment = when (position) {
        1 -> DailyFragment()
        2 -> CommunityFragment()
        3 -> MyWorkFragment()
        else -> LibraryFragment()
    }
}
