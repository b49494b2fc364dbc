package com.valmerix.datamodels;

import java.util.ArrayList;

/**
 * The call-back purposes that the schedule-call screen offers in its drop-down.
 */
public class ScheduleCallList {
    private ArrayList<Purpose> purposes = new ArrayList<>();

    public ArrayList<Purpose> getPurposes() {
        return purposes;
    }

    /**
     * A purpose: id is sent as "purpose" when the call is scheduled, name is shown in the list.
     */
    public static class Purpose {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
