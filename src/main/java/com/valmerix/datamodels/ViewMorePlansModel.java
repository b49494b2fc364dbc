/*
 * Describes the data behind a plans screen: a header plan with its own price, message and
 * selection flag, and planList, the PlanItem entries the user chooses among. Each PlanItem carries
 * many price and label fields read as-is, two kinds of selection state, and an optional
 * filterForCourse list. Each Filterforcourse entry in that list names a bundle and a title.
 * Nothing is computed: getters return fields, and only the selection methods change state. Fields
 * whose names differ only in case, such as showingprice and showingPrice, are distinct fields
 * filled from distinct JSON keys.
 */
package com.valmerix.datamodels;


/** Gson model of the server's answer: fields as the app reads them. */
public class ViewMorePlansModel {
    /**
     * Selection of the header plan, separate from each PlanItem's own flags; setSelected below
     * writes it.
     */
    public boolean isSelected;
    public String title;
    public double price;
    public double showingprice;
    public double originalPrice;
    public String message;
    public String planType;
    public String perMonthAmount;
    /**
     * getPlanList, getPlanItems and getPlans return this same list, or null when the answer has
     * none, so a change made through one is seen through the others.
     */
    public java.util.ArrayList<PlanItem> planList;

    public java.util.ArrayList<PlanItem> getPlanList() {
        return planList;
    }

    public java.util.ArrayList<PlanItem> getPlanItems() {
        return planList;
    }

    public java.util.ArrayList<PlanItem> getPlans() {
        return planList;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public String getTitle() {
        return title;
    }

    public double getPrice() {
        return price;
    }

    public double getShowingprice() {
        return showingprice;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public String getMessage() {
        return message;
    }

    public String getPlanType() {
        return planType;
    }

    public String getPerMonthAmount() {
        return perMonthAmount;
    }

    /**
     * One plan option. Its selection lives both in isSelected and in the selected string, and no
     * method keeps the two in step.
     */
    public static class PlanItem {
        /** The plan's length as the popup reads it ("3 Months", "1 Year", "2 Year"...). */
        public String sTypeMessage;
        public String purchasedType;
        public String selected;
        public String shortMessage;
        public boolean isDefault;
        public int months;
        public boolean isBestValue;
        public double perMonthCost;
        /**
         * An int here, while the header plan's originalPrice is a double; getOriginalPrice returns
         * the int.
         */
        public int originalPrice;
        public String emoneyAmountAvailable;
        /** A number: the plans screens compare and subtract it (PricingPlanClickListener, SelectPlanFragment, ViewMorePlansAdapter2). */
        public double price;
        /**
         * Distinct from showingprice further down (lowercase p); each has its own getter,
         * getShowingPrice and getShowingprice.
         */
        public double showingPrice;
        public String highlightText;
        public boolean isSelected;
        public double finalPrice;
        public String message;
        public String title;
        public double showingprice;
        public String planType;
        public String perMonthAmount;
        public String popularText;
        public double displayPrice;
        public double costPrice;
        public boolean isPopular;
        public String monthlyCost;
        public String badgeText;
        public String priceText;
        public double discountedPrice;
        public String description;
        public String courseId;
        public boolean isDefaultSelected;
        // Amounts and labels of a plan as the plans screen reads them.
        public double amount;
        public double originalAmount;
        public double actualAmount;
        public String finalPriceAfterUseEmoney;
        public String couponAmount;
        public String bundleIdentity;
        public String bundleEndDate;
        /**
         * Boxed, so it is null when the answer omits it; unboxing getCourseCount() into an int
         * then throws NullPointerException.
         */
        public Integer courseCount;
        public boolean emoneyApplicable;
        public String usedEmoney;
        public int couponFlag;
        public String courseIds;
        /** The plan's bundle, as the gift screen hands it to the payment (SelectPlanFragment). */
        public int bundleId;
        /** The coupon's discount on this plan (the gift plan step's price breakup). */
        public double discount;

        public double getAmount() { return amount; }
        public double getOriginalAmount() { return originalAmount; }
        public double getActualAmount() { return actualAmount; }
        public String getFinalPriceAfterUseEmoney() { return finalPriceAfterUseEmoney; }
        public String getCouponAmount() { return couponAmount; }
        public String getBundleIdentity() { return bundleIdentity; }
        public String getBundleEndDate() { return bundleEndDate; }
        public Integer getCourseCount() { return courseCount; }
        public boolean isEmoneyApplicable() { return emoneyApplicable; }

        public String getPurchasedType() {
            return purchasedType;
        }

        public String getSelected() {
            return selected;
        }

        /**
         * Writes the string field only; the boolean overload of setSelected below writes
         * isSelected instead.
         */
        public void setSelected(String selected) {
            this.selected = selected;
        }

        public String getShortMessage() {
            return shortMessage;
        }

        public boolean isDefault() {
            return isDefault;
        }

        public int getMonths() {
            return months;
        }

        public boolean isBestValue() {
            return isBestValue;
        }

        /**
         * Autoboxes the primitive, so the result is never null and an absent value reads as 0.0.
         */
        public Double getPerMonthCost() {
            return perMonthCost;
        }

        public int getOriginalPrice() {
            return originalPrice;
        }

        public String getEmoneyAmountAvailable() {
            return emoneyAmountAvailable;
        }

        public double getPrice() {
            return price;
        }

        public double getShowingPrice() {
            return showingPrice;
        }

        public String getHighlightText() {
            return highlightText;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }

        public double getFinalPrice() {
            return finalPrice;
        }

        public String getMessage() {
            return message;
        }

        public String getTitle() {
            return title;
        }

        public double getShowingprice() {
            return showingprice;
        }

        public String getPlanType() {
            return planType;
        }

        public String getPerMonthAmount() {
            return perMonthAmount;
        }

        public String getPopularText() {
            return popularText;
        }

        public double getDisplayPrice() {
            return displayPrice;
        }

        /**
         * Same boxing as getPerMonthCost: never null, 0.0 when absent.
         */
        public Double getCostPrice() {
            return costPrice;
        }

        public boolean isPopular() {
            return isPopular;
        }

        public String getMonthlyCost() {
            return monthlyCost;
        }

        public String getBadgeText() {
            return badgeText;
        }

        public String getPriceText() {
            return priceText;
        }

        public double getDiscountedPrice() {
            return discountedPrice;
        }

        public String getDescription() {
            return description;
        }

        public String getCourseId() {
            return courseId;
        }

        public boolean isDefaultSelected() {
            return isDefaultSelected;
        }

        /**
         * Sets isSelected to false and leaves the selected string and isDefaultSelected as they
         * were.
         */
        public void clearSelection() {
            isSelected = false;
        }

        /**
         * Null when the answer has no filter list.
         */
        public java.util.List<Filterforcourse> filterForCourse; public java.util.List<Filterforcourse> getFilterForCourse() { return filterForCourse; }

        /**
         * Restores the default pick. With isDefaultSelected true, a plan the user deselected
         * becomes selected again, and any other plan becomes unselected. The separate isDefault
         * flag is not read here.
         */
        public void resetSelection() {
            isSelected = isDefaultSelected;
        }

    }

    public static class Filterforcourse {
        /** A number: the course filter's tap sends it as the bundle to list (BundleCourseClickListener). */
        public Integer bundleId;
        public String title;

        /**
         * May return null; PlanItem.bundleId, by contrast, is an int that defaults to 0.
         */
        public Integer getBundleId() {
            return bundleId;
        }

        public String getTitle() {
            return title;
        }

    }

}
