/*
 * Captures the generic type ArrayList<Coupon> so Gson can deserialize a coupon list.
 */
package com.valmerix.payment.ui

import com.valmerix.datamodels.Coupon
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class CouponListType : TypeToken<ArrayList<Coupon>>()
