/*
 * Declares an empty final class with no fields or methods.
 */
package com.quatator.sockslibrary;

public final class ModuleMarker {}
