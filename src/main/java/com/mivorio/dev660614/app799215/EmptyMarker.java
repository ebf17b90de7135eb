/*
 * Class with no members beyond its implicit default constructor.
 */
package com.mivorio.dev660614.app799215;

public final class EmptyMarker {
}
