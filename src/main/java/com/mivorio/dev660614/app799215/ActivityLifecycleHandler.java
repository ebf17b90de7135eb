/* Stand-in for an ad network's SDK, which can't be had here: see UnavailableNetwork. */
package com.mivorio.dev660614.app799215;

class ActivityLifecycleHandler extends UnavailableNetwork {
}
