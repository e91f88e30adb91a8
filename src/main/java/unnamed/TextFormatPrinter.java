/*
 * Prints a GeneratedMessage in a protobuf-style text form by reflection. printMessage scans the
 * class's own methods for get, has and set names and picks which fields to emit, in alphabetical
 * getter order. appendField writes each value on a new line with a snake_case name, recursing two
 * spaces deeper for nested messages and map entries. Lists and maps repeat the name once per
 * element, and unknown fields follow under their field numbers.
 */
package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public abstract class TextFormatPrinter {
    /**
     * Expands collections before naming anything, so an empty list or map appends nothing, not
     * even a name.
     */
    public static void appendField(StringBuilder sb, int indent, String baseName, Object field) {
        String name;
        if (field instanceof List) {

            // Repeated field. Print each element.
            for (Object element : (List<?>) field) {
                appendField(sb, indent, baseName, element);
            }
        } else if (field instanceof Map) {
            // Map field. Print each entry.
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) field).entrySet()) {
                appendField(sb, indent, baseName, entry);
            }
        } else {
            // Every printed field starts on a fresh line, so the output begins with '\n'.
            sb.append('\n');
            appendIndent(sb, indent);
            // Convert name to snake case, then output it in the text.
            if (!baseName.isEmpty()) {
                // Lowercases the first character and puts '_' before each later uppercase letter:
                // "FooBar" becomes "foo_bar" and "URL" becomes "u_r_l". Numeric names such as "5"
                // pass through unchanged.
                StringBuilder nameRebuilder = new StringBuilder();
                nameRebuilder.append(Character.toLowerCase(baseName.charAt(0)));
                for (int i = 1, length = baseName.length(); i < length; ++i) {
                    char c = baseName.charAt(i);
                    if (Character.isUpperCase(c)) {
                        nameRebuilder.append("_");
                    }
                    nameRebuilder.append(Character.toLowerCase(c));
                }
                name = nameRebuilder.toString();
            } else {
                // An empty name is printed as empty, leaving just the value part.
                name = baseName;
            }
            sb.append(name);
            if (field instanceof String) {
                sb.append(": \"");
                // Strings are first encoded with ByteStrings.DEFAULT_CHARSET, so they are escaped
                // byte by byte just like byte fields.
                sb.append(Coroutines.escapeBytes(new ByteArrayUtil(
                        ((String) field).getBytes(ByteStrings.DEFAULT_CHARSET))));
                sb.append('"');
            } else if (field instanceof ByteArrayUtil) {
                sb.append(": \"")
                  .append(Coroutines.escapeBytes((ByteArrayUtil)field))
                  .append('"');
            } else if (field instanceof GeneratedMessage) {
                sb.append(" {");
                // Nested message fields are printed two spaces deeper, and the closing brace sits
                // back at the current indent.
                printMessage((GeneratedMessage) field, sb, indent + 2);
                sb.append("\n");
                appendIndent(sb, indent);
                sb.append("}");
            } else if (field instanceof Map.Entry) {
                sb.append(" {");
                Map.Entry<?, ?> entry = (Map.Entry<?, ?>) field;
                // Map entries are printed as a block holding "key" and "value" children.
                appendField(sb, indent + 2, "key", entry.getKey());
                appendField(sb, indent + 2, "value", entry.getValue());
                sb.append("\n");
                appendIndent(sb, indent);
                sb.append("}");
            } else {
                // Any other value, such as a number, boolean or enum, is printed with toString.
                sb.append(": ")
                  .append(field);
            }
        }
    }

    /**
     * Only methods declared on the message's own class are seen, so inherited getters and setters
     * play no part.
     */
    public static void printMessage(GeneratedMessage message, StringBuilder sb, int indent) {
        HashSet<String> setters = new HashSet<String>();
        HashMap<String, Method> hasMethods = new HashMap<String, Method>();
        // TreeMap keeps the getters sorted by name, which fixes the printed field order.
        TreeMap<String, Method> getMethods = new TreeMap<String, Method>();

        for (Method method : message.getClass().getDeclaredMethods()) {
            if (Modifier.isStatic(method.getModifiers())) {
                continue;
            }
            // Names shorter than 3 characters are skipped, so substring(3) is always valid later.
            if (method.getName().length() < 3) {
                continue;
            }
            // Setters are recorded whatever their visibility or parameters; has and get methods
            // count only when public and taking no arguments.
            if (method.getName().startsWith("set")) {
                setters.add(method.getName());
            } else if (Modifier.isPublic(method.getModifiers())
                    && method.getParameterTypes().length == 0) {
                if (method.getName().startsWith("has")) {
                    hasMethods.put(method.getName(), method);
                } else if (method.getName().startsWith("get")) {
                    getMethods.put(method.getName(), method);
                }
            }
        }

        for (Map.Entry<String, Method> entry : getMethods.entrySet()) {
            // Drops the "get" prefix: "getFooBar" gives "FooBar".
            String baseName = entry.getKey().substring(3);

            // For repeated builder fields, we always call get<Foo>List, regardless of if the
            // list value itself is empty.
            if (baseName.endsWith("List")
                    && !baseName.endsWith("OrBuilderList")
                    && !baseName.equals("List")) {
                Method getter = entry.getValue();
                // "getItemsList" returning List prints each element as "items". The
                // "OrBuilderList" and bare "List" cases fall through to the normal checks.
                if (getter != null && getter.getReturnType().equals(List.class)) {
                    appendField(sb, indent, baseName.substring(0, baseName.length() - 4),
                            GeneratedMessage.invokeGetter(getter, message));
                    continue;
                }
            }

            // For maps, we always call getFooMap, regardless of if the map value itself is empty.
            if (baseName.endsWith("Map") && !baseName.equals("Map")) {
                Method getter = entry.getValue();
                // "getTagsMap" returning Map prints entries as "tags", but only when the getter is
                // public and not @Deprecated.
                if (getter != null
                        && getter.getReturnType().equals(Map.class)
                        && !getter.isAnnotationPresent(Deprecated.class)
                        && Modifier.isPublic(getter.getModifiers())) {
                    appendField(
                            sb,
                            indent,
                            baseName.substring(0, baseName.length() - 3),
                            GeneratedMessage.invokeGetter(getter, message));
                    continue;
                }
            }

            // For example, getFooBar is printed only if setFooBar is declared on the class.
            if (!setters.contains("set" + baseName)) {
                // Fields without a setter are not printed.
                continue;
            }
            // "getNameBytes" is skipped when "getName" exists, so the same field is not printed
            // twice.
            if (baseName.endsWith("Bytes")
                    && getMethods.containsKey("get" + baseName.substring(0, baseName.length() - 5))) {
                // Field is a ByteArrayUtil and we also have a field with the same name without the
                // Bytes suffix, skip.
                continue;
            }

            Method getter = entry.getValue();
            Method hasMethod = hasMethods.get("has" + baseName);
            if (getter != null) {
                Object value = GeneratedMessage.invokeGetter(getter, message);
                // Without a has-method, default values are left out: false, 0, 0f, 0.0, "", empty
                // bytes, the default instance, and enum ordinal 0. Float.equals and Double.equals
                // tell -0.0 apart from 0.0, so a negative zero is still printed.
                if (hasMethod == null) {
                    // No has-method: skip default values.

                    if (value instanceof Boolean) {
                        if (((Boolean) value).equals(false)) {
                            continue;
                        }
                    } else if (value instanceof Integer) {
                        if (((Integer) value).equals(0)) {
                            continue;
                        }
                    } else if (value instanceof Float) {
                        if (((Float) value).equals(0f)) {
                            continue;
                        }
                    } else if (value instanceof Double) {
                        if (((Double) value).equals(0.0d)) {
                            continue;
                        }
                    } else if (value instanceof String) {
                        if (value.equals("")) {
                            continue;
                        }
                    } else if (value instanceof ByteArrayUtil) {
                        if (value.equals(ByteArrayUtil.EMPTY)) {
                            continue;
                        }
                    } else if (value instanceof ProtoMessageBase) {
                        // Compared by identity, so only the exact default instance is skipped; an
                        // equal copy still prints.
                        if (value == ((GeneratedMessage) ((GeneratedMessage) value).getDefaultInstanceForType(6))) {
                            continue;
                        }
                    } else if (value instanceof Enum) {
                        if (((Enum<?>) value).ordinal() == 0) {
                            continue;
                        }
                    }
                } else {
                    // When a has-method exists it alone decides presence, so a set field holding a
                    // default value is still printed.
                    if (!((Boolean) GeneratedMessage.invokeGetter(hasMethod, message)).booleanValue()) {
                        continue;
                    }
                }
                appendField(sb, indent, baseName, value);
            }
        }
        UnknownFields unknownFields = message.unknownFields;
        if (unknownFields != null) {
            // Unknown fields are printed under their field numbers.
            for (int i = 0; i < unknownFields.count; i++) {
                // The low three tag bits hold the wire type, so shifting them off leaves the field
                // number: tag 42 prints as "5".
                appendField(sb, indent, String.valueOf(unknownFields.tags[i] >>> 3), unknownFields.objects[i]);
            }
        }
    }

    /**
     * Shared run of 80 spaces used by appendIndent.
     */
    public static final char[] SPACES = new char[80];

    static {
        Arrays.fill(SPACES, ' ');
    }

    public static void appendIndent(StringBuilder buf, int indent) {
        while (indent > 0) {
            // Deep indents are written in chunks of at most 80; indent 170 writes 80, 80, then 10.
            int spacesToWrite = Math.min(SPACES.length, indent);
            buf.append(SPACES, 0, spacesToWrite);
            indent -= spacesToWrite;
        }
    }
}
