/*
 * Lets a ConverterFactory plug into Retrofit by extending Converter.Factory and forwarding each
 * converter lookup with only the type.
 */
package com.albenix.sleepstyle.network.converter;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public class ConverterFactoryAdapter extends Converter.Factory {
    private final ConverterFactory factory;

    public ConverterFactoryAdapter(ConverterFactory factory) {
        this.factory = factory;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(
            Type type,
            Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations,
            Retrofit retrofit
    ) {
        // Annotations and the Retrofit instance are dropped, so the chosen converter cannot vary
        // by endpoint; whatever the delegate returns or throws goes straight back to Retrofit.
        return this.factory.requestBodyConverter(type);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(
            Type type,
            Annotation[] annotations,
            Retrofit retrofit
    ) {
        return this.factory.responseBodyConverter(type);
    }
}
