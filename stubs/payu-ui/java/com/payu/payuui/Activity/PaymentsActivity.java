package com.payu.payuui.Activity;

/**
 * Stand-in for PayU's payment options screen (com.payu.payuui, not a published artifact): like
 * PayUBaseActivity it answers cancelled, so no payment passes.
 */
public class PaymentsActivity extends PayUBaseActivity {
}
