package com.calderel.divyapay.Fragment;

/**
 * Only its class name is read, as a log tag.
 */
public class FragmentRechargeHistory {
}
