package com.calderel.divyapay.Activity;

/**
 * Receipt of a successful micro ATM transaction (respcode 999).
 */
public class Micro_Atm_Receipt_P extends Micro_Atm_Receipt {

    @Override
    protected String title() {
        return "Transaction Successful";
    }
}
