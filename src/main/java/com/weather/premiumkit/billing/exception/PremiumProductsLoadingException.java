package com.weather.premiumkit.billing.exception;

/**
 * Exception that returned in case of products loading were failed
 */
public class PremiumProductsLoadingException extends Exception {
}
