/*
 * Stand-in for the native iconv library that ZBar's Android build ships and that
 * QRReaderActivity loads with System.loadLibrary("iconv") (see README, "Stand-ins").
 * glibc already provides iconv on Linux, so this library is empty; the build makes
 * target/native/libiconv.so from it.
 */
