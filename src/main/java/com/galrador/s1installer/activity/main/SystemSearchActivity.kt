package com.galrador.s1installer.activity.main

import androidx.recyclerview.widget.LinearLayoutManager
import com.galrador.base.BaseLifeActivity
import com.galrador.s1installer.databinding.ActivitySystemSearchBinding
import com.galrador.s1installer.fragment.SystemListFragment
import com.galrador.s1installer.fragment.SystemListViewModel

/**
 * The system list's search (its search icon opens it): the keyboard's search action sends the
 * typed words as the cloud list's search parameter, the found systems are listed as in the system
 * list and open the same way; Cancel closes the screen.
 */
class SystemSearchActivity : BaseLifeActivity<ActivitySystemSearchBinding, SystemListViewModel>() {

    private val adapter = SystemListFragment.SystemAdapter()

    override fun createBinding(): ActivitySystemSearchBinding = ActivitySystemSearchBinding.inflate(layoutInflater)

    override fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position -> SystemListFragment.openSystem(adapter.data[position]) }
        binding.tvCancel.setOnClickListener { finish() }
        binding.etSearch.setOnEditorActionListener { v, _, _ ->
            viewModel.getSystemList(viewModel.FIRST_PAGE_INDEX, 20, viewModel.getDeviceStatusCode(), v.text.toString().trim())
            true
        }
        viewModel.systemListLiveData.observe(this) { adapter.setList(it?.content ?: emptyList()) }
    }
}
