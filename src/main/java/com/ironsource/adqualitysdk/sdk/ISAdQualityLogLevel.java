package com.ironsource.adqualitysdk.sdk;

/**
 * How much the ad-quality SDK logs, from nothing to everything; each level prints its own messages
 * and those of the levels before it.
 */
public enum ISAdQualityLogLevel {
    NONE,
    ERROR,
    WARNING,
    INFO,
    DEBUG,
    VERBOSE
}
