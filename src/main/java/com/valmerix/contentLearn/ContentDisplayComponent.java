/*
 * Empty marker type; Hilt_ContentDisplay_old casts its generated component to it inside inject().
 */
package com.valmerix.contentLearn;

public interface ContentDisplayComponent {
}
