/*
 * Getter-only interface describing rows with a team name, change date and status byte.
 */
package com.pririren.core.dto.query;

import java.time.LocalDate;

public interface LogMemberQuery {
    String getTeamName();
    LocalDate getChangeDate();
    Byte getStatus();
}
