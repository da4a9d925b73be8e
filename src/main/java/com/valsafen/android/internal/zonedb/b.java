package com.valsafen.android.internal.zonedb;

/** DAO of the SDK's beacon table; the code calls none of its queries. */
public interface b {
}
