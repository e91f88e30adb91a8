/*
 * Gives each lite message class one shared reflective schema, built on the first request and
 * cached for later ones. The schema collects the class's instance fields once, then uses them to
 * merge messages, compare them, hash them and make new empty ones; writing and sizing are not
 * supported and throw. Values are read and written directly through the fields, so a message's own
 * accessors are bypassed.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The schemas of lite messages, one per message class, made on first use and cached. A schema
 * works on the message's own fields (those declared by the message class and its superclasses
 * below the runtime's base classes).
 */
public final class SchemaRegistry3 {
    public static final SchemaRegistry3 INSTANCE = new SchemaRegistry3();

    /**
     * Keyed by message class; concurrent lookups from several threads are allowed.
     */
    private final ConcurrentHashMap<Class, MessageSchema2> schemas = new ConcurrentHashMap<>();

    private SchemaRegistry3() {
    }

    public MessageSchema2 schemaFor(Class messageType) {
        if (messageType == null) {
            throw new NullPointerException("messageType");
        }
        MessageSchema2 schema = this.schemas.get(messageType);
        if (schema == null) {
            MessageSchema2 created = new FieldSchema(messageType);
            // Two threads may both build a schema for a new class; putIfAbsent keeps the first
            // stored one and both return it, so each class maps to a single schema.
            schema = this.schemas.putIfAbsent(messageType, created);
            if (schema == null) {
                schema = created;
            }
        }
        return schema;
    }

    /** A schema over the instance fields of one message class. */
    private static final class FieldSchema implements MessageSchema2 {
        private final Class messageType;
        private final Field[] fields;

        FieldSchema(Class messageType) {
            this.messageType = messageType;
            List<Field> found = new ArrayList<>();
            // Walks up from the message class and stops at Object or at any runtime base class, so
            // fields of those bases are never included.
            for (Class c = messageType; c != null && c != Object.class
                    && c != androidx.datastore.preferences.protobuf.GeneratedMessageLite.class
                    && c != GeneratedMessageLite2.class && c != BaseMessageLite2.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    // Static, transient and compiler-generated fields are not message data.
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                        continue;
                    }
                    // Made accessible once here so later get and set calls on private fields
                    // succeed.
                    field.setAccessible(true);
                    found.add(field);
                }
            }
            this.fields = found.toArray(new Field[0]);
        }

        private static Object get(Field field, Object message) {
            try {
                return field.get(message);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        /** A value that a merge does not copy: null, zero, false or empty. */
        private static boolean isDefault(Object value) {
            if (value == null) {
                return true;
            }
            if (value instanceof Number) {
                // Every numeric box is checked through doubleValue, so -0.0 counts as default
                // while NaN does not.
                return ((Number) value).doubleValue() == 0.0;
            }
            if (value instanceof Boolean) {
                return !((Boolean) value);
            }
            if (value instanceof Character) {
                return ((Character) value) == 0;
            }
            if (value instanceof CharSequence) {
                return ((CharSequence) value).length() == 0;
            }
            if (value.getClass().isArray()) {
                return Array.getLength(value) == 0;
            }
            // Any other object, such as a list or a nested message, is always treated as set, even
            // when empty.
            return false;
        }

        @Override
        public void makeImmutable(Object message) {
            if (message instanceof androidx.datastore.preferences.protobuf.GeneratedMessageLite) {
                ((androidx.datastore.preferences.protobuf.GeneratedMessageLite) message).markImmutable();
            }
        }

        @Override
        public void writeTo(Object message, WrappingDelegate w) throws IOException {
            throw new UnsupportedOperationException("No wire format is known for " + this.messageType.getName());
        }

        @Override
        public int getSerializedSize(GeneratedMessageLite2 message) {
            throw new UnsupportedOperationException("No wire format is known for " + this.messageType.getName());
        }

        /** Copies every field of source that is set (not null, zero, false or empty) into target. */
        @Override
        public void mergeFrom(Object target, Object source) {
            for (Field field : this.fields) {
                Object value = get(field, source);
                // Final fields are never written; for others a source value of 0 leaves the
                // target's value, while 3 replaces it.
                if (!isDefault(value) && !Modifier.isFinal(field.getModifiers())) {
                    try {
                        // The value reference itself is stored, so target and source then share
                        // any array or object held in the field.
                        field.set(target, value);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }

        @Override
        public boolean equalsFields(GeneratedMessageLite2 msgA, GeneratedMessageLite2 msgB) {
            for (Field field : this.fields) {
                // deepEquals compares arrays element by element, and computeHash uses
                // deepHashCode, so equal messages hash alike.
                if (!Objects.deepEquals(get(field, msgA), get(field, msgB))) {
                    return false;
                }
            }
            return true;
        }

        /** No field of these messages is marked required, so every message is complete. */
        @Override
        public boolean isInitialized(Object msg) {
            return true;
        }

        @Override
        public int computeHash(BaseMessageLite2 msg) {
            Object[] values = new Object[this.fields.length];
            for (int i = 0; i < this.fields.length; i++) {
                values[i] = get(this.fields[i], msg);
            }
            // The fields array has one fixed order per schema, so the same values always give the
            // same hash.
            return Arrays.deepHashCode(values);
        }

        @Override
        public GeneratedMessageLite2 newMessage() {
            try {
                // Needs a no-argument constructor; a class that is not a GeneratedMessageLite2
                // ends in the same IllegalStateException.
                return (GeneratedMessageLite2) this.messageType.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException | ClassCastException e) {
                throw new IllegalStateException("Cannot make a " + this.messageType.getName(), e);
            }
        }
    }
}
