package com.pririren.core.config.client;

import feign.RequestInterceptor;

import org.springframework.context.annotation.Bean;
import org.springframework.http.HttpHeaders;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * Configuration of the Feign clients that call another service on behalf of the incoming request:
 * the call carries that request's Authorization header
 */
public class SyncRequestFeignClientConfiguration {

    @Bean
    public RequestInterceptor syncRequestInterceptor() {
        return template -> {
            RequestAttributes attributes = RequestContextHolder.getRequestAttributes();
            if (attributes instanceof ServletRequestAttributes) {
                String authorization = ((ServletRequestAttributes) attributes).getRequest()
                        .getHeader(HttpHeaders.AUTHORIZATION);
                if (authorization != null) {
                    template.header(HttpHeaders.AUTHORIZATION, authorization);
                }
            }
        };
    }
}
