/*
 * Empty marker type; Hilt_DocViewerActivity casts its generated component to it inside inject().
 */
package com.valmerix.contentLearn;

public interface DocViewerComponent {
}
