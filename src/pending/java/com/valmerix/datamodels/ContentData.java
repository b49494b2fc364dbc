package com.valmerix.datamodels;


/** Gson model of the server's answer: fields as the app reads them. */
public class ContentData {

    public static class Item {
        /** LearnFilterFunction keeps the items of type 1 and 3. */
        public int type;
    }

}
