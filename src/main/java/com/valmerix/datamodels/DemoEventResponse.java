package com.valmerix.datamodels;

import java.util.ArrayList;

/** Gson model of the server's answer: fields as the app reads them. */
public class DemoEventResponse {
    public ArrayList<DemoEvent> events;

    public ArrayList<DemoEvent> getEvents() {
        return events;
    }

    public static class DemoEvent {
        public String key;
        public boolean value;

        public String getKey() {
            return key;
        }

        public boolean getValue() {
            return value;
        }

    }

}
