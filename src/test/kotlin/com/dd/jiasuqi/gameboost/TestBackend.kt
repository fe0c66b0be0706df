/*
 * Holds one test backend server, started on first use, whose url goes into the gameboost.backend
 * system property.
 */
package com.dd.jiasuqi.gameboost

import backend.BackendServer

/** The backend stand-in, started once per test class loader, with the app pointed at it. */
object TestBackend {
    val server: BackendServer by lazy {
        BackendServer.start().also { System.setProperty("gameboost.backend", it.url) }
    }
}
