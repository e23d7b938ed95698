/*
 * Stand-in for the ZBar Android library's net.sourceforge.zbar.Image (see README, "Stand-ins"):
 * a frame of the given size and format whose bytes the scanner reads.
 */
package net.sourceforge.zbar;

public class Image {
    final int width;
    final int height;
    final String format;
    byte[] data;

    public Image(int width, int height, String format) {
        this.width = width;
        this.height = height;
        this.format = format;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
