package com.calderel.divyapay.Adapter;

/**
 * Declared as a field type in FragmentBillHistory; nothing creates it.
 */
public class RechargeAdapter {
}
