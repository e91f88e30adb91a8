package unnamed;

/**
 * Makes a view model.
 */
public interface ViewModelFactory {
    Object createViewModel();
}
