/*
 * Shared contract for animators that show and hide a view.
 */
package io.dortatia.apt.core.ui.utils;

public interface AnimatorWrapper {

    void display();

    void hide();

}
