package com.valmerix.datamodels;

/** A test in the discussion's filter row: its title, whether it is chosen, and whether it is locked. */
public class TestFilterItem {
    public String title;
    public boolean checked;
    public boolean locked;
    /** The test's id; the filter row's click hands it on as the discussion's test. */
    public int id;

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

    /** The id and the lock under the names the filter row's click reads. */
    public int a() {
        return id;
    }

    public boolean d() {
        return locked;
    }
}
