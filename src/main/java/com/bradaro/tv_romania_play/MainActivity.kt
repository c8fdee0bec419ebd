/*
 * Hosts the app's navigation. It sets FLAG_SECURE on the window, inflates the layout, and wires
 * the action bar and the SmoothBottomBar to the NavController of the main_fragment host. It then
 * exposes the bar through a static field. Up navigation tries the NavController first, and every
 * touch hides the soft keyboard while a view has focus.
 */
package com.bradaro.tv_romania_play

import android.os.Bundle
import android.view.MotionEvent
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.PopupMenu
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import androidx.navigation.NavController
import androidx.navigation.ui.setupActionBarWithNavController
import com.bradaro.tv_romania_play.databinding.ActivityMainBinding
import me.ibrahimsn.lib.SmoothBottomBar

class MainActivity : AppCompatActivity() {


    private lateinit var binding :ActivityMainBinding
    private lateinit var navController : NavController

    companion object {
        /**
         * Assigned at the end of onCreate. Reading it before any MainActivity has run onCreate
         * throws, because it is lateinit.
         */
        lateinit var tabBar: SmoothBottomBar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE keeps the window's content out of screenshots and non-secure displays.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        navController = findNavController(R.id.main_fragment)
        setupActionBarWithNavController(navController)

        setupSmoothBottomMenu()
        tabBar = binding.bottomBar
    }

    private fun setupSmoothBottomMenu() {
        // The unanchored PopupMenu only serves to inflate the menu resource into the Menu that
        // setupWithNavController takes.
        val popupMenu = PopupMenu(this, null)
        popupMenu.inflate(R.menu.bottom_menu)
        val menu = popupMenu.menu
        binding.bottomBar.setupWithNavController(menu, navController)

    }

    override fun onSupportNavigateUp(): Boolean {

        return navController.navigateUp() || super.onSupportNavigateUp()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (currentFocus != null) {
            val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            // Passing 0 as flags hides the keyboard unconditionally. The event still goes to
            // super, so touches are never consumed here.
            inputMethodManager.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        }
        return super.dispatchTouchEvent(ev)
    }
}
