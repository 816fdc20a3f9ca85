/*
 * Request body for a user account: credentials, contact details, gender, account status flags, and
 * the roles and authorities to grant. Most flags are boxed Booleans, so each can be null when a
 * client omits it, while changePassword is a primitive that defaults to false.
 */
package com.pririren.core.dto.request;

import com.pririren.core.constant.enums.GenderEnum;

import java.io.Serializable;
import java.util.Set;

public class UserRequestDto implements Serializable {
    private String username;
    private String password;
    /**
     * confirmPassword travels beside password; no comparison happens in this class.
     */
    private String confirmPassword;
    /**
     * Primitive boolean: an omitted value reads as false, unlike the Boolean fields below, which
     * read as null.
     */
    private boolean changePassword;
    /**
     * justCreated is a boxed Boolean, so callers have to handle null separately from true and
     * false.
     */
    private Boolean justCreated;
    private String email;
    private String phone;
    private GenderEnum gender;
    /**
     * These four status flags are named after the account checks of Spring Security's UserDetails;
     * null means the client did not send a value.
     */
    private Boolean active;
    private Boolean accountNonLocked;
    private Boolean accountNonExpired;
    private Boolean credentialsNonExpired;
    /**
     * roles and userAuthorities hold names as strings in Sets, so repeated names collapse to one.
     */
    private Set<String> roles;
    private Set<String> userAuthorities;

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getConfirmPassword() {
        return confirmPassword;
    }

    /**
     * The getter is named isChangePassword, so JSON binds the property as changePassword.
     */
    public boolean isChangePassword() {
        return changePassword;
    }

    public Boolean getJustCreated() {
        return justCreated;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public GenderEnum getGender() {
        return gender;
    }

    public Boolean getActive() {
        return active;
    }

    public Boolean getAccountNonLocked() {
        return accountNonLocked;
    }

    public Boolean getAccountNonExpired() {
        return accountNonExpired;
    }

    public Boolean getCredentialsNonExpired() {
        return credentialsNonExpired;
    }

    public Set<String> getRoles() {
        return roles;
    }

    public Set<String> getUserAuthorities() {
        return userAuthorities;
    }

    public void setUsername(final String username) {
        this.username = username;
    }

    public void setPassword(final String password) {
        this.password = password;
    }

    public void setConfirmPassword(final String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    public void setChangePassword(final boolean changePassword) {
        this.changePassword = changePassword;
    }

    public void setJustCreated(final Boolean justCreated) {
        this.justCreated = justCreated;
    }

    public void setEmail(final String email) {
        this.email = email;
    }

    public void setPhone(final String phone) {
        this.phone = phone;
    }

    public void setGender(final GenderEnum gender) {
        this.gender = gender;
    }

    public void setActive(final Boolean active) {
        this.active = active;
    }

    public void setAccountNonLocked(final Boolean accountNonLocked) {
        this.accountNonLocked = accountNonLocked;
    }

    public void setAccountNonExpired(final Boolean accountNonExpired) {
        this.accountNonExpired = accountNonExpired;
    }

    public void setCredentialsNonExpired(final Boolean credentialsNonExpired) {
        this.credentialsNonExpired = credentialsNonExpired;
    }

    public void setRoles(final Set<String> roles) {
        this.roles = roles;
    }

    public void setUserAuthorities(final Set<String> userAuthorities) {
        this.userAuthorities = userAuthorities;
    }
}
