/*
 * Boots the Spring application and switches on async methods, Feign clients and JPA auditing. The
 * auditor bean below supplies the current username to that auditing, so audited entities get their
 * creator and modifier filled without each service setting them.
 */
package com.pririren.core;

import com.pririren.core.utils.SecurityUtils;

import java.util.Optional;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.annotation.Bean;
import org.springframework.data.domain.AuditorAware;
import org.springframework.data.jpa.repository.config.EnableJpaAuditing;
import org.springframework.scheduling.annotation.EnableAsync;

@SpringBootApplication
@EnableAsync
@EnableFeignClients
@EnableJpaAuditing
public class CoreApplication {

    public static void main(String[] args) {
        SpringApplication.run(CoreApplication.class, args);
    }

    /**
     * The signed-in username fills the created_by / modified_by columns
     */
    @Bean
    public AuditorAware<String> auditorAware() {
        // A null username becomes Optional.empty, so auditing leaves the column unset instead of
        // failing.
        return () -> Optional.ofNullable(SecurityUtils.getCurrentUsername());
    }
}
