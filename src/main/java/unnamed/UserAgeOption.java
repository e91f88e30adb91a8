package unnamed;

/**
 * The age ranges the user can choose from when asked for their age (consent and ads rules differ
 * below 13 and below 16).
 */
public enum UserAgeOption {
    UNDER_13(0, 12),
    FROM_13_TO_15(13, 15),
    FROM_16_TO_17(16, 17),
    ADULT(18, Integer.MAX_VALUE);

    public final int minAge;
    public final int maxAge;

    UserAgeOption(int minAge, int maxAge) {
        this.minAge = minAge;
        this.maxAge = maxAge;
    }

    /** Below 16: ads and data rules for minors apply (UMP tagForUnderAgeOfConsent). */
    public boolean isUnderAgeOfConsent() {
        return maxAge < 16;
    }
}
