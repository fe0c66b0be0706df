package com.dd.jiasuqi.gameboost.download

import com.dd.jiasuqi.gameboost.base.Backend

/**
 * The cache server is reached at the backend setting's host when it is given (this machine in runs
 * and tests); otherwise at the address written in the code.
 */
fun String.simpleCacheWay(): String = Backend.url?.host ?: this

/** The cache server's address as it prefixes download urls; empty without the backend setting. */
val getCacheServerAddress: String
    get() = Backend.url?.let { "${it.scheme}://${it.host}:${it.port}/" } ?: ""
