package unnamed;

/**
 * Processor family of the device, from the "os.arch" system property.
 */
public enum CpuArch {
    ARM,
    X86,
    MIPS,
    UNKNOWN
}
