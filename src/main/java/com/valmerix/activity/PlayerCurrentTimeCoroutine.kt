/*
 * Emits current playback time as a Long into the view model.
 */
package com.valmerix.activity

suspend fun playerCurrentTime (currentTime: Int, activity: ContentDisplayActivity){
    activity.mContVModel.playerCurrentTime?.emit(
        java.lang.Long.valueOf(java.lang.Long.valueOf(currentTime.toLong())))
}
