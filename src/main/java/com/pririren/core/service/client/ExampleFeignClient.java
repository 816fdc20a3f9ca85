/*
 * Declares a Spring Cloud OpenFeign HTTP client with one GET call that returns the response body
 * untyped as Object, using the configuration class named in the annotation.
 */
package com.pririren.core.service.client;

import com.pririren.core.config.client.SyncRequestFeignClientConfiguration;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;

@FeignClient(name = "exampleFeignClient", url = "http://localhost:8090", configuration = SyncRequestFeignClientConfiguration.class)
public interface ExampleFeignClient {

    @GetMapping("/api/v1/organizations/page")
    Object getExampleData();
}
