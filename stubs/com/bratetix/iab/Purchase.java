// Stand-in for the in-app billing helper (billing is a service, not rebuilt): one owned item.
package com.bratetix.iab;

public class Purchase {
    private final String sku;
    private final String developerPayload;

    public Purchase(String sku, String developerPayload) {
        this.sku = sku;
        this.developerPayload = developerPayload;
    }

    public String getSku() {
        return sku;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    @Override
    public String toString() {
        return "Purchase: " + sku;
    }
}
