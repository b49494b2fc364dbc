package com.valmerix.datamodels;

/** A test in the discussion's filter row: its title, whether it is chosen, and whether it is locked. */
public class TestFilterItem {
    public String title;
    public boolean checked;
    public boolean locked;

    public String getTitle() {
        return title;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isLocked() {
        return locked;
    }
}
