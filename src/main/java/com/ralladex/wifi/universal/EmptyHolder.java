/*
 * A final class with no members, holding no state or behaviour.
 */
package com.ralladex.wifi.universal;

public final class EmptyHolder {

}
