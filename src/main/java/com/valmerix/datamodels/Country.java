package com.valmerix.datamodels;


/** Gson model of the server's answer: fields as the app reads them. */
public class Country {
    public boolean isSelected;
    public String countryName;
    public String flagUrl;
    public String countryCode;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getFlagUrl() {
        return flagUrl;
    }

    public String getCountryCode() {
        return countryCode;
    }

}
