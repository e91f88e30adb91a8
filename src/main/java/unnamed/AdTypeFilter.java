/*
 * Declares a primary and a secondary boolean check on one type value.
 */
package unnamed;

public interface AdTypeFilter {
    boolean checkPrimary(dramerex.iv2 type);

    boolean checkSecondary(dramerex.iv2 type);
}
