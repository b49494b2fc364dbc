package com.valmerix.activity;

/** The type of HomeActivity_Depriicated's field of this name; the screen declares the field and reads no member of it. */
public final class HomeScreenHelper {
}
