/*
 * Treats the argument list as an ad at index 0 and a load listener at index 1, sets that listener
 * on the ad and returns null.
 */
package unnamed;

import com.five_corp.ad.FiveAdInterface;
import com.five_corp.ad.FiveAdLoadListener;

import java.util.ArrayList;

public final class SetLoadListenerHandler implements FunctionInterface {
    @Override
    public final Object invoke(ArrayList arrayList, DelegatingHandler handler) {
        FiveAdInterface ad = (FiveAdInterface) arrayList.get(0);
        ad.setLoadListener((FiveAdLoadListener) arrayList.get(1));
        return null;
    }
}
