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

    /** The discussion screen marks the chosen filter through this name. */
    public void setSelected(boolean selected) {
        checked = selected;
    }

    public boolean isLocked() {
        return locked;
    }
}
