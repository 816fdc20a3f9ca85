/*
 * Builds the web security chain and the password encoder. Method annotations with pre/post checks
 * are switched on, so authority checks can sit on controller methods as well as on the chain.
 */
package com.pririren.core.config;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.config.annotation.method.configuration.EnableGlobalMethodSecurity;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.security.web.SecurityFilterChain;

/**
 * Every endpoint needs a user signed in by HTTP Basic against the users of UserDetailsServiceImpl
 */
@Configuration
@EnableGlobalMethodSecurity(prePostEnabled = true)
public class SecurityConfiguration {

    @Bean
    public SecurityFilterChain securityFilterChain(HttpSecurity http) throws Exception {
        // CSRF protection is off, so clients that send Basic credentials can make state-changing
        // requests without a token.
        http.csrf().disable()
                .authorizeRequests().anyRequest().authenticated()
                .and().httpBasic();
        return http.build();
    }

    @Bean
    public PasswordEncoder passwordEncoder() {
        // Stored passwords must be BCrypt hashes, because this encoder checks sign-ins against
        // them.
        return new BCryptPasswordEncoder();
    }
}
