package com.valmerix.datamodels;


/** Gson model of the server's answer: fields as the app reads them. */
public class BlockDataResponse {

    public static class GetStartedItem {
        public String title;
        public String imageUrl;
        public boolean isCompleted;
        public String type;

        public String getTitle() {
            return title;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public boolean isCompleted() {
            return isCompleted;
        }

        public String getType() {
            return type;
        }

    }

    public static class Block {

    }

}
