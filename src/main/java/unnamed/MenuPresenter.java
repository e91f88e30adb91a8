package unnamed;

/**
 * A cascading menu popup; updating is set while it closes a submenu itself.
 */
public final class MenuPresenter {
    public boolean updating;
}
