/*
 * Callback pair that receives the fetched video JSON array or a failure reason.
 */
package com.lannemex.niywdbook.controller;

import org.json.JSONArray;

public interface VideoProvider {
    public void onReceiveJSONData(JSONArray video);
    public void onFailJSONData(String reason);
}
