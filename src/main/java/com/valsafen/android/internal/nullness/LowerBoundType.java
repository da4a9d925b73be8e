package com.valsafen.android.internal.nullness;

import com.valsafen.android.internal.qualifier.AllowedLocations;
import com.valsafen.android.internal.qualifier.DefaultLocation;
import com.valsafen.android.internal.qualifier.QualifierParents;
import com.valsafen.android.internal.qualifier.TypeLocation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Qualifier placed below {@link NullableType}, applied by default to lower bounds
 * and allowed on explicit lower and upper bounds.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@QualifierParents(NullableType.class)
@AllowedLocations({TypeLocation.EXPLICIT_LOWER_BOUND, TypeLocation.EXPLICIT_UPPER_BOUND})
@DefaultLocation(TypeLocation.LOWER_BOUND)
public @interface LowerBoundType {
}
