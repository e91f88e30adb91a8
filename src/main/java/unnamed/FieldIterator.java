/*
 * Wraps a source iterator and uses the mode fixed at construction to decide what each step yields.
 * Only modes 0 and 1 support remove; every other mode throws UnsupportedOperationException.
 */
package unnamed;

import com.google.protobuf.LazyField;

import java.util.Iterator;
import java.util.Map;

/**
 * Iterator whose mode selects what it yields: map entries with lazy values wrapped (0),
 * map values (1) or string keys (2 and 3).
 */
public final class FieldIterator implements Iterator
{
    public Iterator source;
    public final int mode;
    /**
     * Leaves source null, so it must be assigned through the public field before hasNext or next
     * is called.
     */
    public FieldIterator() {mode = 2;}
    public FieldIterator(KeyedValueStore store)
    {
        mode = 3;
        // Walks the store map's live key set, so changes made to the map during iteration follow
        // the rules of that map's iterator.
        source = store.map.keySet().iterator();
    }
    public FieldIterator(Iterator source, int mode)
    {
        this.mode = mode;
        switch (mode) {
            case 1:
                // Calling getClass() fails fast with a NullPointerException when mode 1 is given a
                // null source. Other modes accept null.
                source.getClass();
                this.source = source;
                break;
            default:
                this.source = source;
                break;
        }
    }

    @Override
    public boolean hasNext()
    {
        switch (mode)
        {
            case 0:
                return source.hasNext();
            case 1:
                return source.hasNext();
            case 2:
                return source.hasNext();
            default:
                return source.hasNext();
        }
    }

    @Override
    public Object next()
    {
        switch (mode)
        {
            case 0:
            {
                Map.Entry current = (Map.Entry) source.next();
                // When an entry's value is a LazyField, the entry is wrapped in a LazyFieldEntry
                // that delegates to it. Any other entry is returned unchanged.
                if (current.getValue() instanceof LazyField)
                {
                    LazyFieldEntry entry = new LazyFieldEntry();
                    entry.delegate = current;
                    return entry;
                }
                return current;
            }
            case 1:
                return ((Map.Entry) source.next()).getValue();
            case 2:
                // Throws ClassCastException if the source yields anything other than a String.
                return (String) source.next();
            default:
                return (String) source.next();
        }
    }

    @Override
    public void remove()
    {
        switch (mode) {
            case 0:
                source.remove();
                break;
            case 1:
                source.remove();
                break;
            case 2:
                // Behaves the same as the default case apart from the missing message.
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException("Remove not supported");
        }
    }
}
