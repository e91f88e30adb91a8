package unnamed;

import com.google.gson.Gson;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds the one ResponseParser that API calls share.
 */
public final class ParserProvider {
    public static final ParserProvider INSTANCE = new ParserProvider();

    public final AtomicReference<ResponseParser> parser = new AtomicReference<>(new ResponseParser(new Gson()));

    private ParserProvider() {
    }
}
