package com.valmerix.contentLearn

/** Network client switches the doc viewer reads: StrictMode's VM policy logging on back press. */
object APIClient {
    @JvmField
    var enableStrictMode = false
}
