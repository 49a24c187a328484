/*
 * Wraps optional Play Billing ProductDetails and reads subscription offer data from it, falling
 * back to an empty string, zero or EUR when the details or offers are absent.
 */
package com.telnoto.marca.purchases

import com.android.billingclient.api.ProductDetails

class SkuItem(
    val sku: ProductDetails? = null
) {

    override fun toString(): String = sku?.title ?: ""

    /**
     * Price in micros of the first offer's first pricing phase, or 0 if either list is empty.
     */
    fun getDetailedPrice() = if (sku?.subscriptionOfferDetails != null && sku.subscriptionOfferDetails!!.isNotEmpty()
        && sku.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList.isNotEmpty())
        sku.subscriptionOfferDetails!![0]
            .pricingPhases.pricingPhaseList[0].priceAmountMicros
        else 0L

    fun getCode() = sku?.productId ?: ""

    /**
     * Takes the last offer's first phase, so with a single offer this matches the first offer.
     */
    fun getPrice() = if (sku?.subscriptionOfferDetails != null && sku.subscriptionOfferDetails!!.isNotEmpty())
        sku.subscriptionOfferDetails!![sku.subscriptionOfferDetails!!.size - 1]
            .pricingPhases.pricingPhaseList[0].formattedPrice
    else ""

    /**
     * Nonempty only when more than one offer exists, and then it reads the first offer.
     */
    fun getIntroductoryPrice() = if (sku?.subscriptionOfferDetails != null && sku.subscriptionOfferDetails!!.size > 1)
        sku.subscriptionOfferDetails!![0]
            .pricingPhases.pricingPhaseList[0].formattedPrice
    else ""

    fun getCurrencyCode() = if (sku?.subscriptionOfferDetails != null && sku.subscriptionOfferDetails!!.isNotEmpty()
        && sku.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList.isNotEmpty())
        sku.subscriptionOfferDetails!![0]
            .pricingPhases.pricingPhaseList[0].priceCurrencyCode
    else "EUR"
}
