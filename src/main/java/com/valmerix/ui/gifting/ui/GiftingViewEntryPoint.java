package com.valmerix.ui.gifting.ui;

/**
 * Declares no members; the fragment component implements it so that casts to it succeed.
 */
public interface GiftingViewEntryPoint {
}
