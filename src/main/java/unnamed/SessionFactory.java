/*
 * Skippable contract that creates a Session from an enabled flag.
 */
package unnamed;

public interface SessionFactory extends Skippable {
    Session createSession(boolean enabled);
}
