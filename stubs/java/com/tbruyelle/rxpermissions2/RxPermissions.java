// Stand-in for com.tbruyelle.rxpermissions2.RxPermissions (RxPermissions, not served): the app only
// declares a field of this type.
package com.tbruyelle.rxpermissions2;

/**
 * Empty here: the library's permission requests are not defined.
 */
public class RxPermissions {
}
