package com.telnoto.marca.purchases;

/**
 * Receives the purchases a store reports for the user.
 */
public interface PurchasesResult {
}
