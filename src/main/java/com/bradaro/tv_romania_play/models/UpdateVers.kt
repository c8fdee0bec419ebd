/*
 * Force and optional version strings, each defaulting to 1.0.0 when omitted.
 */
package com.bradaro.tv_romania_play.models

data class UpdateVers(val force:String? ="1.0.0", val optional:String?="1.0.0")
