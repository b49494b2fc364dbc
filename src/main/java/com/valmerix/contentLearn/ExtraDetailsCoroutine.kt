/*
 * Suspend wrapper that calls getContenExtatDetails on the given display.
 */
package com.valmerix.contentLearn

suspend fun extraDetailsCoroutine(displayOld: ContentDisplay_old) {
    displayOld.getContenExtatDetails()
}
