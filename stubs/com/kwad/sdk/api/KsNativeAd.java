package com.kwad.sdk.api;

/** Stand-in for the Kuaishou ad SDK's native ad: a type only. */
public interface KsNativeAd {
}
