/*
 * Request body for a password change: the current password plus the new one entered twice. This
 * class does not compare password with confirmPassword or check oldPassword.
 */
package com.pririren.core.dto.request;

import java.io.Serializable;

public class UpdatePasswordRequestDto implements Serializable {
    private String oldPassword;
    private String password;
    private String confirmPassword;

    public String getOldPassword() {
        return oldPassword;
    }

    public String getPassword() {
        return password;
    }

    public String getConfirmPassword() {
        return confirmPassword;
    }

    public void setOldPassword(final String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setPassword(final String password) {
        this.password = password;
    }

    public void setConfirmPassword(final String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }
}
