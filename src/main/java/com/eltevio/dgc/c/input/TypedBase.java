/*
 * Empty abstract generic class; its type parameter T has no real bound.
 */
package com.eltevio.dgc.c.input;

public abstract class TypedBase<T extends Object> {

}
