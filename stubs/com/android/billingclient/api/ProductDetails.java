// Stand-in for Google Play Billing's ProductDetails, which no registry serves. Only the members
// the app calls. The stand-in BillingClient builds one for each requested product id; since there
// is no Play console to read prices from, price, billing period and free trial are read from the
// id itself, the way the app names its products ("sub_year_40_trial_7d", "sub_year_30",
// "pro_forever_100"): the number after the period is the price in US dollars.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class ProductDetails {
    private final String productId;
    private final String productType;
    private final String name;
    private final String description;
    private final List<SubscriptionOfferDetails> subscriptionOfferDetails;
    private final OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails;

    private ProductDetails(String productId, String productType, String name, String description,
            List<SubscriptionOfferDetails> subscriptionOfferDetails,
            OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails) {
        this.productId = productId;
        this.productType = productType;
        this.name = name;
        this.description = description;
        this.subscriptionOfferDetails = subscriptionOfferDetails;
        this.oneTimePurchaseOfferDetails = oneTimePurchaseOfferDetails;
    }

    /** Builds the details the stand-in store lists for productId. */
    static ProductDetails fromProductId(String productId, String productType) {
        // Play Billing fills these details from the store listing; here they come from the id. For
        // example, sub_year_40_trial_7d splits into year, 40, trial and 7d, which gives the period
        // P1Y, 40 dollars and a P7D free phase.
        String[] parts = productId.toLowerCase(Locale.US).split("_");
        String period = null;
        long dollars = 0;
        String trialPeriod = null;
        for (int i = 0; i < parts.length; i++) {
            String part = parts[i];
            if (period == null && periodOf(part) != null) {
                period = periodOf(part);
                if (i + 1 < parts.length && parts[i + 1].matches("\\d+")) {
                    dollars = Long.parseLong(parts[i + 1]);
                }
            } else if (part.equals("trial") && i + 1 < parts.length) {
                trialPeriod = isoPeriod(parts[i + 1]);
            }
        }
        // Dollars are read only from the number right after the period word. pro_forever_100 gives
        // 100, listed as $99.99, while an id with no such number is priced at 10, listed as $9.99.
        if (dollars == 0) {
            dollars = 10;
        }
        // Store prices end in .99: 40 is listed as $39.99.
        long micros = dollars * 1_000_000L - 10_000L;
        String formatted = formatUsd(micros);
        boolean subscription = BillingClient.ProductType.SUBS.equals(productType);
        if (!subscription) {
            // Any product that is not a subscription gets this fixed name and description,
            // whatever its id.
            return new ProductDetails(productId, productType, "Pro forever",
                    "All Pro features, paid once", null,
                    new OneTimePurchaseOfferDetails(formatted, micros, "USD"));
        }
        // A subscription id with no period word, or with forever or lifetime, is billed yearly.
        String billingPeriod = period == null || period.equals("forever") ? "P1Y" : period;
        List<PricingPhase> phases = new ArrayList<>();
        if (trialPeriod != null) {
            phases.add(new PricingPhase("Free", 0L, "USD", trialPeriod));
        }
        phases.add(new PricingPhase(formatted, micros, "USD", billingPeriod));
        String name = billingPeriod.equals("P1M") ? "Pro monthly"
                : billingPeriod.equals("P1W") ? "Pro weekly" : "Pro yearly";
        // Each subscription gets a single offer, whose token is offer- followed by the id.
        SubscriptionOfferDetails offer =
                new SubscriptionOfferDetails("offer-" + productId, new PricingPhases(phases));
        return new ProductDetails(productId, productType, name, "All Pro features",
                Collections.singletonList(offer), null);
    }

    private static String periodOf(String part) {
        switch (part) {
            case "year":
                return "P1Y";
            case "month":
                return "P1M";
            case "week":
                return "P1W";
            case "forever":
            case "lifetime":
                return "forever";
            default:
                return null;
        }
    }

    /** "7d" gives "P7D", "1m" gives "P1M"; anything else gives null (no trial). */
    private static String isoPeriod(String part) {
        if (!part.matches("\\d+[dwmy]")) {
            return null;
        }
        return "P" + part.toUpperCase(Locale.US);
    }

    private static String formatUsd(long micros) {
        return String.format(Locale.US, "$%.2f", micros / 1_000_000.0);
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return subscriptionOfferDetails;
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return oneTimePurchaseOfferDetails;
    }

    public static final class SubscriptionOfferDetails {
        private final String offerToken;
        private final PricingPhases pricingPhases;

        SubscriptionOfferDetails(String offerToken, PricingPhases pricingPhases) {
            this.offerToken = offerToken;
            this.pricingPhases = pricingPhases;
        }

        public String getOfferToken() {
            return offerToken;
        }

        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> pricingPhaseList;

        PricingPhases(List<PricingPhase> pricingPhaseList) {
            this.pricingPhaseList = pricingPhaseList;
        }

        public List<PricingPhase> getPricingPhaseList() {
            return pricingPhaseList;
        }
    }

    public static final class PricingPhase {
        private final String formattedPrice;
        private final long priceAmountMicros;
        private final String priceCurrencyCode;
        private final String billingPeriod;

        PricingPhase(String formattedPrice, long priceAmountMicros, String priceCurrencyCode, String billingPeriod) {
            this.formattedPrice = formattedPrice;
            this.priceAmountMicros = priceAmountMicros;
            this.priceCurrencyCode = priceCurrencyCode;
            this.billingPeriod = billingPeriod;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }

        public String getPriceCurrencyCode() {
            return priceCurrencyCode;
        }

        public String getBillingPeriod() {
            return billingPeriod;
        }
    }

    public static final class OneTimePurchaseOfferDetails {
        private final String formattedPrice;
        private final long priceAmountMicros;
        private final String priceCurrencyCode;

        OneTimePurchaseOfferDetails(String formattedPrice, long priceAmountMicros, String priceCurrencyCode) {
            this.formattedPrice = formattedPrice;
            this.priceAmountMicros = priceAmountMicros;
            this.priceCurrencyCode = priceCurrencyCode;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }

        public String getPriceCurrencyCode() {
            return priceCurrencyCode;
        }
    }
}
