/*
 * Builds flags on FlagSource's content URI: registers the boolean 3p_consent_state_v1 (true) but
 * keeps only the long storage consent support version (203600).
 */
package unnamed;

import android.net.Uri;

public final class MeasurementFlags3 {
   public static final FlagValue consentFlags;

   static {
      Uri uri = FlagSource.contentUri();
      FlagBuilder builder = new FlagBuilder(uri, true, true);
      builder.addBooleanFlag("measurement.client.3p_consent_state_v1", true);
      consentFlags = builder.addLongFlag(203600L, "measurement.service.storage_consent_support_version");
   }
}
