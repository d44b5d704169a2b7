/*
 * Single-method callback that takes one value and returns nothing.
 */
package com.torvavio.as.wisdomnf.util;

@FunctionalInterface
public interface Function<T>{
    void apply(T entity);
}
