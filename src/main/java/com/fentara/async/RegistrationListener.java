/*
 * Declares an interface in this package that has no methods.
 */
package com.fentara.async;

public interface RegistrationListener {
}
