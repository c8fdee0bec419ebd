/*
 * Builds and shows modal dialogs from inflated layouts: an app-update prompt, a loading spinner, a
 * no-connectivity notice, error and success messages, a root warning, a maintenance notice and a
 * terms disclaimer. Each function inflates its own layout, wraps it in an AlertDialog, wires the
 * buttons, then shows it. Most are one-shot and keep no reference. Loading and
 * NoInternetConnectivity instead keep their latest dialog in a shared field, so hide dismisses
 * whatever the most recent show created. Callbacks passed in run when the user confirms, which
 * lets the caller continue its flow.
 */
package com.bradaro.tv_romania_play.utilities

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bradaro.tv_romania_play.R
import com.bradaro.tv_romania_play.managers.DataManager
import com.bradaro.tv_romania_play.webview.TermsAndConditionsActivity

object SmartDialog {
    /**
     * The update button opens the store page and leaves the dialog up. The optional button
     * dismisses it and runs callback, and it is hidden when forceUpdate is true. A null context
     * makes the function return without showing anything.
     */
    fun showAppUpdate(context: Context?, isCancelable: Boolean = false, forceUpdate: Boolean = false, callback: (Unit) -> Unit) {

        if (context == null)
            return

        val mBuilder = AlertDialog.Builder(context)
        val inflater = LayoutInflater.from(context)
        val mView = inflater.inflate(R.layout.update_dialog, null, false)
        mBuilder.setView(mView)
        val dialog = mBuilder.create()
        dialog.setCancelable(isCancelable)

        val updateBtn = mView.findViewById<Button>(R.id.update)
        val optionalUpdateBtn = mView.findViewById<Button>(R.id.optionalUpdate)

        // With forceUpdate set, updating is the only choice left; combined with the default
        // isCancelable of false, the user cannot close the dialog.
        if (forceUpdate)
            optionalUpdateBtn.visibility = View.GONE

        updateBtn.setOnClickListener {
            try {
                val uri = "market://details?id=" + (DataManager.RemoteAppConfig.config?.appPackage ?: context.packageName)
                ContextCompat.startActivity(context, Intent(Intent.ACTION_VIEW, Uri.parse(uri)), null)
            } catch (anfe: ActivityNotFoundException) {
                val webUri = "https://play.google.com/store/apps/details?id=" + (DataManager.RemoteAppConfig.config?.appPackage ?: context.packageName)
                ContextCompat.startActivity(context, Intent(Intent.ACTION_VIEW, Uri.parse(webUri)), null)
            }
        }

        optionalUpdateBtn.setOnClickListener {
            dialog.dismiss()
            callback.invoke(Unit)
        }

        dialog.show()
    }

    /**
     * Calling show twice replaces the field with a new dialog, so hide dismisses only the second
     * one and the first stays on screen.
     */
    object Loading {
        /**
         * Holds the last dialog created by show, which hide reads; it is null until show has run
         * once.
         */
        var alertDialog: AlertDialog? = null

        fun show(context: Context?) {
            val mBuilder = AlertDialog.Builder(context)
            val inflater = LayoutInflater.from(context)
            val mView = inflater.inflate(R.layout.loading_dialog, null, false)
            mBuilder.setView(mView)
            alertDialog = mBuilder.create()
            alertDialog?.setCancelable(false)
            // Exceptions from show are ignored, so a failed show is silent and the dialog still
            // stays stored in the field.
            try {
                alertDialog!!.show()
            } catch (_: Exception) { }
        }

        fun hide() {
            // Dismiss failures are ignored and the field is not cleared, so a later hide targets
            // the same dialog again.
            try {
                alertDialog?.dismiss()
            } catch (_: Exception) {}
        }
    }

    /**
     * Follows the same show and hide pattern as Loading, using the connectivity layout and its own
     * separate field.
     */
    object NoInternetConnectivity {
        var alertDialog: AlertDialog? = null

        fun show(context: Context?) {
            val mBuilder = AlertDialog.Builder(context)
            val inflater = LayoutInflater.from(context)
            val mView = inflater.inflate(R.layout.internet_connection_dialog, null, false)
            mBuilder.setView(mView)
            alertDialog = mBuilder.create()
            alertDialog?.setCancelable(false)
            try {
                alertDialog!!.show()
            } catch (_: Exception) { }
        }

        fun hide() {
            try {
                alertDialog?.dismiss()
            } catch (_: Exception) {}
        }
    }

    /**
     * The dialog is cancelable, so back or an outside touch also closes it. The OK button
     * dismisses it only while it is still showing.
     */
    fun showError(context: Context?, title: String?, message: String?) {
        val mBuilder = AlertDialog.Builder(context)
        val inflater = LayoutInflater.from(context)
        val mView = inflater.inflate(R.layout.error_dialog, null, false)
        val okBtn = mView.findViewById<Button>(R.id.okBtn)

        val _message = mView.findViewById<TextView>(R.id.message)
        _message.text = message

        val _title = mView.findViewById<TextView>(R.id.title)
        _title.text = title

        mBuilder.setView(mView)

        val alertDialog: AlertDialog = mBuilder.create()
        alertDialog.setCancelable(true)

        okBtn.setOnClickListener {
            if (alertDialog.isShowing)
                alertDialog.dismiss()
        }
        alertDialog.show()
    }

    /**
     * The callback runs before dismissal. Because the dialog cannot be cancelled, OK is the only
     * way to leave it.
     */
    fun showErrorGetData(context: Context?, callback: (Unit) -> Unit) {
        val mBuilder = AlertDialog.Builder(context)
        val inflater = LayoutInflater.from(context)
        val mView = inflater.inflate(R.layout.error_get_data_dialog, null, false)
        val okBtn = mView.findViewById<Button>(R.id.okBtn)

        mBuilder.setView(mView)
        val alertDialog = mBuilder.create()
        alertDialog.setCancelable(false)

        okBtn.setOnClickListener {
            callback(Unit)
            if (alertDialog.isShowing)
                alertDialog.dismiss()
        }

        alertDialog.show()
    }

    /**
     * Works like showError but inflates the success layout.
     */
    fun showSuccess(context: Context?, title: String?, message: String?) {
        val mBuilder = AlertDialog.Builder(context)
        val inflater = LayoutInflater.from(context)
        val mView = inflater.inflate(R.layout.succes_dialog, null, false)
        val okBtn = mView.findViewById<Button>(R.id.okBtn)

        val _message = mView.findViewById<TextView>(R.id.message)
        _message.text = message

        val _title = mView.findViewById<TextView>(R.id.title)
        _title.text = title

        mBuilder.setView(mView)

        val alertDialog: AlertDialog = mBuilder.create()
        alertDialog.setCancelable(true)

        okBtn.setOnClickListener {
            if (alertDialog.isShowing)
                alertDialog.dismiss()
        }
        alertDialog.show()
    }

    /**
     * OK dismisses the dialog and then finishes the context cast to Activity, so callers must pass
     * an Activity as context.
     */
    fun showRootWarning(context: Context?) {
        val mBuilder = AlertDialog.Builder(context)
        val inflater = LayoutInflater.from(context)
        val mView = inflater.inflate(R.layout.root_dialog, null, false)
        val okBtn = mView.findViewById<Button>(R.id.okBtn)
        mBuilder.setView(mView)

        val alertDialog: AlertDialog = mBuilder.create()
        alertDialog.setCancelable(false)

        okBtn.setOnClickListener {
            if (alertDialog.isShowing) {
                alertDialog.dismiss()
                (context as Activity).finish()
            }
        }
        alertDialog.show()
    }

    /**
     * Close never dismisses the dialog; it only finishes activity, and the dialog lasts until that
     * activity goes away. With a null activity the button does nothing.
     */
    fun showMaintenance(activity: Activity?, context: Context?) {
        val mBuilder = AlertDialog.Builder(context)
        val inflater = LayoutInflater.from(context)
        val mView = inflater.inflate(R.layout.maintenance_dialog, null, false)
        val btnClose = mView.findViewById<Button>(R.id.btnClose)

        mBuilder.setView(mView)
        val alertDialog: AlertDialog = mBuilder.create()
        alertDialog.setCancelable(false)


        btnClose.setOnClickListener {
            activity?.finish()
        }

        alertDialog.show()
    }

    /**
     * Tapping the terms text opens TermsAndConditionsActivity over the dialog without closing it.
     * Only the accept button runs callback and then dismisses.
     */
    fun showAppDisclaimer(context: Context?, callback: (Unit) -> Unit) {
        val mBuilder = AlertDialog.Builder(context)
        val inflater = LayoutInflater.from(context)
        val mView = inflater.inflate(R.layout.disclaimer_dialog, null, false)
        val acceptBtn = mView.findViewById<Button>(R.id.acceptTermsBtn)
        val terms = mView.findViewById<TextView>(R.id.terms)

        mBuilder.setView(mView)
        val alertDialog: AlertDialog = mBuilder.create()
        alertDialog.setCancelable(false)

        terms.setOnClickListener {
            context?.startActivity(Intent(context, TermsAndConditionsActivity::class.java))
        }

        acceptBtn.setOnClickListener {
            callback(Unit)
            if (alertDialog.isShowing)
                alertDialog.dismiss()
        }
        alertDialog.show()
    }
}
