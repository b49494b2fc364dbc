package com.valmerix.datamodels;

import java.util.ArrayList;

/** Gson model of the server's answer: fields as the app reads them. */
public class SubscriptionPaymentData {
    // What the payment screens read of the offer and the plan summary.
    public String couponCode;
    public String offerCode;
    public String infoText;
    public String contactNumber;
    public String planSummary;
    public String currencySymbol;
    public String amount;
    public String pkgId;
    public String promoTag;
    public java.util.ArrayList<BundleFAQ> faqs;

    public java.util.ArrayList<BundleFAQ> getFaqs() { return faqs; }
    public java.util.ArrayList<BundleFAQ> getFaqList() { return faqs; }
    public String whatsappNumber;
    public String getWhatsappNumber() { return whatsappNumber; }

    public String getCouponCode() { return couponCode; }
    public String getOfferCode() { return offerCode; }
    /** Whether prices show in rupees (the Indian payment options) rather than another currency. */
    public boolean inrCurrency;

    public void setInrCurrency(boolean inrCurrency) {
        this.inrCurrency = inrCurrency;
    }

    public String getInfoText() { return infoText; }
    public String getContactNumber() { return contactNumber; }
    public String getPlanSummary() { return planSummary; }

    public String bundleId;
    public String currentPlanEndDateMMddyyyy;
    public int categoryId;
    public String categoryName;
    public String packageName;
    public long infinityTime;
    public boolean isInfinityUser;
    public boolean isPlanExpired;
    public boolean isPlanActive;
    public String infinityEndDate;
    public String valmeRixMoney;
    public String offerTitle;
    public String title;
    /** The line under the gift screen's plan list (SelectPlanFragment). */
    public String subtitle;
    public boolean isIndian;
    public String imageUrl;
    public ArrayList<ViewMorePlansModel.PlanItem> plans;
    public boolean isShowTimer;
    public String message;
    public String courseId;
    public DefaultPaymentGateway defaultPaymentGateway;
    public DefaultPaymentGateway getDefaultPaymentGateway() { return defaultPaymentGateway; }

    public String getBundleId() {
        return bundleId;
    }

    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    public String getCurrentPlanEndDateMMddyyyy() {
        return currentPlanEndDateMMddyyyy;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getInfinityTime() {
        return infinityTime;
    }

    public boolean isInfinityUser() {
        return isInfinityUser;
    }

    public boolean isPlanExpired() {
        return isPlanExpired;
    }

    public boolean isPlanActive() {
        return isPlanActive;
    }

    public String getInfinityEndDate() {
        return infinityEndDate;
    }

    public String getValmeRixMoney() {
        return valmeRixMoney;
    }

    public String getOfferTitle() {
        return offerTitle;
    }

    public String getTitle() {
        return title;
    }

    public boolean isIndian() {
        return isIndian;
    }

    public String getImageUrl() {
        return imageUrl;
    }
    /** The plan's picture (imageUrl), as the failed-payment dialog hands it on. */
    public String getBundleImage() { return imageUrl; }

    public ArrayList<ViewMorePlansModel.PlanItem> getPlans() {
        return plans;
    }

    public boolean isShowTimer() {
        return isShowTimer;
    }

    public String getMessage() {
        return message;
    }

    public String getCourseId() {
        return courseId;
    }

    // What the plans screen reads of the page (CallbackDispatcher), under the names it gives them.
    public boolean isCourse;
    public boolean isOfferHidden;
    public String pageTitle;
    public String paymentOption;
    public String walletOption;
    public Boolean isStripePaySupport;
    public String showCurrencyType;
    /** The plan's currency code, sent back with the plan requests. */
    public String currencyType;
    public String getCurrencyType() { return currencyType; }

    public int getCatId() { return categoryId; }
    public String getCatName() { return categoryName; }
    /** Whether the user bought the plan, still running or not. */
    public boolean isPurchased() { return isPlanActive || isPlanExpired; }
    public boolean isActive() { return isPlanActive; }
    public boolean isInfinity() { return isInfinityUser; }
    public boolean isCourse() { return isCourse; }
    public boolean isOfferHidden() { return isOfferHidden; }
    public String getEndDate() { return infinityEndDate; }
    /** The user's wallet money (valmeRixMoney). */
    public String getTotalEmoney() { return valmeRixMoney; }
    public ArrayList<ViewMorePlansModel.PlanItem> getSubsPaymentPlans() { return plans; }

    /** The offer countdown shows while the offer has time left. */
    public boolean showInfinityTimer() {
        return infinityTime > 0;
    }

    public boolean hasTitle() {
        return offerTitle != null && !offerTitle.isEmpty();
    }

    public static class DefaultPaymentGateway implements java.io.Serializable {
        public Integer gatewayId;
        /** The gateway each payment mode uses (8 routes it to Razorpay). */
        public int upiGateway, googlePayGateway, paytmGateway, phonePeGateway;
        public int gatewayType;

        public Integer getGatewayId() {
            return gatewayId;
        }

        public Integer getId() {
            return gatewayId;
        }

        public int getGatewayType() {
            return gatewayType;
        }

    }

    public static class BundleFAQ {
        public String question;
        public String answer;

        public String getQuestion() {
            return question;
        }

        public String getAnswer() {
            return answer;
        }

    }

}
