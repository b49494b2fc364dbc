package com.valmerix.datamodels;

import java.util.ArrayList;

/** Gson model of the server's answer: fields as the app reads them. */
public class BlockDataResponse {

    /** The get-started steps of the Learn tab. */
    public ArrayList<GetStartedItem> blockdata;
    /** Tutorial videos shown after the steps. */
    public ArrayList<Object> tutorialvideos;

    /**
     * One get-started step. type: 1 read a document, 2 attempt a test, 3 watch a video, 4 follow a
     * course, 5 dynamic test, 6 explore a course, 7 and 9 steps whose done flag is the preference
     * named by key. link is the content the step opens; its first letter tells its kind.
     */
    public static class GetStartedItem {
        public String title;
        public String imageUrl;
        public String link = "";
        public String key;
        public boolean isCompleted;
        public boolean isChecked;
        public int type;
        public int order;
        public int doneCount;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getLink() {
            return link;
        }

        public String getKey() {
            return key;
        }

        public boolean isCompleted() {
            return isCompleted;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public int getDoneCount() {
            return doneCount;
        }

        public void setDoneCount(int doneCount) {
            this.doneCount = doneCount;
        }

        /** Not done yet. */
        public void resetStatus() {
            isCompleted = false;
            isChecked = false;
        }

        public void resetProgress() {
            doneCount = 0;
        }
    }

    public static class Block {

    }

}
