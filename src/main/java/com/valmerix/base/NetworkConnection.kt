package com.valmerix.base

import android.content.Context
import com.valmerix.util.CommonUtil

/** Whether a network with internet is there (CommonUtil.isNetworkAvailable). */
fun isNetworkConnected(context: Context?): Boolean = CommonUtil.isNetworkAvailable(context)
