package unnamed;

/**
 * Holds the messaging token of the invites feature; it is also saved in "InvitesPreferences".
 */
public final class InvitesHelper {
    public String fcmToken;
}
