/*
 * Declares two handlers, one taking an Integer result and one taking a failure reason String.
 */
package com.lannemex.niywdbook.controller;

public interface EmailProvider {
    public void onReceiveJSONData(Integer result);
    public void onFailJSONData(String reason);
}
