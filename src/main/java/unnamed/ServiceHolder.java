/*
 * Holds one ServiceClient reference, fixed at construction.
 */
package unnamed;

public final class ServiceHolder {
    public final ServiceClient service;

    public ServiceHolder(ServiceClient service) {
        this.service = service;
    }
}
