/*
 * Empty marker interface with a type parameter and no methods.
 */
package com.eltevio.dgc.c.view;

public interface GenericMarker<T> {

}
