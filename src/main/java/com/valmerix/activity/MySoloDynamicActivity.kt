/*
 * Builds its whole layout in code rather than from XML. The layout is a drawer whose first child
 * is a full-size frame holding the planner fragment, and whose second child is a white vertical
 * side panel. toggleDrawer relies on drawerLayout, which is set only in onCreate, so it must not
 * be called before the screen is created.
 */
package com.valmerix.activity

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import com.valmerix.fragment.HeaderPlannerFragment

/**
 * The study planner's own screen: HeaderPlannerFragment in a drawer layout whose side panel the
 * planner's menu button opens and closes (toggleDrawer).
 */
class MySoloDynamicActivity : AppCompatActivity() {
    lateinit var drawerLayout: DrawerLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first child added is the main content. DrawerLayout treats a child with a horizontal
        // gravity as a drawer.
        drawerLayout = DrawerLayout(this)
        // The generated id gives the fragment transaction below a container it can target.
        val content = FrameLayout(this).apply { id = View.generateViewId() }
        drawerLayout.addView(content, DrawerLayout.LayoutParams(DrawerLayout.LayoutParams.MATCH_PARENT, DrawerLayout.LayoutParams.MATCH_PARENT))
        val panel = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; setBackgroundColor(0xFFFFFFFF.toInt()) }
        // The width is 600 pixels, not dp. The START gravity is what makes this panel the drawer
        // that toggleDrawer opens and closes.
        drawerLayout.addView(panel, DrawerLayout.LayoutParams(600, DrawerLayout.LayoutParams.MATCH_PARENT).apply { gravity = Gravity.START })
        setContentView(drawerLayout)
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second planner.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(content.id, HeaderPlannerFragment()).commit()
        }
    }

    /**
     * Closes the start drawer if it is open, and otherwise opens it.
     */
    fun toggleDrawer() {
        if (drawerLayout.isDrawerOpen(Gravity.START)) drawerLayout.closeDrawer(Gravity.START) else drawerLayout.openDrawer(Gravity.START)
    }
}
