package com.valmerix.datamodels;

/**
 * One of a user's categories of interest (exam) as the profile lists it: a Category with its id, name
 * and icon, so the list's click callback reads it as a Category.
 */
public class InterestCategory extends Category {
    public InterestCategory(String id, String name, String image) {
        super(id, 1, name, image);
    }
}
