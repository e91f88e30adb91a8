/*
 * A List that also exposes its first element and an underlying List, and can be marked immutable.
 */
package unnamed;

import java.util.List;

public interface ListWithCache extends List
{
    Object getFirstElement();
    
    List getList();
    
    void markImmutable();
}
