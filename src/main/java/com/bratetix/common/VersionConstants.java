/*
 * Holds the Base64 public key string as one shared constant.
 */
package com.bratetix.common;

public class VersionConstants {

    public static final String BASE64_PUBLIC_KEY = "YOUR_BASE64_PUBLIC_KEY";
}
