/*
 * Groups state under a group id and a slot id: five int-keyed SparseArrays, each created empty,
 * plus owner and parentSlot links that stay null until set from outside.
 */
package unnamed;

import android.util.SparseArray;

public final class SparseStateHolder {
  public final int groupId;
  public final int slotId;
  public final SparseArray viewStates;
  public final SparseArray drawables;
  public final SparseArray listeners;
  public final SparseArray tags;
  public final SparseArray bindings;
  public StateOwner owner;
  public SlotEntry parentSlot;

  public SparseStateHolder(int groupId, int slotId) {
    this.groupId = groupId;
    this.slotId = slotId;
    this.viewStates = new SparseArray();
    this.drawables = new SparseArray();
    this.listeners = new SparseArray();
    this.tags = new SparseArray();
    this.bindings = new SparseArray();
  }

}
