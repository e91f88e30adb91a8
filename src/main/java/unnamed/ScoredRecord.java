/*
 * Lite message with a name, label, timestamp, ratio, score and a repeated list of nested
 * ScoredRecords. Each scalar setter stores its value and raises a presence bit in bitField0, and
 * each clear method lowers the bit and restores a default. The boolean methods named after fields
 * read those bits, and dynamicMethod serves the runtime from one default instance.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ScoredRecord extends GeneratedMessage {
  private static final ScoredRecord DEFAULT_INSTANCE;
  /**
   * Presence bits are 1 for name, 2 for label, 4 for timestamp, 8 for ratio and 16 for score.
   */
  private int bitField0;
  private long timestamp;
  private float ratio;
  private double score;
  private String name = "";
  private String label = "";
  private MessageList items = ArrayBackedList.EMPTY;

  public static ScoredRecordBuilder newBuilder() {
    return (ScoredRecordBuilder)DEFAULT_INSTANCE.createBuilder();
  }

  public final void setName(String value) {
    // Calling getClass makes a null value throw NullPointerException before any bit or field
    // changes.
    value.getClass();
    this.bitField0 |= 1;
    this.name = value;
  }

  public final void setLabel(String value) {
    value.getClass();
    this.bitField0 |= 2;
    this.label = value;
  }

  public final void clearLabel() {
    // The mask clears only bit 2, and the label goes back to the default instance's value.
    this.bitField0 &= 0xFFFFFFFD;
    this.label = DEFAULT_INSTANCE.label;
  }

  public final void setTimestamp(long value) {
    this.bitField0 |= 4;
    this.timestamp = value;
  }

  public final void clearTimestamp() {
    // The mask clears only bit 4, and the timestamp returns to 0.
    this.bitField0 &= 0xFFFFFFFB;
    this.timestamp = 0L;
  }

  public final void setScore(double value) {
    this.bitField0 |= 16;
    this.score = value;
  }

  public final void clearScore() {
    // The mask clears only bit 16, and the score returns to 0.0.
    this.bitField0 &= 0xFFFFFFEF;
    this.score = 0.0;
  }

  public final void addItem(ScoredRecord item) {
    MessageList list = this.items;
    // A list not flagged mutable is replaced by list.withCapacity(size + size) before the add; for
    // example, 3 entries ask for 6, and an empty list asks for 0.
    if (!((AbstractMessageList)list).mutable) {
      int size = list.size();
      this.items = list.withCapacity(size + size);
    }

    this.items.add(item);
  }

  public final void addAllItems(ArrayList items) {
    MessageList list = this.items;
    if (!((AbstractMessageList)list).mutable) {
      int size = list.size();
      this.items = list.withCapacity(size + size);
    }

    // After the same mutability step as addItem, every element of the given list is appended.
    ProtoMessageBase.appendAll(items, this.items);
  }

  public final void clearItems() {
    // Resetting to the shared EMPTY list sends the next add through the mutability check again.
    this.items = ArrayBackedList.EMPTY;
  }

  @Override
  public final Object dynamicMethod(int method) {
    // After subtracting one, 0 gives byte 1, 2 the message info, 3 a new instance, 4 a builder and
    // 5 the default instance; any other number throws.
    int i = method - 1;
    if (i != 0) {
      if (i != 2) {
        if (i != 3) {
          if (i != 4) {
            if (i != 5) {
              throw null;
            } else {
              return DEFAULT_INSTANCE;
            }
          } else {
            return new ScoredRecordBuilder(DEFAULT_INSTANCE);
          }
        } else {
          return new ScoredRecord();
        }
      } else {
        // The last entry is this class, the same type that addItem accepts.
        Object[] objects = {"", "", "", "", "", "", "", ScoredRecord.class};
        return new RawMessageInfo(DEFAULT_INSTANCE, "", (Object[])objects);
      }
    } else {
      return (byte)1;
    }
  }

  public final boolean name() {
    return (this.bitField0 & 1) != 0;
  }

  public final String getName() {
    return this.name;
  }

  public final boolean label() {
    return (this.bitField0 & 2) != 0;
  }

  public final String getLabel() {
    return this.label;
  }

  public final boolean timestamp() {
    return (this.bitField0 & 4) != 0;
  }

  public final long getTimestamp() {
    return this.timestamp;
  }

  public final boolean ratio() {
    return (this.bitField0 & 8) != 0;
  }

  public final float getRatio() {
    return this.ratio;
  }

  public final boolean score() {
    return (this.bitField0 & 16) != 0;
  }

  public final double getScore() {
    return this.score;
  }

  /**
   * Returns the current list object itself, so a reference taken earlier misses a later add that
   * replaces the list.
   */
  public final List items() {
    return this.items;
  }

  public final int getItemsCount() {
    return this.items.size();
  }

  static {
    ScoredRecord inst = new ScoredRecord();
    DEFAULT_INSTANCE = inst;
    GeneratedMessage.registerDefaultInstance(ScoredRecord.class, inst);
  }
}
