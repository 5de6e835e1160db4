// Stand-in for a Google Mobile Ads internal type (not served); only what this project needs.
package app.ads;

public enum LoadStep {
    ADAPTER_LOAD_AD_SYN,
    ADAPTER_LOAD_AD_ACK,
    ADAPTER_WRAP_ADAPTER
}
