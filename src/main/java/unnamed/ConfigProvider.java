/*
 * Declares three getters through which implementers hand out state and settings objects.
 */
package unnamed;

import dramerex.gp3;
import dramerex.ze2;

public interface ConfigProvider {
   ze2 getSessionState();

   gp3 getSettings();

   SessionState getConfig();
}
