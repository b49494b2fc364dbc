package com.valmerix.ui.base

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding

/**
 * Base for binding-backed activities. Subclasses provide inflateBinding and call setContentView
 * with the binding root themselves.
 */
abstract class BaseActivityKot<VM : ViewModel, VB : ViewBinding> : AppCompatActivity() {

    lateinit var binding: VB


    abstract fun inflateBinding(): VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned right after super.onCreate, so a subclass may use binding as soon as its own
        // super call returns.
        binding = inflateBinding()
        // Edge-to-edge handling applies only from API 35. Older versions keep the default system
        // window fitting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                WindowCompat.setDecorFitsSystemWindows(window, false)
                // Edge-to-edge: system bar icons are light unless night mode is active
                WindowInsetsControllerCompat(window, window.decorView).apply {
                    isAppearanceLightStatusBars = !(resources.configuration.uiMode
                            and Configuration.UI_MODE_NIGHT_MASK
                            == Configuration.UI_MODE_NIGHT_YES)
                    isAppearanceLightNavigationBars = !(resources.configuration.uiMode
                            and Configuration.UI_MODE_NIGHT_MASK
                            == Configuration.UI_MODE_NIGHT_YES)
                }
                window.isNavigationBarContrastEnforced = false
            }
        }
    }
}
