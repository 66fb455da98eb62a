package com.weather.premiumkit.billing.exception;

/**
 * Exception that return in case if purchase flow already started
 */
public class PurchaseFlowAlreadyStartedException extends Exception {
}
