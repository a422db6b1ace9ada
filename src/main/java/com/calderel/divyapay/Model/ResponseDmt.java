package com.calderel.divyapay.Model;

/**
 * Reply or item type that the larger program declares; nothing here reads its members.
 */
public class ResponseDmt {
}
