/*
 * On cancellation, releases the handle it was built with; isOneShot reports false, so it is not
 * marked as single-use.
 */
package unnamed;

public final class PlainCancelHandler extends bu1 {
  public final fr0 owner;

  public PlainCancelHandler(fr0 handle) {
    this.owner = handle;
  }

  @Override
  public final void onCancelled(Throwable cause) {
    this.owner.release();
  }

  @Override
  public final boolean isOneShot() {
    return false;
  }
}
