/*
 * Retrofit converter that turns a body shaped as {"result":{"isValid":...}} into a
 * UsernameCheckResult and treats any malformed or incomplete JSON as invalid.
 */
package com.albenix.sleepstyle.network.converter

import android.util.Log
import com.albenix.sleepstyle.stories.account.registration.UsernameCheckResult
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Converter
import java.io.IOException

class CheckCodeResultConverter : Converter<ResponseBody, UsernameCheckResult> {
    @Throws(IOException::class)
    override fun convert(value: ResponseBody): UsernameCheckResult {
        try {
            // string() reads the whole body once; an IOException from reading is not caught here
            // and propagates to Retrofit.
            val responseJson = JSONObject(value.string())
            val resultObject = responseJson.getJSONObject("result")
            val isValid = resultObject.getBoolean("isValid")
            return UsernameCheckResult(isValid)
        } catch (e: JSONException) {
            Log.e("CheckCodeResultConvert", "Unable to deserialize check code result response: $e")
            return UsernameCheckResult(false)
        }
    }
}
