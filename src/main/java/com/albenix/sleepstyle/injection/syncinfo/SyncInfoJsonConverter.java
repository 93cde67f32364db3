/*
 * Converts a SyncStart to and from a JSON object whose single LAST_SYNCED field holds the start
 * time as a UTC string without milliseconds.
 */
package com.albenix.sleepstyle.injection.syncinfo;

import com.albenix.sleepstyle.data.sync.SyncStart;
import com.albenix.sleepstyle.util.DateFormats;
import retrofit2.Converter;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

public class SyncInfoJsonConverter  implements Converter<String, SyncStart> {
  @Override
  public SyncStart convert(String json) {
    SyncStart retVal = null;

    try {
      JSONObject jsonObject = new JSONObject(json);

      String syncTimeStr = jsonObject.getString("LAST_SYNCED");
      DateTime syncTime = DateFormats.utcNoMillisFormat().parseDateTime(syncTimeStr);
      retVal = new SyncStart(syncTime);
    } catch (JSONException | UnsupportedOperationException | IllegalArgumentException e) {
      throw new IllegalArgumentException(e);
    }

    return retVal;
  }

  /**
   * Uses the same formatter as convert, so its output reads back to the same instant at second
   * precision.
   */
  public String toJson(SyncStart startInfo) {
    try {
      JSONObject retVal = new JSONObject();
      retVal.put("LAST_SYNCED",
        DateFormats.utcNoMillisFormat().print(startInfo.getStartTime()));
      return retVal.toString();
    } catch(JSONException e) {
      throw new IllegalStateException(e);
    }
  }
}
