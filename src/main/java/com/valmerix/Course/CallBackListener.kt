package com.valmerix.Course

/** Receives one text result, such as a fetched certificate link. */
fun interface CallBackListener {
    fun invoke(result: String)
}
