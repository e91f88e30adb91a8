/*
 * Supplies the default extras used when creating view models.
 */
package unnamed;

public interface DefaultExtrasProvider {
    ViewModelCreationExtras getDefaultViewModelCreationExtras();
}
