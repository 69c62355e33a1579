package typebounds;

import qualifiers.DirectSupertypes;
import qualifiers.HiddenQualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Source-retained qualifier with no valid targets.
 */
@DirectSupertypes({})
@HiddenQualifier
@Documented
@Retention(RetentionPolicy.SOURCE)
@Target({})
public @interface SourceOnlyMarker {}
