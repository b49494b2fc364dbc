/*
 * When invoked, reports the "searchBar" tag through clickCallback with 0 and -1.
 */
package com.valmerix.Course.ui

class SearchBarClick : () -> Unit {
    override fun invoke() {
        clickCallback.onStatusChanged(0, -1, "searchBar")
    }
}
