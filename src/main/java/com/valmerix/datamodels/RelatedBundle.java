package com.valmerix.datamodels;

/** A plan bundle that a course belongs to, as listed in the course's answer. */
public class RelatedBundle {
}
