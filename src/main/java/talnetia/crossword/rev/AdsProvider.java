/*
 * Lists the ad networks, each with its app id and its interstitial, banner and rewarded unit ids,
 * which AdManager reads through the getters. AdManager saves the selected network by ordinal, so
 * the order of the constants has to stay fixed. Only GOOGLE_ADMOB has non-empty ids.
 */
package talnetia.crossword.rev;

public enum AdsProvider {
    GOOGLE_ADMOB("YOUR_ADMOB_APP_ID",
            "YOUR_INTERSTITIAL_AD_UNIT_ID",
            "YOUR_BANNER_AD_UNIT_ID",
            "YOUR_REWARDED_AD_UNIT_ID"),
    HUAWEI_ADS("",
            "",
            "",
            ""),
    ADCOLONY("",
            "",
            "",
            "");

    /**
     * These fields are public and not final, and each constant exists once, so a change made
     * anywhere is seen by every caller.
     */
    public String ID_APP;
    public String ID_BANER;
    public String ID_INTERSTITIAL;
    public String ID_REWARD;

    private final String ZONE_ID_BANER = "testw6vs28auh3";
    private final String ZONE_ID_INTERSTITIAL = "testb4znbuh3n2";
    private final String ZONE_ID_REWARD = "YOUR_REWARD_ZONE_ID";


    /**
     * The parameter order is app, interstitial, banner, reward, which differs from the order the
     * fields are declared in; the arguments in each constant follow this constructor.
     */
    AdsProvider(String ID_APP, String ID_INTERSTITIAL, String ID_BANER, String ID_REWARD) {
        this.ID_APP = ID_APP;
        this.ID_INTERSTITIAL = ID_INTERSTITIAL;
        this.ID_BANER = ID_BANER;
        this.ID_REWARD = ID_REWARD;
    }

    public String getID_APP() {
        return ID_APP;
    }

    public String getBANER() {
        return ID_BANER;
    }

    public String getINTERSTITIAL() {
        return ID_INTERSTITIAL;
    }

    public String getREWARD() {
        return ID_REWARD;
    }
}
