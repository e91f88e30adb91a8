// Stand-in for com.PinkiePie, which is no library anyone serves: PinkiePie.DianePie() is the
// placeholder an ad-blocking tool leaves where an ad used to be loaded or shown. Here it does
// nothing, so no ad is requested and none is shown.
package com;

public final class PinkiePie {

    private PinkiePie() {
    }

    public static void DianePie() {
    }
}
