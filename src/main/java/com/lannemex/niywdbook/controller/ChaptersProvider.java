/*
 * Callback pair that receives either the parsed chapter list or a failure reason.
 */
package com.lannemex.niywdbook.controller;

import com.lannemex.niywdbook.model.Chapter;

import java.util.List;

public interface ChaptersProvider{
    public void onReceiveJSONData(List<Chapter> list);
    public void onFailJSONData(String reason);
}
