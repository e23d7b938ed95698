/*
 * Callback pair that receives one JSON object from a fetch or a failure reason.
 */
package com.lannemex.niywdbook.controller;

import org.json.JSONObject;

public interface JSONProvider {
    public void onReceiveJSONData(JSONObject obj);
    public void onFailJSONData(String reason);
}
