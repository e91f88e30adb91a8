/*
 * Background task that sends a JSON view hierarchy to matching sessions' WebViews through
 * "setNativeViewHierarchy". In mode 0 it compares against session.a and sends only a changed
 * hierarchy; other modes always send. Delivery targets only active sessions whose id is in ids and
 * whose state field d is at most this task's timestamp.
 */
package unnamed;

import android.text.TextUtils;
import android.webkit.WebView;

import dramerex.am;
import dramerex.m0;
import dramerex.nd2;
import dramerex.p9;
import dramerex.pe2;
import dramerex.q9;
import dramerex.r9;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONObject;

public final class ViewHierarchyUpdateTask extends nd2 {
  public final long timestamp;
  public final JSONObject json;
  public final int mode;
  public final HashSet ids;

  public ViewHierarchyUpdateTask(am adSession, HashSet ids, JSONObject json, long n, int mode) {
    super(adSession);
    this.mode = mode;
    // Copies the set, so later changes to the caller's set don't affect this task.
    this.ids = new HashSet<>(ids);
    this.json = json;
    this.timestamp = n;
  }

  @Override
  public final Object doInBackground(Object[] params) {
    switch (mode) {
      case 0:
        am session = (am)this.b;
        // Nothing to send when the hierarchy has not changed since the last run
        if (pe2.c(this.json, (JSONObject)session.a))
          return null;
        // Stores this JSON for the next comparison. Returning null on a match makes onPostExecute
        // send nothing, because TextUtils.isEmpty(null) is true.
        session.a = this.json;
        return json.toString();
      default:
        return json.toString();
    }
  }

  @Override
  public final void onPostExecute(String jsonString) {
    Iterator activeSessions;

    switch (mode) {
      case 0:
        if(!TextUtils.isEmpty(jsonString)) {
          q9 manager = q9.c;
          if(manager != null) {
            for(Iterator activeSession = Collections.unmodifiableCollection(manager.a).iterator();
                 activeSession.hasNext(); ) {
              p9 activeSession1 = (p9)activeSession.next();
              if(this.ids.contains(activeSession1.g)) {
                r9 sessionState = activeSession1.d;
                if(this.timestamp >= sessionState.d) {
                  // Mode 0 sets state c to 2 without checking it first, so a session that a later
                  // mode marked 3 can receive updates again.
                  sessionState.c = 2;
                  m0.a.a((WebView)sessionState.b.get(), "setNativeViewHierarchy", jsonString, sessionState.a);
                }
              }
            }
          }
        }
        break;
      default:
        q9 manager = q9.c;
        if(manager != null) {
          for(activeSessions = Collections.unmodifiableCollection(manager.a).iterator();
               activeSessions.hasNext(); ) {
            p9 activeSession = (p9)activeSessions.next();
            if(this.ids.contains(activeSession.g)) {
              r9 sessionState = activeSession.d;
              // In the other modes, a session already at state 3 is skipped, so it gets at most
              // one send until c changes.
              if(this.timestamp >= sessionState.d && sessionState.c != 3) {
                sessionState.c = 3;
                m0.a.a((WebView)sessionState.b.get(), "setNativeViewHierarchy", jsonString, sessionState.a);
              }
            }
          }
        }
        break;
    }
    // The base handler runs after dispatch in both modes.
    super.onPostExecute(jsonString);
  }

  @Override
  public final void onPostExecute(Object result) {
    onPostExecute((String)result);
  }
}
