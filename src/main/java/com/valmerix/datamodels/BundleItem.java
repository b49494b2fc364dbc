package com.valmerix.datamodels;


/** Gson model of the server's answer: fields as the app reads them. */
public class BundleItem {
    public String bundleId;
    /** The card's colour resource (R.color.infinityColor1..3), cycled by the lists that show bundles. */
    public int color;
    public String catName;
    public String catId;
    public String title;
    public String imageUrl;
    public String courseId;
    public boolean showAllCourses;
    public String catImage;
    public boolean isFromSearch;

    public BundleItem() {
    }

    /** An enrolled exam: its category id, bundle, name and image. */
    public BundleItem(String catId, String bundleId, String catName, String catImage) {
        this.catId = catId;
        this.bundleId = bundleId;
        this.catName = catName;
        this.catImage = catImage;
        // The package rows (PackageAdapter) show an exam by its title and image.
        this.title = catName;
        this.imageUrl = catImage;
    }

    public String getBundleId() {
        return bundleId;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getCatName() {
        return catName;
    }

    public String getCatId() {
        return catId;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getCourseId() {
        return courseId;
    }

    public Boolean getShowAllCourses() {
        return showAllCourses;
    }

    public String getCatImage() {
        return catImage;
    }

    public Boolean isFromSearch() {
        return isFromSearch;
    }

}
