// Stand-in for the SmoothBottomBar library, which no registry serves: a horizontal bar with one
// tab per menu item (title, icon above it); a tap navigates as NavigationUI does for a bottom bar,
// and the tab of the current destination is selected and drawn in another colour.
package me.ibrahimsn.lib

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.Menu
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI

class SmoothBottomBar : LinearLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        orientation = HORIZONTAL
    }

    fun setupWithNavController(menu: Menu, navController: NavController) {
        removeAllViews()
        val tabs = (0 until menu.size()).map { index ->
            val item = menu.getItem(index)
            val tab = TextView(context)
            tab.text = item.title
            tab.gravity = Gravity.CENTER
            tab.setCompoundDrawablesWithIntrinsicBounds(null, item.icon?.mutate(), null, null)
            tab.setOnClickListener { NavigationUI.onNavDestinationSelected(item, navController) }
            addView(tab, LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
            item.itemId to tab
        }
        navController.addOnDestinationChangedListener { _, destination, _ ->
            for ((itemId, tab) in tabs) {
                val selected = itemId == destination.id
                val color = if (selected) SELECTED_COLOR else UNSELECTED_COLOR
                tab.isSelected = selected
                tab.setTextColor(color)
                tab.compoundDrawableTintList = ColorStateList.valueOf(color)
                tab.setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
            }
        }
    }

    private companion object {
        val SELECTED_COLOR = Color.parseColor("#FF1E88E5")
        val UNSELECTED_COLOR = Color.parseColor("#FF9E9E9E")
    }
}
