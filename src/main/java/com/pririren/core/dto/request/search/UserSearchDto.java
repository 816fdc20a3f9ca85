/*
 * Search filter for users by username, email and gender. gender uses GenderEnum, so a request
 * value has to name one of its constants in order to bind.
 */
package com.pririren.core.dto.request.search;

import com.pririren.core.constant.enums.GenderEnum;

public class UserSearchDto extends SearchDto {
    private String username;
    private String email;
    private GenderEnum gender;

    public String getUsername() {
        return username;
    }

    public String getEmail() {
        return email;
    }

    public GenderEnum getGender() {
        return gender;
    }

    public void setUsername(final String username) {
        this.username = username;
    }

    public void setEmail(final String email) {
        this.email = email;
    }

    public void setGender(final GenderEnum gender) {
        this.gender = gender;
    }
}
