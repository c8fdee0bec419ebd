/*
 * Formats an EPG show's start and stop timestamps as an "HH:mm - HH:mm" range, for example "20:00
 * - 21:30", and returns an empty string if either timestamp fails to parse.
 */
package com.bradaro.tv_romania_play.utilities

import android.util.Log
import com.bradaro.tv_romania_play.models.EpgShow
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

class SmartDate {
    fun convertEpgToTime(epg: EpgShow) : String{
        val sdf = SimpleDateFormat("yyyy-MM-dd, HH:mm")
        val sTime : Date
        val eTime : Date
        try {
            sTime = sdf.parse(epg.hStart)
            eTime = sdf.parse(epg.hStop)
            // The pattern is switched only after both parses succeed, so the one formatter both
            // reads the full timestamps and writes the short times.
            sdf.applyPattern("HH:mm")
        } catch (e : ParseException){
            Log.e("Error", "Couldn't parse EPG to time.")
            return ""
        }
        return sdf.format(sTime)+" - "+sdf.format(eTime)
    }
}
