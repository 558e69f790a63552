/*
 * Contract for objects that hand out a component of type C.
 */
package io.dortatia.apt.core.dagger;

public interface HasComponent<C> {

    C getComponent();
}
