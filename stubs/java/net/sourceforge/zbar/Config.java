/*
 * Stand-in for the ZBar Android library's net.sourceforge.zbar.Config (see README, "Stand-ins"):
 * only the configuration names QRReaderActivity sets.
 */
package net.sourceforge.zbar;

public class Config {
    public static final int X_DENSITY = 256;
    public static final int Y_DENSITY = 257;
}
