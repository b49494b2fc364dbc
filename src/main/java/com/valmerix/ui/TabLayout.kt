/*
 * An activity whose onStart, on the first start only, fills the bound tab layout with three
 * labeled tabs. It also attaches a listener that shows a toast with a tab position whenever a tab
 * is unselected. The empty-layout check stops the tabs and the listener from being added again on
 * later starts.
 */
package com.valmerix.ui

import android.widget.Toast
import androidx.activity.viewModels
import com.valmerix.databinding.TabLayoutDiffBinding
import com.valmerix.ui.base.BaseActivityKot
import com.valmerix.viewmodels.AnalysisViewModel
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.google.android.material.tabs.TabLayout.Tab

class TabLayout : BaseActivityKot<AnalysisViewModel, TabLayoutDiffBinding>() {
    override fun inflateBinding() = TabLayoutDiffBinding.inflate(layoutInflater)

    private val viewModel: AnalysisViewModel by viewModels()

    override fun onStart() {
        super.onStart()
        // Tabs and the listener are added only on the first onStart, while the tab layout is
        // still empty.
        if (binding.tabLView.tabCount == 0) with(binding){

            tabLView.addTab(tabLView.newTab().also{it.text = "Tab 1"})
            tabLView.addTab(tabLView.newTab().also{it.text = "Tab 2"})
            tabLView.addTab(tabLView.newTab().also{it.text = "Tab 3"})

            tabLView.addOnTabSelectedListener(object : OnTabSelectedListener{
                // Selecting and reselecting a tab do nothing; only unselection reacts.
                override fun onTabSelected(tab: Tab) = Unit
                override fun onTabUnselected(tab: Tab) {
                    // The position comes from the layout's selectedTabPosition, not from the tab
                    // argument, and a position outside 0 to 2 shows no toast.
                    when( binding.tabLView.selectedTabPosition) {
                        0 -> Toast.makeText(this@TabLayout, "0", Toast.LENGTH_SHORT).show()
                        1 -> Toast.makeText(this@TabLayout, "1", Toast.LENGTH_SHORT).show()
                        2 -> Toast.makeText(this@TabLayout, "2", Toast.LENGTH_SHORT).show()
                    }
                }
                override fun onTabReselected(tab: Tab) = Unit

            })

        }
    }

}
