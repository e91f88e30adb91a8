/*
 * Holds a support flag that static initialization always sets to zero.
 */
package unnamed;

import libcore.io.Memory;

public abstract class MemoryConstants {
    public static final int supportFlag;

    static {
        supportFlag = 0;
        Class<Memory> memoryClass = Memory.class;
    }
}
