package typebounds;

import qualifiers.ApplicableLocations;
import qualifiers.DirectSupertypes;
import qualifiers.UseLocation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Type qualifier that may only be written on explicit lower and upper bounds.
 */
@DirectSupertypes({})
@ApplicableLocations({UseLocation.EXPLICIT_LOWER_BOUND, UseLocation.EXPLICIT_UPPER_BOUND})
@Documented
@Target({ElementType.TYPE_USE,ElementType.TYPE_PARAMETER})
public @interface TypeBoundsHint {}
