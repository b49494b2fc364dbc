/*
 * Marker interface with no members; InjectableActivity2 casts its generated component to it.
 */
package com.valmerix.activity;

public interface InjectableComponent {
}
