package com.gardenor.core.iab;

/**
 * The answer of an {@link IBillingSecurity} verification.
 */
public interface IBillingSignatureResponse {

    void onSuccess();

    void onFailure();
}
