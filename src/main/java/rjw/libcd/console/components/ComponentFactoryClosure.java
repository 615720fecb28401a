/*
 * Declares an empty package-private class with no fields or methods.
 */
package rjw.libcd.console.components;

class ComponentFactoryClosure {

}
