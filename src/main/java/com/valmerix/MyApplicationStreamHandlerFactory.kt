package com.valmerix

import java.net.URLStreamHandler
import java.net.URLStreamHandlerFactory

/**
 * Installed once by MyApplication. It hands back no handler of its own for any protocol, so
 * java.net.URL keeps the platform's handlers (http, https, file, jar...).
 */
class MyApplicationStreamHandlerFactory : URLStreamHandlerFactory {
    override fun createURLStreamHandler(protocol: String?): URLStreamHandler? = null
}
