/*
 * Serializable set of public fields; active starts true, the others start false or null.
 */
package unnamed;

import java.io.Serializable;

public class ClipState implements Serializable {
	public RotationFilter settings;
	public boolean visible;
	public FileMusicEntry listener;
	public boolean completed;
	public boolean enabled;
	public boolean active = true;
}
