/*
 * Assembles AggregatedUserDetails from an AggregationConverter and a UserInfoConverter, each read
 * from its own stored field when get() runs. The field userDetailsConverterProvider yields a
 * UserInfoConverter, so go by its declared type. Construction only stores both references, and
 * nothing is converted here.
 */
package com.valsafen.android.internal.exhibitor2;

@com.valsafen.android.internal.gk0.e
@com.valsafen.android.internal.gk0.r
@com.valsafen.android.internal.gk0.s
public final class AggregatedUserDetailsFactory implements com.valsafen.android.internal.gk0.h<AggregatedUserDetails> {
    private final com.valsafen.android.internal.yp0.c<com.valsafen.android.internal.paging.AggregationConverter> aggregationConverterProvider;
    private final com.valsafen.android.internal.yp0.c<com.valsafen.android.internal.people.UserInfoConverter> userDetailsConverterProvider;

    /**
     * Here, in create, in newInstance and in get(), the aggregation converter comes first and the
     * user info converter second, which is the order the AggregatedUserDetails constructor takes.
     */
    public AggregatedUserDetailsFactory(com.valsafen.android.internal.yp0.c<com.valsafen.android.internal.paging.AggregationConverter> aggregationConverterProvider, com.valsafen.android.internal.yp0.c<com.valsafen.android.internal.people.UserInfoConverter> userDetailsConverterProvider) {
        this.aggregationConverterProvider = aggregationConverterProvider;
        this.userDetailsConverterProvider = userDetailsConverterProvider;
    }

    public static AggregatedUserDetailsFactory create(com.valsafen.android.internal.yp0.c<com.valsafen.android.internal.paging.AggregationConverter> aggregationConverterProvider, com.valsafen.android.internal.yp0.c<com.valsafen.android.internal.people.UserInfoConverter> userDetailsConverterProvider) {
        return new AggregatedUserDetailsFactory(aggregationConverterProvider, userDetailsConverterProvider);
    }

    public static AggregatedUserDetails newInstance(com.valsafen.android.internal.paging.AggregationConverter aggregationConverter, com.valsafen.android.internal.people.UserInfoConverter userInfoConverter) {
        return new AggregatedUserDetails(aggregationConverter, userInfoConverter);
    }

    /**
     * Both inner get() calls run on every invocation, left to right, before the new
     * AggregatedUserDetails is built. If the first one throws, the second never runs.
     */
    @Override
    public AggregatedUserDetails get() {
        return newInstance(this.aggregationConverterProvider.get(), this.userDetailsConverterProvider.get());
    }
}
