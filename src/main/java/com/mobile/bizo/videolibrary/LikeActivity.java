/*
 * Base activity that passes results to the active Facebook session and keeps a
 * pendingPublishReauthorization flag across recreation. The flag is read from the saved-state
 * bundle in onCreate and written back in onSaveInstanceState under the same key. A back key press
 * calls f() on the active session, if there is one, before normal handling.
 */
package com.mobile.bizo.videolibrary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import com.facebook.Session;

import java.util.Arrays;
import java.util.List;

public abstract class LikeActivity extends BaseMusicActivity {

    private boolean pendingPublishReauthorization = false;
    private Handler uiHandler = new Handler();

    private static final List<String> PERMISSIONS = Arrays.asList("publish_actions");

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Session session = Session.getActiveSession();
        // Results other than RESULT_OK, such as a cancel, never reach the session, but the
        // superclass always sees every result.
        if(session != null && resultCode == Activity.RESULT_OK) {
            session.onActivityResult(this, requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if(savedInstanceState != null) {
            // Restored before super.onCreate so the value is already in place when the superclass
            // sets up the activity; it defaults to false when the key is absent.
            pendingPublishReauthorization = savedInstanceState.getBoolean(
                    "pendingPublishReauthorization", false);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            Session session = Session.getActiveSession();
            if(session != null) {
                // The back event is still passed to the superclass afterwards, so normal back
                // handling is kept.
                session.f();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in onCreate.
        outState.putBoolean("pendingPublishReauthorization", pendingPublishReauthorization);
    }

}
