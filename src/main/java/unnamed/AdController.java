/*
 * Interface with three boolean methods: showAd given a DialogHandler, isAdReady and loadAd.
 */
package unnamed;

public interface AdController {

	boolean showAd(DialogHandler dialogHandler);

	boolean isAdReady();

	boolean loadAd();
}
