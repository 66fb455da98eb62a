package com.weather.premiumkit.billing.exception;

/**
 * Exception thrown if premium initialization timed out
 */
public class PremiumInitTimeout extends Exception {
}
