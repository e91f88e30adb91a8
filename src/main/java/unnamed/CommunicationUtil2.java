package unnamed;

import java.util.ArrayList;

/**
 * Converts a list of raw values; a result that is neither a value nor empty is an error, which
 * is reported before the conversion fails.
 */
public interface CommunicationUtil2 {
    ConvertResult convertList(ArrayList list);

    void reportError(String message);
}
