package unnamed;

public abstract class Defaults {
  public static final int DEFAULT_FLAG;

  static {
    DEFAULT_FLAG = 0;
    // Reading the field makes sure SharedConstants is initialized.
    int sharedValue = SharedConstants.VALUE;
  }
}
