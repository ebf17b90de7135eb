/* Stand-in for an ad network's SDK, which can't be had here: never available, it shows nothing. */
package com.mivorio.dev660614.app799215;

class FirstFallbackNetwork extends DisabledFallbackOne {
}
