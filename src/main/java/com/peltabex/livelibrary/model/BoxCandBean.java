/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.peltabex.livelibrary.model;

public class BoxCandBean {

}
