package unnamed;

/**
 * One open level of a cascading popup menu: the list popup showing it.
 */
public class MenuEntry {

    public final MenuPopup popup;

    public MenuEntry(MenuPopup popup) {
        this.popup = popup;
    }
}
