package com.galrador.s1installer.activity.devices.dc.fragment.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.galrador.s1installer.activity.devices.dc.fragment.DcPvLineEditFragment
import com.galrador.s1installer.activity.devices.dc.fragment.DcPvLinePreviewFragment
import com.galrador.s1installer.activity.devices.dc.fragment.PreviewRenderer

/**
 * The two pages of the DC PV wiring screen: the wiring as set (page 0, preview) and its editor
 * (page 1). The pages are made once and kept, so the screen can hand each the settings.
 */
class PvFragmentAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    private val pages: List<Fragment> = listOf(DcPvLinePreviewFragment(), DcPvLineEditFragment())

    override fun getItemCount(): Int = pages.size

    override fun createFragment(position: Int): Fragment = pages[position]

    fun getFragment(position: Int): PreviewRenderer? = pages.getOrNull(position) as? PreviewRenderer
}
