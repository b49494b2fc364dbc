package com.valmerix.util

import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper

/** Content observers that hand each change on to a function. */
object ContentObserverHost {

    /** Calls [onChanged] with the changed Uri on the main thread. */
    class ChangeObserver(private val onChanged: (Uri?) -> Unit) : ContentObserver(Handler(Looper.getMainLooper())) {
        override fun onChange(selfChange: Boolean, uri: Uri?) {
            onChanged(uri)
        }
    }
}
