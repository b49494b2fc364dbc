/*
 * Holds the user's course dictionary from the server: the current and newly chosen category and
 * bundle, future-category ad data, enrolled courses, exams of interest and category segments.
 * Several accessors share one field, so a list set through one name is what every other name
 * returns: courses sits behind getCourses, getEnrolledCourses and their setters; categories sits
 * behind five getters and two setters; and categorySegments sits behind getCategorySegments,
 * getCatSegData and their setters. Nested UserCategoriesOfInterest models one exam, filled by Gson
 * from catId and catName or built in the app through setId, setName and then setDefaults or
 * initDefaults. CatSegrationData groups sub-categories under a segment.
 */
package com.valmerix.datamodels;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** Gson model of the server's answer: fields as the app reads them. */
public class CourseDictionary {
    public String catId;
    public String catName;
    public String bundleId;
    public ArrayList<com.valmerix.model.ShowFutureAdCat> futureCatData;
    public ArrayList<Course> courses;
    public ArrayList<UserCategoriesOfInterest> categories;
    public com.valmerix.model.ShowFutureAdCat showFutureAdCat;
    public String newCatName;
    public String newCatId;
    public String newBundleId;
    public ArrayList<CatSegrationData> categorySegments;
    public String primaryCategoryId;

    public String getCatId() {
        return catId;
    }

    public String getCatName() {
        return catName;
    }

    public String getBundleId() {
        return bundleId;
    }

    public ArrayList<com.valmerix.model.ShowFutureAdCat> getFutureCatData() {
        return futureCatData;
    }

    public void setFutureCatData(ArrayList<com.valmerix.model.ShowFutureAdCat> futureCatData) {
        this.futureCatData = futureCatData;
    }

    public ArrayList<Course> getCourses() {
        return courses;
    }

    public void setCourses(ArrayList<Course> courses) {
        this.courses = courses;
    }

    public ArrayList<UserCategoriesOfInterest> getCategories() {
        return categories;
    }

    public void setCategories(ArrayList<UserCategoriesOfInterest> categories) {
        this.categories = categories;
    }

    public com.valmerix.model.ShowFutureAdCat getShowFutureAdCat() {
        return showFutureAdCat;
    }

    public void setShowFutureAdCat(com.valmerix.model.ShowFutureAdCat showFutureAdCat) {
        this.showFutureAdCat = showFutureAdCat;
    }

    public String getNewCatName() {
        return newCatName;
    }

    public void setNewCatName(String newCatName) {
        this.newCatName = newCatName;
    }

    public String getNewCatId() {
        return newCatId;
    }

    public void setNewCatId(String newCatId) {
        this.newCatId = newCatId;
    }

    public String getNewBundleId() {
        return newBundleId;
    }

    public void setNewBundleId(String newBundleId) {
        this.newBundleId = newBundleId;
    }

    public ArrayList<CatSegrationData> getCategorySegments() {
        return categorySegments;
    }

    public void setCategorySegments(ArrayList<CatSegrationData> categorySegments) {
        this.categorySegments = categorySegments;
    }

    public String getPrimaryCategoryId() {
        return primaryCategoryId;
    }

    /** The enrolled courses: the server's "courses". */
    public ArrayList<Course> getEnrolledCourses() {
        return courses;
    }

    public void setEnrolledCourses(ArrayList<Course> enrolledCourses) {
        this.courses = enrolledCourses;
    }

    /** The user's exams (categories of interest): the server's "categories". */
    public ArrayList<UserCategoriesOfInterest> getUserCategoriesOfInterest() {
        return categories;
    }

    public ArrayList<UserCategoriesOfInterest> getUserCategories() {
        return categories;
    }

    public ArrayList<UserCategoriesOfInterest> getCatArrayList() {
        return categories;
    }

    public ArrayList<UserCategoriesOfInterest> getCategoriesOfInterest() {
        return categories;
    }

    public void setCategoriesOfInterest(ArrayList<UserCategoriesOfInterest> categoriesOfInterest) {
        this.categories = categoriesOfInterest;
    }

    public ArrayList<CatSegrationData> getCatSegData() {
        return categorySegments;
    }

    public void setCatSegData(ArrayList<CatSegrationData> catSegData) {
        this.categorySegments = catSegData;
    }

    public static class UserCategoriesOfInterest {
        public String name;
        /** The bundle a purchased category came with ("" when none): My Purchases opens its plans. */
        public String bundleId = "";
        /**
         * Separate from categoryId: Gson fills id from an "id" key, while categoryId comes from
         * "catId"; setDefaults copies id across.
         */
        public int id;
        /**
         * Maps the JSON key catId onto categoryId, so a key named categoryId in the answer is not
         * read into this field.
         */
        @SerializedName("catId")
        public int categoryId;
        /**
         * Maps the JSON key catName onto categoryName, which getName falls back to when name is
         * null.
         */
        @SerializedName("catName")
        public String categoryName;
        public String imageUrl;
        public String title;

        /** The exam's name: the server sends it as catName; an entry made in the app sets name. */
        public String getName() {
            // For example, a server row with catName "X" and no name returns "X"; after
            // setName("Y") it returns "Y".
            return name != null ? name : categoryName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        /** Fills the category fields from id and name, as for an entry made in the app ("All Exams"). */
        public void setDefaults() {
            // Copies whatever id and name hold at the time of the call, so setId and setName must
            // come first; otherwise categoryId becomes 0 and categoryName and title become null.
            categoryId = id;
            categoryName = name;
            title = name;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        /** The id as the exam-segregation list sends it (text). */
        public void setCategoryId(String categoryId) {
            // "12" stores 12. A null, empty or non-numeric text throws NumberFormatException from
            // Integer.parseInt and leaves categoryId unchanged.
            this.categoryId = Integer.parseInt(categoryId);
        }

        public String getCategoryName() {
            return categoryName;
        }

        /** catId and catName, as the Learn tab reads them. */
        public int getCatId() {
            // Returns categoryId (from catId), not id.
            return categoryId;
        }

        public String getCatName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getTitle() {
            return title;
        }

        /** The "All courses" entry that heads a list of exams. */
        public void initDefaults() {
            // Sets only categoryId and the two names; id and title keep their earlier values, so
            // getTitle may still be null.
            categoryId = 0;
            categoryName = "All courses";
            name = categoryName;
        }

    }

    /**
     * A segment (segid) of a category (catid), both as text, with its sub-categories as CategoryId
     * entries.
     */
    public static class CatSegrationData {
        public String catid;
        public String name;
        public String segid;
        public ArrayList<CategoryId> subCategories;

        public String getCatid() {
            return catid;
        }

        public String getName() {
            return name;
        }

        public ArrayList<CategoryId> getSubCategories() {
            return subCategories;
        }

    }

}
