/*
 * Turns a response body into a MetricsResponse by streaming its bytes through MetricsJsonParser
 * and wrapping the parsed result, without first reading the whole body into a string.
 */
package com.albenix.sleepstyle.network.converter;

import com.albenix.sleepstyle.data.builder.MetricsResponse;
import com.albenix.sleepstyle.sync.metrics.cloud.download.MetricsJsonParser;

import okhttp3.ResponseBody;
import retrofit2.Converter;

import java.io.IOException;

public class MetricsResponseConverter implements Converter<ResponseBody, MetricsResponse> {
    @Override
    public MetricsResponse convert(ResponseBody body) throws IOException {
        MetricsJsonParser parser = new MetricsJsonParser(body.byteStream());
        return new MetricsResponse(parser.parse());
    }
}
