/*
 * Maps nvc_user, a login account, as an audited JPA entity that Spring Security uses directly as
 * its UserDetails. Sign-in reads the username and password, asks the four is* methods whether the
 * account may be used, and takes its grants from getAuthorities. That method merges the user's own
 * authorities with those of each of its roles. Roles, direct authorities and departments are all
 * loaded eagerly with the user through three join tables, and MultiTenancyListener is registered
 * on top of the listeners inherited from AuditableEntity.
 */
package com.pririren.core.entity.security;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.pririren.core.constant.enums.GenderEnum;
import com.pririren.core.entity.BaseEntity;
import com.pririren.core.entity.Department;
import com.pririren.core.entity.audit.AuditableEntity;
import com.pririren.core.entity.listener.MultiTenancyListener;

import java.time.LocalDateTime;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityListeners;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.Table;

import org.springframework.security.core.userdetails.UserDetails;

/**
 * Under JPA's listener order, the listeners declared on AuditableEntity run before
 * MultiTenancyListener.
 */
@Entity
@Table(name = "nvc_user")
@EntityListeners(MultiTenancyListener.class)
public class NvcUserEntity extends AuditableEntity implements BaseEntity<Long>, UserDetails {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Long id;
    /**
     * Unique and required, so one username identifies exactly one row.
     */
    @Column(name = "username", nullable = false, unique = true)
    private String username;
    /**
     * Jackson skips this property, so the password never appears in JSON written from the entity,
     * such as the log output of LogUtils.toJson.
     */
    @JsonIgnore
    @Column(name = "password")
    private String password;
    @Column(name = "email")
    private String email;
    @Column(name = "phone")
    private String phone;
    /**
     * Holds the byte value of a GenderEnum; getGender and setGender convert between the byte and
     * the enum.
     */
    @Column(name = "gender")
    private Byte gender;
    /**
     * This flag and the three after it are nullable Boolean columns; the is* methods below read a
     * null as false.
     */
    @Column(name = "active")
    private Boolean active;
    @Column(name = "account_non_locked")
    private Boolean accountNonLocked;
    @Column(name = "account_non_expired")
    private Boolean accountNonExpired;
    @Column(name = "credentials_non_expired")
    private Boolean credentialsNonExpired;
    @Column(name = "just_created")
    private Boolean justCreated;
    @Column(name = "last_login_failures")
    private Long lastLoginFailures;
    @Column(name = "last_login_time")
    private LocalDateTime lastLoginTime;
    @Column(name = "total_login_failures")
    private Long totalLoginFailures;
    @Column(name = "org_id")
    private Long orgId;
    // Loaded with the user: sign-in reads them after the loading transaction has ended
    @ManyToMany(fetch = FetchType.EAGER)
    @JoinTable(name = "nvc_user_role", joinColumns = @JoinColumn(name = "user_id"),
            inverseJoinColumns = @JoinColumn(name = "role_id"))
    private Set<NvcRoleEntity> roles = new HashSet<>();
    /**
     * Authorities granted to the user directly, kept apart from those reached through roles. Like
     * roles, they are loaded eagerly.
     */
    @ManyToMany(fetch = FetchType.EAGER)
    @JoinTable(name = "nvc_user_authority", joinColumns = @JoinColumn(name = "user_id"),
            inverseJoinColumns = @JoinColumn(name = "authority_id"))
    private Set<NvcAuthority> userAuthorities = new HashSet<>();
    /**
     * Departments linked through user_department. They are also eager, so every load of a user
     * reads this join table too.
     */
    @ManyToMany(fetch = FetchType.EAGER)
    @JoinTable(name = "user_department", joinColumns = @JoinColumn(name = "user_id"),
            inverseJoinColumns = @JoinColumn(name = "department_id"))
    private Set<Department> departments = new HashSet<>();

    /**
     * The user's own authorities and those of its roles
     */
    @Override
    public Set<NvcAuthority> getAuthorities() {
        // Starts from a copy of the direct authorities, so adding role authorities never changes
        // the mapped userAuthorities collection.
        Set<NvcAuthority> authorities = new HashSet<>(userAuthorities);
        // A role authority that the user already holds directly is kept once when both references
        // are the same loaded instance, because the set drops any element it already contains by
        // equals.
        roles.forEach(role -> authorities.addAll(role.getAuthorities()));
        return authorities;
    }

    @Override
    public boolean isAccountNonExpired() {
        // Boolean.TRUE.equals counts a null column as false, so an account whose flag was never
        // set is reported as expired. The next three methods treat locked, credentials and active
        // the same way.
        return Boolean.TRUE.equals(accountNonExpired);
    }

    @Override
    public boolean isAccountNonLocked() {
        return Boolean.TRUE.equals(accountNonLocked);
    }

    @Override
    public boolean isCredentialsNonExpired() {
        return Boolean.TRUE.equals(credentialsNonExpired);
    }

    @Override
    public boolean isEnabled() {
        return Boolean.TRUE.equals(active);
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public String getUsername() {
        return username;
    }

    @Override
    public String getPassword() {
        return password;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public GenderEnum getGender() {
        // Converts the stored byte through GenderEnum.parseByValue on every call.
        return GenderEnum.parseByValue(gender);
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

    public Boolean getJustCreated() {
        return justCreated;
    }

    public Long getLastLoginFailures() {
        return lastLoginFailures;
    }

    public LocalDateTime getLastLoginTime() {
        return lastLoginTime;
    }

    public Long getTotalLoginFailures() {
        return totalLoginFailures;
    }

    public Long getOrgId() {
        return orgId;
    }

    public Set<NvcRoleEntity> getRoles() {
        return roles;
    }

    public Set<NvcAuthority> getUserAuthorities() {
        return userAuthorities;
    }

    public Set<Department> getDepartments() {
        return departments;
    }

    public void setUsername(final String username) {
        this.username = username;
    }

    public void setPassword(final String password) {
        this.password = password;
    }

    public void setEmail(final String email) {
        this.email = email;
    }

    public void setPhone(final String phone) {
        this.phone = phone;
    }

    public void setGender(final GenderEnum gender) {
        // A null gender clears the column; any other value stores the byte from the enum's
        // getValue.
        this.gender = gender == null ? null : gender.getValue();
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

    public void setJustCreated(final Boolean justCreated) {
        this.justCreated = justCreated;
    }

    public void setOrgId(final Long orgId) {
        this.orgId = orgId;
    }

    public void setRoles(final Set<NvcRoleEntity> roles) {
        // Replaces the collection the entity owns, so the join rows in nvc_user_role follow the
        // new set on flush.
        this.roles = roles;
    }

    public void setUserAuthorities(final Set<NvcAuthority> userAuthorities) {
        this.userAuthorities = userAuthorities;
    }
}
