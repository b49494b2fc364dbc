/*
 * Builds a UpiConfig for a UPI payment from a loosely typed parameter map. parse first checks the
 * map with ParserValidator. If it passes, parse copies required keys into PaymentParams, optional
 * keys only when present, and nested standing-instruction details when si_params is given. It then
 * asks PaymentPostParamsBuilder for the post data. Results are left in fields rather than
 * returned: a SUCCESS status sets config and success, and any other outcome leaves success false
 * and sets errorMessage. Read those fields only after parse has run.
 */
package com.payu.upisdk.parser;

import com.payu.paymentparamhelper.ParamUtils;
import com.payu.paymentparamhelper.PaymentParams;
import com.payu.paymentparamhelper.PostData;
import com.payu.paymentparamhelper.siparams.BeneficiaryDetails;
import com.payu.paymentparamhelper.siparams.SIParams;
import com.payu.paymentparamhelper.siparams.SIParamsDetails;
import com.payu.paymentparamhelper.siparams.enums.BillingCycle;
import com.payu.paymentparamhelper.siparams.enums.BillingLimit;
import com.payu.upisdk.bean.UpiConfig;

import java.util.HashMap;

public final class UpiPaymentParser {
    /**
     * The raw input. Values are read by key name and turned into strings through
     * ParamUtils.valueOf.
     */
    public final HashMap params;
    /**
     * Set only by a successful parse, so it stays null after any failure.
     */
    public UpiConfig config;
    public boolean success;
    public String errorMessage;

    public UpiPaymentParser(HashMap params) {
        // These start as a failure with an empty message, so reading them before parse shows no
        // success.
        this.success = false;
        this.errorMessage = "";
        this.params = params;
    }

    public final void parse() {
        HashMap params = this.params;
        PaymentParams paymentParams;
        // Validation comes first. On failure its message becomes errorMessage and no other key is
        // read.
        ParserValidator parserValidator = ParserValidator.paymentValidation(params);
        if (!parserValidator.isValid()) {
            success = false;
            errorMessage = parserValidator.getMessage();
        } else {
            // These two values are read early because the UpiConfig built at the end needs them
            // again.
            String packageNameForSpecificApp = ParamUtils.valueOf(params.get("package_name"));
            String paymentType = ParamUtils.valueOf(params.get("payment_mode"));
            // This preset error result is replaced by the builder's output. On the
            // standing-instruction failure path, only its result text is changed and reused.
            PostData postData = new PostData();
            postData.setCode(5001);
            postData.setStatus("ERROR");
            postData.setResult("MANDATORY_PRAMS_NOT_PASSED");

            paymentParams = new PaymentParams();
            // Required fields are set whether or not the key exists. A missing key passes null to
            // ParamUtils.valueOf.
            paymentParams.setKey(ParamUtils.valueOf(params.get("key")));
            paymentParams.setProductInfo(ParamUtils.valueOf(params.get("product_info")));
            paymentParams.setFirstName(ParamUtils.valueOf(params.get("first_name")));
            paymentParams.setEmail(ParamUtils.valueOf(params.get("email")));
            paymentParams.setTxnId(ParamUtils.valueOf(params.get("transaction_id")));
            paymentParams.setAmount(ParamUtils.valueOf(params.get("amount")));

            paymentParams.setSurl(ParamUtils.valueOf(params.get("android_surl")));
            paymentParams.setFurl(ParamUtils.valueOf(params.get("android_furl")));
            // The five user-defined fields come from additional_param when it is a HashMap.
            // Otherwise each field is filled with its own name, so udf1 becomes "udf1".
            if (params.get("additional_param") instanceof HashMap) {
                HashMap additionalParam = (HashMap) params.get("additional_param");
                paymentParams.setUdf1(ParamUtils.valueOf(additionalParam.get("udf1")));
                paymentParams.setUdf2(ParamUtils.valueOf(additionalParam.get("udf2")));
                paymentParams.setUdf3(ParamUtils.valueOf(additionalParam.get("udf3")));
                paymentParams.setUdf4(ParamUtils.valueOf(additionalParam.get("udf4")));
                paymentParams.setUdf5(ParamUtils.valueOf(additionalParam.get("udf5")));
            } else {
                paymentParams.setUdf1("udf1");
                paymentParams.setUdf2("udf2");
                paymentParams.setUdf3("udf3");
                paymentParams.setUdf4("udf4");
                paymentParams.setUdf5("udf5");
            }
            paymentParams.setPhone(ParamUtils.valueOf(params.get("phone")));
            // hashes must be a HashMap, and its payment entry becomes the hash. This lookup is
            // outside the try block below, so an exception here is not turned into errorMessage.
            HashMap hashes = (HashMap) params.get(("hashes"));
            paymentParams.setHash(ParamUtils.valueOf(hashes.get("payment")));

            // From here on, each optional setter runs only when its key is present, even if the
            // value is null. Absent keys leave that field untouched by parse.
            if (params.containsKey("lookup_id")) {
                paymentParams.setLookupId(ParamUtils.valueOf(params.get("lookup_id")));
            }
            if (params.containsKey("card_number")) {
                paymentParams.setCardNumber(ParamUtils.valueOf(params.get("card_number")));
            }
            if (params.containsKey("cvv")) {
                paymentParams.setCvv(ParamUtils.valueOf(params.get("cvv")));
            }
            if (params.containsKey("expiry_month")) {
                paymentParams.setExpiryMonth(ParamUtils.valueOf(params.get("expiry_month")));
            }
            if (params.containsKey("expiry_year")) {
                paymentParams.setExpiryYear(ParamUtils.valueOf(params.get("expiry_year")));
            }
            if (params.containsKey("name_on_card")) {
                paymentParams.setNameOnCard(ParamUtils.valueOf(params.get("name_on_card")));
            }
            if (params.containsKey("store_card")) {
                // store_card arrives as text and is stored as an int.
                paymentParams.setStoreCard(ParamUtils.parseInt(ParamUtils.valueOf(params.get("store_card"))));
            }
            if (params.containsKey("user_credentials")) {
                paymentParams.setUserCredentials(ParamUtils.valueOf(params.get("user_credentials")));
            }
            if (params.containsKey("card_token")) {
                paymentParams.setCardToken(ParamUtils.valueOf(params.get("card_token")));
            }
            if (params.containsKey("offer_key")) {
                paymentParams.setOfferKey(ParamUtils.valueOf(params.get("offer_key")));
            }
            if (params.containsKey("card_bin")) {
                paymentParams.setCardBin(ParamUtils.valueOf(params.get("card_bin")));
            }
            if (params.containsKey("subvention_amount")) {
                paymentParams.setSubventionAmount(ParamUtils.valueOf(params.get("subvention_amount")));
            }
            if (params.containsKey("notify_url")) {
                paymentParams.setNotifyURL(ParamUtils.valueOf(params.get("notify_url")));
            }
            if (params.containsKey("split_Payment_Details")) {
                paymentParams.setSplitPaymentDetails(ParamUtils.valueOf(params.get("split_Payment_Details")));
            }
            if (params.containsKey("beneficiary_account_number")) {
                paymentParams.setBeneficiaryAccountNumber(ParamUtils.valueOf(params.get("beneficiary_account_number")));
            }
            if (params.containsKey("beneficiary_ifsc")) {
                paymentParams.setIfscCode(ParamUtils.valueOf(params.get("beneficiary_ifsc")));
            }
            if (params.containsKey("bank_code")) {
                paymentParams.setBankCode(ParamUtils.valueOf(params.get("bank_code")));
            }

            // Any exception while reading standing-instruction details ends parse with the error
            // result set in the catch. This covers a missing si_details map, a value that is not a
            // HashMap, and a missing beneficiary map.
            try {
                if (params.containsKey("si_params")) {
                    SIParams siParams = new SIParams();
                    HashMap siParam = (HashMap) params.get("si_params");
                    BeneficiaryDetails beneficiaryDetails = new BeneficiaryDetails();
                    // The null check protects only this block. A null si_params value then fails
                    // on the si_details lookup, and the catch handles it.
                    if (siParam != null && siParam.containsKey("beneficiary_details")) {
                        HashMap bd = (HashMap) siParam.get("beneficiary_details");
                        beneficiaryDetails.accountNumber = ParamUtils.valueOf(bd.get("beneficiary_account_number"));
                        beneficiaryDetails.ifscCode = ParamUtils.valueOf(bd.get("beneficiary_ifsc"));
                        beneficiaryDetails.name = ParamUtils.valueOf(bd.get("beneficiary_name"));
                        // An account type that parses to 1 selects CURRENT. Every other value
                        // selects SAVINGS.
                        beneficiaryDetails.accountType = ParamUtils.parseInt(ParamUtils.valueOf(bd.get("beneficiary_account_type"))) == 1 ? com.payu.paymentparamhelper.siparams.enums.BeneficiaryAccountType.CURRENT : com.payu.paymentparamhelper.siparams.enums.BeneficiaryAccountType.SAVINGS;
                        siParams.beneficiaryDetails = beneficiaryDetails;
                    }

                    SIParamsDetails siParamsDetails = new SIParamsDetails();
                    HashMap siObj = (HashMap) siParam.get("si_details");
                    siParamsDetails.billingAmount = ParamUtils.valueOf(siObj.get("billing_amount"));
                    siParamsDetails.billingCurrency = ParamUtils.valueOf(siObj.get("billing_currency"));
                    // String.valueOf turns a missing cycle into "null". Like any name not listed,
                    // it falls through to ONCE.
                    switch (String.valueOf(siObj.get("billing_cycle"))) {
                        case "DAILY":
                            siParamsDetails.billingCycle = BillingCycle.DAILY;
                            break;
                        case "MONTHLY":
                            siParamsDetails.billingCycle = BillingCycle.MONTHLY;
                            break;
                        case "ADHOC":
                            siParamsDetails.billingCycle = BillingCycle.ADHOC;
                            break;
                        case "WEEKLY":
                            siParamsDetails.billingCycle = BillingCycle.WEEKLY;
                            break;
                        case "YEARLY":
                            siParamsDetails.billingCycle = BillingCycle.YEARLY;
                            break;
                        default:
                            siParamsDetails.billingCycle = BillingCycle.ONCE;
                    }

                    siParamsDetails.billingDate = ParamUtils.valueOf(siObj.get("billing_date"));
                    // The interval is parsed to an int from its string form.
                    siParamsDetails.billingInterval = ParamUtils.parseInt(ParamUtils.valueOf(siObj.get("billing_interval")));
                    // Only BEFORE and AFTER set a limit. Any other value, or a missing one, leaves
                    // billingLimit as it was.
                    switch (String.valueOf(siObj.get("billing_limit"))) {
                        case "BEFORE":
                            siParamsDetails.billingLimit = BillingLimit.BEFORE;
                            break;
                        case "AFTER":
                            siParamsDetails.billingLimit = BillingLimit.AFTER;
                            break;
                    }
                    // When the guard passes, exactly "MAX" selects MAX. Every other value selects
                    // EXACT, including "null" for a missing key.
                    if (ParamUtils.valueOf(String.valueOf(siObj.get("billing_rule"))) != null)
                        siParamsDetails.billingRule = String.valueOf(siObj.get("billing_rule")).equals("MAX") ? com.payu.paymentparamhelper.siparams.enums.BillingRule.MAX : com.payu.paymentparamhelper.siparams.enums.BillingRule.EXACT;
                    siParamsDetails.paymentEndDate = ParamUtils.valueOf(siObj.get("payment_end_date"));
                    siParamsDetails.paymentStartDate = ParamUtils.valueOf(siObj.get("payment_start_date"));
                    // remarks is copied only when the key exists, so an absent key leaves the
                    // field as it was.
                    if (siObj.containsKey("remarks")) {
                        siParamsDetails.remarks = ParamUtils.valueOf(siObj.get("remarks"));
                    }
                    siParams.siDetails = siParamsDetails;
                    siParams.ccCardType = ParamUtils.valueOf(siParam.get("cc_card_type"));
                    siParams.ccCategory = ParamUtils.valueOf(siParam.get("cc_category"));
                    // parseBoolean is true only for "true" in any letter case. Any other text, or
                    // null, gives false.
                    siParams.isFreeTrial = Boolean.parseBoolean(ParamUtils.valueOf(siParam.get("is_free_trial")));
                    siParams.si = ParamUtils.valueOf(siParam.get("si"));
                    // The details are attached only after every nested field has been read.
                    paymentParams.setSiParams(siParams);
                }
            } catch (Exception e) {
                // Invalid standing instructions end parsing with the error post data
                postData.setResult("Invalid standing instructions details");
                // This path returns before the builder runs, so config stays null and errorMessage
                // holds the standing-instruction message.
                success = false;
                errorMessage = postData.getResult();
                return;
            }
            if (params.containsKey("save_sodexo_card")) {
                paymentParams.setSaveSodexoCard(ParamUtils.parseInt(ParamUtils.valueOf(params.get("save_sodexo_card"))));
            }
            if (params.containsKey("card_token_type")) {
                paymentParams.setCardTokenType(ParamUtils.parseInt(ParamUtils.valueOf(params.get("card_token_type"))));
            }
            if (params.containsKey("subvention_eligibility")) {
                paymentParams.setSubventionEligibility(ParamUtils.valueOf(params.get("subvention_eligibility")));
            }
            if (params.containsKey("twid_customer_hash")) {
                paymentParams.setTwidCustomerHash(ParamUtils.valueOf(params.get("twid_customer_hash")));
            }
            if (params.containsKey("sodexo_source_id")) {
                paymentParams.setSodexoSourceId(ParamUtils.valueOf(params.get("sodexo_source_id")));
            }
            if (params.containsKey("walletUrn")) {
                paymentParams.setWalletUrn(ParamUtils.valueOf(params.get("walletUrn")));
            }
            if (params.containsKey("category")) {
                paymentParams.setCategory(ParamUtils.valueOf(params.get("category")));
            }
            if (params.containsKey("userToken")) {
                paymentParams.setUserToken(ParamUtils.valueOf(params.get("userToken")));
            }
            if (params.containsKey("vpa")) {
                paymentParams.setVpa(ParamUtils.valueOf(params.get("vpa")));
            }
            if (params.containsKey("payment_code")) {
                paymentParams.setPaymentCode(ParamUtils.valueOf(params.get("payment_code")));
            }

            if (params.containsKey("card_hash")) {
                paymentParams.setCardHash(ParamUtils.valueOf(params.get("card_hash")));
            }


            if (params.containsKey("card_mask")) {
                paymentParams.setCardMask(ParamUtils.valueOf(params.get("card_mask")));
            }
            // The builder works from the filled PaymentParams and the payment_mode value. Its
            // PostData replaces the preset error object.
            com.payu.paymentparamhelper.PaymentPostParamsBuilder paymentBuilder = new com.payu.paymentparamhelper.PaymentPostParamsBuilder(paymentParams, paymentType);
            postData = paymentBuilder.getPaymentPostParams();

            // The status must equal "SUCCESS" exactly. The result text is then used as the post
            // data; otherwise it becomes the error message.
            if (postData.getStatus().equals("SUCCESS")) {
                String transaction_id = ParamUtils.valueOf(params.get("transaction_id"));
                String key = ParamUtils.valueOf(params.get("key"));
                UpiConfig upiConfig = new UpiConfig();
                upiConfig.setPayuPostData(postData.getResult());
                upiConfig.setPaymentType(paymentType);
                upiConfig.setTransactionID(transaction_id);
                upiConfig.setMerchantKey(key);
                upiConfig.setPackageNameForSpecificApp(packageNameForSpecificApp);
                // The timeout and the flags are read straight from the map. A missing key goes
                // through ParamUtils.parseInt or Boolean.parseBoolean, and parseBoolean gives
                // false for null.
                upiConfig.setDisableIntentSeamlessFailure(ParamUtils.parseInt(ParamUtils.valueOf(params.get("disable_intent_seamless_failure"))));
                upiConfig.setMerchantResponseTimeout(ParamUtils.parseInt(ParamUtils.valueOf(params.get("merchant_response_timeout"))));
                // This key is converted with String.valueOf, so a missing key becomes "null" and
                // parses as false.
                upiConfig.setPhonePeUserCacheEnabled(Boolean.parseBoolean(String.valueOf(params.get("phone_pe_user_cache_enabled"))));
                upiConfig.setPostUrl(ParamUtils.valueOf(params.get("post_url")));
                upiConfig.setWebServiceUrl(ParamUtils.valueOf(params.get("web_service_url")));
                upiConfig.setProduction(Boolean.parseBoolean(ParamUtils.valueOf(params.get("isProduction"))));

                // config is assigned before success is set, so a true success always comes with a
                // config from the same call.
                config = upiConfig;
                success = true;
            } else {
                // On a non-SUCCESS status the builder's result text is the only error detail, and
                // config keeps its earlier value.
                success= false;
                errorMessage = postData.getResult();
            }

        }
    }
}
