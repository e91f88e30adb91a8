// A piece of the bundled AppLovin SDK, written from its callers: an SDK entry that com.applovin.impl.c3 reads values from; its callers read no member of it.
package com.applovin.impl;

public final class m5 {
}
