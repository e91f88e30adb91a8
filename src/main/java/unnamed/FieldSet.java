/*
 * Stores extension field values in a SmallSortedMap and offers a static encoder, writeElement,
 * that writes one value with its tag through a consent_sdk writer. makeImmutable visits the map's
 * array entries and then its overflow entries, and freezes each LiteMessage value through its
 * SchemaRegistry schema. It then wraps the overflow maps in unmodifiable views and sets both the
 * map's flag and this set's immutable flag. equals and hashCode both delegate to the map, so two
 * sets compare by their entries.
 */
package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

public final class FieldSet {
   public static final int DEFAULT_OFFSET = 0;
   public boolean immutable;
   public final SmallSortedMap fields;

   static {
      // Builds one frozen, empty instance while the class loads and then discards it.
      new FieldSet(0);
   }

   /**
    * Builds an empty set and freezes it at once. The second makeImmutable call returns early
    * because the flag is already set.
    */
   public FieldSet(int i) {
      this.fields = new SmallSortedMap();
      makeImmutable();
      makeImmutable();
   }

   /**
    * Builds an empty set that stays mutable until makeImmutable is called.
    */
   public FieldSet() {
      this.fields = new SmallSortedMap();
   }

   // Writes one value with its tag; groups are wrapped in start and end tags
   public static void writeElement(com.google.android.gms.internal.consent_sdk.a writer, WireFieldType fieldType, int number, Object value) throws IOException {
      // Apart from groups, each value is written as one tag made of the field number and the
      // type's wire type, then the payload chosen by the type's ordinal.
      if (fieldType != WireFieldType.GROUP) {
         writer.P(number, fieldType.wireType);
         FieldJavaType javaType = FieldJavaType.INT;
         switch (fieldType.ordinal()) {
            case 0:
               // Double and float values are sent as their raw IEEE 754 bits, so NaN payloads and
               // negative zero keep their exact bits.
               writer.L(Double.doubleToRawLongBits((Double) value));
               return;
            case 1:
               writer.J(Float.floatToRawIntBits((Float) value));
               return;
            case 2:
               writer.T((Long) value);
               return;
            case 3:
               writer.T((Long) value);
               return;
            case 4:
               writer.N((Integer) value);
               return;
            case 5:
               writer.L((Long) value);
               return;
            case 6:
               writer.J((Integer) value);
               return;
            case 7: {
               // true is written as the byte 1 and false as 0.
               int byteValue = ((Boolean) value).booleanValue() ? 1 : 0;
               // The boolean byte goes straight into the writer's buffer
               if (writer.k == writer.j) {
                  writer.B();
               }
               byte[] buffer = writer.i;
               int position = writer.k;
               buffer[position] = (byte) byteValue;
               writer.k = position + 1;
               return;
            }
            case 8:
               // String-typed values may arrive either as a ByteSequence or as a String.
               if (value instanceof ByteSequence) {
                  writer.H((ByteSequence) value);
                  return;
               }
               writer.O((String) value);
               return;
            case 9:
               ((SerializableMessage) value).writeTo(writer);
               return;
            case 10: {
               SerializableMessage message = (SerializableMessage) value;
               writer.R(message.getSerializedSize());
               message.writeTo(writer);
               return;
            }
            case 11: {
               if (value instanceof ByteSequence) {
                  writer.H((ByteSequence) value);
                  return;
               }
               // A raw byte array is written as its length followed by its bytes.
               byte[] bytes = (byte[]) value;
               int length = bytes.length;
               writer.R(length);
               writer.U(length, bytes);
               return;
            }
            case 12:
               writer.R((Integer) value);
               return;
            case 13:
               writer.N((Integer) value);
               return;
            case 14:
               writer.J((Integer) value);
               return;
            case 15:
               writer.L((Long) value);
               return;
            case 16: {
               int intValue = (Integer) value;
               // ZigZag encoding maps signed values to small unsigned ones: 0 gives 0, -1 gives
               // (-1)^(-2)=1, 1 gives 0^2=2, and -2 gives (-1)^(-4)=3.
               writer.R(intValue >> 31 ^ intValue + intValue);
               return;
            }
            case 17: {
               long longValue = (Long) value;
               // The same ZigZag mapping for 64-bit values, using the sign shift by 63.
               writer.T(longValue >> 63 ^ longValue + longValue);
               return;
            }
            // Ordinals past 17 fall through here after their tag is already written, so only the
            // tag appears.
            default:
               return;
         }
      }
      // Wire types 3 and 4 are protobuf's start-group and end-group markers, and both tags carry
      // the same field number.
      SerializableMessage group = (SerializableMessage) value;
      writer.P(number, 3);
      group.writeTo(writer);
      writer.P(number, 4);
   }

   public final void makeImmutable() {
      // Once frozen, later calls return at once, which also makes the second call in the int
      // constructor a no-op.
      if (this.immutable) {
         return;
      }
      SmallSortedMap map = this.fields;
      int size = map.size;
      // The array entries and the overflow entries are held separately in the map, so both must be
      // walked to reach every value.
      for (int i = 0; i < size; i++) {
         Object value = map.getArrayEntry(i).value;
         if (value instanceof LiteMessage) {
            LiteMessage message = (LiteMessage) value;
            // The schema freezes the message's own fields, and the message is then marked
            // immutable itself.
            SchemaRegistry.INSTANCE.schemaFor(message.getClass()).makeImmutable(message);
            message.markImmutable();
         }
      }
      Iterator iterator = map.overflowEntrySet().iterator();
      while (iterator.hasNext()) {
         Object value = ((Map.Entry) iterator.next()).getValue();
         if (value instanceof LiteMessage) {
            LiteMessage message = (LiteMessage) value;
            SchemaRegistry.INSTANCE.schemaFor(message.getClass()).makeImmutable(message);
            message.markImmutable();
         }
      }
      if (!map.isImmutable) {
         if (map.size > 0) {
            ExtensionInfo descriptor = (ExtensionInfo) map.getArrayEntry(0).key;
            throw null;
         }
         Iterator overflow = map.overflowEntrySet().iterator();
         if (overflow.hasNext()) {
            ((Map.Entry) overflow.next()).getKey().getClass();
            ProtoErrors.fail();
            return;
         }
      }
      if (!map.isImmutable) {
         // Empty overflow maps are replaced by the shared EMPTY_MAP rather than wrapped. The map's
         // flag guards this, so the wrapping happens at most once.
         map.overflowEntries = map.overflowEntries.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(map.overflowEntries);
         map.overflowView = map.overflowView.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(map.overflowView);
         map.isImmutable = true;
      }
      this.immutable = true;
   }

   @Override
   public final Object clone() {
      FieldSet copy = new FieldSet();
      SmallSortedMap map = this.fields;
      if (map.size > 0) {
         ExtensionInfo descriptor = (ExtensionInfo) map.getArrayEntry(0).key;
         throw null;
      }
      Iterator iterator = map.overflowEntrySet().iterator();
      // An empty set clones to a fresh, mutable, empty FieldSet.
      if (!iterator.hasNext()) {
         return copy;
      }
      Map.Entry entry = (Map.Entry) iterator.next();
      if (entry.getKey() == null) {
         entry.getValue();
         throw null;
      }
      ProtoErrors.fail();
      return null;
   }

   @Override
   public final boolean equals(Object other) {
      // The same reference gives true, a non-FieldSet gives false, and any other FieldSet compares
      // by its map.
      boolean result = true;
      label5: {
         label4: {
            if (this != other) {
               break label4;
            }
            break label5;
         }
         boolean isFieldSet = other instanceof FieldSet;
         result = false;
         if (!isFieldSet) {
            break label5;
         }
         result = this.fields.equals(((FieldSet)other).fields);
      }
      return result;
   }

   @Override
   public final int hashCode() {
      // Matches equals, because both read only the map.
      return this.fields.hashCode();
   }
}
