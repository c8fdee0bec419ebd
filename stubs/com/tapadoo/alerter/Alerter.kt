// Stand-in for the Alerter library, which no registry serves: show() puts a banner (icon, title,
// text on the given background colour) at the top of the activity's decor view; it hides itself
// after about 3 seconds or on a tap, removes its view and then calls the hide listener once.
package com.tapadoo.alerter

import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

/**
 * Builds a banner from the values the setters keep, adds it to the decor view in show(), and
 * removes it through hide(), which both the timer and a tap reach.
 */
fun interface OnHideAlertListener {
    fun onHide()
}

class Alerter private constructor(private val activity: Activity) {

    private var titleText: String? = null
    private var messageText: String? = null
    private var iconRes = 0
    private var backgroundColorRes = 0
    private var onHideListener: OnHideAlertListener? = null

    private val handler = Handler(Looper.getMainLooper())
    private val hideRunnable = Runnable { hide() }
    private var banner: View? = null

    fun setTitle(title: String): Alerter = apply { titleText = title }

    fun setText(text: String): Alerter = apply { messageText = text }

    fun setIcon(@DrawableRes iconId: Int): Alerter = apply { iconRes = iconId }

    fun setBackgroundColorRes(@ColorRes colorResId: Int): Alerter = apply { backgroundColorRes = colorResId }

    fun setOnHideListener(listener: OnHideAlertListener): Alerter = apply { onHideListener = listener }

    /**
     * The banner appears and goes away at once, with no slide animation, unlike Alerter, which
     * animates it in and out.
     */
    fun show() {
        val background =
            if (backgroundColorRes != 0) ContextCompat.getColor(activity, backgroundColorRes) else Color.DKGRAY
        val textColor = if (ColorUtils.calculateLuminance(background) < 0.5) Color.WHITE else Color.BLACK
        val padding = (16 * activity.resources.displayMetrics.density).toInt()

        val texts = LinearLayout(activity)
        texts.orientation = LinearLayout.VERTICAL
        texts.addView(TextView(activity).apply {
            text = titleText
            textSize = 16f
            setTypeface(typeface, Typeface.BOLD)
            setTextColor(textColor)
        })
        texts.addView(TextView(activity).apply {
            text = messageText
            textSize = 14f
            setTextColor(textColor)
        })

        val view = LinearLayout(activity)
        view.orientation = LinearLayout.HORIZONTAL
        view.gravity = Gravity.CENTER_VERTICAL
        view.setBackgroundColor(background)
        view.setPadding(padding, padding * 2, padding, padding)
        view.elevation = padding.toFloat()
        if (iconRes != 0) {
            val icon = ImageView(activity)
            icon.setImageResource(iconRes)
            view.addView(icon, LinearLayout.LayoutParams(padding * 2, padding * 2).apply { marginEnd = padding })
        }
        view.addView(texts, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        view.setOnClickListener { hide() }

        (activity.window.decorView as ViewGroup).addView(
            view,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP),
        )
        banner = view
        handler.postDelayed(hideRunnable, 3000)
    }

    private fun hide() {
        val view = banner ?: return
        banner = null
        handler.removeCallbacks(hideRunnable)
        (view.parent as? ViewGroup)?.removeView(view)
        onHideListener?.onHide()
    }

    companion object {
        @JvmStatic
        fun create(activity: Activity): Alerter = Alerter(activity)
    }
}
