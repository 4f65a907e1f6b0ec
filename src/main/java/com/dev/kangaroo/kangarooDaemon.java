/*
 * Holds the telnetd port listeners it is given and starts or stops each of them together, one
 * after another in array order; it keeps no other state.
 */
package com.dev.kangaroo;

import net.wimpi.telnetd.net.PortListener;

public class kangarooDaemon {

    private PortListener[] portListeners;

    public kangarooDaemon(PortListener[] portListeners) {
        this.portListeners = portListeners;
    }

    public void start() {
        for (PortListener portListener : portListeners) {
            portListener.start();
        }
    }

    public void stop() {
        for (PortListener portListener : portListeners) {
            portListener.stop();
        }
    }
}
