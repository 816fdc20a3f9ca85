/*
 * Resolves a username to the stored user entity for Spring Security authentication and returns
 * that entity itself as the UserDetails, so the entity type must implement UserDetails. A missing
 * user is reported as UsernameNotFoundException, and the lookup runs inside the class-level
 * transaction.
 */
package com.pririren.core.service.impl;

import com.pririren.core.entity.security.NvcUserEntity;
import com.pririren.core.repository.UserRepository;
import com.pririren.core.utils.StringUtils;

import javax.transaction.Transactional;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.stereotype.Service;

/**
 * An implementation of {@link UserDetailsService} that loads users from the repository for authentication.
 */
@Slf4j
@Service
@RequiredArgsConstructor
@Transactional
public class UserDetailsServiceImpl implements UserDetailsService {
    private final UserRepository userRepo;

    @Override
    public UserDetails loadUserByUsername(String username) throws UsernameNotFoundException {
        NvcUserEntity nvcUserEntity = userRepo.getByUsername(username);
        // A row whose stored username is blank is treated like a missing one, so authentication
        // fails the same way in both cases.
        if (nvcUserEntity == null || StringUtils.isBlank(nvcUserEntity.getUsername())) {
            throw new UsernameNotFoundException("User with username (" + username + ") not found.");
        }
        return nvcUserEntity;
    }
}
