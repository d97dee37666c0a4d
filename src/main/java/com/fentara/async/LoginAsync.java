/*
 * Declares an empty class that has no fields or methods.
 */
package com.fentara.async;

public class LoginAsync {

}
