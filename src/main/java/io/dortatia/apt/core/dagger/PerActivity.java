/*
 * Runtime-retained scope marker; Dagger keeps one instance per matching scoped component.
 */
package io.dortatia.apt.core.dagger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerActivity {
}
