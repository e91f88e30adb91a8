/*
 * Declares a single conversion from an ArrayList to any result object.
 */
package unnamed;

import java.util.ArrayList;

public interface ArrayListConverter
{
    Object convert(ArrayList collection);
}
