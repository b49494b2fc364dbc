/*
 * Captures LinkedHashMap<String, Bundle>, which keeps insertion order, as a Gson type token.
 */
package com.valmerix.payment.ui

import android.os.Bundle
import com.google.gson.reflect.TypeToken
import java.util.LinkedHashMap

class TxnsCacheType : TypeToken<LinkedHashMap<String, Bundle>>()
