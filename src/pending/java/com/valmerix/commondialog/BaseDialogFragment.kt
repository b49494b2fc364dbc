package com.valmerix.commondialog

import androidx.fragment.app.DialogFragment

/** Base of the app's plain dialog fragments (the failed-payment dialog). */
open class BaseDialogFragment : DialogFragment()
