/*
 * Three connection states: connected, slow and disconnected.
 */
package com.bradaro.tv_romania_play.utilities

enum class ConnectionState{
    CONNECTED,
    SLOW,
    DISCONNECTED
}
