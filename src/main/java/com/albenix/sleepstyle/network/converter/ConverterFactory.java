/*
 * Picks a request or response converter from the target Type alone, without Retrofit's annotations
 * or instance.
 */
package com.albenix.sleepstyle.network.converter;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;

import java.lang.reflect.Type;

public interface ConverterFactory {
    Converter<?, RequestBody> requestBodyConverter(Type type);
    Converter<ResponseBody, ?> responseBodyConverter(Type type);
}
