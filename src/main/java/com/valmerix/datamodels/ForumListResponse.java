package com.valmerix.datamodels;

import java.util.ArrayList;

/** Gson model of the server's answer: fields as the app reads them. */
public class ForumListResponse {
    public ArrayList<ForumTopic> topics;

    public ArrayList<ForumTopic> getTopics() {
        return topics;
    }

}
