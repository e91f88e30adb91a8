package unnamed;

/**
 * Drives one page of a paged view; page is the page it controls.
 */
public final class PageController {
    public PageState page;

    public PageController(PageState page) {
        this.page = page;
    }
}
