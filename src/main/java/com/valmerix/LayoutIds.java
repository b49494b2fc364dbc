package com.valmerix;

/**
 * Layout ids read under this holder's name, written like DrawableIds; the value comes from the
 * generated R.
 */
public final class LayoutIds {

   public static int activity_phone_verify = R.layout.activity_phone_verify;

}
