/*
 * Switches the owner's network receiver off: receiverActive is cleared while holding the
 * receiver's lock, and its listeners are notified after the lock is released.
 */
package unnamed;

public final class DisableAndStopTask extends ActivityActionBase {
  public final OwnerTaskHolder owner;

  public DisableAndStopTask(OwnerTaskHolder owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    String tag;
    NetworkChangeReceiver receiver = this.owner.receiver;
    tag = NetworkChangeReceiver.TAG;
    synchronized (receiver) {
      receiver.receiverActive = false;
    }

    this.owner.receiver.notifyListeners();
  }
}
