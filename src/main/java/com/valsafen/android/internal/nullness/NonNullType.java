package com.valsafen.android.internal.nullness;

import com.valsafen.android.internal.qualifier.HierarchyDefault;
import com.valsafen.android.internal.qualifier.HierarchyRoot;
import com.valsafen.android.internal.qualifier.QualifierParents;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Root of the qualifier hierarchy: it has no parent qualifiers.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@HierarchyDefault
@HierarchyRoot
@QualifierParents({})
public @interface NonNullType {
}
