/*
 * Holds one public, non-final static game identifier that any class can read or reassign.
 */
package com.norvavel.io.interfac;

public class Params {
    public static String gameId = "YOUR_GAME_ID";
}
