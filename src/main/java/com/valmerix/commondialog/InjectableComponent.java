/*
 * Marker type that the generated component is cast to on attach; it declares no members.
 */
package com.valmerix.commondialog;

public interface InjectableComponent {
}
