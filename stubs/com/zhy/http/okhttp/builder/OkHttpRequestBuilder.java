// Stand-in for the okhttputils library (com.zhy.http.okhttp): the part every request builder shares.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Request;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder> {

    protected String url;

    @SuppressWarnings("unchecked")
    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    public RequestCall build() {
        return new RequestCall(buildRequest());
    }

    /** The OkHttp request that the chain describes. */
    protected abstract Request buildRequest();
}
