// Stand-in for the shrunk reward item of a rewarded ad.
package com.google.android.gms.internal.ads;

public final class fd {}
