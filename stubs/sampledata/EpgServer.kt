/*
 * Stand-in for the EPG web service that the remote config's epg address names: a small local HTTP
 * server (JDK's com.sun.net.httpserver) that serves an EPG JSON file at /now.
 */
package sampledata

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress

class EpgServer(private val epgFile: File, port: Int = 0) {
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    /** The address to use as the config's epg value. */
    val address: String get() = "http://127.0.0.1:${server.address.port}"

    fun start(): EpgServer {
        server.createContext("/now") { exchange ->
            val body = epgFile.readBytes()
            exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        return this
    }

    fun stop() = server.stop(0)
}
