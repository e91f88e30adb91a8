package unnamed;

import com.smaato.sdk.ng.models.Ad;

import java.util.ArrayList;

public final class CreativeIdExtractor implements FunctionInterface {

    @Override
    public final Object call(final ArrayList objects, final DelegatingHandler transferableXMLReader) {
        return ((Ad) objects.get(0)).getCreativeId();
    }
}
