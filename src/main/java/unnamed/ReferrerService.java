package unnamed;

/**
 * The Play Store's install referrer service, as seen by its client.
 */
public interface ReferrerService {
}
