/*
 * Shows Romanian-language Alerter banners on the given activity, with the blue background and an
 * error or Android icon. One banner reports a temporarily unavailable channel, and the other says
 * the channel needs Android 8 or newer.
 */
package com.bradaro.tv_romania_play.utilities

import androidx.fragment.app.FragmentActivity
import com.bradaro.tv_romania_play.R
import com.tapadoo.alerter.Alerter

object SmartAlert{
    fun offlineChannel(activity: FragmentActivity?) {
        // Both methods silently do nothing on a null activity; here run only groups the builder
        // chain as the if body.
        if(activity != null)
        run {
            Alerter.create(activity)
                .setTitle("Atenție")
                .setText("Ne pare rău, acest canal nu este disponibil pentru moment.\nVă rugăm să reveniți peste câteva minute.")
                .setIcon(R.drawable.ic_action_error)
                .setBackgroundColorRes(R.color.blue)
                .show()
        }
    }

    fun incompatibleChannel(activity: FragmentActivity?) {
        if(activity != null){
            // The message text itself states the Android 8 requirement; this method does not check
            // the device version.
            Alerter.create(activity)
                .setTitle("Incompatibilitate")
                .setText("Pentru a putea vizualiza acest canal TV, dizpozitivul tău trebuie sa aibă versiunea de Android 8 sau o versiune mai nouă.")
                .setIcon(R.drawable.ic_android)
                .setBackgroundColorRes(R.color.blue)
                .show()
        }
    }
}
