/*
 * Registers BaseServiceCache as an MVC interceptor so that it runs around handled requests.
 */
package com.pririren.core.config;

import com.pririren.core.service.impl.BaseServiceCache;

import lombok.RequiredArgsConstructor;

import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

@Configuration
@RequiredArgsConstructor
public class WebConfiguration implements WebMvcConfigurer {

    private final BaseServiceCache baseServiceCache;

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        // No path patterns are given, so the interceptor applies to all mapped handlers.
        registry.addInterceptor(baseServiceCache);
    }
}
