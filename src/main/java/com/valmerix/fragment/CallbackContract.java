/*
 * Declares a public interface with no members.
 */
package com.valmerix.fragment;

public interface CallbackContract {
}
