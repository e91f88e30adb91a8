// A piece of the bundled AppLovin SDK, written from its callers: a list adapter whose rows DispatchRunnable4 (kind 17) refreshes with notifyDataSetChanged().
package com.applovin.impl;

import android.widget.BaseAdapter;

public abstract class e1 extends BaseAdapter {
}
