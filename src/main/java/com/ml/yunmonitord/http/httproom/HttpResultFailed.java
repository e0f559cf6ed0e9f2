/*
 * Contract for deciding whether a parsed JSON response counts as success.
 */
package com.ml.yunmonitord.http.httproom;

import com.google.gson.JsonElement;

public interface HttpResultFailed {
   boolean checkResult(JsonElement t);
}
