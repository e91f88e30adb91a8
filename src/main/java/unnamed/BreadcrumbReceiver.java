package unnamed;

/**
 * A receiver that keeps analytics events as breadcrumbs of the next crash report.
 */
public interface BreadcrumbReceiver extends CrashlyticsEventReceiver {
}
